/*
 * Confirm button of the exit dialog: dismisses it, cancels the activity's notification, finishes
 * the activity and opens Borratsegur.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	final VideosTabRecoveredExitClickListener listener;

	ExitConfirmClickListener( VideosTabRecoveredExitClickListener listener ) {
		this.listener = listener;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
		((NotificationManager) this.listener.activity.getSystemService( Context.NOTIFICATION_SERVICE )).cancel( this.listener.activity.notificationId );
		this.listener.activity.finish();
		// scanCompleted is set before the next screen starts, and the intent is also kept in the
		// static VideosTabRecoveredActivity.nextIntent.
		MainActivity.scanCompleted = true;
		VideosTabRecoveredActivity.nextIntent = new Intent( this.listener.activity, Borratsegur.class );
		this.listener.activity.startActivity( VideosTabRecoveredActivity.nextIntent );
	}
}
