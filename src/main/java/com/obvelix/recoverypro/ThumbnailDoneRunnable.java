package com.obvelix.recoverypro;

import android.os.Message;

/**
 * Sends the thread's current thumbnail to the result handler as the message object.
 */
final class ThumbnailDoneRunnable implements Runnable {
    final ThumbnailThread thread;

    ThumbnailDoneRunnable(ThumbnailThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        Message msg = this.thread.resultHandler.obtainMessage();
        // Read at run time, not when this runnable was posted.
        msg.obj = this.thread.thumbnail;
        msg.sendToTarget();
    }
}
