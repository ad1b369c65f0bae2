/*
 * Opens a Yes/No confirmation when the recovered list's Back button is pressed. Yes goes to
 * RecoveredBackConfirmListener, which resets the tab flags and returns to the recovery type
 * chooser, and No goes to RecoveredBackCancelListener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cridat quan volem retornar a escollir un nou tipus de recuperació
 */
final class RecoveredBackClickListener implements View.OnClickListener {
	final AudioTabRecoveredActivity activity;
	
	RecoveredBackClickListener(AudioTabRecoveredActivity a){
		activity =a;
	}
	
	@Override
	public final void onClick(View arg0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog is not cancelable, so only a button closes it.
		builder.setMessage(R.string.BackDialog)
		   .setCancelable(false)
		   .setPositiveButton(R.string.Yes, new RecoveredBackConfirmListener(this))
		   .setNegativeButton(R.string.No, new RecoveredBackCancelListener(this));
		AlertDialog alert = builder.create();	 
		alert.show();
	}
}
