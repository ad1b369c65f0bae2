/*
 * Runs a rooted file-recovery step and shows a promotional screen while it works. onCreate picks
 * per-ABI binary names, sets the static dataDir, opens the SqlHelper database and starts a
 * background thread with DatabaseRecoveryTask. recoverFile reads dataDir, the binary names, the
 * database and the quoted row fields (quotedPath, fileType, fileDate). It runs a native tool
 * through "su" to write one file by inode, then checks the output's length against the expected
 * size. On a match it inserts a TableRecovered row; otherwise it runs a second tool on the output
 * path. The static visible flag follows the activity's lifecycle.
 */
package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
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
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Ajudamatornar extends Activity {
	static byte[] buffer = new byte[1024];
	static int timeoutMs = 5000;
	/**
	 * Static so it outlives instances; onCreate sets it from the package's data directory, and
	 * recoverFile prefixes every tool path with it.
	 */
	static String dataDir = null;
	Thread scanThread = null;
	/**
	 * Set in onCreate to an arm7 or arm6 variant; recoverFile runs the sos and rxmaux binaries
	 * from dataDir + "/app_/.../.".
	 */
	String sosBinary = null;
	String logproBinary = null;
	String cxpauxBinary = null;
	String rxmauxBinary = null;
	File recoveredFile = null;
	String devicePath = null;
	String deviceName = null;
	File toolsDir = null;
	File bootFile = null;
	File workFile = null;
	String typeName = null;
	String recoveredName = null;
	protected SqlHelper database = null;
	Cursor cursor = null;
	InputStream assetStream = null;
	FileOutputStream outStream = null;
	byte[] chunk = null;
	String command = null;
	int lastSize = 0;
	int lastCount = 0;
	/**
	 * Primary key of the next TableRecovered row; it rises once per existing recovered file, even
	 * when the insert fails, so ids can skip.
	 */
	int nextRecordId = 1;
	int counterF = 0;
	int counterG = 0;
	int counterH = 0;
	int counterI = 0;
	Process shellProcess = null;
	String label = "Borratsegur";
	DataOutputStream shellWriter = null;
	File scriptFile = null;
	File targetDir = null;
	BufferedReader reader = null;
	BufferedWriter writer = null;
	String extraPath = null;

	String quotedInode = new String();
	/**
	 * These hold values still wrapped in double quotes; recoverFile strips them with unquote, so
	 * each must be set to a quoted value of two or more characters before recoverFile runs.
	 */
	String quotedPath = new String();
	String infoText = new String();
	String fileType = new String();
	String fileDate = new String();
	String fileSize = new String();
	String minSector = new String();
	String maxSector = new String();
	String timestampColumn = "timestamp";
	String quotedName = new String();
	String reportLine = new String();
	String sourcePath = null;
	File targetFile = null;
	String mountPoint = null;
	String recoveredPath = null;
	String partitionLabel = null;
	String rootPath = null;
	String[] partitionNames = null;
	private int retryCount = 0;
	BufferedReader logReader = null;
	boolean running = false;
	static int maxProgress = 100;
	int scanStep = 0;
	DecimalFormat percentFormat = new DecimalFormat("###");
	String scanStatus = null;
	ViewFlipper flipper = null;
	String statusLine = null;
	TextView recoverThreadText = null;
	/**
	 * Reset at the start of every recoverFile call, so it is only ever 0 or 1 after a call.
	 */
	long recoveredTotal = 0;
	ProgressBar progressBar;
	public static ArrayList recoveredList = new ArrayList<>();
	Intent notifyIntent;
	static int recoveredCount = -1;
	static int selectedCount = -1;
	static Bitmap bitmap = null;
	Thread recoveryThread;
	int inodeColumn, pathColumn, typeColumn, deletedColumn, sizeColumn, minSectorColumn, maxSectorColumn;
	/**
	 * True from onCreate or onResume until onStop.
	 */
	public static boolean visible = true;
	Handler updateHandler = new RecoverStatusHandler(
			this);
	Handler progressHandler = new RecoverProgressHandler(
			this);

	/**
	 * Copies the assets files over to internal storage.
	 * 
	 * @param path
	 *            the path to copy.
	 */
	void copyAssets(String path) {
		// Recursive: a path whose listing is empty is copied as a file, anything else is made a
		// directory and its children are copied in turn.
		AssetManager assetManager = this.getAssets();
		String assets[] = null;
		try {
			assets = assetManager.list(path);
			if (assets.length == 0) {
				AssetManager c = getAssets();

				try {
					InputStream in = c.open(path);
					// The last four characters of the asset path are dropped and a dot is
					// prefixed, e.g. "x.dat" becomes dataDir-style
					// "/data/data/<package>/app_/.../.x".
					String nomsalida = "/data/data/" + getPackageName()
							+ "/app_/.../." + path.substring(0, path.length() - 4);

					OutputStream out = new FileOutputStream(nomsalida);

					byte buf[] = new byte[1024];
					int len;
					while ((len = in.read(buf)) != (-1)) {
						out.write(buf, 0, len);
					}
					in.close();
					out.flush();
					out.close();
					File f = new File(nomsalida);

					// Readable and executable by everyone, writable only by the owner, so the
					// copied tool can be run from a shell.
					f.setReadable(true, false);
					f.setWritable(true, true);
					f.setExecutable(true, false);
				} catch (Exception e) {
					Log.e("tag", String.valueOf(e.getMessage()));
				}
			} else {
				String fullPath = "/data/data/" + getPackageName()
						+ "/app_/.../" + path;

				File dir = new File(fullPath);
				if (!dir.exists()) {
					// mkdir creates only the last level, so the parent folder must already exist.
					dir.mkdir();
				}
				for (int i = 0; i < assets.length; ++i) {
					copyAssets(path + "/" + assets[i]);
				}

			}
		} catch (IOException e) {
			Log.e("tag", "I/O Exception", e);
		}

	}

	/**
	 * Tries to start an activity.
	 * 
	 * @param intent
	 *            the intent to start.
	 * @return true if activity was started, false if there was an
	 *         {@link ActivityNotFoundException}.
	 */
	private boolean tryStartActivity(Intent intent) {
		boolean result;
		try {
			startActivity(intent);
			result = true;
		} catch (final ActivityNotFoundException ex) {
			result = false;
		}
		return result;
	}

	/**
	 * Shows notification during a successful recovery thread.
	 */
	public final void showNotification() {
		// A fixed id of 2 means each call replaces the previous notification, and
		// FLAG_CANCEL_CURRENT replaces its PendingIntent too.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = R.drawable.notifgreen;
		CharSequence tickerText = getString(R.string.RecoveryThreadNotification);
		CharSequence notificationTitle = getString(R.string.app_name) + " "
				+ getString(R.string.version);
		CharSequence notificationText = getString(R.string.RecoveryThreadNotification);

		long when = System.currentTimeMillis();

		Context context = getApplicationContext();
		notifyIntent = new Intent(this, Elquemostraloquehapassat.class);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(this, 0, notifyIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification = new Notification(icon, tickerText, when);

		notification.setLatestEventInfo(context, notificationTitle,
				notificationText, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		final int NOTIFY = 2;
		mNotificationManager.notify(NOTIFY, notification);
		
		
		Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		v.vibrate(1000);
	}

	/**
	 * Runs the sos binary. Recovers the file and stores it in device storage.
	 * 
	 * @param quotedInode
	 *            the inode in quotes, passed to the sos binary.
	 * @param targetPath
	 *            the path the file is recovered to.
	 * @param fileSize
	 *            the size of the file.
	 * @throws IOException
	 *             if closing the shell input fails.
	 */
	public final void recoverFile(String quotedInode, String targetPath, String fileSize)
			throws IOException {
		// Every double quote is removed, so the inode goes into the command unquoted; a
		// non-numeric fileSize makes the next line throw NumberFormatException to the caller.
		String inode = quotedInode.replaceAll("\"", "");
		long expectedSize = Long.parseLong(fileSize);

		recoveredTotal = 0;

		targetFile = new File(targetPath);

		String fileSystem = null;
		// Substring matches checked in order, so "vfat" gives "fat" and "ext4" gives "ext".
		if (MainActivity.sourceFileSystem.matches(".*fat.*")) {
			fileSystem = "fat";
		} else if (MainActivity.sourceFileSystem.matches(".*ext.*")) {
			fileSystem = "ext";
		} else if (MainActivity.sourceFileSystem.matches(".*ntfs.*")) {
			fileSystem = "ntfs";
		}

		// The "> target" redirect is run by the root shell, so the output file is created by that
		// shell; the source and target paths go through shellQuote.
		command = dataDir + "/app_/.../." + sosBinary + " -f " + fileSystem + " -r "
				+ shellQuote(MainActivity.sourcePath) + " " + inode + " > "
				+ shellQuote(targetFile.getAbsolutePath());
		DataOutputStream stdInput = null;

		Process shellProcess2 = null;
		try {
			// waitFor blocks until the root shell exits, so this method must run off the UI
			// thread; any failure here is swallowed and the result is judged only by the file
			// afterwards.
			shellProcess2 = Runtime.getRuntime().exec("su");
			stdInput = new DataOutputStream(shellProcess2.getOutputStream());
			stdInput.writeBytes(command + "\n");
			stdInput.writeBytes("exit\n");
			stdInput.flush();

			shellProcess2.waitFor();

		} catch (Exception ex) {
			;
		}
		if (stdInput != null) {
			stdInput.close();
		}

		boolean exists = targetFile.exists();
		final long recoveredSize = targetFile.length();
		// Success needs an exact length match: with fileSize "4096", a 4096-byte file is recorded,
		// while a missing file or one of 4000 bytes goes to the else branch.
		if ((exists) && (recoveredSize == expectedSize)) {
			try {

				recoveredTotal = recoveredTotal + 1;

				recoveredFile = new File(targetPath);
				exists = recoveredFile.exists();

				if (exists) {
					recoveredPath = targetPath;
					try {
						// every value is bound as a parameter, so quotes in names stay harmless; the
						// quotes that wrap the row's values are taken off first
						String insertSql = "INSERT INTO TableRecovered VALUES(?,?,?,?,?,?,0,0,?,0);";
						database.database.execSQL(insertSql, new Object[] { nextRecordId,
								inode, unquote(quotedPath), recoveredPath,
								unquote(fileType), unquote(fileDate), fileSize });

					} catch (SQLiteException exception1) {
						;
					}

					// Incremented even when the insert threw SQLiteException above.
					nextRecordId++;

				}
			} catch (NullPointerException exception) {
				exception.printStackTrace();
			}

		} else {
			// Runs the rxmaux binary with "-r" on the output path through a root shell, in the
			// same way as the sos call, and then drops targetFile.
			command = dataDir + "/app_/.../." + rxmauxBinary + " -r "
					+ shellQuote(targetFile.getAbsolutePath());
			DataOutputStream stdInput2 = null;
			Process shellProcess3 = null;
			try {
				shellProcess3 = Runtime.getRuntime().exec("su");
				stdInput2 = new DataOutputStream(
						shellProcess3.getOutputStream());
				stdInput2.writeBytes(command + "\n");
				stdInput2.writeBytes("exit\n");
				stdInput2.flush();
				shellProcess3.waitFor();

			} catch (Exception ex) {
				;
			}
			if (stdInput2 != null) {
				stdInput2.close();
			}
			targetFile = null;
		}
	}

	/**
	 * Takes off the double quotes that wrap a value.
	 */
	private static String unquote(String value) {
		// Drops the first and last characters whatever they are; a value shorter than two
		// characters throws StringIndexOutOfBoundsException.
		return value.substring(1, value.length() - 1);
	}

	/**
	 * Quotes a value as a single shell word.
	 */
	private static String shellQuote(String value) {
		// Each ' becomes '\'' (close, escaped quote, reopen), so a'b becomes 'a'\''b'; null
		// becomes 'null' through String.valueOf.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		visible = true;

		
		
		// Devices flagged as tablets are locked to landscape, all others to portrait.
		boolean sw600dp = getResources()
				.getBoolean(R.bool.isTablet);

		if (sw600dp) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		setContentView(R.layout.dialogsharebuyraterecovered);

		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		String abi = Build.CPU_ABI;

		// "armeabi-v7a" matches and gets the arm7 binaries; "armeabi" and "arm64-v8a" contain no 7
		// after "arm" and fall back to arm6.
		if (abi.matches(".*arm.*v7.*") || abi.matches(".*arm.*7.*")) {
			sosBinary = "libsos-arm7";
			logproBinary = "logpro-arm7";
			cxpauxBinary = "libcxpaux-arm7";
			rxmauxBinary = "librxmaux-arm7";
		} else {
			sosBinary = "libsos-arm6";
			logproBinary = "logpro-arm6";
			cxpauxBinary = "libcxpaux-arm6";
			rxmauxBinary = "librxmaux-arm6";
		}


		recoverThreadText = (TextView) findViewById(R.id.TextRecoverThread);

		Button shareButton = (Button) findViewById(R.id.ShareButton);

		shareButton.setOnClickListener(new ShareListener(this));

		
		Button DonateButton = (Button) findViewById(R.id.DonateButton);
		DonateButton.setOnClickListener(new AjudamatornarDonateClickListener(this));

		Button promo1Button = (Button) findViewById(R.id.botonpromo1);

		promo1Button.setOnClickListener(new Promo1Click(this));
		
		Button promo3Button = (Button) findViewById(R.id.botonpromo3);

		promo3Button.setOnClickListener(new Promo3Click(this));
		
		Button promo4Button = (Button) findViewById(R.id.botonpromo4);

		promo4Button.setOnClickListener(new Promo4Click(this));
		
		

		Button RateButton = (Button) findViewById(R.id.RateButton);
		RateButton.setOnClickListener(new AjudamatornarRateClickListener(this));

		PackageManager m = getPackageManager();
		String s = getPackageName();
		try {
			PackageInfo p = m.getPackageInfo(s, 0);
			// If the lookup fails, s keeps the package name, which then becomes dataDir.
			s = p.applicationInfo.dataDir;
		} catch (PackageManager.NameNotFoundException e) {
			;
		}

		dataDir = s;

		flipper = ((ViewFlipper) this.findViewById(R.id.flipper));
		flipper.startFlipping();
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_up_out));

		
		// Closes a helper left from an earlier open before creating a new one under dataDir +
		// "/.databases/".
		if (database != null) {
			database.close();
			database = null;
		}
		database = new SqlHelper(this, dataDir
				+ "/.databases/");

		database.openDatabase();

		progressBar = (ProgressBar) findViewById(R.id.Progresscicle);
		progressBar.setVisibility(View.INVISIBLE);
		// Started last, after dataDir, the binary names and the database are ready, because
		// recoverFile depends on all of them.
		recoveryThread = new Thread(
				new DatabaseRecoveryTask(this));
		recoveryThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is reported as handled and the superclass handler is never called.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared here and set again in onResume, so it is false while the activity is stopped.
		visible = false;
	}

}
