/*
 * Positive-button handler for the recovered screen's back dialog. It resets select-all flags kept
 * as statics on four tab activities, dismisses the dialog, cancels the owner's notification,
 * finishes the owner and starts Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class OthersTabRecoveredBackConfirmListener implements DialogInterface.OnClickListener {

final RecoveredBackDialogListener parent;
//Confirm screen exit
@Override
public final void onClick(DialogInterface dialog, int which) {
	// These flags are static, so they keep their values across activity instances; every one is
	// set false here before leaving.
	AudioTabActivity.allChecked = false;
	AudioTabActivity.exitChecked = false;
	
	ImagesTabActivity.allChecked = false;
	ImagesTabActivity.keepChecked = false;
	
	OthersTabActivity.selectAllRequested = false;
	OthersTabActivity.selectAllChecked = false;
	
	VideosTabActivity.checkAll = false;
	VideosTabActivity.keepChecked = false;
	dialog.dismiss();
	((NotificationManager)parent.owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(parent.owner.notificationId);
	parent.owner.finish();
	Intent intent = new Intent(parent.owner,
			Elquemostraperaelegir.class);
	parent.owner.startActivity(intent);
}
OthersTabRecoveredBackConfirmListener(RecoveredBackDialogListener parent) {
	this.parent = parent;
}

}
