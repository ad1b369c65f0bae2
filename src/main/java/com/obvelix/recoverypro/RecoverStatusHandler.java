/*
 * Sets the recovery status text to "Trying to recover" plus the activity's statusLine on each
 * message. The field is read at handling time, so the latest value is shown.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Actualitzem el text d'estat a la IHM 
 */
final class RecoverStatusHandler extends Handler {
	final Ajudamatornar activity;
	RecoverStatusHandler(Ajudamatornar a){
		activity = a;
	}
	@Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.recoverThreadText.setText("Trying to recover "+activity.statusLine); 
    }
}
