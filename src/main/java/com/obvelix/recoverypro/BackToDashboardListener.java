/*
 * Closes the Comparteixcompravota screen and opens DashBoardActivity when its view is clicked.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class BackToDashboardListener
  implements View.OnClickListener {

	final Comparteixcompravota owner;

	BackToDashboardListener(Comparteixcompravota comparteixcompravota) {
		owner = comparteixcompravota;
	}

	public final void onClick(View paramView)
  {
	  // finish only marks the activity to close, so the startActivity call below still runs.
	  owner.finish();
	  Intent localIntent = new Intent(owner, DashBoardActivity.class);
	  owner.startActivity(localIntent);
  }
}
