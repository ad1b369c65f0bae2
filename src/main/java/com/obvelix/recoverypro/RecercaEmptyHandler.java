package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the searching text and hides the count line while nothing has been found yet.
 */
final class RecercaEmptyHandler extends Handler {
    final Recerca recerca;

    RecercaEmptyHandler(Recerca recerca) {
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
