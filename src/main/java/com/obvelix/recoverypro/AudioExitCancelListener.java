package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * L'usuari ha decidit no  sortir de la Activity
 */
final class AudioExitCancelListener implements DialogInterface.OnClickListener {
	final AudioTabActivity activity;
	AudioExitCancelListener (AudioTabActivity a){
		activity =a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Keeps the user on the current screen.
		dialog.cancel();
	}
}
