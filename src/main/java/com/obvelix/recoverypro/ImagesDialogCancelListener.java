/*
 * Dialog button for the recovered-images screen: cancelling only closes the dialog and leaves the
 * screen and its data untouched.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class ImagesDialogCancelListener implements DialogInterface.OnClickListener {
    final ImagesTabRecoveredActivity activity;

    ImagesDialogCancelListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
