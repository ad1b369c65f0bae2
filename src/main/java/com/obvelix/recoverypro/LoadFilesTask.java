/*
 * Background task that runs dbHelper.queryRecoverables() off the UI thread and stores the cursor
 * on the owner. Then, back on the UI thread, it wraps that cursor in a new FoundAdapter set as the
 * list adapter.
 */
package com.obvelix.recoverypro;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

final class LoadFilesTask extends AsyncTask {

final OthersTabActivity owner;
//Fill adapter data task.
private String queryRows() {

	try {
		
		// On SQLiteException, owner.cursor keeps its previous value, and onPostExecute builds the
		// adapter on that older cursor.
		owner.cursor = owner.dbHelper.queryRecoverables();
		
	} catch (SQLiteException ex) {
	}
	return null;
}

@Override
protected final Object doInBackground(Object... params) {
	return queryRows();
}

@Override
protected final void onPreExecute() {}

//Fill custom array adapter after background execution
@Override
protected final void onPostExecute(Object result) {
	
	int[] to = new int[] {R.id.path,R.id.size};
    String[] from = new String[] {"path","size","pathtarget"};
    // Stored in the static OthersTabActivity.foundAdapter, replacing any earlier adapter.
    OthersTabActivity.foundAdapter = new FoundAdapter(owner, R.layout.single_item, owner.cursor, from, to, owner.dbHelper);   
    owner.setListAdapter(OthersTabActivity.foundAdapter);
}
LoadFilesTask(OthersTabActivity owner) {
	this.owner = owner;
}

}
