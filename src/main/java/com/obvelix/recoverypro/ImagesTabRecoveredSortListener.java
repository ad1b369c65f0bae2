package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sort spinner on the recovered images tab: sets ascending order and reloads.
 */
final class ImagesTabRecoveredSortListener implements AdapterView.OnItemSelectedListener {
    final ImagesTabRecoveredActivity activity;

    ImagesTabRecoveredSortListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    /**
     * Also fires once when the spinner is first laid out, which starts the first load.
     */
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item text goes straight into the ORDER BY; the filter keeps the search text, if any, on
        // the image types.
        this.activity.sqlHelper.sortOrder = parent.getItemAtPosition(position).toString() + " ASC";
        this.activity.sqlHelper.selectWithin(this.activity.typeFilter);
        // Each selection starts a new task; one still running is not cancelled.
        new ImagesTabRecoveredLoadTask(this.activity).execute();
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
