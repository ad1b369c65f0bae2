package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * L'usuari confirma la sortida; esborrem la taula de recuperats 
 */
final class RecoveredDropConfirmListener implements DialogInterface.OnClickListener {
	final AudioTabRecoveredActivity activity;
	
	RecoveredDropConfirmListener (AudioTabRecoveredActivity a){
		activity = a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Dropping TableRecovered removes the recovered list; a null database skips the drop and
		// the close.
		try{
			activity.db.database.execSQL("DROP TABLE IF EXISTS TableRecovered" );
			activity.db.database.close();	
		}
		catch (NullPointerException np){  
		}
		dialog.dismiss();
		NotificationManager nm = (NotificationManager)activity.getSystemService( Context.NOTIFICATION_SERVICE ); 
		nm.cancel(activity.notificationId); // Cancel·lem la notificació abans de continuar en la següent activity
		activity.finish();
		Intent returnIntent = new Intent(activity, Elquemostraperaelegir.class);
		activity.startActivity(returnIntent);
	}
}
