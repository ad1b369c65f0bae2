/*
 * Share button on Ajudamatornar: builds a plain-text SEND intent whose subject is a fixed string
 * and whose body is a fixed string plus a store page address. It opens this through a chooser so
 * the user picks the app to share with.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class ShareListener
  implements View.OnClickListener {
	final Ajudamatornar owner;

	ShareListener(Ajudamatornar ajudamatornar) {
		owner = ajudamatornar;
	}

	public final void onClick(View paramView)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    String str = owner.getString(R.string.textecompartir) + "\n https://play.google.com/store/apps/details?id=com.obvelix.recoverypro&feature=search_result";
    localIntent.putExtra("android.intent.extra.SUBJECT", owner.getString(R.string.textecompartirassumpte));
    localIntent.putExtra("android.intent.extra.TEXT", str);
    owner.startActivity(Intent.createChooser(localIntent, owner.getString(R.string.compartirvia)));
  }
}
