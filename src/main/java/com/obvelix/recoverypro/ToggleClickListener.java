package com.obvelix.recoverypro;

import android.view.View;

/**
 * A checked select-all box runs the selected recovery, otherwise mass recovery.
 */
final class ToggleClickListener implements View.OnClickListener {

final OthersTabActivity owner;
//Pick the recovery action according to the state of the select-all checkbox

@Override
public final void onClick(View view) {
	if(OthersTabActivity.checkAll.isChecked()){owner.startSelectedRecovery();}
	else {owner.startMassRecovery();}	
}
ToggleClickListener(OthersTabActivity owner) {
	this.owner = owner;
}

}
