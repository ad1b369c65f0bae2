package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * L'usuari ha decidit no  sortir de la Activity
 */
final class AudioBackCancelListener implements DialogInterface.OnClickListener {
	final AudioBackClickListener parent;
	
	AudioBackCancelListener (AudioBackClickListener p){
		parent = p;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Only closes the dialog; the activity stays as it was.
		dialog.cancel();
	}
}
