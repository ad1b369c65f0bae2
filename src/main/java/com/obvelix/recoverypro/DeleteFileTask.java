package com.obvelix.recoverypro;

/**
 * Deleting task of the file list; keeps the list's controller for its dialogs.
 */
final class DeleteFileTask {
	/**
	 * Set once in the constructor and never replaced.
	 */
	final EventHandler handler;

	DeleteFileTask(EventHandler eventHandler) {
		handler = eventHandler;
	}
}
