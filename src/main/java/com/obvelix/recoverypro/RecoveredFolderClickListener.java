/*
 * Shows a yes/no dialog on the recovered images tab; both button listeners receive this object and
 * reach the tab through its activity field.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Recovered-folder button of the recovered images tab: asks, then opens the secure-delete browser.
 */
final class RecoveredFolderClickListener implements View.OnClickListener {
    final ImagesTabRecoveredActivity activity;

    RecoveredFolderClickListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(R.drawable.hrpro_launcher);
        // setCancelable(false) keeps Back and outside taps from closing the dialog, so only Yes or
        // No ends it.
        builder.setMessage(R.string.ExitDialog).setCancelable(false)
               .setPositiveButton(R.string.Yes, new ImagesFolderYesListener(this))
               .setNegativeButton(R.string.No, new ImagesFolderNoListener(this));
        builder.create().show();
    }
}
