package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the progress bar of the images tab on any message.
 */
final class ImagesShowProgressHandler extends Handler {
    final ImagesTabActivity activity;

    ImagesShowProgressHandler(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any message shows the bar; its what and obj are ignored.
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }
}
