/*
 * Back button of the recovered-images screen, which asks for confirmation instead of leaving at
 * once. Yes goes to ImagesBackConfirmListener and No to DialogCancelListener, and
 * setCancelable(false) forces one of the two.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class ImagesBackClickListener implements View.OnClickListener {
    final ImagesTabRecoveredActivity activity;

    ImagesBackClickListener(ImagesTabRecoveredActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.BackDialog).setCancelable(false)
               .setPositiveButton(R.string.Yes, new ImagesBackConfirmListener(this))
               .setNegativeButton(R.string.No, new DialogCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
