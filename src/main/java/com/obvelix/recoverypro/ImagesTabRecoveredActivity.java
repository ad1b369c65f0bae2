/*
 * Sets up the tab listing recovered images: each resume picks an orientation from the display
 * size, rebuilds the layout, reopens the database under the app's data directory, builds an SQL
 * filter over image file types, and wires the sort spinner, buttons, path labels, search box and
 * list. Back asks for confirmation through a non-cancelable dialog, and onDestroy closes the
 * cursor and the database helper.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

public class ImagesTabRecoveredActivity extends ListActivity {
	protected SqlHelper sqlHelper = null;
	public static HashMap recoveredMap = new HashMap();
	Cursor cursor = null;
	public static String dataDirPath = null;
	RecoveredAdapter adapter = null;
	TextView targetPathView, scanPathView;
	EditText searchBox;
	private static Spinner sortSpinner = null;
	public static ArrayAdapter sortAdapter = null;
	int notificationId = 2;
	boolean useGrid = false;
	static Intent launchIntent = null;
	ListView listView = null;
	String typeFilter = null;
	int listPosition = 0;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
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
	 * Every key, back or not, is reported as handled; back shows the exit dialog instead of
	 * finishing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.ExitDialog)
				.setCancelable(false)
				.setPositiveButton(R.string.Yes,
					new ImagesExitListener(this)					
				)
				.setNegativeButton(R.string.No,
					new ImagesDialogCancelListener(this)
				);
			AlertDialog alert = builder.create();
			alert.show();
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
		
		try {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
	        final int sWidth = display.getWidth();
	        final int sHeight = display.getHeight();
	        final int sOrientation = display.getOrientation();
	        // largeScreen is false only when width is at most 600 and either height is at most
	        // 1024 or orientation is not 1. Example: 480x800 gives false, so portrait; 800x1280
	        // gives true, so landscape.
	        boolean largeScreen = !((sWidth <= 600) && ((sHeight<=1024) || (sOrientation!=1)));
	        if (largeScreen) {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        } else {
	        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        }
			setContentView(R.layout.simplerecovered);		
			// find the app's data directory
			PackageManager m = getPackageManager();
			String s = getPackageName();
			try {
			    PackageInfo p = m.getPackageInfo(s, 0);
			    s = p.applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e) {

			}
			// Falls back to the package name when the data directory lookup fails.
			dataDirPath = s;
			try {
				// A helper from an earlier resume is closed before a new one is opened, so only
				// one is held at a time.
				if (sqlHelper != null) {
					sqlHelper.close();
					sqlHelper = null;
				}
				sqlHelper = new SqlHelper(this, dataDirPath +"/.databases/");
				sqlHelper.openDatabase();
				// Same image type condition as the search tab plus a trailing space, kept in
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
						") ";
				// A missing spinner is only logged, so the buttons, labels and list below are
				// still set up.
				try {
					sortSpinner = (Spinner) findViewById(R.id.spinnersortby);
				    sortAdapter = ArrayAdapter.createFromResource(
				            this, R.array.arraytypes, android.R.layout.simple_spinner_item);
				    sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    sortSpinner.setAdapter(sortAdapter);
				    sortSpinner.setOnItemSelectedListener(new ImagesTabRecoveredSortListener(this));
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				}
				((Button) findViewById(R.id.RecoveredFolderButton)).setOnClickListener(new RecoveredFolderClickListener(this));
				((Button) findViewById(R.id.BackButton)).setOnClickListener(new ImagesBackClickListener(this));
				((Button) findViewById(R.id.MainButton)).setOnClickListener(new ImagesToDashboardListener(this));
				scanPathView = (TextView) findViewById(R.id.rutaescanetjada);
				scanPathView.setText(MainActivity.scanPath);
				targetPathView = (TextView) findViewById(R.id.targetpath);
				targetPathView.setText(MainActivity.selectedTargetPath);
				searchBox = (EditText) findViewById(R.id.EditText01images);
				searchBox.setFocusableInTouchMode(true);
				searchBox.addTextChangedListener(new ImagesSearchWatcher(this));
				listView = getListView();
				listView.setFastScrollEnabled(true);
				listView.setTextFilterEnabled(true);
				listView = getListView();
			} catch (NullPointerException npe) {
				// A missing view here skips the rest of the wiring, leaving the later widgets
				// unset.
				npe.printStackTrace();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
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
