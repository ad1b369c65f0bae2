/*
 * On any message, shows a non-cancelable dialog with the RecoveryThreadSenseespai text and a
 * single Close button. That button's RecoveryErrorDismissListener gets this handler so it can
 * reach the activity.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class RecoveryErrorDialogHandler extends Handler {
	final Asaco activity;

	RecoveryErrorDialogHandler( Asaco activity ) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage( Message message ) {
		super.handleMessage( message );
		AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
		builder.setMessage( R.string.RecoveryThreadSenseespai ).setCancelable( false ).setNegativeButton( R.string.Close, new RecoveryErrorDismissListener( this ) );
		builder.create().show();
	}
}
