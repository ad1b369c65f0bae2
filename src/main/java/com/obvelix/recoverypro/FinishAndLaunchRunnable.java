/*
 * Runs as a single pass: it messages startHandler, applies the select block and then the deselect
 * block for each tab whose pending flag is set, messages endHandler, and finally leaves the
 * checking dialog for Elquemostraperaelegir. The tab adapters are static fields, so each flagged
 * tab's adapter must already exist, or the call on it fails with a null reference.
 */
package com.obvelix.recoverypro;

import android.content.Intent;

/**
 * Applies the pending check state to the tab adapters, closes the
 * checking dialog and opens the next screen.
 */
final class FinishAndLaunchRunnable implements Runnable {
	final Dialogchecking dialog;

	FinishAndLaunchRunnable(Dialogchecking dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// The two handler messages bracket the adapter updates: start goes out before any change
		// and end after all of them.
		this.dialog.startHandler.sendMessage(this.dialog.startHandler.obtainMessage());
		// selectAllPending selects each flagged tab; if deselectAllPending is also set, its block runs second and
		// leaves each tab's check flags false.
		if (DashBoardActivity.selectAllPending) {
			if (DashBoardActivity.audioTabPending) {
				AudioTabActivity.foundAdapter.selectAll();
				AudioTabActivity.allChecked = true;
			}
			if (DashBoardActivity.imagesTabPending) {
				ImagesTabActivity.adapter.selectAll();
				ImagesTabActivity.allChecked = true;
			}
			if (DashBoardActivity.othersTabPending) {
				OthersTabActivity.foundAdapter.selectAll();
				OthersTabActivity.selectAllRequested = true;
			}
			if (DashBoardActivity.videosTabPending) {
				VideosTabActivity.foundAdapter.selectAll();
				VideosTabActivity.checkAll = true;
			}
		}
		if (DashBoardActivity.deselectAllPending) {
			if (DashBoardActivity.audioTabPending) {
				AudioTabActivity.foundAdapter.deselectAll();
				AudioTabActivity.allChecked = false;
				// Deselect also clears each tab's second flag, which the select block never sets.
				AudioTabActivity.exitChecked = false;
			}
			if (DashBoardActivity.imagesTabPending) {
				ImagesTabActivity.adapter.deselectAll();
				ImagesTabActivity.allChecked = false;
				ImagesTabActivity.keepChecked = false;
			}
			if (DashBoardActivity.othersTabPending) {
				OthersTabActivity.foundAdapter.deselectAll();
				OthersTabActivity.selectAllRequested = false;
				OthersTabActivity.selectAllChecked = false;
			}
			if (DashBoardActivity.videosTabPending) {
				VideosTabActivity.foundAdapter.deselectAll();
				VideosTabActivity.checkAll = false;
				VideosTabActivity.keepChecked = false;
			}
		}
		this.dialog.endHandler.sendMessage(this.dialog.endHandler.obtainMessage());
		this.dialog.finish();
		// The dialog serves as the Context for this explicit Intent, even though finish() was
		// already called on it.
		Intent intent = new Intent(this.dialog,
				Elquemostraperaelegir.class);
		this.dialog.startActivity(intent);
	}
}
