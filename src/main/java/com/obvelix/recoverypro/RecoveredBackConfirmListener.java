package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Retornem a la pantalla per escollir un tipus nou de recuperació 
 */
final class RecoveredBackConfirmListener implements DialogInterface.OnClickListener {
	final RecoveredBackClickListener parent;
	
	RecoveredBackConfirmListener (RecoveredBackClickListener p){
		parent = p;
	}
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		
		//Anulem les variables d'estat intermitges de la navegació; per a que tot estigui net i comenci de zero
		AudioTabActivity.allChecked = false;
		AudioTabActivity.exitChecked = false;
		ImagesTabActivity.allChecked = false;
		ImagesTabActivity.keepChecked = false;
		OthersTabActivity.selectAllRequested = false;
		OthersTabActivity.selectAllChecked = false;
		VideosTabActivity.checkAll = false;
		VideosTabActivity.keepChecked = false;
		
		dialog.dismiss();
		NotificationManager nm = (NotificationManager)parent.activity.getSystemService( Context.NOTIFICATION_SERVICE ); 
		nm.cancel(parent.activity.notificationId); // Cancel.lem la notificació abans de continuar en la següent activity
		parent.activity.finish();
		Intent returnIntent = new Intent(parent.activity , Elquemostraperaelegir.class);
		parent.activity.startActivity(returnIntent);
	}
}
