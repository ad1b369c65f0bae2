package com.obvelix.recoverypro;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Keeps the views of one found row so a recycled row is not looked up again; all fields start null.
 */
public final class ItemViewHolder {
    /**
     * The owning adapter is fixed at construction.
     */
    final FoundAdapter adapter;
    CheckBox checkBox;
    RelativeLayout estatdelarxiucolorroig;
    RelativeLayout estatdelarxiucolorgroc;
    RelativeLayout estatdelarxiucolorverd;
    TextView pathText;
    TextView nameText;
    TextView dateText;
    TextView sizeText;
    ImageView iconView;

    /**
     * The adapter fills the view fields after inflating a row; until then every access sees null.
     */
    public ItemViewHolder(FoundAdapter adapter) {
        this.adapter = adapter;
        this.checkBox = null;
        this.estatdelarxiucolorroig = null;
        this.estatdelarxiucolorgroc = null;
        this.estatdelarxiucolorverd = null;
        this.pathText = null;
        this.nameText = null;
        this.dateText = null;
        this.sizeText = null;
        this.iconView = null;
    }
}
