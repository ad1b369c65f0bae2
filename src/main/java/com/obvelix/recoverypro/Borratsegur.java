package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.DataOutputStream;
import java.io.File;

/**
 * Activity de l'esborrat: navega per les carpetes i esborra, o esborra de forma segura, els
 * fitxers seleccionats.
 */
public class Borratsegur extends Activity {
	/**
	 * These are static so the handler and listener classes reach them through the class.
	 */
	static File workFile = null;
	static File workDir = null;
	static File currentFile = null;
	static ProgressDialog progressDialog = null;
	static ImageView statusIcon = null;
	String shredderBinary = null;
	String removerBinary = null;
	/**
	 * Helper the plain erase runs with -r, one file at a time.
	 */
	String eraserBinary = null;
	String command = null;
	Process process = null;
	DataOutputStream output = null;
	DataOutputStream processInput = null;
	EventHandler eventHandler = null;
	/**
	 * Some handler classes are used by two fields; each field holds its own instance.
	 */
	Handler fileHandler = new EraseFileProgressHandler(this);
	Handler itemStartHandler = new EraseFileProgressHandler(this);
	Handler dirHandler = new EraseFolderSkippedHandler(this);
	Handler progressHandler = new DismissProgressHandler(this);
	Handler itemDoneHandler = new DismissProgressHandler(this);
	Handler doneHandler = new EraseDoneHandler(this);
	Handler finishHandler = new EraseDoneHandler(this);

	/**
	 * Copies a helper tool from the assets to app_/.../ (see DashBoardActivity).
	 */
	void extractAsset(String name) {
		DashBoardActivity.extractAsset(this, name);
	}

	/**
	 * Esborra els fitxers seleccionats amb l'eina d'esborrat, en segon pla.
	 */
	void eraseFiles() throws InterruptedException {
		// Returns at once. The erase runs on its own thread, so callers must not assume it has
		// finished.
		new Thread(new EraseRunnable(this)).start();
	}

	/**
	 * Sobreescriu i esborra els fitxers seleccionats, en segon pla.
	 */
	void startSecureErase() throws InterruptedException {
		new Thread(new SecureEraseTask(this)).start();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		boolean sw600dp = getResources().getBoolean(R.bool.isTablet);
		if (sw600dp) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.borratsegur);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		String abi = Build.CPU_ABI;
		if (abi.matches(".*arm.*v7.*") || abi.matches(".*arm.*7.*")) {
			removerBinary = "librxmaux-arm7";
		} else {
			removerBinary = "librxmaux-arm6";
		}
		// Plain erase uses the same helper as removerBinary.
		eraserBinary = removerBinary;
		shredderBinary = "shredder";

		// The first folder follows the screen that opened this one; the flags are then cleared so
		// the next opening follows its own caller.
		String firstDir;
		// A finished massive recovery comes before a completed scan. Otherwise the list starts at
		// external storage.
		if (Asaco.scanFinished) {
			firstDir = MainActivity.recoveredFolder;
		} else if (MainActivity.scanCompleted) {
			firstDir = MainActivity.targetPath;
		} else {
			firstDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		Asaco.scanFinished = false;
		MainActivity.scanCompleted = false;
		// All three entry flags are cleared, including the dashboard one, so none of them carries
		// over to the next opening.
		DashBoardActivity.eraseFromDashboard = false;

		eventHandler = new EventHandler(this, new DirectoryLister(firstDir));
		eventHandler.textColor = Color.WHITE;
		// Thumbnails are written to MainActivity.thumbsFolder, so they are made only when it is set.
		eventHandler.showThumbnails = MainActivity.thumbsFolder != null;
		// The adapter is static and must be set before the list is given it.
		EventHandler.adapter = new FileListAdapter(eventHandler);

		ListView fileList = (ListView) findViewById(R.id.borratfilelist);
		fileList.setAdapter(EventHandler.adapter);
		fileList.setOnItemClickListener(eventHandler);
		fileList.setOnItemLongClickListener(eventHandler);
		statusIcon = (ImageView) findViewById(R.id.borratstatusicon);

		Button eraseButton = (Button) findViewById(R.id.borratbutton);
		eraseButton.setOnClickListener(new EraseButtonListener(this));
		Button secureEraseButton = (Button) findViewById(R.id.borratsegurbutton);
		secureEraseButton.setOnClickListener(new SecureEraseButtonListener(this));
		Button finishButton = (Button) findViewById(R.id.borratfinishbutton);
		finishButton.setOnClickListener(new FinishButtonListener(this));

		// The first folder is filled in only after the adapter and listeners are attached.
		EventHandler.updateDirectory(eventHandler.lister.listDirectory(firstDir, true));
	}
}
