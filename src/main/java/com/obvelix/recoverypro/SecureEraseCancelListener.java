/*
 * Close button of the secure-erase confirmation; it cancels the dialog so startSecureErase is
 * never reached.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class SecureEraseCancelListener
        implements DialogInterface.OnClickListener {
    final SecureEraseButtonListener parent;

    SecureEraseCancelListener(SecureEraseButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

}
