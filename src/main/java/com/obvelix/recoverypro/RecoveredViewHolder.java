package com.obvelix.recoverypro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps the row views so a recycled row is not looked up again; all fields start null.
 */
public final class RecoveredViewHolder {
    LinearLayout LL;
    final RecoveredAdapter adapter;
    TextView date;
    TextView name;
    TextView path;
    TextView size;
    ImageView thumbnail;

    public RecoveredViewHolder(RecoveredAdapter adapter) {
        this.adapter = adapter;
        this.name = null;
        this.path = null;
        this.size = null;
        this.date = null;
        this.thumbnail = null;
        this.LL = null;
    }
}
