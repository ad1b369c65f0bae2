/*
 * Runs after an erase finishes: clears the list selection, resets the status icon and re-lists the
 * current directory so removed files disappear from view.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

final class EraseDoneHandler extends Handler {
	final Borratsegur owner;

	EraseDoneHandler(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		EventHandler.adapter.clearSelection();
		Borratsegur.statusIcon.setImageResource(R.drawable.multiselect_icon);

		EventHandler.updateDirectory(owner.eventHandler.lister.listDirectory(owner.eventHandler.lister.getCurrentDir(), true));
	}

}
