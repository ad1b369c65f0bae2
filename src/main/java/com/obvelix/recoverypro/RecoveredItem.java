package com.obvelix.recoverypro;

/**
 * One row of the recovered list; index -1 and checked 0 mean unassigned and unchecked.
 */
public final class RecoveredItem {
    double Size;
    final RecoveredAdapter adapter;
    int checked;
    String filePath;
    String fileTime;
    int index;
    String itemName;

    public RecoveredItem(RecoveredAdapter adapter) {
        this.adapter = adapter;
        this.filePath = null;
        this.itemName = null;
        this.fileTime = null;
        this.index = -1;
        this.checked = 0;
    }
}
