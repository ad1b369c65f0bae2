/*
 * Runs on the Yes button of an exit dialog for AudioTabActivity. It dismisses the dialog, finishes
 * the activity and then opens DashBoardActivity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * L'usuari ha acceptat sortir al menú principal
 */
final class AudioExitConfirmListener implements DialogInterface.OnClickListener {
	final AudioTabActivity activity;
	
	AudioExitConfirmListener (AudioTabActivity a){
		activity = a;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();			
		activity.finish();
		Intent returnIntent = new Intent(activity, DashBoardActivity.class);
		activity.startActivity(returnIntent);
	}
}
