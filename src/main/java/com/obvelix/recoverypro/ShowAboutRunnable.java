/*
 * When run, it only turns off DashBoardActivity's indeterminate progress indicator; nothing else
 * changes.
 */
package com.obvelix.recoverypro;

final class ShowAboutRunnable implements Runnable
{
	final DashBoardActivity activity;

	ShowAboutRunnable(DashBoardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
