/*
 * View click listener tied to one DashBoardActivity dialog: a click cancels that dialog, then
 * finishes the activity.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class DashBoardExitDialogListener implements android.view.View.OnClickListener {

	final DashBoardActivity owner;
		private final AlertDialog dialog;

	DashBoardExitDialogListener(DashBoardActivity dashboard_activity_owner, AlertDialog exit_dialog) {
		owner = dashboard_activity_owner;
		dialog = exit_dialog;
	}

	public final void onClick(View paramView)
	{
		// Cancelling first keeps the dialog from outliving the finishing activity's window.
		dialog.cancel();
		owner.finish();
	}
}
