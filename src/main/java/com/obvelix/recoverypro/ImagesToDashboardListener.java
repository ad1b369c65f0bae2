/*
 * Leaves the recovered-images screen for the dashboard at once, with no confirmation; unlike the
 * back and exit dialogs, it cancels no notification and clears no flags.
 */
package com.obvelix.recoverypro;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ImagesToDashboardListener implements View.OnClickListener {
    final ImagesTabRecoveredActivity activity;

    ImagesToDashboardListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        this.activity.finish();
        Intent intent = new Intent(this.activity, DashBoardActivity.class);
        this.activity.startActivity(intent);
    }
}
