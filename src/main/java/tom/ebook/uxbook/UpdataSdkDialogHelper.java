/*
 * Builds and shows an alert dialog with a title, a message and two buttons whose click listeners
 * the caller supplies. The overload that takes resource ids looks its four strings up through the
 * context and passes them to the text overload.
 */
package tom.ebook.uxbook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Two-button dialogs of the update library.
 */
final class UpdataSdkDialogHelper {

	static void Confirm(Context context, CharSequence title,
			CharSequence message, CharSequence okText,
			DialogInterface.OnClickListener okListener,
			CharSequence cancelText,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message).setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener).create();
		// The window type is set after create() and before show(), since show() adds the window
		// with the type it has at that moment.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}

	static void Confirm(Context context, int title, int message, int okText,
			DialogInterface.OnClickListener okListener, int cancelText,
			DialogInterface.OnClickListener cancelListener) {
		Confirm(context, context.getText(title), context.getText(message),
				context.getText(okText), okListener,
				context.getText(cancelText), cancelListener);
	}
}
