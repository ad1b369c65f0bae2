package com.obvelix.recoverypro;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Class: MyOnKeyListener Defines a listener for responding to key events while a
 * dialog is displayed.
 */
class MyOnKeyListener implements DialogInterface.OnKeyListener {
	/**
	 * The behavior for responding to key events in this dialog.
	 * 
	 * @return true if the listener has consumed the event, false otherwise.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the search key is consumed; every other key gets the dialog's default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		default:
			return false;
		}
	}
}
