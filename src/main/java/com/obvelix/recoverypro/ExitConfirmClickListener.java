package com.obvelix.recoverypro;

import android.app.NotificationManager;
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
		NotificationManager notificationManager = (NotificationManager)this.listener.activity.getSystemService( "notification" );
		notificationManager.cancel( this.listener.activity.mode );
		this.listener.activity.finish();
		MainActivity.scanCompleted = true;
		VideosTabRecoveredActivity.nextIntent = new Intent( this.listener.activity, Borratsegur.class );
		this.listener.activity.startActivity( VideosTabRecoveredActivity.nextIntent );
	}
}
