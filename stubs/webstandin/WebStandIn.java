/*
 * Stands in for the app's web servers, which can't be had here: www.quizserver.example
 * (registration and bank update), www.quizdata.example and apps.example (bank download),
 * updates.example (new app version), www.exam-server.example (bank update XML and images) and
 * www.app-stats.example (daily report). One JDK HTTP server on 127.0.0.1:80 answers for all of
 * them (stubs/hosts points their names here). Its answers are computed from the request and from
 * the data under stubs/web/ (system property webstandin.root to serve another folder):
 * - any other path: the file of that path under stubs/web/, GET and HEAD, with byte ranges;
 * - /apk/Question.zip: stubs/web/questiondata/ zipped on request;
 * - /apk/version.xml: stubs/web/apk/version.xml, its versionName replaced when a test sets one;
 * - /appclcount/count.asp: the daily report, counted per udid;
 * - /Checks/Checks.asp and /checks/getxmlall.asp: licence answers, always refused;
 * - /checks/getxmlurl.asp: the URLs of the XML files in stubs/web/makexml/, "|"-separated,
 *   refused once a device has used its free updates.
 * Text answers are GB2312 with no charset named, as the app decodes them.
 */
package webstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class WebStandIn {
	/** Bank updates a device that is not registered gets (UpdateQuestionHandler's message says 30). */
	public static final int FREE_UPDATES = 30;

	private static final File ROOT = new File(System.getProperty("webstandin.root", "stubs/web"));
	private static final Charset GB2312 = Charset.forName("GB2312");
	// Robolectric loads this class once per sandbox; its state lives JVM-wide (in the system
	// properties) so that every sandbox sees the one server and its counts.
	@SuppressWarnings("unchecked")
	private static final Map<String, Object> STATE = (Map<String, Object>) System.getProperties()
			.computeIfAbsent("webstandin.state", k -> new ConcurrentHashMap<String, Object>());
	@SuppressWarnings("unchecked")
	private static final Map<String, Integer> reports = (Map<String, Integer>) STATE.computeIfAbsent("reports", k -> new ConcurrentHashMap<>());
	@SuppressWarnings("unchecked")
	private static final Map<String, Integer> updatesUsed = (Map<String, Integer>) STATE.computeIfAbsent("updates", k -> new ConcurrentHashMap<>());

	private WebStandIn() {
	}

	/** Starts the server once; later calls do nothing. It serves until the JVM ends. */
	public static void start() {
		synchronized (STATE) {
			if (!STATE.containsKey("server"))
				startServer();
		}
	}

	private static void startServer() {
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), 80), 50);
			s.createContext("/", WebStandIn::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "webstandin");
				t.setDaemon(true);
				return t;
			}));
			// The server's dispatcher thread takes its daemon flag from the thread that starts it.
			Thread starter = new Thread(s::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			STATE.put("server", s);
		} catch (BindException e) {
			// Another JVM's stand-in (same data) already answers there; the next call tries again.
			System.err.println("WebStandIn: 127.0.0.1:80 is taken, not started: " + e);
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** How many daily reports (count.asp) came from this udid. */
	public static int reportCount(String udid) {
		return reports.getOrDefault(udid, 0);
	}

	/** Serves version.xml with this versionName instead of the file's; null serves the file's again. */
	public static void setVersionName(String name) {
		if (name == null)
			STATE.remove("versionName");
		else
			STATE.put("versionName", name);
	}

	/** Sets how many bank updates (getxmlurl.asp) this device has had. */
	public static void setUpdatesUsed(String udid, int count) {
		updatesUsed.put(udid, count);
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
			switch (path.toLowerCase()) {
			case "/appclcount/count.asp":
				int n = reports.merge(String.valueOf(query.get("udid")), 1, Integer::sum);
				sendText(ex, 200, query.get("action") + " " + n);
				break;
			case "/checks/checks.asp":
				sendText(ex, 200, "对不起，机器码 " + query.get("udid") + " 还没有注册，请联系客服注册后再验证！");
				break;
			case "/checks/getxmlall.asp":
				sendText(ex, 200, "对不起，您还不是注册用户，不能一次更新全部题库，请联系相关人员注册！");
				break;
			case "/checks/getxmlurl.asp":
				sendXmlUrls(ex, String.valueOf(query.get("udid")));
				break;
			case "/apk/question.zip":
				sendBytes(ex, zipFolder(new File(ROOT, "questiondata")), "application/zip");
				break;
			case "/apk/version.xml":
				String xml = new String(Files.readAllBytes(new File(ROOT, "apk/version.xml").toPath()), StandardCharsets.UTF_8);
				String versionName = (String) STATE.get("versionName");
				if (versionName != null)
					xml = xml.replaceFirst("<versionName>[^<]*</versionName>",
							"<versionName>" + Matcher.quoteReplacement(versionName) + "</versionName>");
				sendBytes(ex, xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
				break;
			default:
				sendFile(ex, path);
			}
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			sendText(ex, 500, "Internal Server Error");
		} finally {
			ex.close();
		}
	}

	private static void sendXmlUrls(HttpExchange ex, String udid) throws IOException {
		int used = updatesUsed.getOrDefault(udid, 0);
		if (used >= FREE_UPDATES) {
			sendText(ex, 200, "对不起，您的" + FREE_UPDATES + "次免费更新已经用完，请联系相关人员注册后继续更新题库！");
			return;
		}
		updatesUsed.put(udid, used + 1);
		String[] names = new File(ROOT, "makexml").list((dir, name) -> name.endsWith(".xml"));
		Arrays.sort(names);
		StringBuilder urls = new StringBuilder();
		for (String name : names)
			urls.append(urls.length() > 0 ? "|" : "").append("http://www.exam-server.example/makexml/").append(name);
		sendText(ex, 200, urls.toString());
	}

	/** A file under the root, as a plain server serves it: 200, or 206 for a byte range. */
	private static void sendFile(HttpExchange ex, String path) throws IOException {
		File file = new File(ROOT, path);
		if (path.contains("..") || !file.isFile()) {
			sendText(ex, 404, "Not Found");
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".png") ? "image/png" : name.endsWith(".xml") ? "text/xml"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		sendBytes(ex, Files.readAllBytes(file.toPath()), type);
	}

	/** Sends all of data, or the one byte range the request asks for; HEAD gets the headers only. */
	private static void sendBytes(HttpExchange ex, byte[] data, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		int status = 200;
		long start = 0;
		long end = data.length - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
			String[] parts = range.substring(6).split("-", -1);
			if (parts[0].isEmpty()) {
				start = Math.max(0, data.length - Long.parseLong(parts[1]));
			} else {
				start = Long.parseLong(parts[0]);
				if (!parts[1].isEmpty())
					end = Math.min(end, Long.parseLong(parts[1]));
			}
			if (start >= data.length || start > end) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				sendText(ex, 416, "Range Not Satisfiable");
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
		}
		int length = (int) (end - start + 1);
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		ex.sendResponseHeaders(status, length == 0 ? -1 : length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data, (int) start, length);
		}
	}

	private static void sendText(HttpExchange ex, int status, String text) throws IOException {
		byte[] body = text.getBytes(GB2312);
		ex.getResponseHeaders().set("Content-Type", "text/html");
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The folder's files as a zip, folders first as entries of their own, in name order. */
	private static byte[] zipFolder(File dir) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			addToZip(zip, dir, "");
		}
		return bytes.toByteArray();
	}

	private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File f : files) {
			ZipEntry entry = new ZipEntry(prefix + f.getName() + (f.isDirectory() ? "/" : ""));
			entry.setTime(f.lastModified());
			zip.putNextEntry(entry);
			if (f.isFile())
				zip.write(Files.readAllBytes(f.toPath()));
			zip.closeEntry();
			if (f.isDirectory())
				addToZip(zip, f, prefix + f.getName() + "/");
		}
	}

	private static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw == null)
			return map;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}
}
