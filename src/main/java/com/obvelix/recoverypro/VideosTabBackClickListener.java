/*
 * Back button of the videos tab, which shows a confirmation that only a button can close. Yes
 * returns to the dashboard through VideosTabBackYesListener, and No just closes the dialog.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class VideosTabBackClickListener implements View.OnClickListener {
    final VideosTabActivity activity;

    VideosTabBackClickListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.BackDialog).setCancelable(false).setPositiveButton(R.string.Yes, new VideosTabBackYesListener(this)).setNegativeButton(R.string.No, new VideosTabBackNoListener(this));
        builder.create().show();
    }
}
