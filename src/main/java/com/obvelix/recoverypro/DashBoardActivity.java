package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The dashboard: start of every job after the splash. Builds its screen through DashBoardInitTask
 * and starts the licence check; a denial shows dialog 0 (not licensed, Quit).
 */
public class DashBoardActivity extends Activity {

	// Data folder of the app (set by DashBoardInitTask).
	public static String dataDir = null;
	// The helper folder under the data folder, then the helper binary removed on exit.
	public static File helperFile = null;
	// Selective recovery opened from the dashboard.
	public static boolean selectiveRecovery = false;
	// Massive recovery opened from the dashboard.
	public static boolean massiveRecovery = false;
	// Borratsegur opened from the dashboard.
	public static boolean eraseFromDashboard = false;
	// Root answered through su.
	public static boolean rooted = false;
	// Flags for Dialogchecking: selectAllPending (check every row) or deselectAllPending (uncheck every
	// row), with the tab that asked: audioTabPending (Audio), imagesTabPending (Images), othersTabPending (Others),
	// videosTabPending (Videos).
	public static boolean selectAllPending = false;
	public static boolean deselectAllPending = false;
	public static boolean audioTabPending = false;
	public static boolean imagesTabPending = false;
	public static boolean othersTabPending = false;
	public static boolean videosTabPending = false;

	final Handler handler = new Handler();
	String rxmauxLibName = null;
	File tempFolder = null;
	String removeTempCommand = null;
	Process suProcess = null;
	DataOutputStream suOutput = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title's progress indicator runs until the licence check answers (ShowAboutRunnable).
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		String abi = Build.CPU_ABI;
		if (abi.matches(".*arm.*v7.*") || abi.matches(".*arm.*7.*")) {
			rxmauxLibName = "librxmaux-arm7";
		} else {
			rxmauxLibName = "librxmaux-arm6";
		}

		// run() is called directly, so the screen is built on the main thread before the licence
		// check starts.
		new DashBoardInitTask(this).run();

		setProgressBarIndeterminateVisibility(true);
		new com.a.a.a.a.j().a(new LicenseCallback(this, (byte) 0));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			// Not licensed: the only way out is Quit.
			return new AlertDialog.Builder(this)
					.setTitle(R.string.dashboard_unlicensed_title)
					.setMessage(R.string.dashboard_unlicensed_body)
					.setCancelable(false)
					.setNegativeButton(R.string.dashboard_quit, new QuitClickListener(this))
					.create();
		}
		return super.onCreateDialog(id);
	}

	/** Landscape on tablets, portrait on phones. */
	void applyTabletOrientation() {
		if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/** Runs su and asks id: true when uid 0 answers. */
	boolean checkRoot() {
		// Any failure, such as no su binary, gives false. Only the first output line is checked
		// for uid=0.
		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream out = new DataOutputStream(process.getOutputStream());
			out.writeBytes("id\n");
			out.writeBytes("exit\n");
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = in.readLine();
			process.waitFor();
			return line != null && line.contains("uid=0");
		} catch (Exception e) {
			return false;
		}
	}

	/** About dialog: app name and version, the about text and the EULA button. */
	static void showAbout(DashBoardActivity activity) {
		Button eulaButton = new Button(activity);
		eulaButton.setText(R.string.dashboard_eula);
		eulaButton.setOnClickListener(new EulaClickListener(activity));
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.app_name) + " " + activity.getString(R.string.version));
		builder.setIcon(R.drawable.hrpro_launcher);
		builder.setMessage(R.string.dashboard_about_text);
		builder.setView(eulaButton);
		builder.setPositiveButton(R.string.Close, null);
		builder.create().show();
	}

	/** Called by LicenseCallback on each answer of the licence check. */
	static void access$000(DashBoardActivity activity) {
		// The answer may arrive off the main thread. handler was made on the main thread, so the
		// dialog is shown there.
		activity.handler.post(new ShowAboutRunnable(activity));
	}

	void extractAsset(String name) {
		extractAsset(this, name);
	}

	/**
	 * Copies asset X.png to <data>/app_/.../.X, readable, writable and executable for all; a folder
	 * is recreated under app_/.../ and walked recursively.
	 */
	static void extractAsset(Context context, String name) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			// list() returns no entries for a plain file and the children for a folder. That tells
			// the two cases apart.
			files = assetManager.list(name);
			if (files.length == 0) {
				try {
					InputStream in = assetManager.open(name);
					// This drops the last four characters. For example, kill.png becomes
					// app_/.../.kill and escoltar.png becomes app_/.../.escoltar.
					String binaryPath = "/data/data/" + context.getPackageName() + "/app_/.../." + name.substring(0, name.length() - 4);
					// An existing copy is overwritten on every call.
					OutputStream out = new FileOutputStream(binaryPath);
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					in.close();
					out.flush();
					out.close();
					File binaryFile = new File(binaryPath);
					// Read and execute are granted to everyone, write to the owner only, because
					// the second argument of setWritable is true.
					binaryFile.setReadable(true, false);
					binaryFile.setWritable(true, true);
					binaryFile.setExecutable(true, false);
				} catch (Exception e) {
					Log.e("tag", "Asset copy failed: " + name, e);
				}
			} else {
				File dir = new File("/data/data/" + context.getPackageName() + "/app_/.../" + name);
				// mkdir makes one level only, so app_/.../ must already exist.
				if (!dir.exists())
					dir.mkdir();
				for (int i = 0; i < files.length; i++)
					extractAsset(context, name + "/" + files[i]);
			}
		} catch (IOException e) {
			Log.e("tag", "I/O Exception", e);
		}
	}
}
