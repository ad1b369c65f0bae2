/*
 * Handles the No button of a recovered list dialog by cancelling the dialog, leaving the recovered
 * list and its activity as they are.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Parem la sortida  
 */
final class RecoveredDropCancelListener implements DialogInterface.OnClickListener {
	final AudioTabRecoveredActivity activity;
	
	RecoveredDropCancelListener(AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
