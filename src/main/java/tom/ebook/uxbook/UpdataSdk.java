package tom.ebook.uxbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * State of one update: what the server offers (VersionCheckThread), the download
 * (DownloadThread, reported through UpdateHandler) and the install.
 */
final class UpdataSdk {

	interface UpdateCallback {
		void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo);

		void downloadCanceled();

		void downloadCompleted(Boolean isSuccessed, CharSequence errorMsg);

		void downloadProgressChanged(int progress);
	}

	static String UPDATE_DOWNURL;
	static String apkFileName;
	/**
	 * mSettings is static, and every instance sets it to the same UpdataSdk preferences file.
	 */
	static SharedPreferences mSettings;

	final Context context;
	/** The update folder: "update" in the app's external files dir. */
	final File apkDirectory;
	/** Set by DownloadThread. */
	int downloadPercent;
	final UpdateHandler handler;
	boolean cancelled;
	final UpdateCallback callback;
	/** True once a newer version was found; the answer message 1 hands on. */
	boolean hasUpdate;
	int newVersionCode;
	String newVersionName;
	String updateInfo;
	/** Preference DownCompleted: the offered version is already saved. */
	boolean downCompleted;
	/** Preference PreVersionCode: the version last offered. */
	int preVersionCode;
	final int currentVersionCode;

	UpdataSdk(Context context, UpdateCallback callback) {
		this.context = context;
		this.callback = callback;
		this.handler = new UpdateHandler(this);
		mSettings = context.getSharedPreferences("UpdataSdk",
				Context.MODE_PRIVATE);
		this.apkDirectory = new File(context.getExternalFilesDir(null),
				"update");
		this.apkDirectory.mkdirs();
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// currentVersionCode is 0 when the package lookup fails.
		this.currentVersionCode = versionCode;
	}

	/**
	 * Only sets the flag; reporting it is left to the caller.
	 */
	static void onNewVersionFound(UpdataSdk sdk) {
		sdk.hasUpdate = true;
	}

	/**
	 * Each call starts a new thread; nothing here stops two downloads from running at once.
	 */
	void downloadPackage() {
		new DownloadThread(this).start();
	}

	void updateInstall() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file is apkFileName in the update folder; the package installer screen asks the user
		// before installing.
		intent.setDataAndType(Uri.fromFile(new File(apkDirectory, apkFileName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
