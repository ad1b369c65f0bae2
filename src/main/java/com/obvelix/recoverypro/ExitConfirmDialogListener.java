/*
 * Exit button on Comparteixcompravota: shows a non-cancelable yes/no question, where Yes sends the
 * task to the back and reopens DashBoardActivity through ExitYesListener, and No only closes the
 * dialog.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class ExitConfirmDialogListener
	implements View.OnClickListener {
	final Comparteixcompravota owner;

	ExitConfirmDialogListener(Comparteixcompravota comparteixcompravota) {
		owner = comparteixcompravota;
	}

	public final void onClick(View paramView)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(owner);
    localBuilder.setMessage(R.string.ExitDialog).setCancelable(false).setPositiveButton(R.string.Yes, new ExitYesListener(this)).setNegativeButton(R.string.No, new ExitNoListener(this));
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.show();
  }
}
