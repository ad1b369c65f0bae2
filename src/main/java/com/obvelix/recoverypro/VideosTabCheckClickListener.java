/*
 * Select-all checkbox handler. It reads the shared static checkbox after the click and asks the
 * activity to select or deselect every row to match.
 */
package com.obvelix.recoverypro;

import android.view.View;

final class VideosTabCheckClickListener implements View.OnClickListener {
    final VideosTabActivity activity;

    VideosTabCheckClickListener(VideosTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (VideosTabActivity.checkAllBox.isChecked()) {
            this.activity.requestSelectAll();
        } else {
            this.activity.requestDeselectAll();
        }
    }
}
