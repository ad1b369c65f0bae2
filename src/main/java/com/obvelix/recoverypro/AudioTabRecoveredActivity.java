/*
 * Lists the already recovered rows of the same eight audio extensions, rebuilding the whole screen
 * in onResume: orientation, layout, a fresh connection to the database under <data>/.databases/,
 * the type filter, the sort spinner, the search watcher and three buttons. The scanned and target
 * paths it shows come from MainActivity's static fields. onDestroy closes the cursor and the
 * database and nulls both fields.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Pestanya d'àudio dels fitxers ja recuperats. Es reconstrueix a cada onResume, com les altres
 * pestanyes de recuperats.
 */
public class AudioTabRecoveredActivity extends ListActivity {
	/**
	 * Set on each resume to the package's data directory, or left as the package name when the
	 * lookup fails.
	 */
	public static String dataDir = null;
	private static Spinner sortSpinner = null;
	public static ArrayAdapter sortAdapter = null;
	static Intent returnIntent = null;
	TextView targetPathView, scanPathView;
	EditText filterEdit;
	protected SqlHelper db = null;
	Cursor cursor = null;
	RecoveredAdapter adapter = null;
	/**
	 * Identificador de la notificació que es cancel·la en sortir.
	 */
	int notificationId = 2;
	ListView listView = null;
	String filterQuery = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (db != null) {
			db.close();
			db = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Enrere demana confirmació; si s'accepta s'esborra la taula de recuperats
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.ExitDialog)
				.setCancelable(false)
				.setPositiveButton(R.string.Yes, new RecoveredDropConfirmListener(this))
				.setNegativeButton(R.string.No, new RecoveredDropCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Every key is consumed, so back never leaves the screen without going through the
		// confirmation dialog.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only NullPointerException is caught, so any other runtime exception from this setup
		// reaches the framework.
		try {
			if (getResources().getBoolean(R.bool.isTablet)) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			setContentView(R.layout.simplerecoveredaudio);
			PackageManager m = getPackageManager();
			String s = getPackageName();
			try {
				PackageInfo p = m.getPackageInfo(s, 0);
				s = p.applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e) {
			}
			dataDir = s;

			// The previous connection is closed first because this runs on every resume; the new
			// helper then opens its database in the data folder's .databases subfolder.
			if (db != null) {
				db.close();
				db = null;
			}
			db = new SqlHelper(this, dataDir + "/.databases/");
			db.openDatabase();
			// Tipus d'àudio, els mateixos que la pestanya AudioTabActivity
			filterQuery = "( type == 'mp3' OR "
					+ " type == 'wav' OR "
					+ " type == 'midi' OR "
					+ " type == 'arm' OR "
					+ " type == 'wma' OR "
					+ " type == 'm4a' OR "
					+ " type == 'm4p' OR "
					+ " type == 'mid' ) ";

			// The spinner and its adapter are static and replaced on each pass, so they always
			// refer to the views of the latest layout.
			sortSpinner = (Spinner) findViewById(R.id.spinnersortby);
			sortAdapter = ArrayAdapter.createFromResource(this, R.array.arraytypes, android.R.layout.simple_spinner_item);
			sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sortSpinner.setAdapter(sortAdapter);
			sortSpinner.setOnItemSelectedListener(new RecoveredSortListener(this));

			((Button) findViewById(R.id.RecoveredFolderButton)).setOnClickListener(new RecoveredExitClickListener(this));
			((Button) findViewById(R.id.BackButton)).setOnClickListener(new RecoveredBackClickListener(this));
			((Button) findViewById(R.id.MainButton)).setOnClickListener(new RecoveredHomeClickListener(this));

			scanPathView = (TextView) findViewById(R.id.rutaescanetjada);
			scanPathView.setText(MainActivity.scanPath);
			targetPathView = (TextView) findViewById(R.id.targetpath);
			targetPathView.setText(MainActivity.targetPath);

			// The watcher is added to a freshly inflated field each time, so watchers do not pile
			// up on one view.
			filterEdit = (EditText) findViewById(R.id.EditText01audio);
			filterEdit.setFocusableInTouchMode(true);
			filterEdit.addTextChangedListener(new RecoveredSearchTextWatcher(this));

			listView = getListView();
			listView.setFastScrollEnabled(true);
			listView.setTextFilterEnabled(true);
		} catch (NullPointerException npe) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
