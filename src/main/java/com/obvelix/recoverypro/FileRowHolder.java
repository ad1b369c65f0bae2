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
}
