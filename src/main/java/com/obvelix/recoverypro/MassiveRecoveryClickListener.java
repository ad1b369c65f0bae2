/*
 * Massive recovery button of the dashboard: shows a non-cancelable yes/no question on
 * DashBoardActivity; Yes goes to MassiveRecoveryConfirmListener, which opens MainActivity, and No
 * to MassiveRecoveryCancelListener, which only closes it.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class MassiveRecoveryClickListener
  implements View.OnClickListener {

	final DashBoardInitTask owner;

	/**
	 * Set the enclosing instance
	 * @param dashBoardInitTask
	 */
	MassiveRecoveryClickListener(DashBoardInitTask dashBoardInitTask) {
		owner = dashBoardInitTask;
	}

	@Override
	public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.owner);
    localBuilder.setMessage(R.string.Descripcionderecuperaciomasiva).setCancelable(false).setPositiveButton(R.string.Yes, new MassiveRecoveryConfirmListener(this)).setNegativeButton(R.string.No, new MassiveRecoveryCancelListener(this));
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.show();
  }
}
