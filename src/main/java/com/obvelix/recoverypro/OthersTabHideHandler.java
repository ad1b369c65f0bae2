/*
 * Handler that hides the owner's progress bar on any message, whatever its content;
 * OthersTabShowHandler makes it visible again.
 */
package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//Handler: hide progress
final class OthersTabHideHandler extends Handler {

final OthersTabActivity owner;

@Override
public final void handleMessage(Message msg) {
	owner.progbar.setVisibility(View.INVISIBLE);
}
	
OthersTabHideHandler(OthersTabActivity owner) {
	this.owner = owner;
}

}
