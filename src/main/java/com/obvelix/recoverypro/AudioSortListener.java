package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Obtenim la posició on estem del quadre Spinner superior per ordenar
 */
final class AudioSortListener implements AdapterView.OnItemSelectedListener {
	
	final AudioTabActivity activity;
	
	AudioSortListener(AudioTabActivity a){
		activity =a;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Canviem el criteri d'ordenació a la llista i tornem a fer la càrrega
		try{
			activity.db.sortOrder = parent.getItemAtPosition(pos).toString() + " ASC";
			// Carreguem les files amb la nova ordenació
			activity.db.selectWithin(activity.filterQuery);
			// A new task is built for every change because an AsyncTask can be executed only once.
			AudioLoadTask audioLoadTask = new AudioLoadTask(activity);
			audioLoadTask.execute();
		}
		catch(NullPointerException np){
		}
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
