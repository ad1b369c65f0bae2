/*
 * Click listener that finishes the Borratsegur activity, returning to the screen beneath it in the
 * back stack.
 */
package com.obvelix.recoverypro;

import android.view.View;

import java.io.DataOutputStream;

final class FinishButtonListener
		implements View.OnClickListener {
	final Borratsegur owner;
	Process process;
	String command;
	DataOutputStream output;

	FinishButtonListener(Borratsegur borratsegur) {
		owner = borratsegur;
		process = null;
		command = null;
		output = null;
	}

	@Override
	public final void onClick(View paramView)
	{
		owner.finish();
	}

}
