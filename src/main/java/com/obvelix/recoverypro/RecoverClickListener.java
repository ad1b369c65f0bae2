/*
 * Recover-button handler for OthersTabActivity. It asks dbHelper how many rows are selected and
 * shows a non-cancelable notice if there are none; otherwise it cancels notification id 1 and
 * moves on to Ajudamatornar.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class RecoverClickListener implements View.OnClickListener {

final OthersTabActivity owner;

//Clicked to recover selected data
@Override
public final void onClick(View v) {
	// The count is also kept in owner.selectedCount.
	owner.selectedCount = owner.dbHelper.countSelected();
	// Zero or a negative count takes the notice path; 1 or more goes to Ajudamatornar.
	if (owner.selectedCount <= 0) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage(R.string.Nohiharesseleccionat)
				.setCancelable(false)
				.setNegativeButton(R.string.Close,new RecoverCancelListener(this));
		AlertDialog identifyAlert = builder.create();
		identifyAlert.show();
		}
	else {
		((NotificationManager)owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
		Intent intent = new Intent(owner,Ajudamatornar.class);
		// Here startActivity comes before finish, the reverse order from the other handlers.
		owner.startActivity(intent);
		owner.finish();
	}

}
RecoverClickListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
