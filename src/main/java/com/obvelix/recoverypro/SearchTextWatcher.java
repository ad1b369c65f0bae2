package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the images tab: reloads the list filtered by path on every keystroke.
 */
final class SearchTextWatcher implements TextWatcher {
    final ImagesTabActivity activity;

    SearchTextWatcher(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Quotes are doubled so the typed text stays inside the LIKE literal
        String filter = this.activity.searchBox.getText().toString().replace("'", "''");
        // Typing it's gives typeFilter + " AND ( path LIKE '%it''s%' )"; an empty box matches
        // every path of the type.
        this.activity.sqlHelper.selection = this.activity.typeFilter + " AND ( path LIKE '%" + filter + "%' )";
        new ImagesLoadTask(this.activity).execute();
        // listView is static, so this sets the reference shared by the whole class.
        ImagesTabActivity.listView = this.activity.getListView();
    }
}
