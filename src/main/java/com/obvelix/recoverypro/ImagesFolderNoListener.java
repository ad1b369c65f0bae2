package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * No button of the recovered-folder dialog: closes it and stays.
 */
final class ImagesFolderNoListener implements DialogInterface.OnClickListener {
    final RecoveredFolderClickListener listener;

    ImagesFolderNoListener(RecoveredFolderClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog runs too.
        dialog.cancel();
    }
}
