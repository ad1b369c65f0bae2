/*
 * Positive-button handler for the recovered screen's exit dialog: it cancels the owner's
 * notification, finishes the owner, sets MainActivity.scanCompleted and starts Borratsegur.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class OthersTabRecoveredExitConfirmListener implements DialogInterface.OnClickListener {

final RecoveredExitDialogListener parent;
//Confirm exit dialog
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	((NotificationManager)parent.owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(parent.owner.notificationId);
	parent.owner.finish();
	MainActivity.scanCompleted = true;
	// The intent is kept in the static OthersTabRecoveredActivity.launchIntent as well as used
	// here, replacing any previous value.
	OthersTabRecoveredActivity.launchIntent = new Intent(parent.owner,Borratsegur.class);
	parent.owner.startActivity(OthersTabRecoveredActivity.launchIntent);
}
OthersTabRecoveredExitConfirmListener(RecoveredExitDialogListener parent) {
	this.parent = parent;
}

}
