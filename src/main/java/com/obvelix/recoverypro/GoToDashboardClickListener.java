/*
 * On click, cancels the activity's notification by its notificationId, finishes the activity and
 * opens DashBoardActivity. It asks for no confirmation and changes neither the database nor any
 * selection flag.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class GoToDashboardClickListener implements View.OnClickListener {
	final VideosTabRecoveredActivity activity;

	GoToDashboardClickListener( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		((NotificationManager) this.activity.getSystemService( Context.NOTIFICATION_SERVICE )).cancel( this.activity.notificationId );
		this.activity.finish();
		Intent intent = new Intent( this.activity, DashBoardActivity.class );
		this.activity.startActivity( intent );
	}
}
