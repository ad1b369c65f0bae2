/*
 * Reverses HideViewHandler by setting the checking dialog's statusView back to VISIBLE. The base
 * handleMessage runs first, and the message fields are never read.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShowViewHandler extends Handler
{
	final Dialogchecking dialog;

	ShowViewHandler(Dialogchecking dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Any message shows the status view.
		this.dialog.statusView.setVisibility(View.VISIBLE);
	}
}
