package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

final class GoToDashboardClickListener implements View.OnClickListener {
	final VideosTabRecoveredActivity activity;

	GoToDashboardClickListener( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		NotificationManager notificationManager = (NotificationManager)this.activity.getSystemService( "notification" );
		notificationManager.cancel( this.activity.mode );
		this.activity.finish();
		Intent intent = new Intent( this.activity, DashBoardActivity.class );
		this.activity.startActivity( intent );
	}
}
