/*
 * Ok button of the secure-erase confirmation; it starts the erase on the Borratsegur reached
 * through the parent listener.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class SecureEraseConfirmListener
        implements DialogInterface.OnClickListener {
    final SecureEraseButtonListener parent;

    SecureEraseConfirmListener(SecureEraseButtonListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            parent.owner.startSecureErase();
        } catch (InterruptedException localInterruptedException) {
            // An interrupt from startSecureErase is only printed.
            localInterruptedException.printStackTrace();
        }
    }

}
