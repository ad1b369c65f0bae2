/*
 * Dialog button handler on OthersTabRecoveredActivity that drops the TableRecovered table through
 * the owner's dbHelper database and closes that database. It then cancels the owner's
 * notification, finishes the owner and starts Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ClearRecoveredListener implements DialogInterface.OnClickListener {

final OthersTabRecoveredActivity owner;
//Back to previous activity, clearing content
@Override
public final void onClick(DialogInterface dialog, int whichButton) {
	try{
		// A null database skips the drop and the close.
		owner.dbHelper.database.execSQL("DROP TABLE IF EXISTS TableRecovered");
		owner.dbHelper.database.close();
		}
		catch(NullPointerException ex){}
	dialog.dismiss();
	((NotificationManager)owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(owner.notificationId);
	owner.finish();
	Intent intent = new Intent(owner,
			Elquemostraperaelegir.class);
	owner.startActivity(intent);
}
ClearRecoveredListener(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
