/*
 * Shows the recoverable rows of eight audio extensions from the app's SQLite store under
 * <data>/.databases/, closing and reopening the database connection on every resume and closing
 * both cursor and database on destroy. State that must outlive a rebuild is kept in static fields:
 * the select-all box is restored from exitChecked or allChecked, and select or deselect requests
 * reach Dialogchecking through static flags on DashBoardActivity. Sorting, searching, recovery and
 * back are handed to listener classes built with this activity.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Pestanya d'àudio: llista els fitxers recuperables dels tipus d'àudio. Com les altres pestanyes,
 * la pantalla es construeix a onResume.
 */
public class AudioTabActivity extends ListActivity {
	/**
	 * Rewritten on each resume with the package's data directory, or left as the package name when
	 * the package lookup fails.
	 */
	public static String dataDir = null;
	protected SqlHelper db = null;
	Cursor cursor = null;
	public static boolean allChecked = false;
	/**
	 * Set only by onPause when the box is checked and never cleared in this class, so once true
	 * the box comes back ticked on every later resume.
	 */
	static boolean exitChecked = false;
	static FoundAdapter foundAdapter = null;
	public static CheckBox checkAllBox = null;
	public static Spinner sortSpinner = null;
	public static ArrayAdapter sortAdapter = null;
	TextView targetPathView, scanPathView;
	EditText filterEdit;
	ListView listView = null;
	ProgressBar progressBar;
	int selectedCount = -1;
	String filterQuery = null;
	Handler showHandler = new ShowProgressHandler(this), hideHandler = new HideProgressHandler(this);

	/**
	 * selectAllPending amb audioTabPending: Dialogchecking marca tots els ítems de la pestanya d'àudio.
	 */
	final void requestSelectAll() {
		// Both flags are raised before the dialog starts so Dialogchecking can tell the action and
		// the tab; the next onResume of this tab puts all of them back to false.
		DashBoardActivity.selectAllPending = true;
		DashBoardActivity.audioTabPending = true;
		Intent intent = new Intent(AudioTabActivity.this, Dialogchecking.class);
		startActivity(intent);
	}

	/**
	 * deselectAllPending amb audioTabPending: Dialogchecking desmarca tots els ítems de la pestanya d'àudio.
	 */
	final void requestDeselectAll() {
		DashBoardActivity.deselectAllPending = true;
		DashBoardActivity.audioTabPending = true;
		Intent intent = new Intent(AudioTabActivity.this, Dialogchecking.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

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
		// Amb la tecla enrere demana confirmació per sortir; consumeix totes les tecles
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.ExitDialog)
				.setCancelable(false)
				.setPositiveButton(R.string.Yes, new AudioExitConfirmListener(this))
				.setNegativeButton(R.string.No, new AudioExitCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		// Returning true for every key, not only back, stops the default handling, so back never
		// finishes the activity by itself and only the dialog's listeners decide.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Guarda l'estat del check de seleccionar tot
		if (checkAllBox.isChecked()) {
			// Only a checked box is recorded; an unchecked box leaves exitChecked as it was.
			exitChecked = true;
		}
		// Focus in touch mode stays off while paused and is turned back on by onResume.
		filterEdit.setFocusableInTouchMode(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		try {
			setContentView(R.layout.simpleaudio);
			// Cada retorn neteja els indicadors que fan servir els mètodes openChecking*.
			DashBoardActivity.selectAllPending = false;
			DashBoardActivity.deselectAllPending = false;
			DashBoardActivity.audioTabPending = false;
			DashBoardActivity.imagesTabPending = false;
			DashBoardActivity.othersTabPending = false;
			DashBoardActivity.videosTabPending = false;

			PackageManager m = getPackageManager();
			String s = getPackageName();
			try {
				PackageInfo p = m.getPackageInfo(s, 0);
				s = p.applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e) {
			}
			dataDir = s;

			// This runs on every return to the tab, so the connection from the previous pass is
			// closed before a new one is opened; otherwise each resume would leave one more open.
			if (db != null) {
				db.close();
				db = null;
			}
			db = new SqlHelper(this, dataDir + "/.databases/");
			db.openDatabase();
			// Tipus d'àudio: els mateixos que FoundAdapter mostra amb la icona de música.
			filterQuery = "( type == 'mp3' OR "
					+ " type == 'wav' OR "
					+ " type == 'midi' OR "
					+ " type == 'arm' OR "
					+ " type == 'wma' OR "
					+ " type == 'm4a' OR "
					+ " type == 'm4p' OR "
					+ " type == 'mid' ) ";

			sortSpinner = (Spinner) findViewById(R.id.spinnersortby);
			sortAdapter = ArrayAdapter.createFromResource(this, R.array.arraytypes, android.R.layout.simple_spinner_item);
			sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sortSpinner.setAdapter(sortAdapter);
			sortSpinner.setOnItemSelectedListener(new AudioSortListener(this));

			((Button) findViewById(R.id.BackButton)).setOnClickListener(new AudioBackClickListener(this));
			((Button) findViewById(R.id.RecoveryButton)).setOnClickListener(new AudioRecoverClickListener(this));

			checkAllBox = (CheckBox) findViewById(R.id.checkAllaudio);
			// The tick is restored on the newly inflated box; nothing here unticks it, so the box
			// starts unchecked only when both flags are false.
			if (exitChecked || allChecked) {
				checkAllBox.setChecked(true);
			}
			checkAllBox.setOnClickListener(new SelectAllToggleListener(this));

			targetPathView = (TextView) findViewById(R.id.targetpath);
			targetPathView.setText(MainActivity.targetPath);
			scanPathView = (TextView) findViewById(R.id.rutaescanetjada);
			scanPathView.setText(MainActivity.scanPath);

			filterEdit = (EditText) findViewById(R.id.EditText01audio);
			filterEdit.setFocusableInTouchMode(true);
			filterEdit.addTextChangedListener(new AudioSearchTextWatcher(this));

			// Fast scroll and text filtering are set again because setContentView above replaced
			// the list view.
			listView = getListView();
			listView.setFastScrollEnabled(true);
			listView.setTextFilterEnabled(true);
		} catch (NullPointerException npe) {
		} catch (RuntimeException rte) {
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
