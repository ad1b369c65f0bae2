package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Massive recovery: carves the whole source device, for the chosen type or for everything, into
 * <target>/recovered-<dateTime>.1, while a file watcher on the target shows each new file and the
 * count.
 */
public class Asaco extends Activity {

	/**
	 * These fields are static so the worker threads, handlers and other screens see this run's
	 * state; onCreate resets the run values each time.
	 */
	static String baseDir = null; // data folder of the app (its helpers are under app_/.../)
	static String watchPath = null; // folder the watcher follows
	static String fileTypes = null; // types given to the carver
	static String lastFileName = null; // name of the last file carved
	static long filesFound = 0L; // files carved so far
	static boolean recoveryDone = false;
	static boolean scanFinished = false;
	static boolean activityVisible = true;
	static Thread recoveryThread = null;
	static Thread monitorThread = null;
	static Thread threadToStop = null;

	String cxpauxLib = null;
	String rxmauxLib = null;
	String logproBin = null;
	String dateTime = null;
	String commandLine = null;
	File workFile = null;
	Process shellProcess = null;
	DataOutputStream shellOut = null;
	ProgressBar spinner = null;
	ProgressBar loadingBar = null;
	TextView recoveryText = null;
	Intent notifyIntent = null;

	// Watcher arguments: follow the target folder and its new folders, one line per new file in
	// the form 'CREATE'@folder/name@time (the time holds neither '/' nor '@')
	String recursiveArg = "-m -r ";
	/**
	 * Every watcher argument ends in a space so the parts can be joined straight into one command
	 * line.
	 */
	String timeFormatArg = "--timefmt ";
	String dateFormatArg = "%d-%m-%Y_%H:%M:%S ";
	String formatArg = "--format ";
	String lineFormat = "'%e'@%w%f@%T ";
	String inotifyEvents = "-e create ";

	Handler resultHandler = new RecoveryCountHandler( this );
	Handler cmdHandler = new RecoveryNotificationHandler( this );
	Handler scanHandler = new ProgressVisibilityHandler( this );

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		activityVisible = true;

		boolean isTablet = getResources().getBoolean( R.bool.isTablet );

		if( isTablet ) {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		} else {
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		}

		setContentView( R.layout.asaco );
		overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out );

		PackageManager manager = getPackageManager();
		String dataPath = getPackageName();

		try {
			PackageInfo info = manager.getPackageInfo( dataPath, 0 );
			// If the lookup fails, dataPath keeps the bare package name, and baseDir becomes a
			// relative path.
			dataPath = info.applicationInfo.dataDir;
		}
		catch( PackageManager.NameNotFoundException e ) {

		}

		baseDir = dataPath;
		String abi = Build.CPU_ABI;

		// Only ARMv7-like ABIs get the arm7 helpers; every other ABI gets the arm6 ones.
		if( abi.matches( ".*arm.*v7.*" ) || abi.matches( ".*arm.*7.*" ) ) {
			cxpauxLib = "libcxpaux-arm7";
			rxmauxLib = "librxmaux-arm7";
			logproBin = "logpro-arm7";
		} else {
			cxpauxLib = "libcxpaux-arm6";
			rxmauxLib = "librxmaux-arm6";
			logproBin = "logpro-arm6";
		}

		// The carver writes into <target>/recovered-<dateTime>.1, so each run gets its own folder
		dateTime = new SimpleDateFormat( "yyyyMMdd-HHmmss", Locale.US ).format( new Date() );
		// The static values survive a previous run in the same process, so they are reset before
		// any thread starts.
		watchPath = MainActivity.targetPath;
		recoveryDone = false;
		scanFinished = false;
		lastFileName = "";
		filesFound = 0L;

		// The watcher must be in place before its thread starts, and the kill helper before Stop
		new File( baseDir + "/app_/.../" ).mkdirs();
		extractAsset( "escoltar.png" );
		extractAsset( "kill.png" );

		recoveryText = (TextView)findViewById( R.id.TextRecoveryMasiu );
		spinner = (ProgressBar)findViewById( R.id.progressbar_default );
		spinner.setVisibility( View.INVISIBLE );
		((Button)findViewById( R.id.Stopsearchprocess )).setOnClickListener( new StopRecoveryClickListener( this ) );
		((Button)findViewById( R.id.RecoveredFolderButton )).setOnClickListener( new ViewRecoveredClickListener( this ) );

		// The watcher thread starts before the carver thread, which gives it a head start on the
		// first new files.
		monitorThread = new Thread( new ProcessOutputReader( this ) );
		monitorThread.start();
		recoveryThread = new Thread( new RecoveryCommandRunnable( this ) );
		recoveryThread.start();
		new Thread( new NotifyHandlerRunnable( this ) ).start();
	}

	/**
	 * Copies asset X.png to <data>/app_/.../.X, ready to run.
	 */
	final void extractAsset( String name ) {
		DashBoardActivity.extractAsset( this, name );
	}

	/*
	 * Kills every running carver and watcher process other than this one.
	 */
	public final void killRecoveryProcesses() {
		try {
			// A short pause before listing processes.
			Thread.sleep( 250L );
		}
		catch( InterruptedException e ) {

		}

		// Any ps line that names the carver binary or escoltar matches, whatever user owns the
		// process.
		Pattern pattern = Pattern.compile( ".*(" + logproBin + "|escoltar).*" );

		try {
			String[] command = { "su", "-c", "ps" };
			Process process = Runtime.getRuntime().exec( command );
			BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
			String line = reader.readLine();

			while( line != null ) {
				Matcher matcher = pattern.matcher( line );

				if( matcher.find() ) {
					// The pid is the first all-digit column (after USER on Android, first elsewhere)
					String[] fields = line.trim().split( "( )+" );

					for( int index = 0; index < fields.length; index++ ) {
						if( fields[index].matches( "[0-9]+" ) ) {
							int pid = Integer.parseInt( fields[index] );

							// Skip our own process
							if( pid != android.os.Process.myPid() ) {
								killProcess( pid );
							}

							// Only the first number on the line is used, so the parent pid in a
							// later column is never killed.
							break;
						}
					}
				}

				line = reader.readLine();
			}

			reader.close();
		}
		catch( IOException e ) {

		}
	}

	/**
	 * Ends one process through the kill helper as root, and waits for it.
	 */
	private void killProcess( int pid ) {
		try {
			Process suProcess = Runtime.getRuntime().exec( "su" );
			// Needs the .kill helper that onCreate extracts from kill.png.
			String processCommand = baseDir + "/app_/.../.kill -9 " + pid;
			DataOutputStream os = new DataOutputStream( suProcess.getOutputStream() );
			os.writeBytes( processCommand + "\n" );
			os.flush();
			os.writeBytes( "exit\n" );
			os.flush();
			// Blocks until su exits, so each kill ends before the next ps line is read.
			suProcess.waitFor();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a notification that the recovery ended while the screen was not in front; it opens
	 * the browser on the recovered folder.
	 */
	public final void notifyRecovery() {
		NotificationManager notificationManager = (NotificationManager)getSystemService( Context.NOTIFICATION_SERVICE );
		CharSequence tickerText = getString( R.string.RecoveryThreadNotification );
		CharSequence notificationTitle = getString( R.string.app_name ) + " " + getString( R.string.version );
		CharSequence notificationText = getString( R.string.RecoveryThreadNotification );
		long when = System.currentTimeMillis();
		Context context = getApplicationContext();

		// The browser reads these when it opens
		scanFinished = true;
		MainActivity.recoveredFolder = MainActivity.targetPath + "/recovered-" + dateTime + ".1";
		finish();

		notifyIntent = new Intent( this, Borratsegur.class );
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with this one and its extras.
		notifyIntent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		PendingIntent intent = PendingIntent.getActivity( this, 0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT );
		Notification notification = new Notification( R.drawable.notifgreen, tickerText, when );
		notification.setLatestEventInfo( context, notificationTitle, notificationText, intent );
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		// A fixed id, so a later notification from this screen replaces the earlier one rather
		// than stacking.
		final int NOTIFY = 3;
		notificationManager.notify( NOTIFY, notification );

		Vibrator vibrator = (Vibrator)getSystemService( VIBRATOR_SERVICE );
		vibrator.vibrate( 1000L );
	}

	/**
	 * Every key is consumed while the carving runs; Stop and the recovered-folder button end it.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityVisible = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared in onStop, not onPause, so a screen that is only partly covered still counts as
		// visible.
		activityVisible = false;
	}
}
