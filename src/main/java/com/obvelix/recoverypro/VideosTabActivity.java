/*
 * Shows the recovered-videos list screen, with all setup done in `onResume` each time the screen
 * returns. `onResume` resets the layout and clears the pending flags in `DashBoardActivity`. It
 * then reopens a `SqlHelper` on the app data folder plus "/.databases/" and builds a SQL filter
 * for video extensions in `filterClause`. Finally it connects the sort spinner, buttons, check-all
 * box and search field to listener classes that receive this activity. Select-all and deselect-all
 * set `DashBoardActivity` flags and then open `Dialogchecking`. Static fields such as `checkAll`,
 * `keepChecked` and the spinners outlive any one instance.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class VideosTabActivity extends ListActivity {

	public static String dataDirectory = null;
	
	/**
	 * When either this or `keepChecked` is true, `onResume` ticks the check-all box.
	 */
	public static boolean checkAll = false;
	
	protected SqlHelper sqlHelper = null;
    Cursor cursor = null;
   
	public static Spinner sortSpinner = null;
	public static Spinner typeSpinner = null;
	public static Spinner spinner = null;

	public static ArrayAdapter sortAdapter = null;
	public static ArrayAdapter typeAdapter = null;

	static FoundAdapter foundAdapter = null;

	TextView targetPathView;
	TextView scannedPathView;
	
	public static  CheckBox checkAllBox = null;

	EditText filterText;
	
	int selectionMode = 1;
	
	CheckBox checkBox = null;
    int selectedCount = -1;

	ListView listView = null;

	String[] items = null;
	
	/**
	 * Handlers that hide and show the progress bar.
	 */
	Handler hideHandler = new VideosTabHideHandler(this);

	
	Handler showHandler = new VideosTabShowHandler(this);
	
	boolean firstRun = true;

	boolean loading = false;

	/**
	 * Set in `onPause` when the box is ticked and never set back to false in this class, so the
	 * box stays ticked on every later resume.
	 */
	static boolean keepChecked = false;

	Button actionButton = null;
	Cursor recoveredCursor = null;

	int count = 0;

	String filterClause = null;
	
	ProgressBar progressBar;
	
	/**
	 * The flags are set before `Dialogchecking` starts so it can read which action and which tab
	 * asked; `onResume` clears them when this screen comes back.
	 */
	final void requestSelectAll() {
	  DashBoardActivity.selectAllPending = true;
	  DashBoardActivity.videosTabPending = true;
      Intent myIntent = new Intent(this, Dialogchecking.class);
      startActivity(myIntent);	
    	
	}
    
	final void requestDeselectAll() {
	  DashBoardActivity.deselectAllPending = true;
	  DashBoardActivity.videosTabPending = true;
      Intent myIntent = new Intent(this, Dialogchecking.class);
      startActivity(myIntent);	
    	
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
       
    	  super.onCreate(savedInstanceState);
          
	   }

    /**
     * Nulling each field after closing it stops a second close of the same object here.
     */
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

	
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    	    
    	    	// Escriu missatge d'avis
    	     
    	   	AlertDialog.Builder builder = new AlertDialog.Builder(VideosTabActivity.this);
       	
  		   	// Not cancelable, so the Yes or No listener always decides the outcome.
  		   	builder.setMessage(R.string.ExitDialog)
    	           .setCancelable(false)
    	           .setPositiveButton(R.string.Yes, new VideosTabExitYesListener(VideosTabActivity.this))
    	           .setNegativeButton(R.string.No, new VideosTabExitNoListener(VideosTabActivity.this));
    		    
      	
  		   	AlertDialog alert = builder.create();
  		    alert.show();
    	    
    	    
    	 }
        // Returns true for every key, so no key event reaches the default handling.
        return true;
    }
	
	 protected void onPause() {
         super.onPause();
        
     
         if (checkAllBox.isChecked()) keepChecked = true;

   	     // Turned back on in `onResume`, so the search field takes touch focus only while the
   	     // screen is active.
   	     filterText.setFocusableInTouchMode(false);
         
	 }

	 
	@Override
	protected void onResume() {
		super.onResume();
		
		boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        
        if (isTablet) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        }
        
	    
		// Any RuntimeException, including NullPointerException, is swallowed, so a failure leaves
		// the remaining setup steps undone with no message.
		try {
			// A fresh layout on each resume means every view lookup and listener below must be
			// redone too.
			setContentView(R.layout.simplevideos);
		

			// Clears all select and deselect requests so a request does not fire again once this
			// screen returns.
			DashBoardActivity.selectAllPending = false; 
			DashBoardActivity.deselectAllPending = false;
			DashBoardActivity.audioTabPending = false;
			DashBoardActivity.imagesTabPending = false;
			DashBoardActivity.othersTabPending = false;
			DashBoardActivity.videosTabPending = false;
 
		   	PackageManager packageManager = this.getPackageManager();
	    	String packageName = this.getPackageName();
			try {
				// If the package lookup fails, the package name itself stays as the folder, giving
				// "<package name>/.databases/".
				packageName = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e2) {
			}

		    dataDirectory = packageName;
		    
		    
    	    // Closes the previous helper so each resume holds only one open database.
    	    if (sqlHelper != null) {
    	      sqlHelper.close();
    	      sqlHelper = null;
    	     }
    	 
    	    // The trailing slash is needed because `SqlHelper` appends ".Recovery.db" directly.
    	    sqlHelper = new SqlHelper(this, dataDirectory+"/.databases/" );
     	    sqlHelper.openDatabase(); 
     	   
     	    // Wrapped in parentheses so it can be joined with AND to other terms. `==` on text in
     	    // SQLite uses binary collation by default, so 'MP4' does not match 'mp4'.
     	    filterClause  = "("+
	  				" type == 'mp4'"+
	  				" OR "+
	  				" type == 'avi'"+
	  				" OR "+
					" type == '3g2'"+
					" OR "+
					" type == 'asf'"+
					" OR "+
					" type == 'dv'"+
					" OR "+
					" type == 'flv'"+
					" OR "+
					" type == 'mkv'"+
					" OR "+
					" type == 'mov'"+
					" OR "+
					" type == 'mpg'"+
					" OR "+
					" type == 'rm'"+
					" OR "+
					" type == 'wmv'"+
					" OR "+
					" type == 'riff'"+
					" OR "+
					" type == '3gp'"+
					" ) ";
         
     	    
     	    
     	// Espinner sortby
  		    sortSpinner = (Spinner) findViewById(R.id.spinnersortby);
  		// Create adapter with our array
  		
  		    sortAdapter = ArrayAdapter.createFromResource(this, R.array.arraytypes, android.R.layout.simple_spinner_item);
  		    // Specify the layout to use when the list of choices appears
  		    sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		    // Apply the adapter to the spinner
  		    sortSpinner.setAdapter(sortAdapter);
  		  // Add listener
  		    sortSpinner.setOnItemSelectedListener(new VideosTabItemSelectedListener(this));
		
     	    
     	    
    	        
		// Add listeners.
		Button backButton = (Button) findViewById(R.id.BackButton);
		 backButton.setOnClickListener(new VideosTabBackClickListener(this));
		 
		Button recoveryButton = (Button) findViewById(R.id.RecoveryButton);
		 recoveryButton.setOnClickListener(new VideosTabRestoreClickListener (this));
		
		checkAllBox = (CheckBox) findViewById(R.id.checkAllvideos);
		// `checkAllBox` is static and points to the view of the layout set on this resume.
		if (keepChecked || checkAll) checkAllBox.setChecked(true);

		checkAllBox.setOnClickListener(new VideosTabCheckClickListener (this));
	   
	    // Mostrem el path de l'unitat objectiu i el path que no s'ha de tenir en compte a l'escanejat.
	    targetPathView = (TextView) findViewById(R.id.targetpath);
	    targetPathView.setText(MainActivity.targetPath);
	 
	    scannedPathView = (TextView) findViewById(R.id.rutaescanetjada);
	    scannedPathView.setText(MainActivity.scanPath);
	    

  		filterText = (EditText) findViewById(R.id.EditText01videos);
  		filterText.setFocusableInTouchMode(true);
  	    
  		filterText.addTextChangedListener(new VideosTabSearchWatcher(this));
  		
  		// Fast scrolling and text filtering are set on the list each resume because the layout is
  		// replaced.
  		listView = getListView();
	    listView.setFastScrollEnabled(true);	    	
	    listView.setTextFilterEnabled(true);
	
	    listView = getListView();
			
		} catch (NullPointerException e) {} 
		catch (RuntimeException re) {
			
		}
	}

	public void onStart() {
      super.onStart();
         
	}
	
	public void onStop() {
	    super.onStop();
    } 	
}
