/*
 * Live search for the videos tab. Each text change appends a path LIKE filter to the tab's base
 * clause and starts a VideosTabLoadTask, so every keystroke runs a new query.
 */
package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

final class VideosTabSearchWatcher implements TextWatcher {
    final VideosTabActivity activity;

    VideosTabSearchWatcher(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Quotes are doubled so the typed text stays inside the LIKE literal
        String filter = this.activity.filterText.getText().toString().replace("'", "''");
        // Typing bob's gives filterClause AND ( path LIKE '%bob''s%' ). The clause is rebuilt from
        // filterClause each time, so earlier filters never pile up.
        this.activity.sqlHelper.selection = this.activity.filterClause + " AND ( path LIKE '%" + filter + "%' )";
        new VideosTabLoadTask(this.activity).execute();
        this.activity.listView = this.activity.getListView();
    }
}
