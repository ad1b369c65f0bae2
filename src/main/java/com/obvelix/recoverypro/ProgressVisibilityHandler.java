/*
 * Makes the activity's spinner visible whenever it receives a message, whatever the message holds;
 * it runs on the looper of the thread that created it.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressVisibilityHandler extends Handler {
	final Asaco activity;

	ProgressVisibilityHandler( Asaco activity ) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage( Message message ) {
		super.handleMessage( message );
		this.activity.spinner.setVisibility( View.VISIBLE );
	}
}
