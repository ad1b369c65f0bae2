/*
 * Erase button of the dashboard; the flag is set before startActivity so it is already true when
 * Borratsegur starts.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

/**
 * Opens the Borratsegur screen after setting DashBoardActivity.eraseFromDashboard.
 */
final class OpenBorratsegurListener
  implements View.OnClickListener {
	final DashBoardInitTask owner;

	OpenBorratsegurListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(View paramView)
  {
    DashBoardActivity.eraseFromDashboard = true;
    Intent localIntent = new Intent(owner.owner, Borratsegur.class);
    owner.owner.startActivity(localIntent);
  }
}
