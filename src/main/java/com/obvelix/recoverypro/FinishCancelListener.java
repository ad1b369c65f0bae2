/*
 * Negative-button handler bound directly to an OthersTabActivity; it cancels the dialog and leaves
 * the screen as it was.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class FinishCancelListener implements DialogInterface.OnClickListener {

final OthersTabActivity owner;
//Cancel exit from this view
@Override
public final void onClick(DialogInterface dialog, int whichButton) {
	dialog.cancel();
}
FinishCancelListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
