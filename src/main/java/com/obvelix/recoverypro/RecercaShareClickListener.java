/*
 * Click handler that opens the system chooser to share a fixed plain-text invitation to install
 * the app, made of a subject and a body with a store link.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class RecercaShareClickListener implements View.OnClickListener {
    final Recerca recerca;

    RecercaShareClickListener(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_SEND with type text/plain offers the subject and text extras to any app that
        // accepts shared text.
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Try Filegrove Restore to recover deleted files!");
        sendIntent.putExtra("android.intent.extra.TEXT", "Hey! Here I send you a link to an android app to recover deleted files from your smartphone/tablet. Try it! \n https://play.google.com/store/apps/details?id=com.obvelix.recoverypro&feature=search_result");
        // createChooser shows the app picker every time instead of using a default app.
        this.recerca.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
