package com.obvelix.recoverypro;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the entries of a folder for the file list and remembers the folder listed last.
 */
final class DirectoryLister {
	private String currentDir;

	DirectoryLister(String firstDir) {
		currentDir = firstDir;
	}

	/**
	 * Folder listed last; the rows build their paths from it.
	 */
	final String getCurrentDir() {
		return currentDir;
	}

	/**
	 * Returns the names inside a folder, sorted ignoring case, and makes that folder the current
	 * one. With fullPath false the name is taken inside the current folder. An unreadable folder
	 * gives an empty list.
	 */
	final ArrayList<String> listDirectory(String path, boolean fullPath) {
		if (!fullPath) {
			// A relative name is joined with a slash: current "/sdcard" and name "DCIM" give
			// "/sdcard/DCIM".
			path = currentDir + "/" + path;
		}
		// The folder becomes current even when it cannot be read, so later rows resolve against
		// it.
		currentDir = path;
		ArrayList<String> names = new ArrayList<String>();
		// list() gives null for a missing or unreadable folder or a plain file, and the list then
		// stays empty.
		String[] children = new File(path).list();
		if (children != null) {
			Arrays.sort(children, String.CASE_INSENSITIVE_ORDER);
			Collections.addAll(names, children);
		}
		return names;
	}
}
