/*
 * No button of the dialog from BackButtonClickListener: cancelling the dialog is its only action,
 * so no flags are reset.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class CancelResetClickListener implements DialogInterface.OnClickListener {
	final BackButtonClickListener listener;

	CancelResetClickListener( BackButtonClickListener listener ) {
		this.listener = listener;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
