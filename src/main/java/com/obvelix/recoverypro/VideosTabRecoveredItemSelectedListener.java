/*
 * Sort spinner listener for the recovered videos list. It sets an ascending sort on the chosen
 * item's text, resets the selection through selectWithin and reloads with LoadRecoveredListTask.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

final class VideosTabRecoveredItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final VideosTabRecoveredActivity activity;

    VideosTabRecoveredItemSelectedListener(VideosTabRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The item text is taken as the column, so choosing path gives the sort order path ASC.
        this.activity.sqlHelper.sortOrder = adapterView.getItemAtPosition(position).toString() + " ASC";
        // Keeps the search text on the activity's base clause; any other filter goes back to it.
        this.activity.sqlHelper.selectWithin(this.activity.whereClause);
        new LoadRecoveredListTask(this.activity).execute();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
