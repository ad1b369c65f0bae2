/*
 * Close button of the missing-root dialog: cancels the dialog and finishes the MainActivity behind
 * the start button, closing that screen.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class NoRootListener implements DialogInterface.OnClickListener {
    final StartRecoveryClickListener owner;

    NoRootListener(StartRecoveryClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.activity.finish();
    }
}
