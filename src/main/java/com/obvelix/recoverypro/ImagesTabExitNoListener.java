package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Exit declined on the images tab: closes the dialog only.
 */
final class ImagesTabExitNoListener implements DialogInterface.OnClickListener {
    final ImagesTabActivity activity;

    ImagesTabExitNoListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
