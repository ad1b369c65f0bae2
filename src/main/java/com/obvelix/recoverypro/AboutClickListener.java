/*
 * Click listener that hands the dashboard's DashBoardActivity, reached through the init task's
 * owner field, to DashBoardActivity.showAbout.
 */
package com.obvelix.recoverypro;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
	final DashBoardInitTask owner;

	AboutClickListener(DashBoardInitTask dashboardinittask) {
		owner = dashboardinittask;
	}

	public final void onClick(View paramView)
	{
		DashBoardActivity.showAbout(owner.owner);
	}
}
