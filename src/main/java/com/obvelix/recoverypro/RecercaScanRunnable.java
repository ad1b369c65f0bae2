package com.obvelix.recoverypro;

/**
 * Extracts the asset files, then runs the scan on this thread.
 */
final class RecercaScanRunnable implements Runnable {
    final Recerca recerca;

    RecercaScanRunnable(Recerca recerca) {
        this.recerca = recerca;
    }

    @Override
    public final void run() {
        // The assets are extracted first because runRecoveryScan runs after them.
        this.recerca.extractAssets(this.recerca.recoveryToolName + ".png");
        this.recerca.extractAssets(this.recerca.helperToolName + ".png");
        this.recerca.extractAssets(this.recerca.auxLibName + ".png");
        // Stop ends the lister with the kill tool (Recerca.forceKillProcess).
        this.recerca.extractAssets("kill.png");
        // The scan runs on this same thread, so run returns only after runRecoveryScan has
        // finished or thrown.
        this.recerca.runRecoveryScan();
    }
}
