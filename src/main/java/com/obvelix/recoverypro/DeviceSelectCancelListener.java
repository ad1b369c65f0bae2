/*
 * Handles the Close button of the ext warning dialog by cancelling it; nothing else changes, so
 * Next stays disabled.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class DeviceSelectCancelListener implements DialogInterface.OnClickListener {
    final DeviceSelectListener owner;

    DeviceSelectCancelListener(DeviceSelectListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
