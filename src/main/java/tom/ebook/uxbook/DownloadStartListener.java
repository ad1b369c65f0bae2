/*
 * Handles the update button of the update-offer dialog by building a horizontal progress dialog
 * that reads 0 of 100, showing it, and then starting the package download.
 */
package tom.ebook.uxbook;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

final class DownloadStartListener implements DialogInterface.OnClickListener {
	final ManagerUpdateCallback callback;

	DownloadStartListener(ManagerUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(
			DialogInterface dialog,
			int which) {
		this.callback.manager.progressDialog = new ProgressDialog(
				this.callback.manager.mContext);
		this.callback.manager.progressDialog
				.setMessage(this.callback.manager.mContext
						.getText(
								MResource.getIdByName(
										this.callback.manager.mContext,
										"string", "dialog_downloading_msg")));
		this.callback.manager.progressDialog.setIndeterminate(false);
		this.callback.manager.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A maximum of 100 matches the whole-number percent that the download thread reports, so
		// each progress value maps straight onto the bar.
		this.callback.manager.progressDialog.setMax(100);
		this.callback.manager.progressDialog.setProgress(0);
		// The window type is set before show() so that it is in place when the window is added,
		// letting the dialog appear as a system alert window above application windows.
		this.callback.manager.progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		this.callback.manager.progressDialog.show();
		// The dialog is stored on the manager before the download starts, so the progress and
		// completion callbacks can find it to move and dismiss it.
		this.callback.manager.updater.downloadPackage();
	}
}
