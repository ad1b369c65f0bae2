package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

/**
 * L'usuari ha canviat el criteri d'ordenació;
 * tornem a carregar la llista
 */
final class RecoveredSortListener implements AdapterView.OnItemSelectedListener  {
	final AudioTabRecoveredActivity activity;
	RecoveredSortListener (AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The spinner text must match a column name; the order is always ascending.
		activity.db.sortOrder = parent.getItemAtPosition(pos).toString() + " ASC";  
		// Carreguem els fitxers amb la nova ordenació
		activity.db.selectWithin(activity.filterQuery); // Obtenim el query vàlid original per poder carregar el típus de recuperats carregat
		RecoveredLoadTask  recoveredLoadTask = new RecoveredLoadTask (activity);
		recoveredLoadTask.execute();
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
