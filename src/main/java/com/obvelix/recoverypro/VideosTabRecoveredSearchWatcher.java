/*
 * Filters the recovered list as the user types. Each change rebuilds sqlHelper.selection from
 * whereClause plus a LIKE match on path, then reloads the list through a LoadRecoveredListTask.
 */
package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

final class VideosTabRecoveredSearchWatcher implements TextWatcher {
	final VideosTabRecoveredActivity activity;

	VideosTabRecoveredSearchWatcher( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged( Editable editable ) {

	}

	@Override
	public final void beforeTextChanged( CharSequence text, int start, int count, int after ) {

	}

	@Override
	public final void onTextChanged( CharSequence text, int start, int before, int count ) {
		// Quotes are doubled so the search text stays inside the SQL string literal
		String searchText = this.activity.searchField.getText().toString().replace( "'", "''" );
		// Example: typing a'b gives whereClause AND ( path LIKE '%a''b%' ); empty text matches
		// every path that whereClause allows.
		this.activity.sqlHelper.selection = this.activity.whereClause + " AND ( path LIKE '%" + searchText + "%' )";
		new LoadRecoveredListTask( this.activity ).execute();
		this.activity.listView = this.activity.getListView();
	}
}
