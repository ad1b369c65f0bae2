package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the progress bar of the images tab on any message.
 */
final class ImagesHideProgressHandler extends Handler {
    final ImagesTabActivity activity;

    ImagesHideProgressHandler(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // INVISIBLE keeps the bar's space, so the rows below do not shift.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
