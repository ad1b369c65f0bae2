/*
 * Close button of the secure-erase notice shown when no items are selected; it cancels the notice
 * and nothing is erased.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class NoFilesSecureCancelListener
        implements DialogInterface.OnClickListener {
    final SecureEraseButtonListener parent;

    NoFilesSecureCancelListener(SecureEraseButtonListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

}
