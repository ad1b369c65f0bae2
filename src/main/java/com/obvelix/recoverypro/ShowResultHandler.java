package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Mostrem el ProgressBar en la IHM
 *  */
final class ShowResultHandler extends Handler {
	final Ajudamatornar activity;
	ShowResultHandler(Ajudamatornar a){
		activity = a;
	}
	@Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Shows the progress bar of the recovery screen.
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
