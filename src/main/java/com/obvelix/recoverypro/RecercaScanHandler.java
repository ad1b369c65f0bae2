/*
 * Handler that, on any message, writes the path being scanned and the running found count into the
 * scan screen's shared static text views.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

final class RecercaScanHandler extends Handler {
    final Recerca recerca;

    RecercaScanHandler(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Reads Recerca's static fields when the message is handled, not when it was sent, so it
        // shows whatever path is current at that moment.
        Recerca.searchThreadNameView.setText(this.recerca.getString(R.string.recercascanning) + " " + Recerca.currentFilePath);
        Recerca.searchThreadCountView.setText(this.recerca.getString(R.string.textefile) + Recerca.foundCount);
    }
}
