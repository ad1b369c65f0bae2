/*
 * Dialog button listener that cancels the dialog and finishes DashBoardActivity; it behaves
 * exactly like DashBoardExitCancelListener.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class DashBoardExitListener implements DialogInterface.OnClickListener {

	final DashBoardActivity owner;

	DashBoardExitListener(DashBoardActivity activity) {
		owner = activity;
	}

	public final void onClick(DialogInterface dialog, int which)
		{
			dialog.cancel();
			owner.finish();
		}
}
