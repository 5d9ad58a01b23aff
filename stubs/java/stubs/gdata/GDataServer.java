/*
 * Stand-in for YouTube's GData v2 feed server and its thumbnail host, which no longer exist.
 * It builds Atom feeds from the plain data file stubs/gdata/feeds.tsv and serves the thumbnails
 * in stubs/gdata/images, over http and over https with a self-signed certificate. The app's
 * feed URLs stay as written: a hosts file points their hosts at this machine.
 */
package stubs.gdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GDataServer {

	private static final String THUMBNAIL_HOST = "http://i.ytimg.com/vi/";

	/** Playlists: user, playlist id, title, summary, thumbnail file. */
	private final List<String[]> playlists = new ArrayList<String[]>();
	/** Videos: playlist id, video id, title, seconds, view count, uploaded, thumbnail file. */
	private final List<String[]> videos = new ArrayList<String[]>();
	private final File imageDir;
	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	public GDataServer(final File dataDir) throws IOException {
		for (final String line : Files.readAllLines(new File(dataDir, "feeds.tsv").toPath(),
				StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			final String[] fields = line.split("\t");
			final String[] values = Arrays.copyOfRange(fields, 1, fields.length);
			if (fields[0].equals("P")) {
				playlists.add(values);
			} else {
				videos.add(values);
			}
		}
		imageDir = new File(dataDir, "images");
	}

	/**
	 * Serves http on httpPort and https on httpsPort, with the key in the PKCS12 key store.
	 */
	public void start(final int httpPort, final int httpsPort, final File keyStore,
			final char[] password) throws Exception {
		final KeyStore keys = KeyStore.getInstance("PKCS12");
		final InputStream in = new FileInputStream(keyStore);
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		final KeyManagerFactory keyManagers = KeyManagerFactory
				.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		final SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		// Sets up the JDK's TLS classes now, before a test host (Robolectric) puts Conscrypt
		// first among the security providers, which the JDK's server side cannot work with.
		ssl.createSSLEngine();

		final InetAddress loopback = InetAddress.getByName("127.0.0.1");
		final HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		servers.add(HttpServer.create(new InetSocketAddress(loopback, httpPort), 0));
		servers.add(https);
		for (final HttpServer server : servers) {
			server.createContext("/", this::handle);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
	}

	public void stop() {
		for (final HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	private void handle(final HttpExchange exchange) throws IOException {
		try {
			final String[] path = exchange.getRequestURI().getPath().split("/");
			final Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			if (path.length == 6 && path[3].equals("users") && path[5].equals("playlists")) {
				sendFeedOrNotFound(exchange, path[4] + " playlists", where(playlists, path[4]), query, true);
			} else if (path.length == 5 && path[3].equals("playlists")) {
				sendFeedOrNotFound(exchange, path[4], where(videos, path[4]), query, false);
			} else if (path.length == 4 && path[3].equals("videos")) {
				sendFeed(exchange, "Search", page(search(query), query), false);
			} else if (path.length == 3 && path[1].equals("vi") && new File(imageDir, path[2]).isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(new File(imageDir, path[2]).toPath()));
			} else {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	/** The records whose first field (user or playlist id) is key. */
	private static List<String[]> where(final List<String[]> records, final String key) {
		final List<String[]> found = new ArrayList<String[]>();
		for (final String[] record : records) {
			if (record[0].equals(key)) {
				found.add(record);
			}
		}
		return found;
	}

	/** An unknown user or playlist has no entries: 404. */
	private void sendFeedOrNotFound(final HttpExchange exchange, final String title,
			final List<String[]> entries, final Map<String, String> query, final boolean playlistFeed)
			throws IOException {
		if (entries.isEmpty()) {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		} else {
			sendFeed(exchange, title, page(entries, query), playlistFeed);
		}
	}

	/**
	 * The videos whose title holds every word of q, once each; newest first for
	 * orderby=published.
	 */
	private List<String[]> search(final Map<String, String> query) {
		final String q = query.containsKey("q") ? query.get("q") : "";
		final String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
		final Map<String, String[]> found = new LinkedHashMap<String, String[]>();
		for (final String[] video : videos) {
			final String title = video[2].toLowerCase(Locale.ROOT);
			boolean matches = true;
			for (final String word : words) {
				matches &= title.contains(word);
			}
			if (matches && !found.containsKey(video[1])) {
				found.put(video[1], video);
			}
		}
		final List<String[]> result = new ArrayList<String[]>(found.values());
		if ("published".equals(query.get("orderby"))) {
			result.sort((a, b) -> b[5].compareTo(a[5]));
		}
		return result;
	}

	/** Honours start-index (from 1) and max-results. */
	private static List<String[]> page(final List<String[]> entries, final Map<String, String> query) {
		final int start = Math.max(1, number(query.get("start-index"), 1));
		// No upper bound is applied to max-results, unlike GData v2, which allowed at most 50 per
		// request.
		final int max = number(query.get("max-results"), 25);
		final int from = Math.min(entries.size(), start - 1);
		return entries.subList(from, Math.min(entries.size(), from + max));
	}

	private static int number(final String value, final int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value);
		} catch (final NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, String> parseQuery(final String rawQuery) {
		final Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (final String pair : rawQuery.split("&")) {
				final int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private void sendFeed(final HttpExchange exchange, final String title,
			final List<String[]> entries, final boolean playlistFeed) throws IOException {
		final StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>"
				+ "<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
				+ " xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/'"
				+ " xmlns:yt='http://gdata.youtube.com/schemas/2007'>");
		xml.append("<title>").append(escape(title)).append("</title>");
		// This counts the page that page() has already cut, not every match, unlike GData v2,
		// whose totalResults counted all matching entries. For example, 30 matching videos with
		// max-results=25 report 25.
		xml.append("<openSearch:totalResults>").append(entries.size()).append("</openSearch:totalResults>");
		for (final String[] entry : entries) {
			if (playlistFeed) {
				appendPlaylist(xml, entry);
			} else {
				appendVideo(xml, entry);
			}
		}
		// Feeds carry no link elements, so there is no next link for paging, unlike GData v2
		// feeds.
		xml.append("</feed>");
		send(exchange, 200, "application/atom+xml; charset=UTF-8",
				xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void appendPlaylist(final StringBuilder xml, final String[] p) {
		xml.append("<entry><title>").append(escape(p[2])).append("</title>")
				.append("<summary>").append(escape(p[3])).append("</summary>")
				.append("<media:group><media:thumbnail url='").append(THUMBNAIL_HOST).append(p[4])
				.append("' height='180' width='320' yt:name='mqdefault'/></media:group>")
				.append("<yt:playlistId>").append(escape(p[1])).append("</yt:playlistId></entry>");
	}

	private static void appendVideo(final StringBuilder xml, final String[] v) {
		final String id = escape(v[1]);
		xml.append("<entry><title>").append(escape(v[2])).append("</title><media:group>")
				.append("<media:content url='https://www.youtube.com/v/").append(id)
				.append("?version=3&amp;f=videos&amp;app=youtube_gdata' type='application/x-shockwave-flash'")
				.append(" medium='video' isDefault='true' expression='full' duration='").append(v[3])
				.append("' yt:format='5'/>")
				.append("<media:content url='rtsp://r1.ytimg.com/").append(id)
				.append("/video.3gp' type='video/3gpp' medium='video' expression='full' duration='")
				.append(v[3]).append("' yt:format='1'/>")
				.append("<media:thumbnail url='").append(THUMBNAIL_HOST).append(v[6])
				.append("' height='180' width='320' yt:name='mqdefault'/>")
				.append("<yt:duration seconds='").append(v[3]).append("'/>")
				.append("<yt:uploaded>").append(escape(v[5])).append("</yt:uploaded>")
				.append("<yt:videoid>").append(id).append("</yt:videoid></media:group>")
				.append("<yt:statistics favoriteCount='0' viewCount='").append(v[4]).append("'/></entry>");
	}

	private static String escape(final String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;");
	}

	private static void send(final HttpExchange exchange, final int status, final String type,
			final byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
