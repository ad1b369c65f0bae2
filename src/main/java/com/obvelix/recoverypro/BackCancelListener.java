/*
 * Negative-button handler for the back dialog built by BackDialogListener; it cancels the dialog
 * and leaves the screen open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class BackCancelListener implements DialogInterface.OnClickListener {

final BackDialogListener parent;
//Cancel this screen exit
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
	
}
BackCancelListener(BackDialogListener parent) {
	this.parent = parent;
}

}
