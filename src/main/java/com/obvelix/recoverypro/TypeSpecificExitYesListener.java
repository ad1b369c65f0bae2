/*
 * Yes button of the exit confirmation. It closes the dialog, sends the whole task to the
 * background, then starts MainActivity through the listener's activity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class TypeSpecificExitYesListener implements DialogInterface.OnClickListener {
    final TypeSpecificExitClickListener listener;

    TypeSpecificExitYesListener(TypeSpecificExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // true moves the task even when this activity is not its root.
        this.listener.typeSpecific.moveTaskToBack(true);
        this.listener.typeSpecific.startActivity(new Intent(this.listener.typeSpecific, MainActivity.class));
    }
}
