/*
 * Erase button on Borratsegur. With nothing in EventHandler.selectedItems it shows a notice closed
 * by NoFilesCancelListener; otherwise it asks for confirmation, where Ok calls owner.eraseFiles
 * through EraseConfirmListener and the close button cancels.
 */
package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

final class EraseButtonListener
  implements View.OnClickListener {
	final Borratsegur owner;

	EraseButtonListener(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	public final void onClick(View paramView)
  {
    // Null and empty are treated alike, and the return keeps the confirmation from also appearing.
    if ((EventHandler.selectedItems == null) || (EventHandler.selectedItems.isEmpty())) {
      AlertDialog.Builder builder = new AlertDialog.Builder(owner);
      builder.setTitle(R.string.borratdialegarxiusnoseleccionatstitol);
      builder.setMessage(R.string.borratdialegarxiusnoseleccionats);
      builder.setCancelable(false);
      builder.setNegativeButton(R.string.tancar, new NoFilesCancelListener(this));
      AlertDialog alert = builder.create();
      alert.show();
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
    builder.setTitle(R.string.borratconfirmacioborrattitol);
    builder.setMessage(R.string.borratconfirmacio).setPositiveButton(R.string.Ok, new EraseConfirmListener(this));
    // Non-cancelable, so the back key cannot dismiss it and one of the two buttons must be
    // pressed.
    builder.setCancelable(false).setNegativeButton(R.string.tancar, new EraseCancelListener(this));
    AlertDialog alert = builder.create();
    alert.show();
  }
}
