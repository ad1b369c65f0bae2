/*
 * Dialog button handler for MainActivity that just cancels the dialog it belongs to.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class SelectDevicesCloseListener implements DialogInterface.OnClickListener {

final MainActivity owner;
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
SelectDevicesCloseListener(MainActivity owner) {
	this.owner = owner;
}

}
