package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

import java.io.DataOutputStream;

/**
 * Secure-erase button handler; same flow as the plain erase button but with its own texts and
 * listeners.
 */
final class SecureEraseButtonListener
		implements View.OnClickListener {

	/**
	 * The process, command and output fields are set to null here and are not used by this
	 * listener.
	 */
	final Borratsegur owner;
	Process process;
	String command;
	DataOutputStream output;


	SecureEraseButtonListener(Borratsegur borratsegur) {
		owner = borratsegur;
		process = null;
		command = null;
		output = null;
	}

	@Override
	public final void onClick(View paramView)
	{
		// A null selection is treated like an empty one, so no confirmation appears.
		if ((EventHandler.selectedItems == null) || (EventHandler.selectedItems.isEmpty()))
		{
			AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(owner);
			localBuilder3.setTitle(R.string.borratsegurdialegarxiusnoseleccionatstitol);
			localBuilder3.setMessage(R.string.borratsegurdialegarxiusnoseleccionats);
			localBuilder3.setCancelable(false);
			localBuilder3.setNegativeButton(R.string.tancar, new NoFilesSecureCancelListener(this));
			AlertDialog localAlertDialog2 = localBuilder3.create();
			localAlertDialog2.show();
			return;
		}
		AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(owner);
		localBuilder2.setTitle(R.string.borratsegurconfirmacioborrattitol);
		localBuilder2.setMessage(R.string.borratsegurconfirmacioborrat).setPositiveButton(R.string.Ok, new SecureEraseConfirmListener(this));
		// Not cancelable, so the user must choose one of the two buttons.
		localBuilder2.setCancelable(false).setNegativeButton(R.string.tancar, new SecureEraseCancelListener(this));
		AlertDialog localAlertDialog1 = localBuilder2.create();
		localAlertDialog1.show();
	}

}
