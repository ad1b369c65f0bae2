package com.obvelix.recoverypro;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;

/**
 * The dashboard's share, buy and rate screen: Share opens the chooser, Back returns to the
 * dashboard, Exit asks and then leaves.
 */
public class Comparteixcompravota extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.comparteixcompravota);
		// The entering screen gets the same push-left slide as the other screens.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		((Button) findViewById(R.id.ShareButton)).setOnClickListener(new ShareClickListener(this));
		((Button) findViewById(R.id.backbutton)).setOnClickListener(new BackToDashboardListener(this));
		((Button) findViewById(R.id.exitbutton)).setOnClickListener(new ExitConfirmDialogListener(this));
	}
}
