package com.obvelix.recoverypro;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * "El que mostra per a elegir": pestanyes amb els fitxers trobats per tipus (imatges, vídeos,
 * àudio i altres), per escollir els que s'han de recuperar.
 */
public class Elquemostraperaelegir extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		// Each tab starts its own chooser activity; the order of these calls is the order shown.
		tabHost.addTab(tabHost.newTabSpec("images")
				.setIndicator(getString(R.string.tabs_images))
				.setContent(new Intent(this, ImagesTabActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("videos")
				.setIndicator(getString(R.string.tabs_videos))
				.setContent(new Intent(this, VideosTabActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("audio")
				.setIndicator(getString(R.string.tabs_audio))
				.setContent(new Intent(this, AudioTabActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("others")
				.setIndicator(getString(R.string.tabs_others))
				.setContent(new Intent(this, OthersTabActivity.class)));
		// Index 0 is the images tab because it is added first; reordering the tabs changes this.
		tabHost.setCurrentTab(0);
	}
}
