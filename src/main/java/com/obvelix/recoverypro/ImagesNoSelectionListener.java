/*
 * Close button of the notice shown when no image row is checked; cancelling leaves the images tab
 * and its checks as they were.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Closes the nothing-selected notice of the images tab.
 */
final class ImagesNoSelectionListener implements DialogInterface.OnClickListener {
    final RecoveryClickListener listener;

    ImagesNoSelectionListener(RecoveryClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
