/*
 * No button of the dashboard's exit question: cancels the dialog and leaves the app running, with
 * no cleanup done.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class ExitCancelListener
  implements DialogInterface.OnClickListener {

	final ExitClickListener owner;

	/**
	 * Set the enclosing instance
	 * @param exitClickListener
	 */
	ExitCancelListener(ExitClickListener exitClickListener) {
		owner = exitClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.cancel();
  }
}
