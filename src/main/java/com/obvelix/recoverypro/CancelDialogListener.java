/*
 * Button listener for Borratsegur dialogs; any click simply cancels the dialog that delivered it,
 * leaving the screen unchanged.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener {
	final Borratsegur owner;

	CancelDialogListener(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
