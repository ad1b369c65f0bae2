/*
 * Dialog button handler that closes its dialog, finishes the videos tab and starts
 * DashBoardActivity. It follows the same steps as VideosTabBackYesListener but holds the activity
 * directly.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class VideosTabExitYesListener implements DialogInterface.OnClickListener {
    final VideosTabActivity activity;

    VideosTabExitYesListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, DashBoardActivity.class));
    }
}
