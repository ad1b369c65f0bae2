/*
 * Back-button handler for OthersTabRecoveredActivity that asks for confirmation in a
 * non-cancelable dialog. Yes runs OthersTabRecoveredBackConfirmListener and No runs
 * OthersTabRecoveredBackCancelListener, and each reaches the activity through this listener's
 * owner field.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class RecoveredBackDialogListener implements View.OnClickListener {

final OthersTabRecoveredActivity owner;
//Clicked to exit this screen
@Override
public final void onClick(View view) {	
	AlertDialog.Builder minibuilder = new AlertDialog.Builder(owner);
	minibuilder.setMessage(R.string.BackDialog)
		.setCancelable(false)
		.setPositiveButton(R.string.Yes,new OthersTabRecoveredBackConfirmListener(this))
		.setNegativeButton(R.string.No,new OthersTabRecoveredBackCancelListener(this));
	AlertDialog miniAlert = minibuilder.create();
	miniAlert.show();
}
RecoveredBackDialogListener(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
