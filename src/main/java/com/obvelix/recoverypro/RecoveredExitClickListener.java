/*
 * Asks for confirmation before leaving the recovered list, using a non-cancelable dialog with the
 * launcher icon and the ExitDialog text. Yes is handled by RecoveredExitConfirmListener, which
 * goes on to Borratsegur, and No by RecoveredExitCancelListener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cridat quan s'es vol sortir del llistat de Recuperats
 */
final class RecoveredExitClickListener implements View.OnClickListener {
	final AudioTabRecoveredActivity activity;
	
	RecoveredExitClickListener(AudioTabRecoveredActivity a){
		activity =a;
	}
	
	@Override
	public final void onClick(View arg0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.hrpro_launcher);
		builder.setMessage(R.string.ExitDialog)
			   .setCancelable(false)
			   .setPositiveButton(R.string.Yes,new RecoveredExitConfirmListener(this))
		       .setNegativeButton(R.string.No, new RecoveredExitCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
