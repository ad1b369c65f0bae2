/*
 * Close button of the dashboard help dialog; it only cancels that dialog, which returns the user
 * to the dashboard.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class HelpCloseListener
  implements DialogInterface.OnClickListener {

	final HelpClickListener owner;

	/**
	 * Set the enclosing instance
	 * @param helpClickListener
	 */
	HelpCloseListener(HelpClickListener helpClickListener) {
		owner = helpClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}

}
