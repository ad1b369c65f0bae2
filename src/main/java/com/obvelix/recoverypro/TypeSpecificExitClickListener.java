/*
 * Exit button handler that shows a confirmation dialog. Yes goes to TypeSpecificExitYesListener
 * and No to TypeSpecificExitNoListener, both built with this listener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class TypeSpecificExitClickListener implements View.OnClickListener {
    final TypeSpecific typeSpecific;

    TypeSpecificExitClickListener(TypeSpecific typeSpecific) {
        this.typeSpecific = typeSpecific;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.typeSpecific);
        // setCancelable(false) stops back and outside taps from closing it, so a button must be
        // chosen.
        builder.setMessage(R.string.ExitDialog).setCancelable(false).setPositiveButton(R.string.Yes, new TypeSpecificExitYesListener(this)).setNegativeButton(R.string.No, new TypeSpecificExitNoListener(this));
        builder.create().show();
    }
}
