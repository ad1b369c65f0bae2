/*
 * Help button of the dashboard: shows a non-cancelable dialog with title, launcher icon and
 * message, built on the DashBoardActivity reached through owner.owner, whose single Close button
 * is handled by HelpCloseListener.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class HelpClickListener
  implements View.OnClickListener {
	final DashBoardInitTask owner;

	HelpClickListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner.owner);
    localBuilder.setTitle(R.string.textehelp);
    localBuilder.setIcon(R.drawable.hrpro_launcher);
    localBuilder.setMessage(R.string.proximament).setCancelable(false).setNegativeButton(R.string.Close, new HelpCloseListener(this));
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.show();
  }
}
