/*
 * Sets up the image results tab: each resume rebuilds the layout, reopens the database under the
 * app's data directory, builds an SQL filter over image file types, and wires the sort spinner,
 * buttons, select-all box, search box and list. requestSelectAll and requestDeselectAll hand
 * selection work to the Dialogchecking activity through static DashBoardActivity flags, which the
 * next resume clears. Static fields such as adapter, checkAll and listView are reachable from
 * other classes in the package, and keepChecked carries the select-all state across a pause.
 * onDestroy closes the cursor and the database helper.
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

public class ImagesTabActivity extends ListActivity {
	/**
	 * Set on each resume to the app's data directory, or to the package name if that lookup fails.
	 */
	public static String currentDbPath = null;
	protected SqlHelper sqlHelper = null;
	public static boolean allChecked = false;
	TextView targetPathView, scanPathView;
	EditText searchBox;
	Cursor cursor = null;
	int currentPage = 1;
	int selectedCount = -1;
	CheckBox headerCheckBox = null;
	String[] filterTypes = null;
	public static Spinner sortSpinner = null;
	public static Spinner filterSpinner = null;
	public static ArrayAdapter sortAdapter = null;
	public static ArrayAdapter filterAdapter = null;
	boolean firstRun = true;
	boolean resumed = false;
	Button backButton = null;
	Cursor recoveredCursor = null;
	int pendingCount = 0;
	String typeFilter = null;
	ProgressBar progressBar;
	Handler hideHandler = new ImagesHideProgressHandler(this), showHandler = new ImagesShowProgressHandler(this);
	static FoundAdapter adapter = null;
	/**
	 * Set in onPause when checkAll is ticked and read by onResume to tick it again; nothing here
	 * sets it back to false.
	 */
	static boolean keepChecked = false;
	public static CheckBox checkAll = null;
	static ListView listView = null;
	public static Spinner typeSpinner = null;

	/**
	 * Sets the dashboard flags before launching the checking dialog, so that it checks every row
	 * of this tab.
	 */
	final void requestSelectAll() {
		DashBoardActivity.selectAllPending = true;
		DashBoardActivity.imagesTabPending = true;
		final Intent intent = new Intent(ImagesTabActivity.this, Dialogchecking.class);
		startActivity(intent);
	}
	
	/**
	 * Same as requestSelectAll, but the dialog unchecks every row.
	 */
	final void requestDeselectAll() {
		DashBoardActivity.deselectAllPending = true;
		DashBoardActivity.imagesTabPending = true;
		final Intent intent = new Intent(ImagesTabActivity.this, Dialogchecking.class);
		startActivity(intent);
	}
	
	/**
	 * All view setup happens in onResume, so it is redone each time the activity returns to the
	 * foreground.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each resource is released and nulled, so a later call finds nothing left to close.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (sqlHelper != null) {
			sqlHelper.close();
			sqlHelper = null;
		}
	}
	
	/**
	 * Back opens a non-cancelable exit dialog instead of finishing, and every key, back or not, is
	 * reported as handled by returning true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.ExitDialog)
				.setCancelable(false)
				.setPositiveButton(R.string.Yes,
					new ImagesTabExitYesListener(this)					
				)
				.setNegativeButton(R.string.No,
					new ImagesTabExitNoListener(this)
				);
			AlertDialog alert = builder.create();
			alert.show();
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// checkAll is assigned in onResume, so this relies on a resume having run first; searchBox
		// stops taking touch focus while paused and onResume turns it back on.
		if (checkAll.isChecked()) {
			keepChecked = true;
		}
		searchBox.setFocusableInTouchMode(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tablets get landscape and other devices portrait, chosen from the isTablet boolean
		// resource.
		if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}		
		try {
			setContentView(R.layout.simpleimages);		
			// Each resume clears the dashboard flags set by requestSelectAll and requestDeselectAll.
			DashBoardActivity.selectAllPending = false; 
			DashBoardActivity.deselectAllPending = false; 
			DashBoardActivity.audioTabPending = false; 
			DashBoardActivity.imagesTabPending = false;
			DashBoardActivity.othersTabPending = false;
			DashBoardActivity.videosTabPending = false;
			
			// Looks up the data directory; if the package is not found, s keeps the package name.
			PackageManager m = getPackageManager();
			String s = getPackageName();
			try {
			    PackageInfo p = m.getPackageInfo(s, 0);
			    s = p.applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e) {

			}
			currentDbPath = s;
			try {
				// Any helper opened by an earlier resume is closed first, so only one is held at a
				// time.
				if (sqlHelper != null) {
					sqlHelper.close();
					sqlHelper = null;
				}
				sqlHelper = new SqlHelper(this, currentDbPath + "/.databases/");
				sqlHelper.openDatabase();
				// An SQL condition matching the listed image extensions, built here and kept in
				// typeFilter.
				typeFilter = "( " +
						"type == 'jpg' " +
						"OR " +
						" type == 'gif' " +
						"OR " +
						" type == 'jng' " +
						"OR " +
						" type == 'mng' " +
						"OR " +
						" type == 'pcx' " +
						"OR " +
						" type == 'tif' " +
						"OR " +
						" type == 'xcf' " +
						"OR " +
						" type == 'png' " +
						"OR " +
						" type == 'cr2' " +
						"OR " +
						" type == 'crw' " +
						"OR " +
						" type == 'bmp' " +
						"OR " +
						" type == 'psd' " +
						"OR " +
						" type == 'arw' " +
						"OR " +
						" type == 'dcr' " +
						"OR " +
						" type == 'sr2' " +
						"OR " +
						" type == 'x3f' " +
						"OR " +
						" type == 'wmf' " +
						")";
				
				sortSpinner = (Spinner) findViewById(R.id.spinnersortby);
			    sortAdapter = ArrayAdapter.createFromResource(
			            ImagesTabActivity.this, R.array.arraytypes, android.R.layout.simple_spinner_item);
			    sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    sortSpinner.setAdapter(sortAdapter);
			    sortSpinner.setOnItemSelectedListener(new SortSelectionListener(this));
			    ((Button) findViewById(R.id.BackButton)).setOnClickListener(new BackClickListener(this));
			    ((Button) findViewById(R.id.RecoveryButton)).setOnClickListener(new RecoveryClickListener(this));
				
				checkAll = (CheckBox) findViewById(R.id.checkAllimages);
				// The box starts ticked if it was ticked at the last pause or if allChecked is
				// set.
				if (keepChecked || allChecked) {
					checkAll.setChecked(true);
				}
				checkAll.setOnClickListener(new CheckAllClickListener(this));
				targetPathView = (TextView) findViewById(R.id.targetpath);
				targetPathView.setText(MainActivity.selectedTargetPath);
				scanPathView = (TextView) findViewById(R.id.rutaescanetjada);
				scanPathView.setText(MainActivity.scanPath);
				searchBox = (EditText) findViewById(R.id.EditText01images);
				searchBox.setFocusableInTouchMode(true);
				searchBox.addTextChangedListener(new SearchTextWatcher(this));
				listView = getListView();
				listView.setFastScrollEnabled(true);
				listView.setTextFilterEnabled(true);
				listView = getListView();
			} catch (NullPointerException npe) {
				
			}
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
