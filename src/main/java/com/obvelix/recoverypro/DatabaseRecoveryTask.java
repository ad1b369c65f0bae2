/*
 * Background job for Ajudamatornar that recovers every file the database marks as selected. It
 * reads the selected rows, copies each row's fields into the activity's shared fields, posts a
 * progress message to updateHandler and calls recoverFile for that row, all inside one SQL
 * transaction that also creates TableRecovered. Afterwards it counts the recovered rows, closes
 * the cursor, finishes the activity and either opens Elquemostraloquehapassat or shows a
 * notification, depending on Ajudamatornar.visible. Last it runs two helper commands through su
 * and recreates the tools folder.
 */
package com.obvelix.recoverypro;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

final class DatabaseRecoveryTask implements Runnable {
	final Ajudamatornar activity;

	DatabaseRecoveryTask( Ajudamatornar activity ) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The target folder comes from MainActivity.targetPath; mkdirs also creates any missing
		// parent folders.
		this.activity.targetDir = new File( MainActivity.targetPath );

		if( !this.activity.targetDir.exists() ) {
			this.activity.targetDir.mkdirs();
		}

		this.activity.cursor = this.activity.database.querySelectedRecoverables();
		int count = this.activity.cursor.getCount();
		// Both statics get the row count. For example, 5 selected rows give maxProgress 5 and
		// selectedCount 5, so the activity knows how many files the loop will handle.
		Ajudamatornar.maxProgress = count;
		Ajudamatornar.selectedCount = count;

		if( this.activity.cursor != null ) {
			// Each helper is copied from assets, under its name with a .png suffix, before any row
			// is processed.
			this.activity.copyAssets( this.activity.cxpauxBinary + ".png" );
			this.activity.copyAssets( this.activity.cxpauxBinary + ".png" );
			this.activity.copyAssets( this.activity.sosBinary + ".png" );
			this.activity.copyAssets( this.activity.logproBinary + ".png" );

			try {
				// The transaction opened here is committed only after the loop, so everything done
				// on this connection in between is committed together.
				this.activity.database.database.execSQL( "BEGIN TRANSACTION;" );
				this.activity.database.database.execSQL( "CREATE TABLE IF NOT EXISTS TableRecovered (_id INTEGER PRIMARY KEY, inode TEXT, path TEXT, pathtarget TEXT, type TEXT, whenwasdeleted TEXT, minsector INTEGER, maxsector INTEGER, size LONG, selected INTEGER);" );
				// Column indexes are looked up once and reused for every row of the loop.
				this.activity.inodeColumn = this.activity.cursor.getColumnIndexOrThrow( "inode" );
				this.activity.pathColumn = this.activity.cursor.getColumnIndexOrThrow( "path" );
				this.activity.typeColumn = this.activity.cursor.getColumnIndexOrThrow( "type" );
				this.activity.deletedColumn = this.activity.cursor.getColumnIndexOrThrow( "whenwasdeleted" );
				this.activity.sizeColumn = this.activity.cursor.getColumnIndexOrThrow( "size" );
				this.activity.minSectorColumn = this.activity.cursor.getColumnIndexOrThrow( "minsector" );
				this.activity.maxSectorColumn = this.activity.cursor.getColumnIndexOrThrow( "maxsector" );
			}
			catch( SQLiteException e ) {
				e.printStackTrace();
			}

			while( this.activity.cursor.moveToNext() ) {
				// Inode, path, type and date are wrapped in double quotes; size and the two sector
				// values are kept as plain text.
				this.activity.quotedInode = "\"" + this.activity.cursor.getString( this.activity.inodeColumn ) + "\"";
				this.activity.quotedPath = "\"" + this.activity.cursor.getString( this.activity.pathColumn ) + "\"";
				this.activity.fileType = "\"" + this.activity.cursor.getString( this.activity.typeColumn ) + "\"";
				this.activity.fileDate = "\"" + this.activity.cursor.getString( this.activity.deletedColumn ) + "\"";
				this.activity.fileSize = this.activity.cursor.getString( this.activity.sizeColumn );
				this.activity.minSector = this.activity.cursor.getString( this.activity.minSectorColumn );
				this.activity.maxSector = this.activity.cursor.getString( this.activity.maxSectorColumn );

				// Example: for the path /sdcard/DCIM/a.mp4, quotedPath ends with a.mp4 plus a
				// closing quote. The substring after the last slash keeps that quote, and
				// replaceAll then strips every quote, giving recoveredName a.mp4 and recoveredPath
				// targetPath/a.mp4.
				int lastSlash = this.activity.quotedPath.lastIndexOf( "/" );

				this.activity.quotedName = "\"" + this.activity.quotedPath.substring( lastSlash + 1 ) + "\"";
				this.activity.recoveredName = this.activity.quotedName.replaceAll( "\"", "" );
				this.activity.recoveredPath = MainActivity.targetPath + "/" + this.activity.recoveredName;
				// Example: inode 12 and size 40 give the quoted inode "12", then targetPath/a.mp4,
				// then 40KB and a newline.
				this.activity.reportLine = this.activity.quotedInode + " " + this.activity.recoveredPath + " " + this.activity.fileSize + "KB\n";
				this.activity.typeName = this.activity.cursor.getString( this.activity.typeColumn );
				this.activity.statusLine = this.activity.recoveredName;
				
				try{
					// The message is posted before recoverFile, when statusLine already holds this
					// file's name; an IOException skips only the current row and the loop goes on.
					this.activity.updateHandler.sendMessage(this.activity.updateHandler.obtainMessage());
					this.activity.recoverFile(this.activity.quotedInode, this.activity.recoveredPath, this.activity.fileSize);
				}catch(IOException e){
					e.printStackTrace();
				}
				
			}

			// Runs even when the loop handled no rows, closing the transaction opened before it.
			this.activity.database.database.execSQL( "COMMIT;" );

			try {
				Cursor recoveredCursor = this.activity.database.queryRecovered();
				// recoveredCount becomes the number of rows queryRecovered returns; any exception
				// here keeps the previous value.
				Ajudamatornar.recoveredCount = recoveredCursor.getCount();

				if( recoveredCursor != null ) {
					recoveredCursor.close();
				}
			}
			catch( Exception e ) {
				e.printStackTrace();
			}

			if( this.activity.cursor != null ) {
				this.activity.cursor.close();
				this.activity.cursor = null;
			}

			// The activity is finished first. The result screen opens only while
			// Ajudamatornar.visible is set; otherwise a notification reports the end.
			this.activity.finish();

			if( Ajudamatornar.visible ) {
				Intent intent = new Intent( this.activity, Elquemostraloquehapassat.class );
				this.activity.startActivity( intent );
			} else {
				this.activity.showNotification();
			}

			this.activity.recoveredFile = new File( Ajudamatornar.dataDir + "/app_/.../." + this.activity.rxmauxBinary );
			this.activity.command = Ajudamatornar.dataDir + "/app_/.../." + this.activity.cxpauxBinary + " " + this.activity.recoveredFile.getAbsolutePath() + " " + Ajudamatornar.dataDir + "/app_/";

			// Run the command as root
			try {
				// The command and then exit are written to an su shell, and waitFor blocks this
				// thread until the shell ends; any exception is caught and the remaining steps
				// still run.
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellWriter = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				this.activity.shellWriter.writeBytes( this.activity.command + "\n" );
				this.activity.shellWriter.writeBytes( "exit\n" );
				this.activity.shellWriter.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellWriter.close();
				this.activity.shellWriter = null;
				this.activity.shellProcess = null;
			}
			catch( Exception e ) {

			}

			this.activity.toolsDir = new File( Ajudamatornar.dataDir + "/app_/.../" );
			this.activity.command = Ajudamatornar.dataDir + "/app_/." + this.activity.rxmauxBinary + " -r " + this.activity.toolsDir.getAbsolutePath();

			// Run the command as root
			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellWriter = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				this.activity.shellWriter.writeBytes( this.activity.command + "\n" );
				this.activity.shellWriter.writeBytes( "exit\n" );
				this.activity.shellWriter.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellWriter.close();
				this.activity.shellWriter = null;
				this.activity.shellProcess = null;
			}
			catch( Exception e ) {

			}

			// This file is removed if it exists, and the .../ folder is then made sure to exist
			// again with mkdirs.
			this.activity.recoveredFile = new File( Ajudamatornar.dataDir + "/app_/." + this.activity.rxmauxBinary );

			if( this.activity.recoveredFile.exists() ) {
				this.activity.recoveredFile.delete();
			}

			this.activity.toolsDir = new File( Ajudamatornar.dataDir + "/app_/.../" );
			this.activity.toolsDir.mkdirs();
		}
	}
}
