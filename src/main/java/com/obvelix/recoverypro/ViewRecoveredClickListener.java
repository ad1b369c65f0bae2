package com.obvelix.recoverypro;

import android.content.Intent;
import android.view.View;

final class ViewRecoveredClickListener implements View.OnClickListener {
	final Asaco activity;

	ViewRecoveredClickListener( Asaco activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		Asaco.scanFinished = true;
		String recoveredPrefix = new StringBuilder().append( MainActivity.targetPath ).append( "/recovered-" ).append( this.activity.dateTime ).toString();
		MainActivity.recoveredFolder = new StringBuilder().append( recoveredPrefix ).append( ".1" ).toString();
		Intent intent = new Intent( this.activity, Borratsegur.class );
		this.activity.startActivity( intent );
	}
}
