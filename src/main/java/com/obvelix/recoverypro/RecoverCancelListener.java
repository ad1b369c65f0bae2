/*
 * Close-button handler for the nothing-selected notice shown by RecoverClickListener; it only
 * cancels that notice.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class RecoverCancelListener implements DialogInterface.OnClickListener {

final RecoverClickListener parent;
//Cancel dialog
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
RecoverCancelListener(RecoverClickListener parent) {
	this.parent = parent;
}
}
