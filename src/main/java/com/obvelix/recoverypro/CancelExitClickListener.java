/*
 * Dialog button handler tied to a VideosTabRecoveredExitClickListener that only cancels the
 * dialog, so the activity is not finished.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class CancelExitClickListener implements DialogInterface.OnClickListener {
	final VideosTabRecoveredExitClickListener listener;

	CancelExitClickListener( VideosTabRecoveredExitClickListener listener ) {
		this.listener = listener;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
