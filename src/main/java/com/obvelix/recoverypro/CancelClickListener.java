/*
 * Dialog button listener for Borratsegur whose click does nothing but cancel the dialog that fired
 * it, whichever button was pressed.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
	final Borratsegur owner;

	CancelClickListener(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
