/*
 * Shows a list screen for found files whose type is one of a long set of document, archive, code
 * and other extensions, with sort, search and select-all controls. All setup happens in onResume.
 * It clears the DashBoardActivity pending flags, resolves the data directory, reopens SqlHelper on
 * the .databases folder, builds extensionFilter as an SQL condition over the type column, and
 * wires the spinner, buttons, checkbox and search box to listener classes that hold this activity.
 * requestSelectAll and requestDeselectAll set shared flags and open Dialogchecking, and the next
 * onResume resets those flags. onDestroy closes the cursor and the database helper.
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

public class OthersTabActivity extends ListActivity {
	
	/**
	 * Opened fresh in each onResume and closed in onDestroy.
	 */
	protected SqlHelper dbHelper = null;
	Cursor cursor = null;
	int pageNumber = 1;
	/**
	 * Together with selectAllChecked, this makes onResume tick checkAll.
	 */
	static boolean selectAllRequested = false;
	/**
	 * Set in onResume from the package data directory.
	 */
	public static String appDataDir = null;
	int selectedCount = -1;
	CheckBox selector = null;
	ListView list = null;
	String[] items = null;
	boolean addGallery = true;
	boolean search = false;
	Button recoveryButton = null;
	Cursor searchCursor = null;
	public static Spinner sortSpinner =null;
        public static Spinner filterSpinner =null;
	int orderBy = 0;
	/**
	 * SQL condition built in onResume.
	 */
	String extensionFilter = null;	
	public static ArrayAdapter sortAdapter = null;
        public static ArrayAdapter filterAdapter =null;
	EditText searchBox;
	ProgressBar progbar;
	TextView scanPathView;
	TextView rutaSube;
        static FoundAdapter foundAdapter = null;
	/**
	 * Set to true by onPause when checkAll is ticked. No code in this class sets it back to false.
	 */
	static boolean selectAllChecked = false;
	public static CheckBox checkAll = null;
	public static Spinner orderSpinner;
          
	/**
	 * Handlers bound to this activity through dedicated subclasses.
	 */
	Handler hideHandler = new OthersTabHideHandler(this);
	
	Handler showHandler = new OthersTabShowHandler(this);
	
	
	/**
	 * The flag pair selectAllPending plus othersTabPending tells Dialogchecking to check every row of this tab.
	 */
	final void requestSelectAll(){
        DashBoardActivity.selectAllPending = true;
        DashBoardActivity.othersTabPending = true;
        // Dialogchecking is started only after both flags are set, so they are already in place
        // when it runs.
        Intent intent = new Intent(OthersTabActivity.this, Dialogchecking.class);
	startActivity(intent);
}
	
	/**
	 * The flag pair deselectAllPending plus othersTabPending tells Dialogchecking to uncheck every row of this tab.
	 * onResume clears all of these flags again.
	 */
	final void requestDeselectAll(){
        DashBoardActivity.deselectAllPending = true;
        DashBoardActivity.othersTabPending = true;
        Intent intent = new Intent(OthersTabActivity.this, Dialogchecking.class);
	startActivity(intent);
}
	
	
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // No layout is set here, because onResume sets it every time the activity comes back.
            super.onCreate(savedInstanceState);
        }

	@Override
	public void onDestroy() {

		super.onDestroy();
		// The null checks make this do nothing when onResume never opened the cursor or the
		// helper. Nulling them avoids closing them twice.
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	// Amb la tecla enrere demana confirmacio per sortir; consumeix totes les tecles
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Only the prompt is shown here, with FinishConfirmListener on Yes and
		// FinishCancelListener on No. This method itself never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  	builder.setMessage(R.string.ExitDialog)
		  	
		  	       .setCancelable(false)
		  	       .setPositiveButton(R.string.Yes, new FinishConfirmListener(this)) 
		          .setNegativeButton(R.string.No, new FinishCancelListener(this));
		  	
			AlertDialog alert = builder.create();
			alert.show();
			
		}
		// Retorna cert
		return true;
	}

	/** Guarda l'estat del check de seleccionar tot */
	@Override
	protected void onPause() {
		super.onPause();
		// An unticked box leaves selectAllChecked as it was.
		if (checkAll.isChecked()) {
			selectAllChecked = true;
		}
		// The search box stops taking touch focus while paused, and onResume turns it back on.
		searchBox.setFocusableInTouchMode(false);
	}

	@Override
	protected void onResume() {
           super.onResume();
		// Tablets get landscape and other devices portrait, as in MainActivity.
		boolean tabletFlag = getResources().getBoolean(R.bool.isTablet);
		if (tabletFlag) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Fixo la pantalla al umbral del Paysage
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// Any NullPointerException or other RuntimeException during setup is swallowed, which can
		// leave the screen only partly wired.
		try {
                    // The layout is replaced on every resume, so every view below is looked up
                    // again.
                    setContentView(R.layout.simpleothers);
                    // All pending selection flags are cleared, so any earlier request from
                    // requestSelectAll or requestDeselectAll ends here.
                    DashBoardActivity.selectAllPending = false;
                    DashBoardActivity.deselectAllPending = false;
                    DashBoardActivity.audioTabPending = false;
                    DashBoardActivity.imagesTabPending = false;
                    DashBoardActivity.othersTabPending = false;
                    DashBoardActivity.videosTabPending = false;
                    //data directory variable
                    PackageManager m = getPackageManager();
                    String s = getPackageName();
                    // If the package lookup fails, s keeps the package name, and appDataDir
                    // becomes that bare name.
                    try {
                            PackageInfo p = m.getPackageInfo(s,0);
                            s = p.applicationInfo.dataDir;
                    }
                    catch (PackageManager.NameNotFoundException e) {
                    	
                    }
                    appDataDir = s;
                            
                    // The helper from the previous resume is closed first, so only one stays open.
                    if (dbHelper != null) {
                        dbHelper.close();
                        dbHelper = null;
                    }

                    // The database folder is appDataDir plus /.databases/, the same layout
                    // MainActivity uses for databasesPath.
                    dbHelper = new SqlHelper(this, OthersTabActivity.appDataDir + "/.databases/");
                    dbHelper.openDatabase();
                    
                    // The condition is true when the type column equals one of the listed
                    // extensions. For example, a row with type 'pdf' passes and one with 'jpg'
                    // does not.
                    extensionFilter = "( type == 'pdf' OR "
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
                    
                    // The sort spinner takes its entries from the arraytypes string-array
                    // resource.
                    sortSpinner = (Spinner) findViewById(R.id.spinnersortby); // by + Filetype Spinner / ListView
                    sortAdapter = ArrayAdapter.createFromResource(	this,
                                            R.array.arraytypes,
                                            android.R.layout.simple_spinner_item);

                    sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    sortSpinner.setAdapter(sortAdapter);
                    sortSpinner.setOnItemSelectedListener(new SortSelectListener(this));
                    
                    Button backButton = (Button) findViewById(R.id.BackButton);
                    backButton.setOnClickListener(new BackDialogListener(this));
                    
                    Button recoverButton = (Button) findViewById(R.id.RecoveryButton);
                    
                    recoverButton.setOnClickListener(new RecoverClickListener(this));

                    checkAll = (CheckBox) findViewById(R.id.checkAllothers);
                            
                    // The box starts ticked if it was ticked at an earlier pause or a select-all
                    // was requested.
                    if (OthersTabActivity.selectAllChecked || OthersTabActivity.selectAllRequested) {
                            checkAll.setChecked(true);
                    }
                    
                    checkAll.setOnClickListener(new ToggleClickListener(this));

                    
                    rutaSube = (TextView) findViewById(R.id.targetpath);
                    // Shows the target and scan paths read from MainActivity's static fields.
                    rutaSube.setText(MainActivity.targetPath);
                    
                    scanPathView = (TextView) findViewById(R.id.rutaescanetjada);
                    scanPathView.setText(MainActivity.scanPath);

                    searchBox = (EditText) findViewById(R.id.EditText01others);
                            
                    //Quan el cursor esta en el search es mostra el teclat
                    searchBox.setFocusableInTouchMode(true);
                    // Each text change goes to OthersTabSearchWatcher, which holds this activity.
                    searchBox.addTextChangedListener(new OthersTabSearchWatcher(this));

                    // Fast scroll and text filtering are turned on for the list.
                    list = getListView();
                    list.setFastScrollEnabled(true);
                    list.setTextFilterEnabled(true);
                   
                    list = getListView();
                    
                 }
                    
            catch (NullPointerException e) {
            } catch (RuntimeException e) {
            	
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
