/*
 * Handles a click on the audio list's Back button by opening a Yes/No confirmation dialog. Yes
 * goes to AudioBackConfirmListener and No to AudioBackCancelListener, and both receive this
 * listener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener per al botó Back; demanem confirmació abans de sortir
 */
final class AudioBackClickListener implements View.OnClickListener {
	final AudioTabActivity activity;
	AudioBackClickListener(AudioTabActivity a){
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog is not cancelable, so only one of its two buttons can close it.
		builder.setMessage(R.string.BackDialog)
		   .setCancelable(false)
		   .setPositiveButton(R.string.Yes, new AudioBackConfirmListener(this))
		   .setNegativeButton(R.string.No, new AudioBackCancelListener(this));
		AlertDialog alert = builder.create();
		 alert.show();
	}
}
