package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Saves the typed file type and opens the next screen, chosen by the license-check flag.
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
        // toString never returns null, so the else branch never runs and an empty field stores "".
        if (this.input.getText().toString() != null) {
            TypeSpecific.fileType = this.input.getText().toString().toLowerCase();
        } else {
            TypeSpecific.fileType = null;
        }
        this.typeSpecific.finish();
        // While the license is being checked the user goes to Asaco instead of the scan screen.
        if (DashBoardActivity.checkingLicense) {
            TypeSpecific.intent = new Intent(this.typeSpecific.getApplicationContext(), Asaco.class);
        } else {
            TypeSpecific.intent = new Intent(this.typeSpecific.getApplicationContext(), Recerca.class);
        }
        this.typeSpecific.startActivity(TypeSpecific.intent);
    }
}
