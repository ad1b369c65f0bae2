/*
 * Handler that shows the videos tab's progress bar on any message; VideosTabHideHandler hides it
 * again.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VideosTabShowHandler extends Handler {
    final VideosTabActivity activity;

    VideosTabShowHandler(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
