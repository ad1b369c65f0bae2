/*
 * Yes button of the dashboard's exit question, working on the DashBoardActivity reached through
 * owner.owner.owner. It cancels the notification with id 1, extracts the helper asset, removes the
 * temp folder through a root shell when that folder exists, deletes the helper binary, then
 * finishes the activity and moves its task to the back.
 */
package com.obvelix.recoverypro;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import java.io.DataOutputStream;
import java.io.File;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener {

	final ExitClickListener owner;

	/**
	 * Set the enclosing instance
	 * @param exitClickListener
	 */
	ExitConfirmListener(ExitClickListener exitClickListener) {
		owner = exitClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    ((NotificationManager)owner.owner.owner.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
    owner.owner.owner.extractAsset(owner.owner.owner.rxmauxLibName + ".png");
    owner.owner.owner.tempFolder = new File(Recerca.dataDir + "/temp/");
    if (owner.owner.owner.tempFolder.exists())
    {
      // The command is the extracted helper run with -r on the temp folder's absolute path.
      owner.owner.owner.removeTempCommand = (Recerca.dataDir + "/app_/.../." + owner.owner.owner.rxmauxLibName + " -r " + " " + owner.owner.owner.tempFolder.getAbsolutePath());
      try
      {
        owner.owner.owner.suProcess = Runtime.getRuntime().exec("su");
        owner.owner.owner.suOutput = new DataOutputStream(owner.owner.owner.suProcess.getOutputStream());
        owner.owner.owner.suOutput.writeBytes(owner.owner.owner.removeTempCommand + "\n");
        // The trailing exit ends the su shell, so waitFor below returns once the removal has run.
        owner.owner.owner.suOutput.writeBytes("exit\n");
        owner.owner.owner.suOutput.flush();
        owner.owner.owner.suProcess.waitFor();
      }
      catch (Exception localException)
      {
      }
      // Cleared whether or not su succeeded, since any exception above is caught and ignored.
      owner.owner.owner.suProcess = null;
    }
    DashBoardActivity.helperFile = new File(DashBoardActivity.dataDir + "/app_/.../." + owner.owner.owner.rxmauxLibName);
    if (DashBoardActivity.helperFile.exists()) {
    	DashBoardActivity.helperFile.delete();
    }
    owner.owner.owner.finish();
    owner.owner.owner.moveTaskToBack(true);
  }
}
