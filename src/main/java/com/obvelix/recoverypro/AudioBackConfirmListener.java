/*
 * Runs when the user confirms the audio Back dialog. It dismisses the dialog, finishes the
 * AudioTabActivity reached through the parent listener, and starts DashBoardActivity in its place.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Retornem al menú principal 
 */
final class AudioBackConfirmListener implements DialogInterface.OnClickListener {
	final AudioBackClickListener parent;
	
	AudioBackConfirmListener (AudioBackClickListener p){
		parent = p;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();			
		parent.activity.finish();
		Intent returnIntent = new Intent(parent.activity, DashBoardActivity.class);
		parent.activity.startActivity(returnIntent);
	}
}
