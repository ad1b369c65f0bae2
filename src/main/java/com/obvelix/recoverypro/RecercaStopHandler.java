package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the stopping text and hides the count line; sent by the Stop button.
 */
final class RecercaStopHandler extends Handler {
    final Recerca recerca;

    RecercaStopHandler(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Recerca.searchThreadNameView.setText(this.recerca.getString(R.string.texteaturantrecerca));
        // 4 is View.INVISIBLE, so the count line still takes its layout space.
        Recerca.searchThreadCountView.setVisibility(4);
    }
}
