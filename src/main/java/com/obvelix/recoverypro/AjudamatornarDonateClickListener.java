package com.obvelix.recoverypro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Donate button: opens its store page with a VIEW intent; nothing is bought in the app.
 */
final class AjudamatornarDonateClickListener implements View.OnClickListener {
    final Ajudamatornar owner;

    AjudamatornarDonateClickListener(Ajudamatornar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Uses the same store_page string as the rate button, so both buttons open one page.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.owner.getString(R.string.store_page)));
        this.owner.startActivity(intent);
    }
}
