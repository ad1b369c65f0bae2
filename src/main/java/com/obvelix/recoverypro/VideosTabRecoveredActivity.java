package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Lists recovered video files from the SQLite database; the static fields are shared with the
 * listeners and other activities of the package.
 */
public class VideosTabRecoveredActivity extends ListActivity {
	public static HashMap itemMap = new HashMap();
	public static String dataDir = null;
	private static Spinner sortSpinner = null;
	public static ArrayAdapter sortAdapter = null;
	static Intent nextIntent = null;
	// Path de recuperació  dels fitxers seleccionats
	TextView scanPathView;
	TextView targetPathView; 
	// Quadre per a escriure el criteri de cerca per nom
	EditText  searchField;
	// Variables de la llista
	protected SqlHelper sqlHelper = null;
	Cursor cursor = null;
	RecoveredAdapter listAdapter = null;
	/**
	 * Id of the notification cancelled on leaving.
	 */
	int notificationId = 2;
	boolean initialized = false;
	ListView listView = null;
	int position = 0;
	String whereClause = null;

	@Override
	protected void onPause() {
		super.onPause();	
	}

     @Override
    public void onDestroy() {
		super.onDestroy(); 
       	if (cursor != null){
       		cursor.close();
    		cursor = null;
       	} 
       	if (sqlHelper != null){
       		sqlHelper.close();
       		sqlHelper = null;
       	}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.ExitDialog)
				   .setCancelable(false)
			       .setPositiveButton(R.string.Yes,new DropTableConfirmListener(this))
			       .setNegativeButton(R.string.No, new CancelDropTableListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		return true;
    }

	@Override
	protected void onResume() {
		super.onResume();
		try{
			Resources resources = this.getResources();
			boolean tabletSize = resources.getBoolean(R.bool.isTablet);
			if (tabletSize){
				// En el cas de Tablets forcem l'horitzontalitat
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
	   		setContentView(R.layout.simplerecovered);
			// Creem el path que contindra el fitxer de la base de dades
			PackageManager manager = this.getPackageManager();
			String packageName = this.getPackageName();
			// If the package lookup fails, the package name itself is used as the base path and
			// the database ends up under a relative directory.
			String dataDir = packageName; // valor per defecte del path
			try {
				PackageInfo info = manager.getPackageInfo(packageName, 0);
				ApplicationInfo app = info.applicationInfo;
				dataDir = app.dataDir; 
			} catch (NameNotFoundException e) {
			}

			// Published statically so code outside this activity can find the same data directory.
			VideosTabRecoveredActivity.dataDir = dataDir;   // Variable publica

			// A database left open from an earlier resume is closed first so that each resume
			// holds only one open helper.
			if (sqlHelper != null){
				sqlHelper.close();
				sqlHelper = null;
			}
			sqlHelper = new SqlHelper(this, dataDir+"/.databases/");
			sqlHelper.openDatabase();   // cridem al mètode per obrir la base de dades

			// Only rows whose type is one of these video extensions are listed; the clause is kept
			// for later queries that add the name filter.
			whereClause = "( type == 'mp4' OR "
					                     + " type == 'avi' OR "
					                     + " type == '3gp' OR "
					                     + " type == 'asf' OR "
					                     + " type == 'dv' OR "
					                     + " type == 'flv' OR "
					                     + " type == 'mkv' OR "
					                     + " type == 'mov' OR "
					                     + " type == 'mpg' OR "
					                     + " type == 'rm' OR "
					                     + " type == 'wmv' OR "
					                     + " type == 'riff' OR "
					                     + " type == '3g2' ) ";

			// Configurar l'Spinner en la part superior per ordenar per nom de fitxer o mida
			sortSpinner = (Spinner)this.findViewById(R.id.spinnersortby);
			// Carreguem la llista d'opcions a partir de l'Array de recursos
			sortAdapter= ArrayAdapter.createFromResource(this, R.array.arraytypes, android.R.layout.simple_spinner_item);

			sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Apliquem al Spinner sortSpinner l'adaptador que conté la llista d'ítems
			sortSpinner.setAdapter(sortAdapter); 
			// li assignem el listener de selecció
			sortSpinner.setOnItemSelectedListener(new VideosTabRecoveredItemSelectedListener(this));

			// Enllacem els botons amb el listeners en onClick
			((Button)findViewById(R.id.RecoveredFolderButton)).setOnClickListener(new VideosTabRecoveredExitClickListener(this));
			((Button)findViewById(R.id.BackButton)).setOnClickListener(new BackButtonClickListener(this));
			((Button)findViewById(R.id.MainButton)).setOnClickListener(new GoToDashboardClickListener(this));
			
			// Carreguem els paths a la part superior
			scanPathView = (TextView)this.findViewById(R.id.rutaescanetjada);
			// Shows the paths held statically by MainActivity; null values simply leave the views
			// empty.
			scanPathView.setText(MainActivity.scanPath);	
			targetPathView = (TextView)this.findViewById(R.id.targetpath);
			targetPathView.setText(MainActivity.targetPath);		
			// Definim l'EditText per a l'opció de text
			searchField = (EditText)this.findViewById(R.id.EditText01images); 
			searchField.setFocusableInTouchMode(true);
			// Llistener per a l'opció d'entrada de text
			searchField.addTextChangedListener (new VideosTabRecoveredSearchWatcher(this));
			// Instanciem la listview de la llista
			listView = getListView();
			listView.setFastScrollEnabled(true);
			listView.setTextFilterEnabled(true);
			// Fetches the same ListView again; this has no further effect.
			listView = getListView();
		}
		catch(NullPointerException np){  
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
