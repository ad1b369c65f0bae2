/*
 * Posts an empty message to the activity's scanHandler, so code on any thread can reach that
 * handler.
 */
package com.obvelix.recoverypro;

final class NotifyHandlerRunnable implements Runnable {
	final Asaco activity;

	NotifyHandlerRunnable( Asaco activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.scanHandler.sendMessage( this.activity.scanHandler.obtainMessage() );
	}
}
