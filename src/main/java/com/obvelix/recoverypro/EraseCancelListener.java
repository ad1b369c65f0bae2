/*
 * Close button of the erase confirmation: it cancels the dialog, so eraseFiles is never called and
 * the selection stays as it was.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class EraseCancelListener
        implements DialogInterface.OnClickListener {
    final EraseButtonListener parent;

    EraseCancelListener(EraseButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }

}
