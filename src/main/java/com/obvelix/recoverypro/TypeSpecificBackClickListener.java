/*
 * Back button handler that finishes the file-type screen and starts DashBoardActivity, so the
 * dashboard replaces this screen.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class TypeSpecificBackClickListener implements View.OnClickListener {
    final TypeSpecific typeSpecific;

    TypeSpecificBackClickListener(TypeSpecific typeSpecific) {
        this.typeSpecific = typeSpecific;
    }

    @Override
    public final void onClick(View v) {
        this.typeSpecific.finish();
        this.typeSpecific.startActivity(new Intent(this.typeSpecific, DashBoardActivity.class));
    }
}
