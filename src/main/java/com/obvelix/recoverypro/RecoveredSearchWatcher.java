package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters recovered files as the user types.
 */
final class RecoveredSearchWatcher implements TextWatcher {

final OthersTabRecoveredActivity owner;
//Search files that contains the typed text.
//Update query accordingly
@Override
public final void afterTextChanged(Editable s) {}
@Override
public final void beforeTextChanged(CharSequence s, int start, int count,
		int after) {}
@Override
public final void onTextChanged(CharSequence s, int start, int before,
		int count) {
	String filterString = owner.filterEditText.getText().toString();
	//Escape quotes so the typed text stays inside the SQL literal
	filterString = filterString.replace("'", "''");
	// Text is matched anywhere in the path, together with the type filter.
	owner.dbHelper.selection = owner.typeFilterQuery+" AND ( path LIKE '%"+filterString+"%' )";
	new OthersTabLoadTask(owner).execute();
	owner.listView = owner.getListView();
}

RecoveredSearchWatcher(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
