/*
 * Click handler that asks the user to confirm leaving the OthersTabActivity screen before anything
 * happens.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class BackDialogListener implements View.OnClickListener {

final OthersTabActivity owner;

//Listener to back dialog (actually exit current screen)
@Override//Clicked to exit this screen
public final void onClick(View view) {
	AlertDialog.Builder minibuilder = new AlertDialog.Builder(owner);			
	// With setCancelable(false), the back key and outside taps do not close the dialog, so it
	// closes only through Yes (BackConfirmListener) or No (BackCancelListener).
	minibuilder.setMessage(R.string.BackDialog).setCancelable(false)
	.setPositiveButton(R.string.Yes,new BackConfirmListener(this))
	.setNegativeButton(R.string.No,new BackCancelListener(this));
	AlertDialog miniAlert = minibuilder.create();
	miniAlert.show();						
	}
BackDialogListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
