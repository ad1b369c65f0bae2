/*
 * On click, builds a text/plain send intent with a fixed subject and a message holding a store
 * link. It starts this through a chooser titled Share via, so the user picks the receiving app.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener
{	
	final Comparteixcompravota activity;

	ShareClickListener(Comparteixcompravota activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("text/plain");
		shareIntent.putExtra("android.intent.extra.SUBJECT", "Try Sampleware Restore to recover deleted files!");
		shareIntent
				.putExtra(
						"android.intent.extra.TEXT",
						"Hey! Here I send you a link to an android app to recover deleted files from your smartphone/tablet. Try it! \n https://play.google.com/store/apps/details?id=com.obvelix.recoverypro&feature=search_result");
		// createChooser shows the picker each time instead of letting a default app take over.
		this.activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
}
