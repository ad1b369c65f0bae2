package com.obvelix.recoverypro;

import android.view.View;

/**
 * Select-all box of the images tab: checked marks every image row, unchecked clears them, both
 * through the checking dialog.
 */
final class CheckAllClickListener implements View.OnClickListener {
    final ImagesTabActivity activity;

    CheckAllClickListener(ImagesTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The click fires after the box has toggled, so checked here means the user has just
        // checked it.
        if (ImagesTabActivity.checkAll.isChecked()) {
            this.activity.requestSelectAll();
        } else {
            this.activity.requestDeselectAll();
        }
    }
}
