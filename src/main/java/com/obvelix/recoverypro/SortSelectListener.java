/*
 * Sort-spinner handler for OthersTabActivity: the chosen item's text plus " ASC" becomes
 * dbHelper.sortOrder, the extension filter is reapplied and LoadFilesTask reloads the list.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

final class SortSelectListener implements AdapterView.OnItemSelectedListener {

final OthersTabActivity owner;
//Set current entry data when clicked any dropdown item of sort spinner
@Override
public final void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	// A NullPointerException at any step stops the steps after it, so no reload task starts in
	// that case.
	try {

		owner.dbHelper.sortOrder = parent.getItemAtPosition(position).toString()+ " ASC";
		owner.dbHelper.selectWithin(owner.extensionFilter);
		new LoadFilesTask(owner).execute();
	} catch (NullPointerException ex) {
	}
}
@Override
public final void onNothingSelected(AdapterView<?> parent) {
}

SortSelectListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
