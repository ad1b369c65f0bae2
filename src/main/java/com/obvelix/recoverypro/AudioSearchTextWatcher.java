package com.obvelix.recoverypro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Escucha el que anem escrivint en el quadre de cerca per a
 * actualitzar els resultats
 */
final class AudioSearchTextWatcher implements TextWatcher {
	final AudioTabActivity activity;
	AudioSearchTextWatcher(AudioTabActivity a){
		activity = a;
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Posem al query la info que necessitem per especificar els ítems a la llista
		String text = activity.filterEdit.getText().toString().replace("'", "''"); // Llegim el text i escapem les cometes
		// Carreguem el query per filtrar segons el text escrit
		activity.db.selection = activity.filterQuery +" AND ( path LIKE '%"+text+"%' )"; 
		AudioLoadTask audioLoadTask = new AudioLoadTask(activity);
		audioLoadTask.execute();
		activity.listView = activity.getListView();
	}
}
