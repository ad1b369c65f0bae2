/*
 * Handles No in the exit dialog opened by RecoveredExitClickListener. The dialog is cancelled and
 * the recovered list stays on screen.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Parem el diàleg
 */
final class RecoveredExitCancelListener implements DialogInterface.OnClickListener {
	final RecoveredExitClickListener parent;
	
	RecoveredExitCancelListener (RecoveredExitClickListener p){
		parent = p;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
