package com.obvelix.recoverypro;

import android.content.DialogInterface;

/**
 * Dialog button handler that only cancels its dialog.
 */
final class CancelDialogListener2 implements DialogInterface.OnClickListener {

final MainActivity owner;
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
CancelDialogListener2(MainActivity owner) {
	this.owner = owner;
}

}
