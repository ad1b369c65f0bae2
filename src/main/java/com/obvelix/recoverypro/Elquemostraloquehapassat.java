/*
 * Fills the TabActivity's tab host with four tabs, each running its own recovered-files activity
 * through an Intent, and opens on the first.
 */
package com.obvelix.recoverypro;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * "El que mostra el que ha passat": pestanyes amb els fitxers recuperats per tipus (imatges,
 * vídeos, àudio i altres).
 */
public class Elquemostraloquehapassat extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		// Tab order matters: setCurrentTab(0) below selects images because it is added first; the
		// spec tags only identify tabs, the shown labels come from string resources.
		tabHost.addTab(tabHost.newTabSpec("images")
				.setIndicator(getString(R.string.tabs_images))
				.setContent(new Intent(this, ImagesTabRecoveredActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("videos")
				.setIndicator(getString(R.string.tabs_videos))
				.setContent(new Intent(this, VideosTabRecoveredActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("audio")
				.setIndicator(getString(R.string.tabs_audio))
				.setContent(new Intent(this, AudioTabRecoveredActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("others")
				.setIndicator(getString(R.string.tabs_others))
				.setContent(new Intent(this, OthersTabRecoveredActivity.class)));
		tabHost.setCurrentTab(0);
	}
}
