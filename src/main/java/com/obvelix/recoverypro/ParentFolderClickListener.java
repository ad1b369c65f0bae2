/*
 * When a dialog list item is chosen, takes the path at that index, lists its parent directory
 * through the task's handler and passes the entries to EventHandler.updateDirectory.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

import java.util.ArrayList;

final class ParentFolderClickListener implements DialogInterface.OnClickListener
{
  final DeleteFileTask holder;
  private final ArrayList files;

  ParentFolderClickListener(DeleteFileTask task, ArrayList list)
  {
    this.holder = task;
    this.files = list;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    String str = (String)this.files.get(which);
    // Example: /sdcard/dcim/a.jpg gives /sdcard/dcim; a path with no slash makes lastIndexOf
    // return -1 and substring throws.
    String parentPath = str.substring(0, str.lastIndexOf("/"));
    ArrayList entries = this.holder.handler.lister.listDirectory(parentPath, true);
    EventHandler.updateDirectory(entries);
  }
}
