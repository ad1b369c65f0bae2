package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes button of the recovered-folder dialog: leaves the recovered images tab for Borratsegur.
 */
final class ImagesFolderYesListener implements DialogInterface.OnClickListener {
    final RecoveredFolderClickListener listener;

    ImagesFolderYesListener(RecoveredFolderClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first; the notification is then cancelled with the activity's own id.
        dialog.dismiss();
        ((NotificationManager) this.listener.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(this.listener.activity.notificationId);
        this.listener.activity.finish();
        // Borratsegur opens on the recovery target when the scan is marked as completed.
        MainActivity.scanCompleted = true;
        // The intent is also kept in a static field of ImagesTabRecoveredActivity.
        ImagesTabRecoveredActivity.launchIntent = new Intent(this.listener.activity, Borratsegur.class);
        this.listener.activity.startActivity(ImagesTabRecoveredActivity.launchIntent);
    }
}
