/*
 * No button of the leave-confirmation dialog: cancelling closes only the dialog and keeps the
 * recovered-images screen open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final ImagesBackClickListener owner;

    DialogCancelListener(ImagesBackClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
