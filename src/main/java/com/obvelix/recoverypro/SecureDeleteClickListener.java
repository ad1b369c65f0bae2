/*
 * Starts Borratsegur once both a source and a target have been chosen; otherwise it shows a prompt
 * asking for both.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class SecureDeleteClickListener implements View.OnClickListener {
    final MainActivity activity;

    SecureDeleteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (MainActivity.sourceChosen && MainActivity.targetChosen) {
            // scanCompleted is set before the start, and the intent is kept in the static
            // MainActivity.intent. MainActivity is not finished, so going back returns to it.
            MainActivity.scanCompleted = true;
            MainActivity.intent = new Intent(this.activity, Borratsegur.class);
            this.activity.startActivity(MainActivity.intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.PleaseSelectDevices).setCancelable(false)
                   .setNegativeButton(R.string.Close, new SecureDeleteNoDeviceListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
