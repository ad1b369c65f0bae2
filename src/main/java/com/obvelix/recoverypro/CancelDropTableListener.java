/*
 * Dialog button handler that only cancels its dialog, leaving the table and the activity as they
 * were.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class CancelDropTableListener implements DialogInterface.OnClickListener {
	final VideosTabRecoveredActivity activity;

	CancelDropTableListener( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
