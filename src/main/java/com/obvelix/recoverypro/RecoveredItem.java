package com.obvelix.recoverypro;

/**
 * One row of the recovered list; rowId -1 and checked 0 mean unassigned and unchecked.
 */
public final class RecoveredItem {
    double fileSize;
    final RecoveredAdapter adapter;
    int checked;
    String filePath;
    String fileType;
    int rowId;
    String deletionDate;

    public RecoveredItem(RecoveredAdapter adapter) {
        this.adapter = adapter;
        this.filePath = null;
        this.deletionDate = null;
        this.fileType = null;
        this.rowId = -1;
        this.checked = 0;
    }
}
