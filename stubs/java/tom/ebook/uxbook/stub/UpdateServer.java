package tom.ebook.uxbook.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the update server of the library tom.ebook.uxbook (VersionCheckThread asks it
 * for the newest version, DownloadThread fetches the package). Runs on loopback and answers
 * from the files it is given:
 * <ul>
 * <li>{@code GET /update/info?...} -> {@code [{"VerCode":"..","VerName":"..","ApkPath":"http://127.0.0.1:<port>/<apk>"}]}</li>
 * <li>{@code GET /<name>} -> that file of the folder, 404 when it is missing.</li>
 * </ul>
 * Point the app at it with the system property {@code uxbook.update.info} set to
 * {@link #infoAddress()}. By hand:
 * {@code java stubs/java/tom/ebook/uxbook/stub/UpdateServer.java <folder> <apk> <verCode> <verName> [port]}
 */
public final class UpdateServer {
	private final HttpServer server;
	private final File folder;
	private final String apkName;
	private final int versionCode;
	private final String versionName;

	private UpdateServer(File folder, String apkName, int versionCode,
			String versionName, int port) throws IOException {
		this.folder = folder;
		this.apkName = apkName;
		this.versionCode = versionCode;
		this.versionName = versionName;
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts on a free loopback port; offers folder/apkName as version versionCode. */
	public static UpdateServer start(File folder, String apkName,
			int versionCode, String versionName) throws IOException {
		return start(folder, apkName, versionCode, versionName, 0);
	}

	public static UpdateServer start(File folder, String apkName,
			int versionCode, String versionName, int port) throws IOException {
		return new UpdateServer(folder, apkName, versionCode, versionName, port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The value for the app's info address (system property uxbook.update.info). */
	public String infoAddress() {
		return "http://127.0.0.1:" + port() + "/update/info?client=android";
	}

	/** Address of the package file the info answer names. */
	public String apkAddress() {
		return "http://127.0.0.1:" + port() + "/" + apkName;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if (path.equals("/update/info")) {
			body = ("[{\"VerCode\":\"" + versionCode + "\",\"VerName\":\""
					+ versionName + "\",\"ApkPath\":\"" + apkAddress() + "\"}]")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		} else {
			File file = new File(folder, path.substring(1));
			if (path.length() > 1 && !path.contains("..") && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type",
						"application/vnd.android.package-archive");
			} else {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		UpdateServer s = start(new File(args[0]), args[1],
				Integer.parseInt(args[2]), args[3],
				args.length > 4 ? Integer.parseInt(args[4]) : 8080);
		System.out.println("info: " + s.infoAddress());
		System.out.println("apk:  " + s.apkAddress());
	}
}
