/*
 * Confirm button that discards the recovered list: drops TableRecovered, closes the database,
 * removes the activity's notification, finishes the activity and opens Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class DropTableConfirmListener implements DialogInterface.OnClickListener {
	final VideosTabRecoveredActivity activity;

	DropTableConfirmListener( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		// A NullPointerException from a missing helper or database is swallowed, so the dialog
		// still closes and navigation continues.
		try {
			this.activity.sqlHelper.database.execSQL( "DROP TABLE IF EXISTS TableRecovered" );
			this.activity.sqlHelper.database.close();
		}
		catch( NullPointerException e ) {

		}
		
		dialog.dismiss();
		((NotificationManager) this.activity.getSystemService( Context.NOTIFICATION_SERVICE )).cancel( this.activity.notificationId );
		this.activity.finish();
		Intent intent = new Intent( this.activity, Elquemostraperaelegir.class );
		this.activity.startActivity( intent );
	}
}
