/*
 * Dialog button listener that cancels its dialog and then finishes DashBoardActivity, so pressing
 * it closes the dashboard.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class DashBoardExitCancelListener implements DialogInterface.OnClickListener {
	final DashBoardActivity owner;

	DashBoardExitCancelListener(DashBoardActivity activity) {
		owner = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
		{
			dialog.cancel();
			owner.finish();
		}
}
