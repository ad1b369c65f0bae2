/*
 * Shreds each selected file with a helper binary and reports progress through the Borratsegur
 * handlers. It creates the helper folder under dataDir, extracts the shredder and remover assets,
 * and walks EventHandler.selectedItems in order. Afterwards it runs the remover on the shredder,
 * deletes the remover and signals doneHandler. It blocks on waitFor and sleep, so it must run off
 * the main thread, with UI changes going through the handlers.
 */
package com.obvelix.recoverypro;

import java.io.DataOutputStream;
import java.io.File;

final class SecureEraseTask implements Runnable {
	final Borratsegur owner;

	SecureEraseTask(Borratsegur borratsegur) {
		owner = borratsegur;
	}



	@Override
	public final void run() {
		Borratsegur.workFile = new File(DashBoardActivity.dataDir + "/app_");
		Borratsegur.workFile.mkdirs();
		Borratsegur.workFile = null;
		Borratsegur.workFile = new File(DashBoardActivity.dataDir + "/app_/.../");
		Borratsegur.workFile.mkdirs();
		Borratsegur.workFile = null;
		owner.extractAsset(owner.shredderBinary + ".png");
		owner.extractAsset(owner.removerBinary + ".png");

		int l = EventHandler.selectedItems.size();

		// Example: with fileA and dirB selected, fileA gets a fileHandler message, the shred and a
		// progress message; dirB gets a dirHandler message, a 250 ms pause and a progress message.
		for(int i = 0; i < l ; i++) {
			Borratsegur.currentFile = new File(EventHandler.selectedItems.get(i));
			// Directories are not shredded, only announced, so every item, file or not, yields
			// exactly one progress message.
			if(!Borratsegur.currentFile.isDirectory()) {
				owner.fileHandler.sendMessage(owner.fileHandler.obtainMessage(0, Borratsegur.currentFile));
				// Each file gets its own process, and waitFor keeps the files strictly sequential. The
				// path is one argument, spaces and all.
				try {
					owner.process = Runtime.getRuntime().exec(new String[] {DashBoardActivity.dataDir + "/app_/.../." + owner.shredderBinary, "-z", "-f", "-u", "--iterations=16", Borratsegur.currentFile.getAbsolutePath()});
					owner.output = new DataOutputStream(owner.process.getOutputStream());
					owner.output.writeBytes("exit\n");
					owner.output.flush();
					owner.process.waitFor();
					owner.output.close();
				} catch (Exception e) {
					// A failed shred is only printed; the loop still sends progress and moves on.
					e.printStackTrace();
				}
				owner.process = null;
				owner.progressHandler.sendMessage(owner.progressHandler.obtainMessage());
			}
			else {
				owner.dirHandler.sendMessage(owner.dirHandler.obtainMessage(0, Borratsegur.currentFile));
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				owner.progressHandler.sendMessage(owner.progressHandler.obtainMessage());
			}
		}




		// The remover is run on the shredder binary before the remover itself is deleted just
		// below.
		Borratsegur.workFile = new File(DashBoardActivity.dataDir + "/app_/.../." + owner.shredderBinary);
	    if(Borratsegur.workFile.exists()) {
			owner.command = DashBoardActivity.dataDir + "/app_/.../." + owner.removerBinary + " -r " + Borratsegur.workFile.getAbsolutePath();
			try {
				owner.process = Runtime.getRuntime().exec(owner.command);
				owner.output = new DataOutputStream(owner.process.getOutputStream());
				owner.output.writeBytes("exit\n");
				owner.output.flush();
				owner.process.waitFor();
			}
			catch (Exception e) {

			}
			owner.process = null;
		}
		Borratsegur.workFile = new File(DashBoardActivity.dataDir + "/app_/.../." + owner.removerBinary);
		if(Borratsegur.workFile.exists()) {
			Borratsegur.workFile.delete();
		}

		owner.doneHandler.sendMessage(owner.doneHandler.obtainMessage());
	}

}
