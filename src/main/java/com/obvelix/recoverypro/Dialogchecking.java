package com.obvelix.recoverypro;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

/**
 * Pantalla d'espera mentre es marquen o desmarquen tots els ítems d'una pestanya; la feina la fa
 * FinishAndLaunchRunnable fora del fil de la IHM, que després torna a Elquemostraperaelegir.
 */
public class Dialogchecking extends Activity {
	ProgressBar statusView = null;
	Handler startHandler = new ShowViewHandler(this);
	Handler endHandler = new HideViewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogchecking);
		// Looked up after setContentView, since before it the view does not exist yet.
		statusView = (ProgressBar) findViewById(R.id.checkingprogress);
		// The work runs on a new thread so the layout and its progress bar can be drawn meanwhile.
		new Thread(new FinishAndLaunchRunnable(this)).start();
	}
}
