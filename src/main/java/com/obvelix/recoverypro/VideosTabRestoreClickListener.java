/*
 * Restore button of the videos tab, which first counts the selected rows. With none, it shows a
 * notice that has only a Close button and stops. Otherwise it cancels notification 1, opens
 * Ajudamatornar and finishes the tab.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class VideosTabRestoreClickListener implements View.OnClickListener {
    final VideosTabActivity activity;

    VideosTabRestoreClickListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stored on the activity, so the count stays readable after this handler returns.
        this.activity.selectedCount = this.activity.sqlHelper.countSelected();
        if (this.activity.selectedCount <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.Nohiharesseleccionat).setCancelable(false).setNegativeButton(R.string.Close, new VideosTabCloseListener(this));
            builder.create().show();
            return;
        }
        ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        this.activity.startActivity(new Intent(this.activity, Ajudamatornar.class));
        this.activity.finish();
    }
}
