/*
 * Close button of the select-devices-correctly prompt; cancelling keeps MainActivity open so the
 * choices can be corrected.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class StartRecoveryCancelListener implements DialogInterface.OnClickListener {
    final StartRecoveryClickListener owner;

    StartRecoveryCancelListener(StartRecoveryClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
