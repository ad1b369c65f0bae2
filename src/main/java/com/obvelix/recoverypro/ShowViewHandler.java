package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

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
		// 0 is View.VISIBLE; any message shows the status view.
		this.dialog.statusView.setVisibility(0);
	}
}
