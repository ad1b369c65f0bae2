/*
 * View click listener bound to one AlertDialog on DashBoardActivity; clicking its view cancels
 * that dialog and nothing else, so the activity stays open.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class DashBoardDialogCancelListener implements android.view.View.OnClickListener {

	final DashBoardActivity owner;
		private final AlertDialog dialog;

	DashBoardDialogCancelListener(DashBoardActivity dashboard_activity_owner, AlertDialog exit_dialog) {
		owner = dashboard_activity_owner;
		dialog = exit_dialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		dialog.cancel();
	}
}
