/*
 * Exit-button handler for OthersTabRecoveredActivity that shows a non-cancelable confirmation
 * dialog with the launcher icon. Yes runs OthersTabRecoveredExitConfirmListener and No runs
 * OthersTabRecoveredExitCancelListener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class RecoveredExitDialogListener implements View.OnClickListener {

/**
 * Both button listeners reach the activity through this field.
 */
final OthersTabRecoveredActivity owner;
//Clicked to exit
@Override
public final void onClick(View view) {
	AlertDialog.Builder minibuilder = new AlertDialog.Builder(owner);
	minibuilder.setIcon(R.drawable.hrpro_launcher);
	minibuilder.setMessage(R.string.ExitDialog)
		.setCancelable(false)
		.setPositiveButton(R.string.Yes,new OthersTabRecoveredExitConfirmListener(this))
		.setNegativeButton(R.string.No,new OthersTabRecoveredExitCancelListener(this));
	AlertDialog miniAlert = minibuilder.create();
	miniAlert.show();
}
RecoveredExitDialogListener(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
