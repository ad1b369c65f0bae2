package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Tanquem el diàleg de progrés de la IHM 
 */
final class DismissProgressHandler extends Handler {
	final Borratsegur activity;
	DismissProgressHandler(Borratsegur a){
		activity = a;
	}
	@Override
    public final void handleMessage(Message msg) {
		// Uses the static dialog, not the stored activity.
		Borratsegur.progressDialog.dismiss();
    }
}
