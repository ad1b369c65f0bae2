package com.obvelix.recoverypro;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Tasca d'esborrat dels fitxers seleccionats
 */
final class EraseRunnable implements Runnable {
	final Borratsegur activity;
	EraseRunnable(Borratsegur a){
		activity = a;
	}
	@Override
	public final void run() {
		// Creem un directori de treball temporal per l'aplicació
		Borratsegur.workDir=new File(DashBoardActivity.dataDir+"/app_");
		Borratsegur.workDir.mkdirs();		
		Borratsegur.workDir=null;
		// Creem el directori ocult de treball temporal
		Borratsegur.workDir=new File(DashBoardActivity.dataDir+"/app_/.../");
		Borratsegur.workDir.mkdirs();
		Borratsegur.workDir=null;
		// Prepares the helper file that the loop then runs.
		activity.extractAsset(activity.eraserBinary + ".png");
		// The size is read once, so items added during the run are not processed.
		int nitems = EventHandler.selectedItems.size(); // Nombre de fitxers a tractar, un a la vegada
		// Items are handled in list order; an empty selection goes straight to removing the helper
		// and the finish message.
		for (int ncount=0;ncount<nitems;ncount++){
			Borratsegur.currentFile = new File(EventHandler.selectedItems.get(ncount)); // Agafem el següent fitxer
			// Signals the start of each file so the UI can update before it runs.
			activity.itemStartHandler.sendMessage(activity.itemStartHandler.obtainMessage(0, Borratsegur.currentFile));          
			// Muntem la comanda per al fitxer actual
			activity.command = DashBoardActivity.dataDir+"/app_/.../."+activity.eraserBinary+" -r "+Borratsegur.currentFile.getAbsolutePath();
	    	try {
	    		// Passem els arguments per separat perquè els espais del path no el parteixin
	    		activity.process = Runtime.getRuntime().exec(new String[] {DashBoardActivity.dataDir+"/app_/.../."+activity.eraserBinary, "-r", Borratsegur.currentFile.getAbsolutePath()});
	    		activity.processInput = new DataOutputStream(activity.process .getOutputStream());
	    		// Writes exit to the process's stdin, then waits until it ends, so files are
	    		// handled one at a time.
	    		activity.processInput.writeBytes("exit\n");
	    		activity.processInput.flush();
	    		activity.process.waitFor();
			} catch (Exception e) {
			}
	    	// Failures of exec, the write or waitFor are ignored; the item still counts as done
	    	// and the loop goes on.
	    	activity.process = null;
	    	// One done message per item, sent even when the erase failed, so it matches the start
	    	// messages one to one.
	    	activity.itemDoneHandler.sendMessage(activity.itemDoneHandler.obtainMessage());
		}
		// Si el fitxer executable existeix l'esborrem 
		Borratsegur.workDir=new File(DashBoardActivity.dataDir+"/app_/.../."+activity.eraserBinary);
		// Removes the helper after all files are done.
		if (Borratsegur.workDir.exists()){
			// The helper goes away only after every item, since each run uses it.
			Borratsegur.workDir.delete();
		}
		// Comuniquem l'acabament de l'esborrat
		activity.finishHandler.sendMessage(activity.finishHandler.obtainMessage());        
	}
}
