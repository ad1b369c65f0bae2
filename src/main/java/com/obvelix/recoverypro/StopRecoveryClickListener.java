/*
 * Stop button handler. It interrupts the recovery thread and, if one is stored, the monitor
 * thread, clearing both statics, then sets Asaco.recoveryDone, hides the progress text and bar,
 * and kills the recovery processes. Nothing happens when no recovery thread is stored.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

final class StopRecoveryClickListener implements View.OnClickListener {
	final Asaco activity;

	StopRecoveryClickListener( Asaco activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		try {
			if( Asaco.recoveryThread != null ) {
				// Each thread moves to threadToStop and its static is cleared before the
				// interrupt, so a second click finds no thread and does nothing.
				Asaco.threadToStop = Asaco.recoveryThread;
				Asaco.recoveryThread = null;
				Asaco.threadToStop.interrupt();
				Asaco.threadToStop = null;

				if( Asaco.monitorThread != null ) {
					Asaco.threadToStop = Asaco.monitorThread;
					Asaco.monitorThread = null;
					Asaco.threadToStop.interrupt();
				}

				Asaco.threadToStop = null;
				// Setting this also ends the ProcessOutputReader loop when it reads its next line.
				Asaco.recoveryDone = true;
				TextView recoveryText = (TextView)this.activity.findViewById( R.id.TextRecoveryMasiu );
				recoveryText.setVisibility( View.INVISIBLE );
				this.activity.loadingBar = (ProgressBar)this.activity.findViewById( R.id.progressbar_default );
				this.activity.loadingBar.setVisibility( View.INVISIBLE );
				this.activity.killRecoveryProcesses();
			}
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
