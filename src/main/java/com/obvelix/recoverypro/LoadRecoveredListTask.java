/*
 * Loads the recovered rows off the UI thread and then binds them to the activity's list.
 * doInBackground stores the cursor from sqlHelper.queryRecovered in the activity. onPostExecute,
 * which runs on the UI thread, then wraps that cursor in a RecoveredAdapter and sets it as the
 * list adapter.
 */
package com.obvelix.recoverypro;

import android.database.SQLException;
import android.os.AsyncTask;

final class LoadRecoveredListTask extends AsyncTask {
	final VideosTabRecoveredActivity activity;

	LoadRecoveredListTask( VideosTabRecoveredActivity activity ) {
		super();
		this.activity = activity;
	}

	private String queryRecovered() {
		try {
			this.activity.cursor = this.activity.sqlHelper.queryRecovered();
		}
		catch( SQLException e ) {

		}
		catch( RuntimeException e ) {

		}

		// The result is always null. The cursor travels through the activity field instead, and
		// that field stays unchanged if the query throws.
		return null;
	}

	@Override
	protected final Object doInBackground( Object... params ) {
		return this.queryRecovered();
	}

	@Override
	protected final void onPreExecute() {

	}

	@Override
	protected final void onPostExecute( Object result ) {
		// Three column names are paired with two view ids: path goes to R.id.path and size to
		// R.id.size, while pathtarget has no matching id in this array.
		int[] viewIds = new int[2];
		viewIds[0] = R.id.path;
		viewIds[1] = R.id.size;
		String[] columns = new String[3];
		columns[0] = "path";
		columns[1] = "size";
		columns[2] = "pathtarget";
		this.activity.listAdapter = new RecoveredAdapter( this.activity, R.layout.single_item_recovered, this.activity.cursor, columns, viewIds, this.activity.sqlHelper );
		this.activity.setListAdapter( this.activity.listAdapter );
		this.activity.listAdapter.notifyDataSetChanged();
	}
}
