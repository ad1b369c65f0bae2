package com.obvelix.recoverypro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Erase button handler: warns when nothing is selected, otherwise asks for confirmation.
 */
final class EraseButtonListener
  implements View.OnClickListener {
	final Borratsegur owner;

	EraseButtonListener(Borratsegur borratsegur) {
		owner = borratsegur;
	}

	public final void onClick(View paramView)
  {
    // A null selection is treated like an empty one.
    if ((EventHandler.selectedItems == null) || (EventHandler.selectedItems.isEmpty())) {
      AlertDialog.Builder localBuilder3 = new AlertDialog.Builder(owner);
      localBuilder3.setTitle(R.string.borratdialegarxiusnoseleccionatstitol);
      localBuilder3.setMessage(R.string.borratdialegarxiusnoseleccionats);
      localBuilder3.setCancelable(false);
      localBuilder3.setNegativeButton(R.string.tancar, new NoFilesCancelListener(this));
      AlertDialog localAlertDialog2 = localBuilder3.create();
      localAlertDialog2.show();
      return;
    }
    AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(owner);
    localBuilder2.setTitle(R.string.borratconfirmacioborrattitol);
    // Erasing starts only from the positive button; cancel does nothing else.
    localBuilder2.setMessage(R.string.borratconfirmacio).setPositiveButton(R.string.Ok, new EraseConfirmListener(this));
    localBuilder2.setCancelable(false).setNegativeButton(R.string.tancar, new EraseCancelListener(this));
    AlertDialog localAlertDialog1 = localBuilder2.create();
    localAlertDialog1.show();
  }
}
