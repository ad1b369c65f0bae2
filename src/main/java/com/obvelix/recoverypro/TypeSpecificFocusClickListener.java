/*
 * Gives the tapped view focus, first making it focusable in touch mode so that requestFocus can
 * succeed.
 */
package com.obvelix.recoverypro;

import android.view.View;

final class TypeSpecificFocusClickListener implements View.OnClickListener {
    final TypeSpecific typeSpecific;

    TypeSpecificFocusClickListener(TypeSpecific typeSpecific) {
        this.typeSpecific = typeSpecific;
    }

    @Override
    public final void onClick(View v) {
        v.setFocusableInTouchMode(true);
        v.requestFocus();
    }
}
