/*
 * Handler that, on any message, makes the scan screen's shared path and count text views visible;
 * RecercaStopHandler later hides the count line again.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecercaShowHandler extends Handler {
    final Recerca recerca;

    RecercaShowHandler(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Recerca.searchThreadNameView.setVisibility(View.VISIBLE);
        Recerca.searchThreadCountView.setVisibility(View.VISIBLE);
    }
}
