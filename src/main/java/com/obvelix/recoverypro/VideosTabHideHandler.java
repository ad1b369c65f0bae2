package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the progress bar on any message.
 */
final class VideosTabHideHandler extends Handler {
    final VideosTabActivity activity;

    VideosTabHideHandler(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 4 is View.INVISIBLE.
        this.activity.progressBar.setVisibility(4);
    }
}
