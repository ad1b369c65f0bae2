/*
 * Runs one carving pass for Asaco. After a four-second pause it extracts the helper binaries,
 * makes sure the target folder exists, builds a command for the recovery binary from the types
 * chosen in TypeSpecific, and runs it as root, waiting until it ends. It then kills leftover
 * recovery processes, runs a cleanup command on the .../ work folder and deletes one helper file.
 * Finally it reports the end through cmdHandler while the activity is visible, or through a
 * notification otherwise.
 */
package com.obvelix.recoverypro;

import java.io.DataOutputStream;
import java.io.File;

final class RecoveryCommandRunnable implements Runnable {
	final Asaco activity;

	RecoveryCommandRunnable( Asaco activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int hasTypes = 0;

		try {
			// Nothing has been extracted or started while this sleep runs.
			Thread.sleep( 4000L );
		}
		catch( InterruptedException e ) {
			// Stop was pressed before the carver started
			return;
		}

		this.activity.extractAsset( this.activity.cxpauxLib + ".png" );
		this.activity.extractAsset( this.activity.rxmauxLib + ".png" );
		this.activity.extractAsset( this.activity.logproBin + ".png" );
		this.activity.extractAsset( "kill.png" );
		File targetDir = new File( MainActivity.targetPath );

		if( !targetDir.exists() ) {
			targetDir.mkdirs();
		}

		Asaco.fileTypes = TypeSpecific.fileType;

		// An empty type list takes the else branch, which enables every file type.
		if( Asaco.fileTypes.length() != 0 ) {
			String[] types = Asaco.fileTypes.split( "," );
			String typeOptions = "";

			// Map each selected type to the option name used by the recovery binary
			for( int index = 0; index < types.length; index++ ) {
				// Related formats share one option name: mp4, 3gp, 3g2, jp2, mov and mpg become
				// mov; asf, wma and wmv become asf; avi and riff become riff; other names pass
				// unchanged. Example: mp4,avi,pdf gives mov,enable,riff,enable,pdf,enable.
				if( !types[index].contains( "mp4" ) && !types[index].contains( "3gp" ) && !types[index].contains( "3g2" ) && !types[index].contains( "jp2" ) && !types[index].contains( "mov" ) && !types[index].contains( "mpg" ) ) {
					if( !types[index].contains( "asf" ) && !types[index].contains( "wma" ) && !types[index].contains( "wmv" ) ) {
						if( types[index].contains( "avi" ) || types[index].contains( "riff" ) ) {
							types[index] = "riff";
						}
					} else {
						types[index] = "asf";
					}
				} else {
					types[index] = "mov";
				}

				// hasTypes records whether typeOptions already holds an entry, so commas go only
				// between entries.
				if( hasTypes == 0 ) {
					typeOptions = types[index] + ",enable";
					hasTypes = 1;
				} else {
					typeOptions = typeOptions + "," + types[index] + ",enable";
				}
			}

			// Reset before the run, so the count ProcessOutputReader keeps starts from zero.
			Asaco.filesFound = 0L;

			if( hasTypes != 0 ) {
				// The output folder is recovered-<dateTime> under targetPath and
				// MainActivity.sourcePath is the source. Everything is disabled first, and then
				// only the listed types are enabled.
				this.activity.commandLine = "/data/data/com.obvelix.recoverypro/app_/.../." + this.activity.logproBin + " /d " + MainActivity.targetPath + "/recovered-" + this.activity.dateTime
						+ " /cmd " + MainActivity.sourcePath + " fileopt,everything,disable," + typeOptions + ",freespace,search";

				// Run the recovery binary as root
				try {
					// The command and then exit go to an su shell, and waitFor blocks this thread
					// until the shell ends.
					this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
					this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
					this.activity.shellOut.writeBytes( this.activity.commandLine + " \n" );
					this.activity.shellOut.flush();
					this.activity.shellOut.writeBytes( "exit\n" );
					this.activity.shellOut.flush();
					this.activity.shellProcess.waitFor();
					this.activity.shellOut.close();
					this.activity.shellOut = null;
					this.activity.shellProcess = null;
				}
				catch( Exception e ) {

				}

			}
		} else {
			// With no types chosen, the same command enables every file type.
			this.activity.commandLine = "/data/data/com.obvelix.recoverypro/app_/.../." + this.activity.logproBin + " /d " + MainActivity.targetPath + "/recovered-" + this.activity.dateTime
					+ " /cmd " + MainActivity.sourcePath + " fileopt,everything,enable,freespace,search";

			// Run the recovery binary as root
			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				this.activity.shellOut.writeBytes( this.activity.commandLine + " \n" );
				this.activity.shellOut.flush();
				this.activity.shellOut.writeBytes( "exit\n" );
				this.activity.shellOut.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellOut.close();
				this.activity.shellOut = null;
				this.activity.shellProcess = null;
			}
			catch( Exception e ) {

			}

		}

		// Reached after either branch, including when starting su failed.
		this.activity.killRecoveryProcesses();
		this.activity.workFile = new File( Asaco.baseDir + "/app_/.../" );

		if( this.activity.workFile.exists() ) {
			// This helper runs with -r on the work folder's absolute path, built from
			// Asaco.baseDir rather than the fixed data path above.
			this.activity.commandLine = Asaco.baseDir + "/app_/.../." + this.activity.rxmauxLib + " -r  " + this.activity.workFile.getAbsolutePath();

			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				this.activity.shellOut.writeBytes( this.activity.commandLine + "\n" );
				this.activity.shellOut.flush();
				this.activity.shellOut.writeBytes( "exit\n" );
				this.activity.shellOut.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellOut.close();
			}
			catch( Exception e ) {

			}

			this.activity.shellProcess = null;
		}

		// mkdirs makes sure the work folder exists after the cleanup, whether or not the cleanup
		// ran.
		this.activity.workFile.mkdirs();
		this.activity.workFile = new File( Asaco.baseDir + "/app_/.../." + this.activity.rxmauxLib );

		if( this.activity.workFile.exists() ) {
			this.activity.workFile.delete();
		}

		// cmdHandler gets the end message only while Asaco.activityVisible is set; otherwise
		// notifyRecovery reports it.
		if( Asaco.activityVisible ) {
			this.activity.cmdHandler.sendMessage( this.activity.cmdHandler.obtainMessage() );
		} else {
			this.activity.notifyRecovery();
		}
	}
}
