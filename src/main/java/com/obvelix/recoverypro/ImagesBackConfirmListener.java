/*
 * Confirmed back from the recovered-images screen. It clears the select-all flags on the images,
 * audio, video and other tabs, removes the screen's notification, closes the screen and opens
 * Elquemostraperaelegir.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ImagesBackConfirmListener implements DialogInterface.OnClickListener {
    final ImagesBackClickListener owner;

    ImagesBackConfirmListener(ImagesBackClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // These are cleared here so that the tabs start unchecked on the next visit.
        ImagesTabActivity.allChecked = false;
        ImagesTabActivity.keepChecked = false;
        AudioTabActivity.allChecked = false;
        AudioTabActivity.exitChecked = false;
        VideosTabActivity.checkAll = false;
        VideosTabActivity.keepChecked = false;
        OthersTabActivity.selectAllChecked = false;
        OthersTabActivity.selectAllRequested = false;
        dialog.dismiss();
        NotificationManager nm = (NotificationManager) owner.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id used when posting must match this one.
        nm.cancel(owner.activity.notificationId);
        // owner.activity is read before finish, and finish only schedules the close, so the
        // startActivity below still runs.
        owner.activity.finish();
        Intent intent = new Intent(owner.activity, Elquemostraperaelegir.class);
        owner.activity.startActivity(intent);
    }
}
