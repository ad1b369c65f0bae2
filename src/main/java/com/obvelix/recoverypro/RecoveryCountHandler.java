package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the last file the carver made and how many it has made so far.
 */
final class RecoveryCountHandler extends Handler {
	final Asaco activity;

	RecoveryCountHandler( Asaco activity ) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage( Message message ) {
		super.handleMessage( message );
		// Runs on the looper thread that owns the view, not on the watcher's thread.
		this.activity.recoveryText.setText( Asaco.lastFileName + "\n" + this.activity.getString( R.string.textefile ) + Asaco.filesFound );
	}
}
