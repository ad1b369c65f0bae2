/*
 * Cancels the Borratsegur dialog it is attached to and does nothing else, so the activity stays as
 * it was.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Cancel·lem el diàleg
 */
final class SecureDeleteCancelListener implements DialogInterface.OnClickListener {
	final Borratsegur activity;
	SecureDeleteCancelListener(Borratsegur a){
		activity = a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
