/*
 * Shows a non-cancelable yes/no dialog on click. Yes goes to ConfirmResetClickListener and No to
 * CancelResetClickListener, each built with this listener so it can reach the activity.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
	final VideosTabRecoveredActivity activity;

	BackButtonClickListener( VideosTabRecoveredActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( this.activity );
		builder.setMessage( R.string.BackDialog ).setCancelable( false ).setPositiveButton( R.string.Yes, new ConfirmResetClickListener( this ) ).setNegativeButton( R.string.No, new CancelResetClickListener( this ) );
		builder.create().show();
	}
}
