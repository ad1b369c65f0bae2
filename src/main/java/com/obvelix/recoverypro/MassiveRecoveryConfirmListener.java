/*
 * Yes button of the massive recovery question: dismisses the dialog, sets the shared
 * massiveRecovery flag and opens MainActivity from DashBoardActivity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class MassiveRecoveryConfirmListener
  implements DialogInterface.OnClickListener {

	final MassiveRecoveryClickListener owner;

	/**
	 * Set the enclosing instance
	 * @param massiveRecoveryClickListener
	 */
	MassiveRecoveryConfirmListener(MassiveRecoveryClickListener massiveRecoveryClickListener) {
		owner = massiveRecoveryClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// Set before startActivity so it is already true when MainActivity starts;
		// DashBoardInitTask clears it whenever the dashboard is rebuilt.
		DashBoardActivity.massiveRecovery = true;
		final Intent localIntent = new Intent(owner.owner.owner, MainActivity.class);
		owner.owner.owner.startActivity(localIntent);
	}
}
