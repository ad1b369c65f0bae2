/*
 * Negative-button handler for the exit dialog of RecoveredExitDialogListener; it cancels the
 * dialog and OthersTabRecoveredActivity stays open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class OthersTabRecoveredExitCancelListener implements DialogInterface.OnClickListener {

final RecoveredExitDialogListener parent;
//Cancel dialog
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
OthersTabRecoveredExitCancelListener(RecoveredExitDialogListener parent) {
	this.parent = parent;
}

}
