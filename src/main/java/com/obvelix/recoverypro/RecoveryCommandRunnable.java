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
			Thread.sleep( 4000L );
		}
		catch( InterruptedException e ) {
			// Stop was pressed before the carver started
			return;
		}

		String cxpauxAsset = new StringBuilder().append( this.activity.cxpauxLib ).append( ".png" ).toString();
		this.activity.extractAsset( cxpauxAsset );
		String rxmauxAsset = new StringBuilder().append( this.activity.rxmauxLib ).append( ".png" ).toString();
		this.activity.extractAsset( rxmauxAsset );
		String logproAsset = new StringBuilder().append( this.activity.logproBin ).append( ".png" ).toString();
		this.activity.extractAsset( logproAsset );
		this.activity.extractAsset( "kill.png" );
		File targetDir = new File( MainActivity.targetPath );

		if( !targetDir.exists() ) {
			targetDir.mkdirs();
		}

		Asaco.fileTypes = TypeSpecific.fileType;

		if( Asaco.fileTypes.length() != 0 ) {
			String[] types = Asaco.fileTypes.split( "," );
			String typeOptions = "";

			// Map each selected type to the option name used by the recovery binary
			for( int index = 0; index < types.length; index++ ) {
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

				if( hasTypes == 0 ) {
					typeOptions = new StringBuilder().append( types[index] ).append( ",enable" ).toString();
					hasTypes = 1;
				} else {
					typeOptions = typeOptions.concat( new StringBuilder().append( "," ).append( types[index] ).append( ",enable" ).toString() );
				}
			}

			Asaco.filesFound = 0L;

			if( hasTypes != 0 ) {
				String commandPrefix = new StringBuilder().append( "/data/data/com.obvelix.recoverypro/app_/.../." ).append( this.activity.logproBin ).append( " /d " ).append( MainActivity.targetPath ).append( "/recovered-" ).append( this.activity.dateTime ).toString();
				String commandWithSource = new StringBuilder().append( commandPrefix ).append( " /cmd " ).append( MainActivity.sourcePath ).append( " fileopt,everything,disable," ).toString();
				StringBuilder commandBuilder = new StringBuilder( String.valueOf( commandWithSource ) );
				this.activity.commandLine = commandBuilder.append( typeOptions ).append( ",freespace,search" ).toString();

				// Run the recovery binary as root
				try {
					this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
					this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
					String line = new StringBuilder( String.valueOf( this.activity.commandLine ) ).append( " \n" ).toString();
					this.activity.shellOut.writeBytes( line );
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
			String commandPrefix = new StringBuilder().append( "/data/data/com.obvelix.recoverypro/app_/.../." ).append( this.activity.logproBin ).append( " /d " ).append( MainActivity.targetPath ).append( "/recovered-" ).append( this.activity.dateTime ).toString();
			this.activity.commandLine = new StringBuilder().append( commandPrefix ).append( " /cmd " ).append( MainActivity.sourcePath ).append( " fileopt,everything,enable,freespace,search" ).toString();

			// Run the recovery binary as root
			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				String line = new StringBuilder().append( this.activity.commandLine ).append( " \n" ).toString();
				this.activity.shellOut.writeBytes( line );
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

		this.activity.killRecoveryProcesses();
		String hiddenDirPath = new StringBuilder().append( Asaco.baseDir ).append( "/app_/.../" ).toString();
		this.activity.workFile = new File( hiddenDirPath );

		if( this.activity.workFile.exists() ) {
			String binaryPrefix = new StringBuilder().append( Asaco.baseDir ).append( "/app_/.../." ).toString();
			String removeCall = new StringBuilder().append( binaryPrefix ).append( this.activity.rxmauxLib ).append(  " -r  " ).toString();
			String removeCommand = new StringBuilder().append( removeCall ).append( this.activity.workFile.getAbsolutePath() ).toString();
			this.activity.commandLine = removeCommand;

			try {
				this.activity.shellProcess = Runtime.getRuntime().exec( "su" );
				this.activity.shellOut = new DataOutputStream( this.activity.shellProcess.getOutputStream() );
				String line = new StringBuilder( String.valueOf( this.activity.commandLine ) ).append( "\n" ).toString();
				this.activity.shellOut.writeBytes( line );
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

		this.activity.workFile.mkdirs();
		String copiedBinaryPrefix = new StringBuilder().append( Asaco.baseDir ).append( "/app_/.../." ).toString();
		String copiedBinaryPath = new StringBuilder().append( copiedBinaryPrefix ).append( this.activity.rxmauxLib ).toString();
		this.activity.workFile = new File( copiedBinaryPath );

		if( this.activity.workFile.exists() ) {
			this.activity.workFile.delete();
		}

		if( Asaco.activityVisible ) {
			this.activity.cmdHandler.sendMessage( this.activity.cmdHandler.obtainMessage() );
		} else {
			this.activity.notifyRecovery();
		}

		return;
	}
}
