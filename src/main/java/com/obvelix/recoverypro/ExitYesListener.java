/*
 * Yes button of the Comparteixcompravota exit question: dismisses the dialog, moves the whole task
 * to the back, then starts DashBoardActivity from that activity.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitYesListener
  implements DialogInterface.OnClickListener {

	final ExitConfirmDialogListener parent;

	ExitYesListener(ExitConfirmDialogListener parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int id) {
	    dialog.dismiss();
	    parent.owner.moveTaskToBack(true);
	    final Intent localIntent = new Intent(parent.owner, DashBoardActivity.class);
	    parent.owner.startActivity(localIntent);
	  }
}
