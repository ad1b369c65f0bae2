package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Tanquem el diàleg i anem a l'esborrat segur
 */
final class RecoveredExitConfirmListener implements DialogInterface.OnClickListener {
	final RecoveredExitClickListener parent;
	
	RecoveredExitConfirmListener (RecoveredExitClickListener p){
		parent = p;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		NotificationManager nm = (NotificationManager)parent.activity.getSystemService( Context.NOTIFICATION_SERVICE );
		// The notification id is the activity's notificationId, so the same value must be used when it
		// is posted.
		nm.cancel(parent.activity.notificationId);	// Cancel·lem la notificació
		parent.activity.finish();
		// Marks the scan as done before opening the secure delete screen.
		MainActivity.scanCompleted = true;
		AudioTabRecoveredActivity.returnIntent = new Intent(parent.activity, Borratsegur.class);
		parent.activity.startActivity(AudioTabRecoveredActivity.returnIntent);
	}
}
