/*
 * Exit confirmation for the recovered-images screen. It drops the TableRecovered table and closes
 * the database, then removes the notification, closes the screen and opens Elquemostraperaelegir.
 * Unlike the back path, it leaves the tabs' select-all flags as they are.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ImagesExitListener implements DialogInterface.OnClickListener {
    final ImagesTabRecoveredActivity activity;

    ImagesExitListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        try {
            // A null database skips the drop and the close.
            this.activity.sqlHelper.database.execSQL("DROP TABLE IF EXISTS TableRecovered");
            // The close comes after the drop, because the drop needs an open database.
            this.activity.sqlHelper.database.close();
        } catch (NullPointerException e) {
        }
        dialog.dismiss();
        NotificationManager nm = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(this.activity.notificationId);
        this.activity.finish();
        Intent intent = new Intent(this.activity, Elquemostraperaelegir.class);
        this.activity.startActivity(intent);
    }
}
