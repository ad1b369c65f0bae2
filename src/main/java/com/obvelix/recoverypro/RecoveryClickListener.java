package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Recovery button of the images tab: needs at least one checked row, then opens the recovery.
 */
final class RecoveryClickListener implements View.OnClickListener {
    final ImagesTabActivity activity;

    RecoveryClickListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The count is re-read from the database on each click, so rows checked since the last
        // load are included.
        this.activity.selectedCount = this.activity.sqlHelper.countSelected();
        if (this.activity.selectedCount <= 0) {
            // Nothing checked: only a notice with a Close button.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.Nohiharesseleccionat).setCancelable(false)
                   .setNegativeButton(R.string.Close, new ImagesNoSelectionListener(this));
            builder.create().show();
            return;
        }
        ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        this.activity.startActivity(new Intent(this.activity, Ajudamatornar.class));
        this.activity.finish();
    }
}
