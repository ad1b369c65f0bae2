package com.obvelix.recoverypro;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;

/**
 * Controller of the file list: keeps the names shown and the selected paths; a click on a row
 * opens a folder or checks a file, a long click checks any row, folders included.
 */
public final class EventHandler
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Names in the current folder; the adapter shows this very list.
	 */
	static ArrayList<String> items = null;
	/**
	 * Full paths of the checked rows, created on first use by the adapter.
	 */
	static ArrayList<String> selectedItems = null;
	/**
	 * Static, so every controller shares one adapter; it must be set before updateDirectory is
	 * called.
	 */
	static FileListAdapter adapter = null;
	final Context context;
	final DirectoryLister lister;
	boolean showThumbnails;
	ThumbnailThread thumbnailThread = null;
	/**
	 * Kept per controller, not shared like the lists.
	 */
	int textColor;

	EventHandler(Context ctx, DirectoryLister directoryLister) {
		context = ctx;
		lister = directoryLister;
		// A new list starts with nothing checked.
		items = new ArrayList<String>();
		selectedItems = null;
	}

	/**
	 * Runs first when the selection is cleared: the list is about to change, so the thumbnail
	 * thread stops and the next row drawn starts a fresh one.
	 */
	static void stopThumbnails(EventHandler eventHandler) {
		// Does nothing when no thread is running; the field is cleared so a stopped thread is
		// never reused.
		if (eventHandler.thumbnailThread != null) {
			eventHandler.thumbnailThread.requestStop();
			eventHandler.thumbnailThread = null;
		}
	}

	/**
	 * Puts a new listing in place of the names shown and redraws the list.
	 */
	static void updateDirectory(ArrayList<String> content) {
		// items is the adapter's own list, so it is refilled in place rather than replaced.
		items.clear();
		items.addAll(content);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = items.get(position);
		// Paths are a plain slash join of the current folder and the row name.
		File rowFile = new File(lister.getCurrentDir() + "/" + name);
		if (rowFile.isDirectory()) {
			// Checks are kept by position, so they are cleared before another folder is shown.
			adapter.clearSelection();
			updateDirectory(lister.listDirectory(name, false));
		}
		else {
			// A file row toggles its check, so a second click on it unchecks it.
			adapter.toggleSelection(position, rowFile.getPath());
		}
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.toggleSelection(position, lister.getCurrentDir() + "/" + items.get(position));
		// Returning true consumes the long click, so the ordinary click does not also fire.
		return true;
	}
}
