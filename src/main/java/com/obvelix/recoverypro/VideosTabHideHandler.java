/*
 * Handler that hides the videos tab's progress bar on any message; INVISIBLE keeps the bar's
 * layout space, so nothing around it moves.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideosTabHideHandler extends Handler {
    final VideosTabActivity activity;

    VideosTabHideHandler(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
