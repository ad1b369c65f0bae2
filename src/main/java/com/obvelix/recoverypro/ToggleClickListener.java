package com.obvelix.recoverypro;

import android.view.View;

/**
 * A checked select-all box has Dialogchecking check every row of the tab, otherwise uncheck them.
 */
final class ToggleClickListener implements View.OnClickListener {

final OthersTabActivity owner;

@Override
public final void onClick(View view) {
	if(OthersTabActivity.checkAll.isChecked()){owner.requestSelectAll();}
	else {owner.requestDeselectAll();}	
}
ToggleClickListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
