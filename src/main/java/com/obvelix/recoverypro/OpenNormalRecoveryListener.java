/*
 * Normal recovery button of the dashboard: sets DashBoardActivity.selectiveRecovery and opens
 * MainActivity, the same screen the massive mode opens with its own flag.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class OpenNormalRecoveryListener
  implements View.OnClickListener {
	final DashBoardInitTask owner;

	OpenNormalRecoveryListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(final View paramView)
  {
    final Intent localIntent = new Intent(owner.owner.getApplicationContext(), MainActivity.class);
    DashBoardActivity.selectiveRecovery = true;
    owner.owner.startActivity(localIntent);
  }
}
