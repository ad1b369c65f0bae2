/*
 * Plain holder for the layout, text and image views of one recovered-list row. Each view starts
 * null until it is set from outside; only the adapter reference is fixed at construction.
 */
package com.obvelix.recoverypro;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RecoveredViewHolder {
    LinearLayout LL;
    final RecoveredAdapter adapter;
    TextView dateText;
    TextView pathText;
    TextView fileNameText;
    TextView sizeText;
    ImageView thumbnail;

    public RecoveredViewHolder(RecoveredAdapter adapter) {
        this.adapter = adapter;
        this.pathText = null;
        this.fileNameText = null;
        this.sizeText = null;
        this.dateText = null;
        this.thumbnail = null;
        this.LL = null;
    }
}
