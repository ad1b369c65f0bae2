/*
 * Positive-button handler for the MainActivity exit dialog: it dismisses the dialog, cancels
 * notification id 1, finishes the activity, moves its task to the back and starts
 * DashBoardActivity.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ExitDialogConfirmListener implements DialogInterface.OnClickListener {

final ExitDialogListener parent;
//Confirm exit and cancel notification
@Override
public final  void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	((NotificationManager)parent.owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
	parent.owner.finish();
	// Passing true moves the whole task back even when this activity is not the task's root.
	parent.owner.moveTaskToBack(true);
	Intent intent = new Intent(parent.owner.getApplicationContext(),
			DashBoardActivity.class);
	parent.owner.startActivity(intent);
}
ExitDialogConfirmListener(ExitDialogListener parent) {
	this.parent = parent;
}

}
