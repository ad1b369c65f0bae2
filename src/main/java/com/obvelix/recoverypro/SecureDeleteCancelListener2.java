package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Close button of the select-devices dialog; only dismisses it.
 */
final class SecureDeleteCancelListener2 implements DialogInterface.OnClickListener {
    final SecureDeleteClickListener owner;

    SecureDeleteCancelListener2(SecureDeleteClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
