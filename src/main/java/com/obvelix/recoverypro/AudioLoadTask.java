package com.obvelix.recoverypro;

import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

final class AudioLoadTask extends AsyncTask<Object, String, Object> {
	final AudioTabActivity activity;
	AudioLoadTask(AudioTabActivity a){
		activity = a;
	}
	@Override
    protected final Object doInBackground(Object... params) {
		String seq = null;
		try{
			// The cursor is written from the background thread and read in onPostExecute. A SQLite
			// error leaves the previous cursor in place.
			activity.cursor = activity.db.queryRecoverables();
		}
		catch(SQLiteException sq){ 
		}
		return seq;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Paràmetres per a l'adaptador de l'àudio en el query. Indiquem els IDs dels controls
		int [] toViewID = { R.id.path, R.id.size}; 
		// Columnes de la taula per mostrar en els controls
		String [] FromFieldID = {("path"),("size"),("pathtarget")} ;

		// A new adapter is stored statically on each load so other classes can reach the current
		// one.
		AudioTabActivity.foundAdapter = new FoundAdapter(activity, R.layout.single_item, activity.cursor, FromFieldID, toViewID, activity.db);
		activity.setListAdapter(AudioTabActivity.foundAdapter);
	}
	@Override
	protected final void onPreExecute() {
	}
}
