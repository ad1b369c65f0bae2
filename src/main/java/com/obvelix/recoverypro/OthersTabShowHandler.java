/*
 * Handler that makes the owner's progress bar visible on any message, after the base Handler
 * handling; OthersTabHideHandler hides it again.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//Handler: Show progress
final class OthersTabShowHandler extends Handler {

final OthersTabActivity owner;

@Override
public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	owner.progbar.setVisibility(View.VISIBLE);
}
OthersTabShowHandler(OthersTabActivity owner) {
	this.owner = owner;
}

}
