/*
 * Positive-button handler for the back dialog: it dismisses the dialog, finishes the
 * OthersTabActivity reached through the parent listener's owner, and starts DashBoardActivity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class BackConfirmListener implements DialogInterface.OnClickListener {

final BackDialogListener parent;
//Confirm this screen exit
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	parent.owner.finish();
	Intent intent = new Intent(parent.owner,
			DashBoardActivity.class);
	parent.owner.startActivity(intent);
}
BackConfirmListener(BackDialogListener parent) {
	this.parent = parent;
}

}
