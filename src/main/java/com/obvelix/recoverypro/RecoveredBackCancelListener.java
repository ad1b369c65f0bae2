/*
 * Handles the No button of the recovered list's Back dialog by cancelling the dialog, which leaves
 * the current activity open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Parem  el diàleg
 */
final class RecoveredBackCancelListener implements DialogInterface.OnClickListener {
	final RecoveredBackClickListener parent;
	
	RecoveredBackCancelListener (RecoveredBackClickListener p){
		parent = p;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
