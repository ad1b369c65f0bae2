/*
 * Close button of the no-device dialog: cancels the dialog and finishes the MainActivity behind
 * the start button, closing that screen.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class NoDeviceListener implements DialogInterface.OnClickListener {
    final StartRecoveryClickListener owner;

    NoDeviceListener(StartRecoveryClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.activity.finish();
    }
}
