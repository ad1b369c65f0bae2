/*
 * Back-button handler for MainActivity that finishes the activity and starts DashBoardActivity,
 * without asking for confirmation.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class BackToDashListener implements View.OnClickListener {

final MainActivity owner;

@Override//Clicked Back Button
public final void onClick(View view) {
	// finish() only schedules teardown, so the start request below is still issued from this
	// activity.
	owner.finish();
	Intent intent = new Intent(owner.getApplicationContext(),DashBoardActivity.class);
	owner.startActivity(intent);
	
}
BackToDashListener(MainActivity owner) {
	this.owner = owner;
}

}
