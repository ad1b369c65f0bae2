/*
 * Negative-button handler for the back dialog of RecoveredBackDialogListener; it cancels the
 * dialog and OthersTabRecoveredActivity stays open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class OthersTabRecoveredBackCancelListener implements DialogInterface.OnClickListener {

final RecoveredBackDialogListener parent;
//Cancel screen exit
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
OthersTabRecoveredBackCancelListener(RecoveredBackDialogListener parent) {
	this.parent = parent;
}

}
