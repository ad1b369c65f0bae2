package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Cridat quan polsem el botó de recuperar
 */
final class AudioRecoverClickListener implements View.OnClickListener {
	final AudioTabActivity activity;
	AudioRecoverClickListener(AudioTabActivity a){
		activity = a;
	}
	@Override
	public final void onClick(View arg0) {
		// The count of selected rows is stored in selectedCount and decides whether recovery can
		// start.
		activity.selectedCount = activity.db.countSelected();
		if (activity.selectedCount <= 0){
			// S'ha polsat el botó de recovery i no hi ha cap ítem seleccionat
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(R.string.Nohiharesseleccionat)
				       .setCancelable(false)
				       .setNegativeButton(R.string.Close, new NoSelectionCancelListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
			else{
				// Si existeix almenys un ítem seleccionat anem a la recuperació
				NotificationManager nm = (NotificationManager)activity.getSystemService( Context.NOTIFICATION_SERVICE ); 
				// Notification id 1 is removed before leaving the list.
				nm.cancel(1); // Anulem la notificació abans de continuar a la següent activity 
				Intent returnIntent = new Intent(activity, Ajudamatornar.class);
				activity.startActivity(returnIntent);
				// The list is finished after the next screen is started, so back does not return
				// to it.
				activity.finish();
			}
	}
}
