/*
 * On click, marks the scan finished, points MainActivity.recoveredFolder at this run's
 * recovered-<dateTime>.1 folder under targetPath and opens Borratsegur, without finishing the
 * activity.
 */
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
		MainActivity.recoveredFolder = MainActivity.targetPath + "/recovered-" + this.activity.dateTime + ".1";
		Intent intent = new Intent( this.activity, Borratsegur.class );
		this.activity.startActivity( intent );
	}
}
