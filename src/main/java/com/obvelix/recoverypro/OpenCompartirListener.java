/*
 * Dashboard button that opens Comparteixcompravota; the Intent is built on the application context
 * but started from the activity, so no new-task flag is needed.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class OpenCompartirListener
  implements View.OnClickListener {
	final DashBoardInitTask owner;

	OpenCompartirListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(final View paramView)
  {
    final Intent localIntent = new Intent(owner.owner.getApplicationContext(), Comparteixcompravota.class);
    owner.owner.startActivity(localIntent);
  }
}
