/*
 * Close button of the erase notice shown when nothing is selected; it cancels the notice and no
 * erase starts.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class NoFilesCancelListener
        implements DialogInterface.OnClickListener {
    final EraseButtonListener parent;

    NoFilesCancelListener(EraseButtonListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

}
