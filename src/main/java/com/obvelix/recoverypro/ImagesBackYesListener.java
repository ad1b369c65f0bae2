/*
 * Positive button of a back dialog: dismisses it, finishes the activity held by the
 * BackClickListener, then starts DashBoardActivity from that activity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirms going back: closes the images tab and opens the dashboard.
 */
final class ImagesBackYesListener implements DialogInterface.OnClickListener {
    final BackClickListener listener;

    ImagesBackYesListener(BackClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // finish() only schedules the close, so the activity can still start the dashboard next.
        this.listener.activity.finish();
        this.listener.activity.startActivity(new Intent(this.listener.activity, DashBoardActivity.class));
    }
}
