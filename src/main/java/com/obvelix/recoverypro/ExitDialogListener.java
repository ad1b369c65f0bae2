/*
 * Click handler on MainActivity that shows a confirmation dialog; Yes goes to
 * ExitDialogConfirmListener and No goes to ExitDialogCancelListener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class ExitDialogListener implements View.OnClickListener {

final MainActivity owner;
//Clicked to exit app

@Override
public final void onClick(View view) {
	AlertDialog.Builder minibuilder = new AlertDialog.Builder(owner);
	// Non-cancelable, so the back key and outside taps leave it open until a button is pressed.
	minibuilder.setMessage(R.string.ExitDialog)
			.setCancelable(false)
			.setPositiveButton(R.string.Yes,new ExitDialogConfirmListener(this))
			.setNegativeButton(R.string.No,new ExitDialogCancelListener(this));
	AlertDialog miniAlert = minibuilder.create();
	miniAlert.show();
}
ExitDialogListener(MainActivity owner) {
	this.owner = owner;
}

}
