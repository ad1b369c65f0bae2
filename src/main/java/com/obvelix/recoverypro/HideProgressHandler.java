/*
 * Hides the audio activity's progress bar whenever any message arrives. INVISIBLE keeps the bar's
 * space in the layout, and the message content is ignored.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Ocultem el ProgressBar de la IHM
 */
final class HideProgressHandler extends Handler {
	final AudioTabActivity activity;
	HideProgressHandler(AudioTabActivity a){
		activity = a;
	}
	@Override
	public final void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
