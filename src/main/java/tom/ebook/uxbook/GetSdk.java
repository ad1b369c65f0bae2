package tom.ebook.uxbook;

import android.content.Context;
import android.provider.Settings;

/**
 * Entry of the update library: records who asks, then starts the version check.
 */
public final class GetSdk {

	public static void getSdk(Context context) {
		GetProduct.mLocalAppName = context.getPackageName();
		GetProduct.mImeI = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// If the property is unset, System.getProperty returns null and the check gets a null
		// address.
		WebInterface.GETUPDATE_PACKAGE_INFO = System.getProperty(WebInterface.INFO_PROPERTY);
		new VersionCheckThread(new UpdataSdkManager(context).updater).start();
	}
}
