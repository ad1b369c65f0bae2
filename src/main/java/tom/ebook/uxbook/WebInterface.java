package tom.ebook.uxbook;

/**
 * Address of the update server: a setting, the system property {@link #INFO_PROPERTY} (GetSdk reads
 * it). The check appends "&proName=..&imei=..".
 */
public final class WebInterface {
	public static final String INFO_PROPERTY = "uxbook.update.info";

	/**
	 * Null until GetSdk.getSdk copies the property in.
	 */
	static String GETUPDATE_PACKAGE_INFO;
}
