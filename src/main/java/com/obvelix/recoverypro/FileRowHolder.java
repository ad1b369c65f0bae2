package com.obvelix.recoverypro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one row of FileListAdapter.
 */
final class FileRowHolder
{
	ImageView icon;
	 ImageView checkIcon;
  TextView topText;
  TextView bottomText;

  private FileRowHolder() {}

  /**
   * The only constructor callable from outside; the byte argument is ignored.
   */
  FileRowHolder(byte ignored)
  {
    this();
  }
}
