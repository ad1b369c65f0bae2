package com.obvelix.recoverypro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Touch listener that makes the target adapter rebuild its rows.
 */
final class TouchRefreshListener implements View.OnTouchListener {

final MainActivity owner;
//Refresh the adapter's data whenever the view is touched
@Override
public final boolean onTouch(View view, MotionEvent event) {
	((BaseAdapter) owner.targetAdapter).notifyDataSetChanged();
	// Returning false leaves the touch for the view's normal handling.
	return false;
}

TouchRefreshListener(MainActivity owner) {
	this.owner = owner;
}

}
