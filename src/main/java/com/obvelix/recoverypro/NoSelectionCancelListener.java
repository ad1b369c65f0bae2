package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * L'usuari ha incumplit el requerit almenys seleccionar un ítem
 */
final class NoSelectionCancelListener implements DialogInterface.OnClickListener {
	final AudioRecoverClickListener parent;
	
	NoSelectionCancelListener(AudioRecoverClickListener p){
		parent = p;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Only closes the warning; the selection is left unchanged.
		dialog.cancel();
	}
}
