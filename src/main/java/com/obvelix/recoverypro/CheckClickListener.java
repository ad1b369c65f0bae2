package com.obvelix.recoverypro;

import android.content.ContentValues;
import android.view.View;
import android.widget.CheckBox;

/**
 * Row box of the found list: writes the box state into the "selected" column of its row.
 */
final class CheckClickListener implements View.OnClickListener {
    final FoundAdapter adapter;

    CheckClickListener(FoundAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // getView puts the row's _id on the box as its tag.
        CheckBox box = (CheckBox) v;
        // getView must set an Integer tag; any other type throws ClassCastException.
        int rowId = ((Integer) box.getTag()).intValue();
        int selected = box.isChecked() ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put("selected", selected);
        // If no row has this _id, nothing changes and no error is raised.
        this.adapter.sqlHelper.database.update("TableRecoverables", values, "_id=?", new String[] { Integer.toString(rowId) });
        // Copies the new state into FoundAdapter.items, which the database update does not touch.
        // Every item with this id is updated.
        for (int i = 0; i < FoundAdapter.items.size(); i++) {
            if (((RecoverableItem) FoundAdapter.items.get(i)).id == rowId) {
                ((RecoverableItem) FoundAdapter.items.get(i)).selected = selected;
            }
        }
    }
}
