/*
 * Lists deleted files on a filesystem by running an external tool through a root shell, filters
 * its output line by line, and stores each kept file as a row in a fresh SQLite table. onCreate
 * picks ABI-specific tool names, empties the databases directory, opens the database and starts a
 * worker thread built from RecercaScanRunnable. runRecoveryScan fills the table, calling
 * runToolAndCheck once per kept file to set its state column, then opens the chooser activity or
 * posts a notification. Static fields such as stopRequested, currentFilePath, foundCount and the
 * two TextViews are shared between the scan thread and the handlers. killDatdevProcesses and
 * forceKillProcess end other processes whose ps line contains datdev.
 */
package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Recerca extends Activity {

	String recoveryToolName = null;
	String helperToolName = null;
	String auxLibName = null;
	Intent notificationIntent = null;
	File tempFile = null;
	SQLiteDatabase recoveryDb = null;
	InputStream inputStream = null;
	FileOutputStream outputStream = null;
	byte[] buffer = null;
	/**
	 * Set in onCreate to the application's data directory; static so that forceKillProcess can
	 * build the path to the tool copies under it.
	 */
	public static String dataDir = null;
	File cacheFile = null;
	File tempDir = null;
	File trashFile = null;
	static byte[] copyBuffer = new byte[1024];

	/**
	 * dataDir plus "/.databases/"; onCreate deletes its files before opening the database, so each
	 * scan starts from an empty database file.
	 */
	public static String databasesDir = null;
	File databasesDirFile = null;
	Thread workerThread = null;
	String deletedTime = null;
	String dbPath = null;
	String pendingPath = null;
	private static int maxEntries = 100;
	String scanCommand = null;
	String currentLine = null;
	String lastPath = null;
	String inodeText = null;
	String statusText = null;
	/**
	 * True after onCreate and onResume, false after onStop; read once at the end of the scan to
	 * choose between opening the chooser and posting a notification.
	 */
	public static boolean inForeground = true;
	static TextView searchThreadNameView = null;
	static TextView searchThreadCountView = null;
	/**
	 * Stays null until the first row is inserted; the scan thread sets it just before each
	 * progress message.
	 */
	static String currentFilePath = null;
	ProgressBar progressBar;
	Thread scanThread;
	static long foundCount = 0;
	String quotedPath = null;
	String extension = null;
	String sqlStatement = null;
	String wipeLabel = "Borratsegur";
	String insertSql = null;
	String cleanedLine = null;
	String[] fields = null;
	String hiddenPath = null;
	String recoveredDir = null;
	String extraPath = null;
	String toolName = null;
	int inode;
	int pendingCount = 0;
	int fileState = 0;
	int lastExitCode = -1;
	/**
	 * Written into every inserted row and reset to 0 after each accepted line, so one file's
	 * values cannot leak into the next row.
	 */
	int minSector;
	int maxSector;
	int recordId = 0;
	int skippedCount = 0;
	int failedCount = 0;
	int timeoutMillis = 45000;
	private int retries = 0;
	/**
	 * Cleared at the start of runRecoveryScan; once true, the read loop stops at its next check
	 * and no further progress messages are sent.
	 */
	static boolean stopRequested = false;
	boolean finished = false;
	ViewFlipper viewFlipper = null;
	String unlockToken = "Nxs32lp9";
	/**
	 * Both stay null when MainActivity.sourceFileSystem matches none of fat, ext or ntfs.
	 */
	String filesystemType = null;
	String sectorMarker = null;

	// Handler to show scanned files while the activity is on

	Handler progressHandler = new RecercaScanHandler(this);

	Handler stopHandler = new RecercaStopHandler(this);

	Handler errorHandler = new RecercaShowHandler(this);

	/**
	 * Runs on the worker thread and blocks until the tool's output ends or a stop is requested; it
	 * closes the database and finishes the activity, so it can run only once per onCreate.
	 */
	public final void runRecoveryScan() {

		// Counters and shared state are reset so that a new scan does not show the previous scan's
		// path or count.
		recordId = 0;
		foundCount = 0;
		stopRequested = false; // means: no stop request was done (the thread is active)
		currentFilePath = null; // means: no current path (no strings to show)
		// Every insert runs inside this one transaction, which is committed after the read loop,
		// including when reading ends on a caught exception.
		sqlStatement = "BEGIN TRANSACTION;";
		recoveryDb.execSQL(sqlStatement);
		// Column order matches the insert below: _id, inode text, path, pathtarget (always null
		// here), type (lower-case extension), whenwasdeleted, sectors, estatdelarxiu (1 or 0 from
		// runToolAndCheck), size and selected (always 0).
		sqlStatement = "CREATE TABLE IF NOT EXISTS TableRecoverables (_id INTEGER PRIMARY KEY, inode TEXT, path TEXT, "
				+ "pathtarget TEXT, type TEXT, whenwasdeleted TEXT, minsector INTEGER, maxsector INTEGER, "
				+ "estatdelarxiu INTEGER, size LONG, selected INTEGER);";

		recoveryDb.execSQL(sqlStatement);
		
		// Patterns to filter the scan output

		Pattern pattern0 = Pattern.compile(".*(realloc).*");
		// A line containing any of these words is skipped, whatever else it holds.
		Pattern pattern1 = Pattern.compile(".*(Orphan).*");
		Pattern pattern2 = Pattern.compile(".*(recovered).*");
		Pattern pattern3 = Pattern.compile(".*(trash).*");
		Pattern pattern4 = Pattern.compile(".*(Trash).*");
		Pattern pattern5 = Pattern.compile(".*(pulse).*");
		Pattern pattern6 = Pattern.compile(".*(asec).*");
		Pattern pattern7 = Pattern.compile(".*(cache).*");
		Pattern pattern8 = Pattern.compile(".*(secure).*");
		Pattern pattern9; // Type pattern (specific type)
		// TypeSpecific.fileType is used as a regex fragment; when it is null the type test is
		// skipped entirely, so every type passes.
		pattern9 = Pattern.compile(".*" + TypeSpecific.fileType + ".*");
		// Only lines containing r/r are kept; any other line is dropped by the negated test below.
		Pattern pattern10 = Pattern.compile(".*r/r.*"); // Files only
		Pattern pattern11 = Pattern.compile(".*(examplesoft).*");
		
		try {
			try {
				// Apply filesystem dependent options
				
				if (MainActivity.sourceFileSystem.matches(".*fat.*")) {
					// The fat test runs first, so a name matching more than one pattern takes the
					// earliest branch.
					filesystemType = "fat";
					sectorMarker = "Sectors:";
				} else if (MainActivity.sourceFileSystem.matches(".*ext.*")) {
					sectorMarker = "Direct Blocks:";
					filesystemType = "ext";
				} else if (MainActivity.sourceFileSystem.matches(".*ntfs.*")) {
					filesystemType = "ntfs";
					sectorMarker = "Sectors:";
				}
				
				// The tool copy is named with a leading dot under dataDir/app_/.../, and the
				// source path is appended last.
				scanCommand = dataDir + "/app_/.../." + recoveryToolName
						+ " -dpFrl -f " + filesystemType + " "
						+ MainActivity.sourcePath;
				// The command is written to su's standard input, followed by exit so the shell
				// ends after the tool and its output reaches end of stream, which ends the read
				// loop.
				Process scanProcess = Runtime.getRuntime().exec("su");
				DataOutputStream commandStream = new DataOutputStream(scanProcess.getOutputStream());
				commandStream.writeBytes(scanCommand + "\n");
				commandStream.flush();
				commandStream.writeBytes("exit\n");
				commandStream.flush();

				// Start scan loop

				BufferedReader outputReader = new BufferedReader(new InputStreamReader(scanProcess.getInputStream()));
				String line;
				while ((line = outputReader.readLine()) != null && !stopRequested) {
					
					// The next matchers serve to decide what lines should be ignored when searching

					Matcher many0 = pattern0.matcher(line); // realloc
					Matcher many1 = pattern1.matcher(line); // Orphan
					Matcher many2 = pattern2.matcher(line); // recovered
					Matcher many3 = pattern3.matcher(line); // trash
					Matcher many4 = pattern4.matcher(line); // Trash
					Matcher many5 = pattern5.matcher(line); // pulse
					Matcher many6 = pattern6.matcher(line); // asec
					Matcher many7 = pattern7.matcher(line); // cache
					Matcher many8 = pattern8.matcher(line); // secure
					Matcher many9 = pattern9.matcher(line); // Type (any type or one type only)
					Matcher many10 = pattern10.matcher(line); // Use only r/r lines
					Matcher many11 = pattern11.matcher(line);
					// A line is skipped when it matches an excluded word, fails the type filter
					// while a type is set, or has no r/r.
					if (many0.find() || many1.find() || many2.find() || many3.find()
							|| many4.find() || many5.find() || many6.find()
							|| many7.find() || many8.find()
							|| many11.find()
							|| !(TypeSpecific.fileType == null || many9.find())
							|| !(many10.find())) {
						continue;
					}
					try {
						// Tabs become '@' so that split yields the columns: fields[1] is the path,
						// fields[4] the deletion time, fields[6] the size. A path that itself
						// contains '@' yields more than nine fields, and the line is dropped.
						cleanedLine = line.replaceAll("#", "");
						cleanedLine = cleanedLine.replaceAll("\\t", "@");
						fields = cleanedLine.split("\\@");
					} catch (NullPointerException badLine) {
					}
					
					// Only work with the lines that were correctly processed
					
					if (fields.length == 9
							&& cleanedLine.lastIndexOf(".") > cleanedLine
									.lastIndexOf("/")) {
						// Only lines with exactly nine fields and a dot after the last slash get
						// here. The inode text runs from two characters after '*' up to the first
						// ':', so "r/r * 1234:" gives "1234".
						int asteriskIndex = cleanedLine.indexOf("*");
						int asteriskThruColon = cleanedLine.indexOf(":");
						inodeText = cleanedLine.substring(asteriskIndex + 2, asteriskThruColon);
						// NTFS addresses carry dash-separated parts ("1234-128-1"): the entry number
						// is their first part.
						inode = Integer.parseInt(inodeText.split("-")[0]);
						// One extra root command runs for each kept file, so this call sets the
						// pace of the scan.
						fileState = runToolAndCheck(MainActivity.sourcePath, inode) ? 1 : 0;
						quotedPath = "\"" + fields[1] + "\"";
						// fields[6] is parsed as a long, so sizes above the int range are kept
						// whole.
						long fileSize = Long.parseLong(fields[6]);
						deletedTime = fields[4];
						// The dot is searched in the quoted path, and the closing quote is cut
						// off: "\"dir/Photo.JPG\"" yields the extension "jpg".
						int dotIndex = quotedPath.lastIndexOf(".");
						if (dotIndex > 0) {
							{
								extension = quotedPath.substring(dotIndex + 1, quotedPath.length() - 1).toLowerCase();
								try {
									// The id is taken before the insert, so a failed insert still
									// uses up its id. The values are bound through placeholders,
									// and the unquoted fields[1] is stored as the path.
									recordId++;
									insertSql = "INSERT INTO TableRecoverables VALUES(?,?,?,?,?,?,?,?,?,?,?);";
									recoveryDb.execSQL(insertSql, new Object[] {
											recordId, inodeText,
											fields[1], null,
											extension,
											deletedTime,
											minSector, maxSector,
											fileState, fileSize, 0 });

									// update the label to show the obtained string

									if (!stopRequested) {
										// The shown path is MainActivity.scanPath joined with the
										// tool's relative path.
										currentFilePath = MainActivity.scanPath + "/" + fields[1];
										foundCount++;
										progressHandler.sendMessage(progressHandler.obtainMessage());
									}
								} catch (SQLiteException ex) {
									ex.printStackTrace();
								}
							}
						}
						
						// For each line process, reset all used vars
						
						minSector = 0;
						// Per-line state is cleared only for lines that passed the nine-field
						// check; other lines leave it unchanged.
						maxSector = 0;
						sqlStatement = null;
						insertSql = null;
						quotedPath = null;
						inodeText = null;
						lastPath = null;
						cleanedLine = null;
						fields = null;
						extension = null;
					}
				}
				// Just finished

				outputReader.close();
			} catch (ArrayIndexOutOfBoundsException ex) {
			} catch (IOException ignore) {
			} catch (NullPointerException e) {
			}
			// The rows found so far are kept, also when reading ended on an error.
			recoveryDb.execSQL("COMMIT;");
		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		try {
			// The database is closed and this activity finished before either hand-off, so the
			// chooser never runs alongside an open scan connection from here.
			recoveryDb.close();
			finish();

			// Show the class to choose which files to recover if the user is
			// still looking at the screen

			if (inForeground) {
				startActivity(new Intent(Recerca.this, Elquemostraperaelegir.class));
			} else {
				// The activity is no longer visible, show a notification that a
				// result is available; then vibrate
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				CharSequence notifyText = getString(R.string.SearchThreadNotification);
				long when = System.currentTimeMillis();
				// The notification is built with the Notification constructor and
				// setLatestEventInfo rather than a builder.
				Notification notification = new Notification(
						R.drawable.notifblue, notifyText, when);
				final Context context = getApplicationContext();
				CharSequence contentTitle = getString(R.string.app_name) + " " + getString(R.string.version);
				CharSequence contentText = getString(R.string.SearchThreadNotification);

				notificationIntent = new Intent(this,
						Elquemostraperaelegir.class);
				// SINGLE_TOP reuses a chooser instance already on top; FLAG_CANCEL_CURRENT
				// replaces any earlier pending intent for the same target.
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
								notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(context, contentTitle,
						contentText, contentIntent);

				// With a fixed id of 1, a later result replaces the earlier notification rather
				// than adding a second one.
				final int SIMPLE_NOTIFICATION_ID = 1;
				notification.flags |= Notification.FLAG_AUTO_CANCEL; // Auto cancel by click
				notification.flags |= Notification.FLAG_SHOW_LIGHTS; // show the LED
				notificationManager.notify(SIMPLE_NOTIFICATION_ID, notification);

				Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				// Vibrates for 1000 ms.
				vib.vibrate(1000);
			}
		} catch (SQLiteException ex) {
		}
	}

	/*
	 * Kills every running datdev process other than this one.
	 */

	public final void killDatdevProcesses() {

		try {
			// A 250 ms pause comes before the process list is read; an interruption only cuts it
			// short.
			Thread.sleep(250);
		} catch (InterruptedException ex) {
		}

		// Filter for one text string coincidence

		Pattern pattern = Pattern.compile(".*datdev.*");

		try {
			// ps is run through su so that processes of every user are listed.
			String[] commandL2 = { "su", "-c", "ps" };

			// "su" for root

			Process processL2 = Runtime.getRuntime().exec(commandL2);
			// This value is overwritten by the PID parsed from each matching line before it is
			// used.
			int uid = android.os.Process.getUidForName(processL2.toString().
					substring(processL2.toString().lastIndexOf("=") + 1, processL2.toString().length() - 1));

			BufferedReader readerL2 = new BufferedReader(new InputStreamReader(processL2.getInputStream()));
			String currentLine2 = readerL2.readLine();

			// While we have lines for read
			
			while (currentLine2 != null) {
				// Create a Matcher instance for our current pattern and current line

				Matcher manyL2 = pattern.matcher(currentLine2);

				// The line belongs to a datdev process

				if (manyL2.find()) {
					// Runs of spaces become '@' so the ps columns can be split; fields[1] is the
					// second column, the PID (USER PID PPID ... NAME).
					currentLine2 = currentLine2.replaceAll("( )+", "@");
					String[] fields = currentLine2.split("\\@");
					uid = Integer.parseInt(fields[1]);

					// Skip our own process

					if (uid != android.os.Process.myPid()) {
						// Only this app's own PID is spared; every other matching PID goes to
						// forceKillProcess together with this package's name.
						forceKillProcess(this, uid, this.getPackageName());
					}
				}
				currentLine2 = readerL2.readLine();
			}
			readerL2.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * Sets up the screen and the database, then starts the scan thread. Every step sits in one
	 * RuntimeException catch, so a failure skips all later steps, including starting the thread.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		try {
			// The current device is a tablet? Should setup the
			// landscape orientation lock!
	
			boolean isTablet = getResources().getBoolean(R.bool.isTablet);
			// Orientation is locked according to the isTablet resource: landscape when true,
			// portrait otherwise.
			if (isTablet)
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			else
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			setContentView(R.layout.dialogsharebuyrate);
			
			// Load animation

			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			PackageManager manager = this.getPackageManager();
			String packageName = this.getPackageName();
			try {
				// If the package lookup fails, packageName keeps the plain package name and
				// dataDir ends up holding that name instead of a directory.
				packageName = manager.getPackageInfo(packageName, 0).applicationInfo.dataDir;
			} catch (PackageManager.NameNotFoundException ex) {
			}
			dataDir = packageName;
	
			String abi = Build.CPU_ABI;
			// Any ABI string with arm and 7 selects the arm7 builds; every other ABI, including
			// non-ARM ones, falls back to the arm6 names.
			if (abi.matches(".*arm.*v7.*") || abi.matches(".*arm.*7.*")) {
				this.recoveryToolName = "datdev-arm7";
				this.helperToolName = "comestalarxiu-arm7";
				this.auxLibName = "librxmaux-arm7";
			}
	
			else {
				this.recoveryToolName = "datdev-arm6";
				this.helperToolName = "comestalarxiu-arm6";
				this.auxLibName = "librxmaux-arm6";
			}
			toolName = recoveryToolName;
			databasesDir = dataDir + "/.databases/";
	
			// Reset the select-all flags of the tabs
	
			AudioTabActivity.allChecked = false;
			ImagesTabActivity.allChecked = false;
			OthersTabActivity.selectAllRequested = false;
			VideosTabActivity.checkAll = false;
	
			// Configure buttons clicklisteners
	
			((Button) findViewById(R.id.ShareButton)).setOnClickListener(new RecercaShareClickListener(this));
			((Button) findViewById(R.id.DonateButton)).setOnClickListener(new RecercaDonateClickListener(this));
			((Button) findViewById(R.id.botonpromo1)).setOnClickListener(new PromoClickListener1(this));
			((Button) findViewById(R.id.botonpromo3)).setOnClickListener(new PromoClickListener3(this));
			((Button) findViewById(R.id.botonpromo4)).setOnClickListener(new PromoClickListener4(this));
			((Button) findViewById(R.id.RateButton)).setOnClickListener(new RecercaRateClickListener(this));
			((Button) findViewById(R.id.Stopsearchprocess)).setOnClickListener(new RecercaStopClickListener(this));
			// Kept in static fields so the handlers can reach these views from outside this
			// instance.
			searchThreadNameView = (TextView) findViewById(R.id.TextSearchThreadnomdarxiutrobat);
			searchThreadCountView = (TextView) findViewById(R.id.TextSearchThreadnumdarxiustrobats);
	
			// Flipper configuration
	
			viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
			// The flipper cycles its child views with the vertical push animations set on the next
			// two lines.
			viewFlipper.startFlipping();
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
	
			inForeground = true;
			recoveredDir = MainActivity.resultPath + "/recovered";
	
			// Empty the databases dir

			databasesDirFile = new File(databasesDir);
			// Only direct children are deleted; File.delete fails on a subdirectory that still
			// holds files, and such a subdirectory stays.
			if (databasesDirFile.exists() && databasesDirFile.isDirectory()) {
				String[] children = databasesDirFile.list();
				for (int i = 0; i < children.length; i++) {
					new File(databasesDirFile, children[i]).delete();
				}
			}
			databasesDirFile.mkdirs();
			// Because the directory was just emptied, opening this path with CREATE_IF_NECESSARY
			// creates a new database file.
			dbPath = databasesDir + ".Recovery.db";
	
			// Create the database

			recoveryDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	
			// ProgressBar looks and state

			progressBar = (ProgressBar) findViewById(R.id.progressbar_default);
			progressBar.setVisibility(View.VISIBLE);
	
			// Start the background thread

			scanThread = new Thread(new RecercaScanRunnable(this));
			// The scan runs off the UI thread; runRecoveryScan later finishes the activity.
			scanThread.start();

		} catch (RuntimeException ex) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared here rather than in onPause, so a partly covered activity still counts as in the
		// foreground.
		inForeground = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on return, so a scan ending after the user comes back opens the chooser
		// directly.
		inForeground = true;
	}

	/**
	 * Copies an asset, or an asset folder recursively, into the app_/... directory under
	 * /data/data and its package name.
	 */
	void extractAssets(String path) {
		AssetManager assetManager = this.getAssets();
		String assets[] = null;
		try {

			assets = assetManager.list(path);
			// AssetManager.list returns an empty array for a plain file, which is how files are
			// told apart from folders here.
			if (assets.length == 0) {

				// Get assets

				AssetManager assetManager1 = this.getAssets();

				// Configure streams

				InputStream inputStream1;

				try {
					inputStream1 = assetManager1.open(path);

					// Write file from assets

					String destPath = "/data/data/" + this.getPackageName() + "/app_/.../."
							+ path.substring(0, path.length() - 4);

					OutputStream output = new FileOutputStream(destPath);
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = inputStream1.read(buffer)) != -1) {
						output.write(buffer, 0, len);
					}

					inputStream1.close();
					output.flush();
					output.close();

					// Give it full rights
					
					File outputFile = new File(destPath);
					// The extracted file is made readable and executable for everyone, and writable
					// by the app alone, so the root shell can run it.
					outputFile.setReadable(true, false);
					outputFile.setWritable(true, true);
					outputFile.setExecutable(true, false);

				} catch (Exception e) {
					Log.e("tag", String.valueOf(e.getMessage()));
				}
			}

			else { // This is a folder

				// mkdir makes one level only, so the parent must already exist; each child is then
				// handled by a recursive call.
				String fullPath = "/data/data/" + this.getPackageName()	+ "/app_/.../" + path;
				File dir = new File(fullPath);
				if (!dir.exists()) // If no exists, create it
					dir.mkdir();
				for (int i = 0; i < assets.length; ++i) {
					extractAssets(path + "/" + assets[i]);
				}
			}

		} catch (IOException e) {
		}
	}

	/**
	 * Returns false only for a PID of 0 or below and true in every other case, whatever each kill
	 * attempt does. It kills the process directly, then with kill -9 through a root shell, then
	 * asks the ActivityManager to stop this app's own package, and repeats the first two steps.
	 */
	private static boolean forceKillProcess(final Context context, int pid,

	final String pkgName) {

		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (pid <= 0)
			return false;

		android.os.Process.killProcess(pid);
		Method forceStopPackage = null;

		try {
			{
				Process suProcess = Runtime.getRuntime().exec("su");
				// The kill binary is expected at dataDir/app_/.../.kill; exceptions from this root
				// call are printed and the next step still runs.
				String processCommand = Recerca.dataDir + "/app_/.../.kill -9 " + pid;
				DataOutputStream os = new DataOutputStream(suProcess
						.getOutputStream());
				os.writeBytes(processCommand + "\n");
				os.flush();
				os.writeBytes("exit\n");
				os.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Try killBackgroundProcesses(), else restartPackage()

			forceStopPackage = am.getClass().getMethod(

			"killBackgroundProcesses", String.class);

		} catch (NoSuchMethodException e) {

			try {

				forceStopPackage = am.getClass().getMethod(

				"restartPackage", String.class);

			} catch (NoSuchMethodException e1) {
			}
		}
		if (forceStopPackage != null) {

			try {
				// Any error from the reflective call is ignored.
				forceStopPackage.invoke(am, pkgName);

			} catch (Exception e1) {
			}
		}
		// The direct kill and the root kill -9 are repeated after the package stop.
		android.os.Process.killProcess(pid);
		try {
			{
				Process suProcess = Runtime.getRuntime().exec("su");
				String processCommand = Recerca.dataDir + "/app_/.../.kill -9 " + pid;
				DataOutputStream os = new DataOutputStream(suProcess
						.getOutputStream());
				os.writeBytes(processCommand + "\n");
				os.flush();
				os.writeBytes("exit\n");
				os.flush();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;

	}

	/**
	 * Returns false instead of throwing when no activity can handle the intent.
	 */
	private boolean launchActivity(Intent i) {

		// Starting an activity

		try {
			startActivity(i);
			return true;

		} catch (ActivityNotFoundException e) {

			// The activity is not available
			return false;

		}
	}

	/**
	 * Returns true for every key, so no key event, back included, reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back button disabled
			return true;
		}
		return true;
	}

	/**
	 * Runs the helper tool as root on the source path and one inode, and returns true only when
	 * more than 8 output lines follow from the line holding sectorMarker; an IOException gives
	 * false.
	 */
	private boolean runToolAndCheck(String arguments, int inode) {
		boolean result = true;
		String commandLine = dataDir + "/app_/.../." + helperToolName + " "
				+ "-f " + filesystemType + " " + arguments + " " + inode;

		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream commandStream = new DataOutputStream(process.getOutputStream());
			commandStream.writeBytes(commandLine + "\n");
			commandStream.flush();
			commandStream.writeBytes("exit\n");
			commandStream.flush();
			BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			boolean foundMarker = false;
			int lineCount = 0;
			while ((currentLine = outputReader.readLine()) != null) {
				if (currentLine.matches(".*" + sectorMarker + ".*"))
					foundMarker = true;
				if (foundMarker)
					lineCount++;
			}
			// Succeeds only when more than 8 lines follow the marker

			outputReader.close();
			commandStream.close();
			result = lineCount > 8;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
