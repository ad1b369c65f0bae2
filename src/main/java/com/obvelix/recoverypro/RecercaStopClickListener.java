/*
 * Stop button handler. It interrupts the scan thread, calls killDatdevProcesses, sets the static
 * stopRequested flag and posts a message to stopHandler to update the screen.
 */
package com.obvelix.recoverypro;

import android.view.View;

final class RecercaStopClickListener implements View.OnClickListener {
    final Recerca recerca;

    RecercaStopClickListener(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Both thread fields end up null, so a second Stop tap skips the interrupt. Any
            // exception drops the remaining steps.
            if (this.recerca.scanThread != null) {
                this.recerca.workerThread = this.recerca.scanThread;
                this.recerca.scanThread = null;
                this.recerca.workerThread.interrupt();
                this.recerca.workerThread = null;
            }
            this.recerca.killDatdevProcesses();
            Recerca.stopRequested = true;
            this.recerca.stopHandler.sendMessage(this.recerca.stopHandler.obtainMessage());
        } catch (Exception e) {
        }
    }
}
