package com.obvelix.recoverypro;

/**
 * One row of the found list, copied from a TableRecoverables row; id -1 and selected 0 mean
 * unassigned and unchecked.
 */
public final class RecoverableItem {
    final FoundAdapter adapter;
    String path;
    String deleteDate;
    String type;
    /**
     * size and status start at 0; path, deleteDate and type stay null until a row is copied in.
     */
    long size;
    int status;
    int id;
    int selected;

    public RecoverableItem(FoundAdapter adapter) {
        this.adapter = adapter;
        this.path = null;
        this.deleteDate = null;
        this.type = null;
        this.size = 0;
        this.status = 0;
        this.id = -1;
        this.selected = 0;
    }
}
