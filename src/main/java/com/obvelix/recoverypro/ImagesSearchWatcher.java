/*
 * Runs the recovered-images query again on each text change, filtered by what the search box
 * holds.
 */
package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

final class ImagesSearchWatcher implements TextWatcher {
    final ImagesTabRecoveredActivity activity;

    ImagesSearchWatcher(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String userInput = this.activity.searchBox.getText().toString();
        // Quotes are doubled so the search text stays inside the SQL string literal
        this.activity.sqlHelper.selection = "" + this.activity.typeFilter + " AND ( path LIKE '%" + userInput.replace("'", "''") + "%' )";
        new ImagesTabRecoveredLoadTask(this.activity).execute();
        // The list view is fetched at once, before the load task has swapped in the new adapter.
        this.activity.listView = this.activity.getListView();
    }
}
