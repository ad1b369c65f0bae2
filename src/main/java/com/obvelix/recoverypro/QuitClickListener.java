/*
 * A dialog listener that finishes DashBoardActivity whatever button or item index was pressed.
 */
package com.obvelix.recoverypro;

import android.content.DialogInterface;

final class QuitClickListener implements DialogInterface.OnClickListener
{
 final DashBoardActivity activity;
 
 QuitClickListener(DashBoardActivity activity)
 {
  this.activity = activity;
 }

 @Override
 public final void onClick(DialogInterface dialogInterface, int which)
 {
  this.activity.finish();
 }
}
