/*
 * Handles three outcomes reported through com.a.a.a.a.m for DashBoardActivity. Each returns at
 * once if the activity is finishing, and otherwise calls DashBoardActivity.access$000. Only a()
 * then stores checkRoot's result in the static DashBoardActivity.rooted, and only b() then shows
 * dialog 0.
 */
package com.obvelix.recoverypro;

final class LicenseCallback implements com.a.a.a.a.m
{
	final DashBoardActivity activity;

	private LicenseCallback(DashBoardActivity dashBoardActivity)
	{
		this.activity = dashBoardActivity;
	}

	LicenseCallback(DashBoardActivity dashBoardActivity, byte ignored)
	{
		this(dashBoardActivity);
	}

	// License check allowed access
	@Override
	public final void a()
	{
		if (this.activity.isFinishing())
			return;
		this.activity.getString(R.string.allow);
		DashBoardActivity.access$000(this.activity);
		DashBoardActivity.rooted = this.activity.checkRoot();
	}

	// License check failed with an error code
	@Override
	public final void a(int errorCode)
	{
		if (this.activity.isFinishing())
			return;
		String.format(this.activity.getString(R.string.application_error),
				new Object[] { Integer.valueOf(errorCode) });
		DashBoardActivity.access$000(this.activity);
	}

	// License check denied access
	@Override
	public final void b()
	{
		if (this.activity.isFinishing())
			return;
		this.activity.getString(R.string.dont_allow);
		DashBoardActivity.access$000(this.activity);
		this.activity.showDialog(0);
	}
}
