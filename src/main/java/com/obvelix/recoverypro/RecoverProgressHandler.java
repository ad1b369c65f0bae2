/*
 * Makes the recovery activity's progress bar visible on any message. The message content is
 * ignored, and the handler runs on the thread that created it.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Mostrem el ProgressBar en la IHM
 *  */
final class RecoverProgressHandler extends Handler {
	final Ajudamatornar activity;
	RecoverProgressHandler(Ajudamatornar a){
		activity = a;
	}
	@Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
