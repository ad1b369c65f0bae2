/*
 * Starts a recovery from MainActivity after checks in a fixed order: root access, then at least
 * one mount entry and one volume entry, then both a source and a target chosen. A failed check
 * shows a dialog that only its Close button can dismiss. The first two Close buttons also finish
 * MainActivity, while the last one only closes its dialog.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class StartRecoveryClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartRecoveryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AlertDialog dialog;
        if (!DashBoardActivity.rooted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.noroottitle);
            builder.setIcon(R.drawable.actionbarlogo3_btn);
            builder.setMessage(R.string.NoRootPermissions).setCancelable(false)
                   .setNegativeButton(R.string.Close, new NoRootListener(this));
            dialog = builder.create();
            dialog.show();
        } else if (MainActivity.mountEntries.size() == 0 || MainActivity.volumeEntries.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.MainActivityNoDevice).setCancelable(false)
                   .setNegativeButton(R.string.Close, new NoDeviceListener(this));
            dialog = builder.create();
            dialog.show();
        } else if (MainActivity.sourceChosen && MainActivity.targetChosen) {
            // MainActivity finishes before the next screen starts. The two mode flags are checked
            // on their own: with both set, Recerca and TypeSpecific both start, and with neither
            // set, the screen closes and nothing starts.
            this.activity.finish();
            if (DashBoardActivity.selectiveRecovery) {
                // A selective scan lists every type, not the one a massive recovery was given.
                TypeSpecific.fileType = null;
                MainActivity.intent = new Intent(this.activity, Recerca.class);
                this.activity.startActivity(MainActivity.intent);
            }
            if (DashBoardActivity.massiveRecovery) {
                MainActivity.intent = new Intent(this.activity, TypeSpecific.class);
                this.activity.startActivity(MainActivity.intent);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.SelectDevicesCorrectly).setCancelable(false)
                   .setNegativeButton(R.string.Close, new StartRecoveryCancelListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }
}
