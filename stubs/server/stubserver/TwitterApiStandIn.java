// Stand-in for the Twitter API (not reachable here), for twitter4j 4.0.7: OAuth 1.0a request token, an authorisation
// page that approves at once and redirects to the app's callback with oauth_token and oauth_verifier, access token for
// a verified request token, and POST /1.1/statuses/update.json, which keeps the status posted with an issued access
// token and answers it as JSON. Signatures are not checked. Listens on 127.0.0.1 only.
// Run: java stubs/server/stubserver/TwitterApiStandIn.java PORT [CALLBACK]  (CALLBACK: quran2://twitter-callback)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Imitates Twitter's OAuth 1.0a flow and status update from in-memory maps: request tokens start
 * with an empty verifier, authorize fills it, access_token swaps it once for an access token, and
 * only those tokens may post.
 */
public class TwitterApiStandIn {
	public final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
	final Map<String, String> verifiers = new ConcurrentHashMap<>(); // request token -> verifier ("" until authorised)
	final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
	final HttpServer server;
	final String callback;

	public TwitterApiStandIn(int port, String callback) throws IOException {
		this.callback = callback;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		// parameters of the query, the form body and the OAuth Authorization header
		Map<String, String> p = form(ex.getRequestURI().getRawQuery());
		p.putAll(form(new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).lines().collect(Collectors.joining())));
		// These parameters are read but oauth_signature is never checked, whereas Twitter rejects
		// badly signed requests.
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
		while (m.find())
			p.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		String token = String.valueOf(p.get("oauth_token"));
		if (path.equals("/oauth/request_token")) {
			String t = UUID.randomUUID().toString();
			verifiers.put(t, "");
			send(ex, 200, "oauth_token=" + t + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize") || path.equals("/oauth/authenticate")) {
			if (!"".equals(verifiers.get(token))) {
				send(ex, 401, "unknown or used request token");
				return;
			}
			// Approves at once and redirects, whereas Twitter first shows a page where the user
			// signs in and authorises.
			String v = UUID.randomUUID().toString();
			verifiers.put(token, v);
			ex.getResponseHeaders().set("Location", callback + "?oauth_token=" + token + "&oauth_verifier=" + v);
			send(ex, 302, "");
		} else if (path.equals("/oauth/access_token")) {
			String v = verifiers.get(token);
			if (v == null || v.isEmpty() || !v.equals(p.get("oauth_verifier"))) {
				send(ex, 401, "invalid verifier");
				return;
			}
			verifiers.remove(token);
			String t = "1-" + UUID.randomUUID();
			accessTokens.add(t);
			send(ex, 200, "oauth_token=" + t + "&oauth_token_secret=" + UUID.randomUUID() + "&user_id=1&screen_name=reader");
		} else if (path.equals("/1.1/statuses/update.json") && ex.getRequestMethod().equals("POST")) {
			if (!accessTokens.contains(token)) {
				send(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
				return;
			}
			String text = p.get("status");
			statuses.add(text);
			System.out.println("status: " + text);
			SimpleDateFormat date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
			date.setTimeZone(TimeZone.getTimeZone("UTC"));
			String now = date.format(new Date());
			// The id counts statuses kept since start, unlike Twitter's ids.
			send(ex, 200, "{\"id\":" + statuses.size() + ",\"id_str\":\"" + statuses.size() + "\",\"created_at\":\"" + now + "\",\"text\":\""
					+ json(text) + "\",\"user\":{\"id\":1,\"id_str\":\"1\",\"name\":\"reader\",\"screen_name\":\"reader\",\"created_at\":\"" + now + "\"}}");
		} else {
			send(ex, 404, "not found");
		}
	}

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> map = new HashMap<>();
		for (String pair : s == null ? new String[0] : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	static String json(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.toString();
	}

	static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		TwitterApiStandIn s = new TwitterApiStandIn(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "quran2://twitter-callback");
		System.out.println("Twitter API stand-in on http://127.0.0.1:" + s.port() + "/");
	}
}
