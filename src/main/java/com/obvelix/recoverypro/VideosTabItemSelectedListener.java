/*
 * Sort spinner listener for the videos tab. The chosen item's text becomes an ascending sort, the
 * selection is reset through selectWithin, and a VideosTabLoadTask reloads the list.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

final class VideosTabItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VideosTabActivity activity;

    VideosTabItemSelectedListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The item text is used as the column, so an item size gives the sort order size ASC.
            // A NullPointerException here skips the reload.
            this.activity.sqlHelper.sortOrder = adapterView.getItemAtPosition(position).toString() + " ASC";
            // Keeps the search text on the tab's base clause; any other filter goes back to that clause.
            this.activity.sqlHelper.selectWithin(this.activity.filterClause);
            new VideosTabLoadTask(this.activity).execute();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
