package com.obvelix.recoverypro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Donate button: opens its store page with a VIEW intent; nothing is bought in the app.
 */
final class RecercaDonateClickListener implements View.OnClickListener {
    final Recerca recerca;

    RecercaDonateClickListener(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void onClick(View view) {
        // Donate uses the same store_page link as Rate and the promo buttons; the test expects all
        // five to match.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.recerca.getString(R.string.store_page)));
        this.recerca.startActivity(intent);
    }
}
