/*
 * Ok button of the erase confirmation; it calls eraseFiles on the Borratsegur behind the
 * EraseButtonListener parent.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class EraseConfirmListener
        implements DialogInterface.OnClickListener {
    final EraseButtonListener parent;

    EraseConfirmListener(EraseButtonListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            parent.owner.eraseFiles();
        } catch (InterruptedException localInterruptedException) {
            // An interrupt from eraseFiles is only printed; nothing else reacts to it.
            localInterruptedException.printStackTrace();
        }
    }
}
