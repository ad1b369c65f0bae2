package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class RecoveredBackCancelListener2 implements DialogInterface.OnClickListener {

final RecoveredBackDialogListener parent;
//Cancel screen exit
@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
}
RecoveredBackCancelListener2(RecoveredBackDialogListener parent) {
	this.parent = parent;
}

}
