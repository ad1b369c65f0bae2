package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Exit declined on the images tab: closes the dialog only.
 */
final class ExitNoListener2 implements DialogInterface.OnClickListener {
    final ImagesTabActivity activity;

    ExitNoListener2(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
