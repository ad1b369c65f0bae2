/*
 * On any touch of its view, tells the source dropdown to redraw its rows from the current statics;
 * returning false lets the touch go on as usual.
 */
package com.obvelix.recoverypro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

final class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        ((BaseAdapter) this.activity.sourceAdapter).notifyDataSetChanged();
        return false;
    }
}
