package com.obvelix.recoverypro;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the file list when the thumbnail thread posts a message.
 */
final class ThumbnailCallback implements Handler.Callback
{
  final FileListAdapter adapter;

  ThumbnailCallback(FileListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final boolean handleMessage(Message msg)
  {
    this.adapter.notifyDataSetChanged();
    // Returning true marks the message handled, so the Handler's own handleMessage is not called.
    return true;
  }
}
