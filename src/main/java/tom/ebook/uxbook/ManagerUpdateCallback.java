/*
 * Turns update-check and download events from UpdataSdk into dialogs for UpdataSdkManager, and
 * UpdateHandler dispatches these callbacks. A found update shows a confirm dialog whose update
 * button opens a progress dialog and starts the download. Progress events move that bar.
 * Completion closes the bar and then either installs the package or offers a retry. The manager's
 * progressDialog field is the state shared with DownloadStartListener.
 */
package tom.ebook.uxbook;

import android.util.Log;

final class ManagerUpdateCallback implements UpdataSdk.UpdateCallback {
    final UpdataSdkManager manager;

    ManagerUpdateCallback(UpdataSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void checkUpdateCompleted(Boolean hasUpdate,
            CharSequence updateInfo) {
        if (hasUpdate) {
            // 对话框通知用户升级程序
            Log.e("UpdateSdkManager", "jdoe checkUpdateCompleted");
            // The message is built from the first text resource, then the version text passed in,
            // then the second text resource. The "next" button gets no listener.
            UpdataSdkDialogHelper.Confirm(
                    manager.mContext,
                    this.manager.mContext
                            .getText(
                                    MResource.getIdByName(this.manager.mContext,
                                            "string", "dialog_update_title"))
                            .toString(),
                    this.manager.mContext
                            .getText(
                                    MResource.getIdByName(this.manager.mContext,
                                            "string", "dialog_update_msg"))
                            .toString()
                            + updateInfo
                            + this.manager.mContext
                                    .getText(
                                            MResource
                                                    .getIdByName(
                                                            this.manager.mContext,
                                                            "string",
                                                            "dialog_update_msg2"))
                                    .toString(), this.manager.mContext.getText(
                            MResource.getIdByName(this.manager.mContext,
                                    "string", "dialog_update_btnupdate"))
                            .toString(), new DownloadStartListener(this),
                    this.manager.mContext.getText(MResource.getIdByName(
                            this.manager.mContext, "string",
                            "dialog_update_btnnext")), null);
        }
    }

    /**
     * Nothing is done on cancel, so an open progress dialog is left as it is.
     */
    @Override
    public final void downloadCanceled() {
    }

    /**
     * Runs for both success and failure. The dialog check covers a retried download, which opens
     * no new progress dialog, so progressDialog may be an old, already dismissed one or null.
     */
    @Override
    public final void downloadCompleted(Boolean isSuccessed,
            CharSequence errorMsg) {
        // 关闭下载对话框
        if ((this.manager.progressDialog != null)
                && (this.manager.progressDialog.isShowing()))
            this.manager.progressDialog.dismiss();
        // On failure, the dialog gets resource ids rather than loaded strings, unlike the update
        // offer, and errorMsg is not shown. Its retry button restarts the download.
        if (isSuccessed) {
            // 提示用户安装程序
            this.manager.updater.updateInstall();
        } else {
            // 对话框通知用户下载失败，重试或取消
            UpdataSdkDialogHelper.Confirm(manager.mContext, MResource
                    .getIdByName(this.manager.mContext, "string",
                            "dialog_error_title"), MResource.getIdByName(this.manager.mContext,
                    "string", "dialog_downfailed_msg"),
                    MResource.getIdByName(this.manager.mContext,
                            "string", "dialog_downfailed_btndown"),
                    new DownloadRetryListener(this), MResource.getIdByName(this.manager.mContext,
                            "string", "dialog_downfailed_btnnext"), null);
        }
    }

    @Override
    public final void downloadProgressChanged(int progress) {
        // Progress is applied only while the dialog is up, so updates after a dismiss, or during a
        // retry with no dialog, are dropped.
        if ((this.manager.progressDialog != null)
                && (this.manager.progressDialog.isShowing())) {
            Log.e("UpdateSdkManager", "jdoe downloadProgressChanged");
            this.manager.progressDialog.setProgress(progress);
        }
    }
}
