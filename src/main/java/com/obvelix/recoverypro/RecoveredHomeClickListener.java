/*
 * Sends the user from the recovered list straight to DashBoardActivity, with no confirmation
 * dialog. It first cancels the notification whose id is the activity's notificationId, so the
 * notification does not outlive the screen.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class RecoveredHomeClickListener implements View.OnClickListener {
	final AudioTabRecoveredActivity activity;
	RecoveredHomeClickListener(AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		NotificationManager nm = (NotificationManager)activity.getSystemService( Context.NOTIFICATION_SERVICE ); 
		nm.cancel(activity.notificationId); // Cancel·lem la notificació abans de continuar en la següent activity 
		activity.finish();
		Intent returnIntent = new Intent(activity , DashBoardActivity.class);
		activity.startActivity(returnIntent);
	}
}
