/*
 * Reloads the recovered list. doInBackground runs queryRecovered off the UI thread and stores the
 * cursor on the activity. onPostExecute then wraps that cursor in a RecoveredAdapter on the UI
 * thread and installs it as the list adapter.
 */
package com.obvelix.recoverypro;

import android.database.SQLException;
import android.os.AsyncTask;

final class RecoveredLoadTask extends AsyncTask<Object, String, Object> {
	final AudioTabRecoveredActivity activity;
	RecoveredLoadTask(AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
    protected final Object doInBackground(Object... params) {
        String seq = null;
		try{
			// If an SQLException or another runtime exception is thrown, it is swallowed and the
			// assignment is skipped, so activity.cursor keeps its previous value.
			activity.cursor = activity.db.queryRecovered();  // Retornen l'objecte de classe cursor de la BBDD
		}
		catch(SQLException sq){
		}
		catch (RuntimeException e){
		}
		return seq;
	}
	@Override
	protected final void onPostExecute(Object result) {
		int [] toViewID = { R.id.path, R.id.size}; 
		String [] FromFieldID = {("path"),("size"),("pathtarget")};
		activity.adapter = new RecoveredAdapter(activity, R.layout.single_item_recovered, activity.cursor, FromFieldID, toViewID, activity.db);
		activity.setListAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
	}
	@Override
	protected final void onPreExecute() {
	}

}
