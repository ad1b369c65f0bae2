package tom.ebook.uxbook;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	final UpdataSdk sdk;
	SharedPreferences.Editor editor = null;

	UpdateHandler(UpdataSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.sdk.callback.checkUpdateCompleted(sdk.checkCompleted,
					sdk.newVersionName);
			break;
		case 2:
			this.sdk.callback.downloadProgressChanged(sdk.totalBytes);
			break;
		case 3:
			editor = UpdataSdk.mSettings.edit();
			editor.putBoolean("DownCompleted", false);
			editor.commit();
			this.sdk.callback.downloadCompleted(false, msg.obj.toString());
			break;
		case 4:
			editor = UpdataSdk.mSettings.edit();
			editor.putBoolean("DownCompleted", true);
			editor.commit();
			this.sdk.callback.downloadCompleted(true, "");
			break;
		case 5:
			this.sdk.callback.downloadCanceled();
			break;
		}
	}
}
