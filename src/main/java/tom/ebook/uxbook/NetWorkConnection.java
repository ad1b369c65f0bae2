package tom.ebook.uxbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Plain HTTP GET.
 */
final class NetWorkConnection {

	/** Body of the answer to a GET of url, as UTF-8 text. */
	String GetResult(String url) throws IOException {
		InputStream inputStream = new URL(url).openStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		int read;
		while ((read = inputStream.read(buffer)) > 0) {
			body.write(buffer, 0, read);
		}
		inputStream.close();
		// Bytes are decoded only once at the end, so multi-byte UTF-8 characters split across
		// reads stay whole.
		return body.toString("UTF-8");
	}
}
