/*
 * Negative-button handler for the exit dialog built by ExitDialogListener; cancel() just closes it
 * and MainActivity stays open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class ExitDialogCancelListener implements DialogInterface.OnClickListener {

final ExitDialogListener parent;

//Cancel exit dialog
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
ExitDialogCancelListener(ExitDialogListener parent) {
	this.parent = parent;
}

}
