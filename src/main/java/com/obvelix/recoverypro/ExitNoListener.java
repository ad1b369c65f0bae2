/*
 * No button of the Comparteixcompravota exit question; it cancels the dialog and the screen stays
 * as it was.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class ExitNoListener
  implements DialogInterface.OnClickListener {

	final ExitConfirmDialogListener parent;

	ExitNoListener(ExitConfirmDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.cancel();
	}

}
