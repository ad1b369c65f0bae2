package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Declines going back and keeps the images tab open.
 */
final class ImagesBackNoListener implements DialogInterface.OnClickListener {
    final BackClickListener listener;

    ImagesBackNoListener(BackClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also runs the dialog's cancel listener, if one is set.
        dialog.cancel();
    }
}
