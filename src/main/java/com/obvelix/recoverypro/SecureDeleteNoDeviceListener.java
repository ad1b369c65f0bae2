/*
 * Close button of the select-devices prompt; cancelling only closes the prompt so the missing
 * device can still be picked.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class SecureDeleteNoDeviceListener implements DialogInterface.OnClickListener {
    final SecureDeleteClickListener owner;

    SecureDeleteNoDeviceListener(SecureDeleteClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
