package tom.ebook.uxbook;

/**
 * The product and device the version check names (proName, imei).
 */
final class GetProduct {
	static String mLocalAppName;
	/**
	 * Set by GetSdk.getSdk to the device's ANDROID_ID; null before that call.
	 */
	static String mImeI;
}
