/*
 * Maps message codes sent from the SDK's worker threads onto the update callback: 1 is the check
 * result, 2 progress, 3 failure, 4 success and 5 cancel. Codes 3 and 4 also store in shared
 * settings whether the download finished.
 */
package tom.ebook.uxbook;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	final UpdataSdk sdk;

	UpdateHandler(UpdataSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.sdk.callback.checkUpdateCompleted(sdk.hasUpdate,
					sdk.newVersionName);
			break;
		case 2:
			this.sdk.callback.downloadProgressChanged(sdk.downloadPercent);
			break;
		case 3:
			// The version check reads this flag to choose between installing a finished download
			// and offering the update again.
			UpdataSdk.mSettings.edit().putBoolean("DownCompleted", false).commit();
			this.sdk.callback.downloadCompleted(false, msg.obj.toString());
			break;
		case 4:
			UpdataSdk.mSettings.edit().putBoolean("DownCompleted", true).commit();
			this.sdk.callback.downloadCompleted(true, "");
			break;
		case 5:
			this.sdk.callback.downloadCanceled();
			break;
		}
	}
}
