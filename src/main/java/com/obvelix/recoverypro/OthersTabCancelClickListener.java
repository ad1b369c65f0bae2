/*
 * Dialog button handler that only cancels its own dialog and leaves the recovered-files activity
 * open.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class OthersTabCancelClickListener implements DialogInterface.OnClickListener {
    final OthersTabRecoveredActivity activity;

    OthersTabCancelClickListener(OthersTabRecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
