package com.obvelix.recoverypro;

import android.view.View;

/**
 * Follows the state of the shared select-all box: checked calls one opener, unchecked the other.
 */
final class SelectAllToggleListener implements View.OnClickListener {
	final AudioTabActivity activity;
	SelectAllToggleListener(AudioTabActivity a){
		activity = a;
		}
	@Override
	public final void onClick(View v) {
		boolean checked = AudioTabActivity.checkAllBox.isChecked();  // Mirem en quina posició ha quedat el botó SelectAll
		if (checked){
			activity.requestSelectAll();
			}
		else{
			activity.requestDeselectAll();
		}
	}
}
