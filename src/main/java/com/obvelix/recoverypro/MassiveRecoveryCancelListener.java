/*
 * No button of the massive recovery question; it cancels the dialog without touching
 * DashBoardActivity.massiveRecovery or opening MainActivity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class MassiveRecoveryCancelListener
  implements DialogInterface.OnClickListener {

	final MassiveRecoveryClickListener owner;

	/**
	 * Set the enclosing instance
	 * @param massiveRecoveryClickListener
	 */
	MassiveRecoveryCancelListener(MassiveRecoveryClickListener massiveRecoveryClickListener) {
		owner = massiveRecoveryClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}

}
