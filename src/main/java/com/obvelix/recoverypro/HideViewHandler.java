package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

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
		// 4 is View.INVISIBLE, so the status view keeps its layout space.
		this.dialog.statusView.setVisibility(4);
	}
}
