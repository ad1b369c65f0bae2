/*
 * Dialog button handler for the videos tab that only cancels its dialog, leaving the activity as
 * it was.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class VideosTabExitNoListener implements DialogInterface.OnClickListener {
    final VideosTabActivity activity;

    VideosTabExitNoListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
