package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sort spinner of the images tab: orders by the chosen column name ascending and reloads.
 */
final class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    final ImagesTabActivity activity;

    SortSelectionListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A NullPointerException ends the handler quietly; steps that already ran stay, and no
        // reload follows.
        try {
            // The item text goes into the ORDER BY; the filter keeps the search text, if any, on the image
            // types.
            this.activity.sqlHelper.sortOrder = parent.getItemAtPosition(position).toString() + " ASC";
            this.activity.sqlHelper.selectWithin(this.activity.typeFilter);
            new ImagesLoadTask(this.activity).execute();
        } catch (NullPointerException e) {
        }
    }

    /**
     * With nothing selected, the last sort order stays.
     */
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
