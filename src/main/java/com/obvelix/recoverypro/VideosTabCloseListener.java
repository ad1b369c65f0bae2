/*
 * Close button of the nothing-selected notice from VideosTabRestoreClickListener; it only cancels
 * the dialog.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class VideosTabCloseListener implements DialogInterface.OnClickListener {
    final VideosTabRestoreClickListener listener;

    VideosTabCloseListener(VideosTabRestoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
