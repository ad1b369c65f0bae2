/*
 * Yes button of the videos tab's back confirmation. It closes the dialog, finishes the videos tab
 * and starts DashBoardActivity through the listener's activity reference.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class VideosTabBackYesListener implements DialogInterface.OnClickListener {
    final VideosTabBackClickListener listener;

    VideosTabBackYesListener(VideosTabBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.listener.activity.finish();
        this.listener.activity.startActivity(new Intent(this.listener.activity, DashBoardActivity.class));
    }
}
