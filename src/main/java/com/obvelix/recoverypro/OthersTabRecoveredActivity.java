/*
 * Shows recovered files of many non-media types in a list, with sorting, text filtering and
 * navigation buttons. Each resume rebuilds the screen: it sets the layout, resolves the app's data
 * directory, reopens the database helper under its .databases folder, builds an SQL condition over
 * the type column, and wires the spinner, buttons, path labels and filter box to listener objects
 * that each receive this activity. The back key opens a confirmation dialog instead of leaving
 * directly. On destroy, the cursor is closed and then the database helper.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class OthersTabRecoveredActivity extends ListActivity {

	/**
	 * Set on each resume to the app's data directory, or to the package name if the package lookup
	 * fails; static and public, so other classes can read it.
	 */
	public static String appDataDir = null;
	private static Spinner sortSpinner = null;
	/**
	 * Filled from the arraytypes resource on each resume and shared statically.
	 */
	public static ArrayAdapter sortAdapter = null;
	static Intent launchIntent = null;
    TextView targetPathView, scanPathView;
	EditText filterEditText;
	/**
	 * Owned by this activity: replaced on each resume and closed in onDestroy.
	 */
	protected SqlHelper dbHelper = null;
	/**
	 * Closed before the helper in onDestroy, so no query result outlives its database.
	 */
	Cursor cursor = null;
	RecoveredAdapter recoveredAdapter = null;
	/**
	 * Id of the notification cancelled on leaving.
	 */
	int notificationId = 2;
	boolean filtering = false;
	ListView listView = null;
	int selectedPosition = 0;
	/**
	 * Holds the SQL condition built in onResume that limits rows to the listed type values.
	 */
	String typeFilterQuery = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		try {
			if (keycode == KeyEvent.KEYCODE_BACK) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.ExitDialog).setCancelable(false).setPositiveButton(R.string.Yes, new ClearRecoveredListener(this)).setNegativeButton(R.string.No, new OthersTabCancelClickListener(this));
				builder.create().show();
			}
		}catch(NullPointerException npe){
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			setContentView(R.layout.simplerecovered);
			PackageManager m = getPackageManager();
			String path = getPackageName();
			// If the package is not found, path keeps the package name string and the database
			// folder is built relative to it.
			try {
				PackageInfo p = m.getPackageInfo(path, 0);
				path = p.applicationInfo.dataDir;
			} catch (NameNotFoundException e) {
			}
			appDataDir = path;
			// Closes any helper left from an earlier resume before opening a new one, so repeated
			// resumes do not leave connections open.
			if (dbHelper != null) {
				dbHelper.close();
				dbHelper = null;
			}
			dbHelper = new SqlHelper(this,  appDataDir + "/.databases/");
			dbHelper.openDatabase();
			// Parenthesized so the OR chain stays one term inside any larger WHERE clause.
			typeFilterQuery = "( type == 'pdf' OR "
				+ " type == 'rar' OR "
				+ " type == 'zip' OR "
				+ " type == '3ds' OR "
				+ " type == '7z' OR "
				+ " type == 'ace' OR "
				+ " type == 'ai' OR "
				+ " type == 'aif' OR "
				+ " type == 'amr' OR "
				+ " type == 'bak' OR "
				+ " type == 'bkf' OR "
				+ " type == 'blend' OR "
				+ " type == 'bz2' OR "
				+ " type == 'c' OR "
				+ " type == 'cab' OR "
				+ " type == 'cam' OR "
				+ " type == 'cda' OR "
				+ " type == 'cdr' OR "
				+ " type == 'cls' OR "
				+ " type == 'comicdoc' OR "
				+ " type == 'cwk' OR "
				+ " type == 'dbf' OR "
				+ " type == 'dbx' OR "
				+ " type == 'deb' OR "
				+ " type == 'djv' OR "
				+ " type == 'doc' OR "
				+ " type == 'docx' OR "
				+ " type == 'drw' OR "
				+ " type == 'dsc' OR "
				+ " type == 'dwg' OR "
				+ " type == 'elf' OR "
				+ " type == 'emlx' OR "
				+ " type == 'eps' OR "
				+ " type == 'exe' OR "
				+ " type == 'fh10' OR "
				+ " type == 'fh5' OR "
				+ " type == 'fits' OR "
				+ " type == 'fla' OR "
				+ " type == 'frm' OR "
				+ " type == 'gpg' OR "
				+ " type == 'gz' OR "
				+ " type == 'html' OR "
				+ " type == 'iso' OR "
				+ " type == 'itu' OR "
				+ " type == 'jsp' OR "
				+ " type == 'mdb' OR "
				+ " type == 'mdf' OR "
				+ " type == 'mfg' OR "
				+ " type == 'mhbd' OR "
				+ " type == 'msf' OR "
				+ " type == 'odd' OR "
				+ " type == 'odg' OR "
				+ " type == 'odp' OR "
				+ " type == 'ods' OR "
				+ " type == 'odt' OR "
				+ " type == 'one' OR "
				+ " type == 'pct' OR "
				+ " type == 'pfx' OR "
				+ " type == 'php' OR "
				+ " type == 'pl' OR "
				+ " type == 'ppt' OR "
				+ " type == 'pptx' OR "
				+ " type == 'ps' OR "
				+ " type == 'py' OR "
				+ " type == 'rpm' OR "
				+ " type == 'rtf' OR "
				+ " type == 'sh' OR "
				+ " type == 'sqlite' OR "
				+ " type == 'swc' OR "
				+ " type == 'swf' OR "
				+ " type == 'sxc' OR "
				+ " type == 'sxd' OR "
				+ " type == 'sxi' OR "
				+ " type == 'sxw' OR "
				+ " type == 'tar' OR "
				+ " type == 'tex' OR "
				+ " type == 'tib' OR "
				+ " type == 'txt' OR "
				+ " type == 'vcf' OR "
				+ " type == 'vmdk' OR "
				+ " type == 'wdb' OR "
				+ " type == 'wpd' OR "
				+ " type == 'wps' OR "
				+ " type == 'xlr' OR "
				+ " type == 'xls' OR "
				+ " type == 'xlsx' OR "
				+ " type == 'xmlx' OR "
				+ " type == 'xsv' OR "
				+ " type == 'zip' OR "
				+ " type == 'apk' ) ";

			sortSpinner = (Spinner) OthersTabRecoveredActivity.this.findViewById(R.id.spinnersortby);
			sortAdapter = ArrayAdapter.createFromResource(this, R.array.arraytypes, android.R.layout.simple_spinner_item);
			sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sortSpinner.setAdapter(sortAdapter);
			// The sort listener receives this activity, so it can reach the fields set above.
			sortSpinner.setOnItemSelectedListener(new OthersTabRecoveredSortListener(this));
			// botoncito recovered
			Button buttonRecovered = (Button) this.findViewById(R.id.RecoveredFolderButton);
			buttonRecovered.setOnClickListener(new RecoveredExitDialogListener(this));
			Button buttonBack = (Button) this.findViewById(R.id.BackButton);
			buttonBack.setOnClickListener(new RecoveredBackDialogListener(this));
			Button buttonMain = (Button) this.findViewById(R.id.MainButton);
			buttonMain.setOnClickListener(new OthersTabRecoveredHomeClickListener(this));
			this.scanPathView = (TextView) OthersTabRecoveredActivity.this.findViewById(R.id.rutaescanetjada);
			// Both path labels show values held statically in MainActivity at the time of this
			// resume.
			this.scanPathView.setText(MainActivity.scanPath);
			this.targetPathView = (TextView) OthersTabRecoveredActivity.this.findViewById(R.id.targetpath);
			this.targetPathView.setText(MainActivity.targetPath);
			filterEditText = (EditText) this.findViewById(R.id.EditText01images);
			this.filterEditText.setFocusableInTouchMode(true);
			// Each change to the filter text is passed to the search watcher.
			this.filterEditText.addTextChangedListener(new RecoveredSearchWatcher(this));
			this.listView = this.getListView();
			// Fast scrolling and text filtering apply to the ListActivity's own list.
			this.listView.setFastScrollEnabled(true);
			this.listView.setTextFilterEnabled(true);
			this.listView = getListView();
		}catch(NullPointerException npe){			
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
