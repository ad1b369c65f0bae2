/*
 * Records the volume picked in the source dropdown into MainActivity's statics and decides whether
 * Next can be pressed. A pick copies the entry's filesystem, mount path and device, and marks a
 * source as chosen, which makes the adapter draw full rows.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class DeviceSelectListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    DeviceSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes mountEntries, the same list the dropdown adapter counts, so the two must
     * stay in step.
     */
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity.sourceFileSystem = MainActivity.mountEntries.get(position).fileSystem;
        MainActivity.scanPath = MainActivity.mountEntries.get(position).mountPath;
        MainActivity.sourcePath = MainActivity.mountEntries.get(position).device;
        MainActivity.sourceChosen = true;

        // ext filesystems are blocked while selectiveRecovery is set; every other type always enables
        // Next.
        if (MainActivity.sourceFileSystem.matches(".*ext.*")) {
            if (DashBoardActivity.selectiveRecovery) {
                // The warning cannot be dismissed with back or an outside tap; only its Close
                // button ends it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage(R.string.Nomesespodenescanetjarfatambselectiu).setCancelable(false)
                       .setNegativeButton(R.string.Close, new DeviceSelectCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                MainActivity.nextButton.setEnabled(false);
            } else {
                MainActivity.nextButton.setEnabled(true);
            }
        } else {
            MainActivity.nextButton.setEnabled(true);
        }
    }

    /**
     * Leaves earlier choices in place; sourceChosen is never reset here.
     */
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
