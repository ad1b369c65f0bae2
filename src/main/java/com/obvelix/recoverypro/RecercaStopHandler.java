package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
        // Both views are static fields of Recerca, so this updates whichever screen set them last.
        Recerca.searchThreadNameView.setText(this.recerca.getString(R.string.texteaturantrecerca));
        // INVISIBLE keeps the count line's layout space.
        Recerca.searchThreadCountView.setVisibility(View.INVISIBLE);
    }
}
