package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Makes both scan status lines visible again.
 */
final class RecercaShowHandler extends Handler {
    final Recerca recerca;

    RecercaShowHandler(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 0 is View.VISIBLE.
        Recerca.searchThreadNameView.setVisibility(0);
        Recerca.searchThreadCountView.setVisibility(0);
    }
}
