package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the file list as the user types.
 */
final class OthersTabSearchWatcher implements TextWatcher {

/**
 * The watcher reads the search box through owner, so it must be built after owner.searchBox
 * exists.
 */
final OthersTabActivity owner;
//Search files that contains the typed text
//Update query accordingly
@Override
public final void afterTextChanged(Editable s) {}
/**
 * Only onTextChanged does work; the other two callbacks stay empty.
 */
@Override
public final void beforeTextChanged(CharSequence s, int start, int count,
		int after) {}
@Override
public final void onTextChanged(CharSequence s, int start, int before,
		int count) {
	// Text is read from the search box, not from the callback's argument.
	String searchString = owner.searchBox.getText().toString();
	//Escape quotes so the typed text stays inside the SQL literal
	searchString = searchString.replace("'", "''");
	// The filter is the type filter plus a path LIKE match, e.g. "ab" gives "... AND ( path LIKE
	// '%ab%' )".
	owner.dbHelper.selection = owner.extensionFilter+" AND ( path LIKE '%"+searchString+"%' )";
	// Each keystroke starts a new load task.
	new LoadFilesTask(owner).execute();
	// The list reference is re-read on every keystroke, right after the load task is started.
	owner.list = owner.getListView();
}
OthersTabSearchWatcher(OthersTabActivity owner) {
	this.owner = owner;
}

}
