/*
 * Handler callback that refreshes its adapter's rows on any message and returns true, marking the
 * message as handled.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

final class RecoveredAdapterCallback implements Handler.Callback {
    final RecoveredAdapter adapter;

    RecoveredAdapterCallback(RecoveredAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.adapter.notifyDataSetChanged();
        return true;
    }
}
