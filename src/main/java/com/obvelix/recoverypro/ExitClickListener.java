/*
 * Exit button of the dashboard; it asks a non-cancelable yes/no question on DashBoardActivity,
 * where Yes runs the cleanup in ExitConfirmListener and No only closes the dialog.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class ExitClickListener
  implements View.OnClickListener {
	final DashBoardInitTask owner;

	ExitClickListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.owner);
    localBuilder.setMessage(R.string.ExitDialog).setCancelable(false).setPositiveButton(R.string.Yes, new ExitConfirmListener(this)).setNegativeButton(R.string.No, new ExitCancelListener(this));
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.show();
  }
}
