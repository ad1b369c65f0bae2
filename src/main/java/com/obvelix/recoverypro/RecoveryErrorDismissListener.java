/*
 * Close button of the error dialog: finishes the activity, marks the scan finished, points
 * MainActivity.recoveredFolder at the run's output and opens Borratsegur.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class RecoveryErrorDismissListener implements DialogInterface.OnClickListener {
	final RecoveryErrorDialogHandler handler;

	RecoveryErrorDismissListener( RecoveryErrorDialogHandler handler ) {
		this.handler = handler;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		this.handler.activity.finish();
		dialog.cancel();
		Asaco.scanFinished = true;
		// The folder is the run's output name plus .1; for dateTime X it is
		// targetPath/recovered-X.1.
		MainActivity.recoveredFolder = MainActivity.targetPath + "/recovered-" + this.handler.activity.dateTime + ".1";
		Intent intent = new Intent( this.handler.activity, Borratsegur.class );
		this.handler.activity.startActivity( intent );
	}
}
