package tom.ebook.uxbook.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the update server of the library tom.ebook.uxbook, on a free loopback port.
 * {@code GET /update/info?...} (VersionCheckThread) answers
 * {@code [{"VerCode":"..","VerName":"..","ApkPath":"http://127.0.0.1:<port>/<apk>"}]};
 * {@code GET /<name>} (DownloadThread) serves that file of the folder, 404 when it is missing.
 * Point the app at it with the system property {@code uxbook.update.info} set to {@link #infoAddress()}.
 */
public final class UpdateServer {
	private final HttpServer server;
	private final File folder;
	private final String info;

	private UpdateServer(File folder, String apkName, int versionCode,
			String versionName) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), 0), 0);
		info = "[{\"VerCode\":\"" + versionCode + "\",\"VerName\":\"" + versionName
				+ "\",\"ApkPath\":\"http://127.0.0.1:" + server.getAddress().getPort()
				+ "/" + apkName + "\"}]";
		server.createContext("/", this::answer);
		server.start();
	}

	/** Offers folder/apkName as version versionCode (versionName). */
	public static UpdateServer start(File folder, String apkName,
			int versionCode, String versionName) throws IOException {
		return new UpdateServer(folder, apkName, versionCode, versionName);
	}

	/** The value for the app's info address (system property uxbook.update.info). */
	public String infoAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/update/info?client=android";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File(folder, path);
		byte[] body = path.equals("/update/info") ? info.getBytes("UTF-8")
				: file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}
}
