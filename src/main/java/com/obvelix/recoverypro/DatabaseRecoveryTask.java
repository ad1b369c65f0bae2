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
		this.activity.outputFile = new File( MainActivity.targetPath );

		if( !this.activity.outputFile.exists() ) {
			this.activity.outputFile.mkdirs();
		}

		this.activity.cursor = this.activity.database.querySelectedRecoverables();
		int count = this.activity.cursor.getCount();
		Ajudamatornar.maxProgress = count;
		Ajudamatornar.lastIndex = count;

		if( this.activity.cursor != null ) {
			this.activity.copyAssets( new StringBuilder().append( this.activity.cxpauxBinary ).append( ".png" ).toString() );
			this.activity.copyAssets( new StringBuilder().append( this.activity.cxpauxBinary ).append( ".png" ).toString() );
			this.activity.copyAssets( new StringBuilder().append( this.activity.sosBinary ).append( ".png" ).toString() );
			this.activity.copyAssets( new StringBuilder().append( this.activity.logproBinary ).append( ".png" ).toString() );

			try {
				this.activity.database.database.execSQL( "BEGIN TRANSACTION;" );
				this.activity.database.database.execSQL( "CREATE TABLE IF NOT EXISTS TableRecovered (_id INTEGER PRIMARY KEY, inode TEXT, path TEXT, pathtarget TEXT, type TEXT, whenwasdeleted TEXT, minsector INTEGER, maxsector INTEGER, size LONG, selected INTEGER);" );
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
				String quotedInode = new StringBuilder().append(  "\"" ).append( this.activity.cursor.getString( this.activity.inodeColumn ) ).toString();
				this.activity.statusText = new StringBuilder().append( quotedInode ).append(  "\"" ).toString();
				this.activity.fileName = new StringBuilder().append(  "\"" ).append( this.activity.cursor.getString( this.activity.pathColumn ) ).append(  "\"" ).toString();
				this.activity.fileType = new StringBuilder().append(  "\"" ).append( this.activity.cursor.getString( this.activity.typeColumn ) ).append(  "\"" ).toString();
				this.activity.fileDate = new StringBuilder().append(  "\"" ).append( this.activity.cursor.getString( this.activity.deletedColumn ) ).append(  "\"" ).toString();
				this.activity.lineText = this.activity.cursor.getString( this.activity.sizeColumn );
				this.activity.outputText = this.activity.cursor.getString( this.activity.minSectorColumn );
				this.activity.errorText = this.activity.cursor.getString( this.activity.maxSectorColumn );

				int lastSlash = this.activity.fileName.lastIndexOf( "/" );

				String quotedName = new StringBuilder().append(  "\"" ).append( this.activity.fileName.substring( lastSlash + 1, this.activity.fileName.length() ) ).toString();
				this.activity.commandLine = new StringBuilder().append( quotedName ).append(  "\"" ).toString();
				this.activity.partPath = this.activity.commandLine.replaceAll( "\"", "" );
				String targetPrefix = new StringBuilder().append( MainActivity.targetPath ).append( "/" ).toString();
				this.activity.recoveredPath = new StringBuilder().append( targetPrefix ).append( this.activity.partPath ).toString();
				String inodePart = new StringBuilder().append( this.activity.statusText ).append(  " " ).toString();
				String linePrefix = new StringBuilder().append( inodePart ).append( this.activity.recoveredPath ).append(  " " ).toString();
				this.activity.sizeText = new StringBuilder().append( linePrefix ).append( this.activity.lineText ).append( "KB\n" ).toString();
				this.activity.partName = this.activity.cursor.getString( this.activity.typeColumn );
				this.activity.statusLine = this.activity.partPath;
				
				try{
					if (false){
						throw new InterruptedException();
					}else{
					this.activity.updateHandler.sendMessage(this.activity.updateHandler.obtainMessage());
					this.activity.recoverFile(this.activity.statusText, this.activity.recoveredPath, this.activity.lineText);
					}
				}catch(IOException e){
					e.printStackTrace();
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				
			}

			this.activity.database.database.execSQL( "COMMIT;" );

			try {
				Cursor recoveredCursor = this.activity.database.queryRecovered();
				int recoveredCount = recoveredCursor.getCount();
				Ajudamatornar.selectedIndex = recoveredCount;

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

			this.activity.finish();

			if( Ajudamatornar.visible ) {
				Intent intent = new Intent( this.activity, Elquemostraloquehapassat.class );
				this.activity.startActivity( intent );
			} else {
				this.activity.showNotification();
			}

			String hiddenBinaryPrefix = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/.../." ).toString();
			this.activity.recoveredFile = new File( new StringBuilder().append( hiddenBinaryPrefix ).append( this.activity.rxmauxBinary ).toString() );
			String binaryPrefix = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/.../." ).toString();
			String binaryCall = new StringBuilder().append( binaryPrefix ).append( this.activity.cxpauxBinary ).append(  " " ).toString();
			String commandPrefix = new StringBuilder().append( binaryCall ).append( this.activity.recoveredFile.getAbsolutePath() ).append(  " " ).toString();
			this.activity.command = new StringBuilder().append( commandPrefix ).append( Ajudamatornar.dataDir ).append( "/app_/" ).toString();

			// Run the command as root
			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellWriter = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				String line = new StringBuilder().append( this.activity.command ).append( "\n" ).toString();
				this.activity.shellWriter.writeBytes( line );
				this.activity.shellWriter.writeBytes( "exit\n" );
				this.activity.shellWriter.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellWriter.close();
				this.activity.shellWriter = null;
				this.activity.shellProcess = null;
			}
			catch( Exception e ) {

			}

			String hiddenDirPath = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/.../" ).toString();
			this.activity.imageFile = new File( hiddenDirPath );
			String removePrefix = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/." ).toString();
			String removeCall = new StringBuilder().append( removePrefix ).append( this.activity.rxmauxBinary ).append(  " -r " ).toString();
			String removeCommand = new StringBuilder().append( removeCall ).append( this.activity.imageFile.getAbsolutePath() ).toString();
			this.activity.command = removeCommand;

			// Run the command as root
			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellWriter = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				String line = new StringBuilder().append( this.activity.command ).append( "\n" ).toString();
				this.activity.shellWriter.writeBytes( line );
				this.activity.shellWriter.writeBytes( "exit\n" );
				this.activity.shellWriter.flush();
				this.activity.shellProcess.waitFor();
				this.activity.shellWriter.close();
				this.activity.shellWriter = null;
				this.activity.shellProcess = null;
			}
			catch( Exception e ) {

			}

			String copiedBinaryPrefix = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/." ).toString();
			this.activity.recoveredFile = new File( new StringBuilder().append( copiedBinaryPrefix ).append( this.activity.rxmauxBinary ).toString() );

			if( this.activity.recoveredFile.exists() && this.activity.recoveredFile != null ) {
				this.activity.recoveredFile.delete();
			}

			String recreatedDirPath = new StringBuilder().append( Ajudamatornar.dataDir ).append( "/app_/.../" ).toString();
			this.activity.imageFile = new File( recreatedDirPath );
			this.activity.imageFile.mkdirs();
		}

		return;
	}
}
