/*
 * Asks the update server for package info about this app and device, parses the first JSON entry,
 * and decides what to do. A version newer than both the last one recorded and the installed one is
 * saved to settings and offered. The same recorded version is installed if its download finished,
 * and offered again otherwise. Offers reach the UI as message 1 on the SDK's handler, and failures
 * are only logged.
 */
package tom.ebook.uxbook;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class VersionCheckThread extends Thread {

	final UpdataSdk sdk;

	VersionCheckThread(UpdataSdk sdk) {

		this.sdk = sdk;
	}

	@Override
	public final void run() {

		Log.i("UpdateSdk",
				"************************************************getServerVerCode() ");
		try {
			Log.e("UpdateSdk",
					WebInterface.GETUPDATE_PACKAGE_INFO + "&proName="
							+ GetProduct.mLocalAppName + "&imei="
							+ GetProduct.mImeI);
			// The request appends the app name and device IMEI to the base address as query
			// parameters.
			String response = new NetWorkConnection()
					.GetResult(WebInterface.GETUPDATE_PACKAGE_INFO
							+ "&proName=" + GetProduct.mLocalAppName + "&imei="
							+ GetProduct.mImeI);
			Log.i("UpdateSdk", response
					+ "**************************************************");
			JSONArray jsonArray = new JSONArray(response);
			if (jsonArray.length() > 0) {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				try {
					this.sdk.newVersionCode = Integer
							.parseInt(jsonObject.getString("VerCode"));
					this.sdk.newVersionName = jsonObject
							.getString("VerName");
					String apkPath = jsonObject.getString("ApkPath");
					UpdataSdk.UPDATE_DOWNURL = apkPath;
					// The last path segment becomes the local file name used by DownloadThread.
					// For example, a/b/app.apk gives app.apk.
					UpdataSdk.apkFileName = apkPath.substring(apkPath.lastIndexOf("/") + 1);
					sdk.updateInfo = "";
					Log.e("UpdateSdk", "newVerCode" + sdk.newVersionCode);
					Log.i("UpdateSdk", "newVerName" + sdk.newVersionName);
					sdk.downCompleted = UpdataSdk.mSettings.getBoolean(
							"DownCompleted", false);
					sdk.preVersionCode = UpdataSdk.mSettings.getInt(
							"PreVersionCode", 0);
					// PreVersionCode remembers the last version offered, so each new version is
					// recorded once. For example, stored 5, server 6 and installed 5 records 6 and
					// clears DownCompleted.
					if (sdk.preVersionCode < sdk.newVersionCode) {
						Log.e("UpdateSdk", "Have new Version code");
						// A server version that is not above the installed one is left unrecorded,
						// and nothing is shown.
						if (sdk.newVersionCode > sdk.currentVersionCode) {
							sdk.preVersionCode = sdk.newVersionCode;
							SharedPreferences.Editor editor = UpdataSdk.mSettings
									.edit();
							editor.putInt("PreVersionCode",
									sdk.preVersionCode);
							editor.putBoolean("DownCompleted", false);
							editor.commit();
							UpdataSdk.onNewVersionFound(sdk);
							sdk.handler.sendEmptyMessage(1);
						}
					} else if (sdk.preVersionCode == sdk.newVersionCode) {
						// When the server returns the version already recorded, a finished
						// download goes straight to install. A server version below the stored one
						// falls through with no action.
						if (sdk.downCompleted) {
							Log.e("UpdateSdk", "Alread Download Completed");
							sdk.updateInstall();
						} else {
							Log.e("UpdateSdk", "No completed Download");
							sdk.handler.sendEmptyMessage(1);
						}
					}
				} catch (Exception parseException) {
					// A missing field or a non-numeric VerCode resets the parsed values to this
					// empty state, and no message is sent.
					sdk.newVersionCode = -1;
					sdk.newVersionName = "";
					sdk.updateInfo = "";
				}
			}
		} catch (Exception e) {
			Log.e("update", String.valueOf(e.getMessage()));

		}
	}

}
