/*
 * Exit button of the recovered videos tab. It shows a confirmation with the app icon that only a
 * button can close. ExitConfirmClickListener handles Yes and CancelExitClickListener handles No.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class VideosTabRecoveredExitClickListener implements View.OnClickListener {
    final VideosTabRecoveredActivity activity;

    VideosTabRecoveredExitClickListener(VideosTabRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(R.drawable.hrpro_launcher);
        builder.setMessage(R.string.ExitDialog).setCancelable(false).setPositiveButton(R.string.Yes, new ExitConfirmClickListener(this)).setNegativeButton(R.string.No, new CancelExitClickListener(this));
        builder.create().show();
    }
}
