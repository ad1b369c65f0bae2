/*
 * Makes the audio activity's progress bar visible on any message, after the base handleMessage
 * runs. HideProgressHandler sets the bar back to INVISIBLE.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Mostrem el ProgressBar de la IHM
 */
final class ShowProgressHandler extends Handler {
	final AudioTabActivity activity;
	ShowProgressHandler(AudioTabActivity a){
		activity = a;
	}
	@Override
    public final void handleMessage(Message msg) {
		super.handleMessage(msg);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
