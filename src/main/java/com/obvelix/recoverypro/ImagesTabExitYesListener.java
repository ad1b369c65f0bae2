package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Exit confirmed on the images tab: closes it and opens the dashboard.
 */
final class ImagesTabExitYesListener implements DialogInterface.OnClickListener {
    final ImagesTabActivity activity;

    ImagesTabExitYesListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishing drops the tab from the back stack before the dashboard opens.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, DashBoardActivity.class));
    }
}
