/*
 * Builds DashBoardActivity's dashboard by first storing the app's data directory in the shared
 * static DashBoardActivity.dataDir and loading the layout. It then resets selectiveRecovery and
 * massiveRecovery to false and wires each of the seven buttons to a listener that keeps this task
 * as owner and reaches the activity through owner.owner. Last it creates the helperFile folder
 * under dataDir. It sets views, so it must run on the main thread.
 */
package com.obvelix.recoverypro;

import android.content.pm.PackageManager;
import android.widget.Button;

import java.io.File;

final class DashBoardInitTask implements Runnable
{
	final DashBoardActivity owner;


	DashBoardInitTask(DashBoardActivity dashboard_activity_owner)
	{
		owner = dashboard_activity_owner;
	}

	@Override
	public final void run() {
		PackageManager pm = owner.getPackageManager();
		String name = owner.getPackageName();
		try {
			// If the lookup fails, name still holds the package name, and that string becomes
			// dataDir.
			name = pm.getPackageInfo(name, 0).applicationInfo.dataDir;
		}
		catch (PackageManager.NameNotFoundException e) {
		}

		DashBoardActivity.dataDir = name;

		owner.applyTabletOrientation();

		// Must precede the findViewById calls, which return null before a layout is set.
		owner.setContentView(R.layout.dashboard_layout);
		owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		DashBoardActivity.selectiveRecovery = false;
		DashBoardActivity.massiveRecovery = false;

		Button btn_normal_recovery = (Button)owner.findViewById(R.id.btn_normal_recovery);
		Button btn_massive_recovery = (Button)owner.findViewById(R.id.btn_massive_recovery);
		Button btn_borratsegur = (Button)owner.findViewById(R.id.btn_borratsegur);
		Button btn_ajuda = (Button)owner.findViewById(R.id.btn_ajuda);
		Button btn_comparteixcompravota = (Button)owner.findViewById(R.id.btn_comparteixcompravota);
		Button btn_about = (Button)owner.findViewById(R.id.btn_about);
		Button exitbutton = (Button)owner.findViewById(R.id.exitbutton);

		btn_normal_recovery.setOnClickListener(new OpenNormalRecoveryListener(this));
		btn_massive_recovery.setOnClickListener(new MassiveRecoveryClickListener(this));
		btn_borratsegur.setOnClickListener(new OpenBorratsegurListener(this));
		btn_ajuda.setOnClickListener(new HelpClickListener(this));
		btn_comparteixcompravota.setOnClickListener(new OpenCompartirListener(this));
		btn_about.setOnClickListener(new AboutClickListener(this));
		exitbutton.setOnClickListener(new ExitClickListener(this));

		DashBoardActivity.helperFile = new File(DashBoardActivity.dataDir + "/app_/...");
		DashBoardActivity.helperFile.mkdirs();
	}
}
