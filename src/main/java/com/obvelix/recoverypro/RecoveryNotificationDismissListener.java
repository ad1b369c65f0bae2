/*
 * Close button of the notification dialog: finishes the activity, cancels the dialog and opens
 * Borratsegur.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class RecoveryNotificationDismissListener implements DialogInterface.OnClickListener {
	final RecoveryNotificationHandler handler;

	RecoveryNotificationDismissListener( RecoveryNotificationHandler handler ) {
		this.handler = handler;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		this.handler.activity.finish();
		dialog.cancel();
		// scanFinished and recoveredFolder are set before startActivity, to the same values
		// RecoveryErrorDismissListener uses, with .1 appended to recovered-<dateTime>.
		Asaco.scanFinished = true;
		MainActivity.recoveredFolder = MainActivity.targetPath + "/recovered-" + this.handler.activity.dateTime + ".1";
		Intent intent = new Intent( this.handler.activity, Borratsegur.class );
		this.handler.activity.startActivity( intent );
	}
}
