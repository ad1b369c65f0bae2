/*
 * No button of the videos tab's back confirmation; cancelling the dialog leaves the tab open and
 * unchanged.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class VideosTabBackNoListener implements DialogInterface.OnClickListener {
    final VideosTabBackClickListener listener;

    VideosTabBackNoListener(VideosTabBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
