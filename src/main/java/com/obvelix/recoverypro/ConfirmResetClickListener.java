/*
 * Yes button of the back dialog: resets the selection flags the four type tabs keep as statics,
 * removes the activity's notification, finishes the activity and opens Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmResetClickListener implements DialogInterface.OnClickListener {
	final BackButtonClickListener listener;

	ConfirmResetClickListener( BackButtonClickListener listener ) {
		this.listener = listener;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		// These statics outlive the activity, so they are cleared here; otherwise the tabs would
		// reopen with their old checked and keep states.
		AudioTabActivity.allChecked = false;
		AudioTabActivity.exitChecked = false;
		ImagesTabActivity.allChecked = false;
		ImagesTabActivity.keepChecked = false;
		OthersTabActivity.selectAllRequested = false;
		OthersTabActivity.selectAllChecked = false;
		VideosTabActivity.checkAll = false;
		VideosTabActivity.keepChecked = false;
		dialog.dismiss();
		((NotificationManager) this.listener.activity.getSystemService( Context.NOTIFICATION_SERVICE )).cancel( this.listener.activity.notificationId );
		// finish comes before startActivity, but the finishing activity can still serve as the
		// context that launches the next screen.
		this.listener.activity.finish();
		Intent intent = new Intent( this.listener.activity, Elquemostraperaelegir.class );
		this.listener.activity.startActivity( intent );
	}
}
