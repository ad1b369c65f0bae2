package com.obvelix.recoverypro;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Shows the per-file progress dialog naming the file now being erased.
 */
final class EraseFileProgressHandler extends Handler {
	final Borratsegur owner;

	EraseFileProgressHandler(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// The message carries the file, as currentFile may have moved on by the time it is handled.
		Borratsegur.progressDialog = ProgressDialog.show(owner, owner.getString(R.string.app_name) + " " + owner.getString(R.string.version), owner.getString(R.string.dialogborrant) + ": " + ((File) paramMessage.obj).getAbsolutePath(), true, false);
		Borratsegur.progressDialog.setOnKeyListener(new MyOnKeyListener());
		Borratsegur.progressDialog.setIcon(R.drawable.secureeraseicon);
		Borratsegur.progressDialog.show();
	}

}
