package com.obvelix.recoverypro;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Shows an indeterminate, non-cancelable progress dialog for the item in Borratsegur.currentFile.
 */
final class EraseStartHandler extends Handler {
	final Borratsegur owner;

	EraseStartHandler(Borratsegur borratsegur) {
		owner = borratsegur;
	}
	@Override
	public final void handleMessage(Message paramMessage) {
		// currentFile must be set before this message is handled, or the title lookup fails.
		Borratsegur.progressDialog = ProgressDialog.show(owner, new StringBuilder(String.valueOf(owner.getString(R.string.app_name))).append(" ").append(owner.getString(R.string.version)).toString(), new StringBuilder(String.valueOf(Borratsegur.currentFile.getAbsolutePath())).append(" ").append(owner.getString(R.string.dialogomitint)).toString(), true, false);
		Borratsegur.progressDialog.setOnKeyListener(new MyOnKeyListener());
		Borratsegur.progressDialog.setIcon(R.drawable.secureeraseicon);
		Borratsegur.progressDialog.show();
	}

}
