/*
 * Secure-erase button on Borratsegur. With no items in EventHandler.selectedItems it shows a
 * notice closed by NoFilesSecureCancelListener and stops; otherwise it asks for confirmation,
 * where Ok calls owner.startSecureErase through SecureEraseConfirmListener and the close button
 * cancels. Both dialogs are non-cancelable, so one of their buttons must be pressed.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

import java.io.DataOutputStream;

final class SecureEraseButtonListener
		implements View.OnClickListener {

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
		// Null and empty selections are handled alike; the return keeps the confirmation from
		// appearing.
		if ((EventHandler.selectedItems == null) || (EventHandler.selectedItems.isEmpty()))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(owner);
			builder.setTitle(R.string.borratsegurdialegarxiusnoseleccionatstitol);
			builder.setMessage(R.string.borratsegurdialegarxiusnoseleccionats);
			builder.setCancelable(false);
			builder.setNegativeButton(R.string.tancar, new NoFilesSecureCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle(R.string.borratsegurconfirmacioborrattitol);
		builder.setMessage(R.string.borratsegurconfirmacioborrat).setPositiveButton(R.string.Ok, new SecureEraseConfirmListener(this));
		builder.setCancelable(false).setNegativeButton(R.string.tancar, new SecureEraseCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
