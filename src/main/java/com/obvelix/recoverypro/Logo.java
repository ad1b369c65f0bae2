/*
 * Shows the splash layout after calling GetSdk.getSdk, sets the orientation from the isTablet
 * resource and starts a LogoThread given a Handler made on the main thread. Back and every other
 * key are swallowed by returning true.
 */
package com.obvelix.recoverypro;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import tom.ebook.uxbook.GetSdk;

public class Logo extends Activity {
	
	final Runnable delayedStarter = new LogoNavigateRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    GetSdk.getSdk(this);
	    if (getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}	
		setContentView(R.layout.logo);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    // Created in onCreate, so it is bound to the main thread's looper and lets the worker
	    // thread post work back to the UI.
	    Handler myHandler = new Handler();
	    Thread thread = new LogoThread(this, myHandler);
	    thread.start(); 
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Returning true for every key, back included, keeps keys from leaving the splash screen
	 * early.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return true;
	}
}
