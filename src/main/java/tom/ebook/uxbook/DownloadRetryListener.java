/*
 * Handles the retry button of the download-failed dialog by starting the package download again
 * through the manager's updater, without opening a new progress dialog.
 */
package tom.ebook.uxbook;

import android.content.DialogInterface;

final class DownloadRetryListener implements DialogInterface.OnClickListener {
    final ManagerUpdateCallback callback;

    DownloadRetryListener(ManagerUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.manager.updater.downloadPackage();
    }
}
