/*
 * Positive-button handler bound directly to an OthersTabActivity: it dismisses the dialog,
 * finishes the owner and starts DashBoardActivity, with no notification change.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class FinishConfirmListener implements DialogInterface.OnClickListener {

final OthersTabActivity owner;

//Go back to the dashboard
@Override
public final void onClick(DialogInterface dialog, int whichButton) {		
	dialog.dismiss();
	owner.finish();
	Intent intent = new Intent(owner,
			DashBoardActivity.class);
	owner.startActivity(intent);
}
FinishConfirmListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
