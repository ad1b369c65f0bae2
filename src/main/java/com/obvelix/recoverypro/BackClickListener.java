package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Back button of the images tab: asks for confirmation in a dialog that cannot be cancelled.
 */
final class BackClickListener implements View.OnClickListener {
    final ImagesTabActivity activity;

    BackClickListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The dialog is built on the activity, not the application context, because it is shown in
        // that activity's window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Yes goes to the dashboard; No only closes the dialog.
        builder.setMessage(R.string.BackDialog).setCancelable(false)
               .setPositiveButton(R.string.Yes, new ImagesBackYesListener(this))
               .setNegativeButton(R.string.No, new ImagesBackNoListener(this));
        builder.create().show();
    }
}
