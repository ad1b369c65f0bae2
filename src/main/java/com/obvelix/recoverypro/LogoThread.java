package com.obvelix.recoverypro;

import android.os.Handler;

/**
 * Waits about a second while the splash shows, then posts delayedStarter to the handler, so the
 * runnable runs on the handler's thread, not on this one.
 */
final class LogoThread extends Thread {
    final Logo activity;
    private final Handler handler;

    LogoThread(Logo activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.post(this.activity.delayedStarter);
    }
}
