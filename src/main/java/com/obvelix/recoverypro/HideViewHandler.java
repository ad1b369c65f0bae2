/*
 * Sets the checking dialog's status view to INVISIBLE on any message, without reading the message.
 * ShowViewHandler undoes it.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideViewHandler extends Handler
{
	final Dialogchecking dialog;

	HideViewHandler(Dialogchecking dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// INVISIBLE keeps the status view's layout space.
		this.dialog.statusView.setVisibility(View.INVISIBLE);
	}
}
