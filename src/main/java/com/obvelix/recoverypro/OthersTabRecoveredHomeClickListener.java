/*
 * Home-button handler for OthersTabRecoveredActivity that leaves without asking: it cancels the
 * owner's notification by notificationId, finishes the owner and starts DashBoardActivity, while
 * the back path goes to Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class OthersTabRecoveredHomeClickListener implements View.OnClickListener {


final OthersTabRecoveredActivity owner;

//Exit screen without dialog
@Override
public final void onClick(View view) {	
	((NotificationManager)owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(owner.notificationId);
	owner.finish();
	Intent intent = new Intent(owner,
			DashBoardActivity.class);
	owner.startActivity(intent);
}
OthersTabRecoveredHomeClickListener(OthersTabRecoveredActivity owner) {
	this.owner = owner;
}

}
