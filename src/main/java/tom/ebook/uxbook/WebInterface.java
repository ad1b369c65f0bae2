package tom.ebook.uxbook;

/**
 * Addresses of the update server. The info address is a setting: the system property
 * {@link #INFO_PROPERTY}, else a loopback default. The check appends
 * "&proName=..&imei=..".
 */
public final class WebInterface {
	public static final String INFO_PROPERTY = "uxbook.update.info";
	static final String DEFAULT_INFO = "http://127.0.0.1:8080/update/info?client=android";

	static String GETUPDATE_PACKAGE_INFO = infoAddress();

	static String infoAddress() {
		return System.getProperty(INFO_PROPERTY, DEFAULT_INFO);
	}
}
