/*
 * Ends the Logo screen and opens the dashboard; finish only schedules the close, so the start that
 * follows still runs.
 */
package com.obvelix.recoverypro;

import android.content.Intent;

final class LogoNavigateRunnable implements Runnable {
    final Logo activity;

    LogoNavigateRunnable(Logo activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.finish();
        Intent intent = new Intent(this.activity, DashBoardActivity.class);
        this.activity.startActivity(intent);
    }
}
