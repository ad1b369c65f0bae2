package com.obvelix.recoverypro;

import android.os.Handler;

/**
 * Only posts delayedStarter to the handler, so the runnable runs on the handler's thread, not on
 * this one.
 */
final class LogoThread extends Thread {
    final Logo activity;
    private final Handler handler;

    LogoThread(Logo activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final void run() {
        this.handler.post(this.activity.delayedStarter);
    }
}
