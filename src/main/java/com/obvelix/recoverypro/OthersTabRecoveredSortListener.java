/*
 * Sort-spinner handler for OthersTabRecoveredActivity: it stores the chosen item's text in
 * dbHelper.sortOrder, reapplies the type filter and reloads the list with OthersTabLoadTask.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

final class OthersTabRecoveredSortListener implements AdapterView.OnItemSelectedListener {

final OthersTabRecoveredActivity owner;
//Set current entry data when clicked any dropdown item of sort spinner
@Override
public final void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	// Example: picking an item whose text is size gives sortOrder "size ASC".
	owner.dbHelper.sortOrder = parent.getItemAtPosition(position).toString()+ " ASC";
	owner.dbHelper.selectWithin(owner.typeFilterQuery);
	new OthersTabLoadTask(owner).execute();
}

/**
 * With nothing selected, the current order and list stay as they are.
 */
@Override
public final void onNothingSelected(AdapterView<?> parent) {
	
}

OthersTabRecoveredSortListener(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
