/*
 * No button of the exit confirmation; it only cancels the dialog, so the file-type screen stays
 * open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class TypeSpecificExitNoListener implements DialogInterface.OnClickListener {
    final TypeSpecificExitClickListener listener;

    TypeSpecificExitNoListener(TypeSpecificExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
