package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Escucha la modificació del TextEdit amb els canvis de búsqueda
 * per a actualitzar els resultats
 */
final class RecoveredSearchTextWatcher implements TextWatcher {
	final AudioTabRecoveredActivity activity;
	RecoveredSearchTextWatcher(AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Posem al query la info que necessitem per especificar els ítems a la llista
		String text = activity.filterEdit.getText().toString().replace("'", "''"); // Llegim el text i escapem les cometes
		// Carreguem el query per filtrar segons el text escrit
		activity.db.selection = activity.filterQuery +" AND ( path LIKE '%"+text+"%' )"; 
		RecoveredLoadTask recoveredLoadTask = new RecoveredLoadTask(activity);
		recoveredLoadTask.execute();
		// The task runs asynchronously, so the list may still show old rows here.
		activity.listView = activity.getListView();  // Actualitzem amb les noves dades
	}
}
