/*
 * Starts a watcher command on Asaco.watchPath, built from the activity's option fields, and reads
 * its output line by line. Each line that reports a CREATE event inside MainActivity.targetPath
 * updates Asaco.lastFileName and Asaco.filesFound and posts a message to resultHandler. Reading
 * stops at the end of the output or once Asaco.recoveryDone is set.
 */
package com.obvelix.recoverypro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class ProcessOutputReader implements Runnable {
	final Asaco activity;

	ProcessOutputReader( Asaco activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			try {
				String command = Asaco.baseDir + "/app_/.../.escoltar " + this.activity.recursiveArg + this.activity.timeFormatArg + this.activity.dateFormatArg + this.activity.formatArg + this.activity.lineFormat + this.activity.inotifyEvents + Asaco.watchPath;
				Process process = Runtime.getRuntime().exec( command );
				String processText = process.toString();
				String uidName = processText.substring( processText.lastIndexOf( "=" ) + 1, processText.length() - 1 );
				android.os.Process.getUidForName( uidName );
				BufferedReader reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) );

				// Count each file the watcher reports as created in the target folder
				while( true ) {
					String line = reader.readLine();

					if( line == null || Asaco.recoveryDone ) {
						break;
					}

					// %20 in the output is turned back into spaces before any matching.
					String decodedLine = line.replaceAll( "%20", " " );

					// The event is the text before the first @, with single quotes removed; the
					// name runs from after the last slash to the last @. Example:
					// 'CREATE'@/target/a.jpg@x gives the event CREATE and the name a.jpg.
					if( decodedLine.matches( ".*" + MainActivity.targetPath + ".*" ) && decodedLine.substring( 0, decodedLine.indexOf( "@" ) ).replaceAll( "'", "" ).equalsIgnoreCase( "CREATE" ) ) {
						int nameStart = decodedLine.lastIndexOf( "/" ) + 1;
						Asaco.lastFileName = decodedLine.substring( nameStart, decodedLine.lastIndexOf( "@" ) );
						Asaco.filesFound += 1L;
						this.activity.resultHandler.sendMessage( this.activity.resultHandler.obtainMessage() );
					}
				}

				reader.close();
				return;
			}
			catch( IOException e ) {

			}
			catch( Exception e ) {

			}
		}
		catch( NullPointerException e ) {
			e.printStackTrace();
			e.getLocalizedMessage();
		}
	}
}
