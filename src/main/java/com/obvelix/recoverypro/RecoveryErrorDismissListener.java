package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.content.Intent;

final class RecoveryErrorDismissListener implements DialogInterface.OnClickListener {
	final RecoveryErrorDialogHandler handler;

	RecoveryErrorDismissListener( RecoveryErrorDialogHandler handler ) {
		this.handler = handler;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which ) {
		this.handler.activity.finish();
		dialog.cancel();
		Asaco.scanFinished = true;
		String recoveredPrefix = new StringBuilder().append( MainActivity.targetPath ).append( "/recovered-" ).append( this.handler.activity.dateTime ).toString();
		MainActivity.recoveredFolder = new StringBuilder().append( recoveredPrefix ).append( ".1" ).toString();
		Intent intent = new Intent( this.handler.activity, Borratsegur.class );
		this.handler.activity.startActivity( intent );
	}
}
