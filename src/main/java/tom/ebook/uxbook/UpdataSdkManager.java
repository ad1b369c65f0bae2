package tom.ebook.uxbook;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the screen the update dialogs show on, the download progress dialog and the updater
 * that answers to ManagerUpdateCallback.
 */
final class UpdataSdkManager {
	final Context mContext;
	ProgressDialog progressDialog;
	final UpdataSdk updater;

	UpdataSdkManager(Context context) {
		this.mContext = context;
		// The updater reports back through ManagerUpdateCallback, which is given this manager.
		this.updater = new UpdataSdk(context, new ManagerUpdateCallback(this));
	}
}
