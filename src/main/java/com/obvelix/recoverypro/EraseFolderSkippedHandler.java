/*
 * Turns a message holding a File into a progress dialog whose text is that file's absolute path
 * followed by a fixed string, stored in the shared Borratsegur.progressDialog.
 */
package com.obvelix.recoverypro;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Shows an indeterminate, non-cancelable progress dialog for the item the message carries.
 */
final class EraseFolderSkippedHandler extends Handler {
	final Borratsegur owner;

	EraseFolderSkippedHandler(Borratsegur borratsegur) {
		owner = borratsegur;
	}
	@Override
	public final void handleMessage(Message paramMessage) {
		// The message object must be a File or the cast fails; the new dialog overwrites whatever
		// progressDialog held before.
		Borratsegur.progressDialog = ProgressDialog.show(owner, owner.getString(R.string.app_name) + " " + owner.getString(R.string.version), ((File) paramMessage.obj).getAbsolutePath() + " " + owner.getString(R.string.dialogomitint), true, false);
		Borratsegur.progressDialog.setOnKeyListener(new MyOnKeyListener());
		Borratsegur.progressDialog.setIcon(R.drawable.secureeraseicon);
		Borratsegur.progressDialog.show();
	}

}
