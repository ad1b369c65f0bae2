package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Saves the typed file type and opens the next screen, chosen by the massive-recovery flag.
 */
final class TypeSpecificStartClickListener implements View.OnClickListener {
    final TypeSpecific typeSpecific;
    private final EditText input;

    TypeSpecificStartClickListener(TypeSpecific typeSpecific, EditText input) {
        this.typeSpecific = typeSpecific;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        TypeSpecific.fileType = this.input.getText().toString().toLowerCase();
        this.typeSpecific.finish();
        // A massive recovery goes on to Asaco, any other to the scan screen.
        if (DashBoardActivity.massiveRecovery) {
            TypeSpecific.intent = new Intent(this.typeSpecific.getApplicationContext(), Asaco.class);
        } else {
            TypeSpecific.intent = new Intent(this.typeSpecific.getApplicationContext(), Recerca.class);
        }
        this.typeSpecific.startActivity(TypeSpecific.intent);
    }
}
