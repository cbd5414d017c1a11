package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * Stand-in for the game's pay server (a game server, not rebuilt), run in-process
 * on 127.0.0.1 by tests and tries. /androidpay/payCode.jsp redeems a code: every
 * code is invalid unless registered; /androidpay/gamePayjh.jsp answers "error"
 * unless the device was opened. Every request is recorded.
 */
public final class GamePayServer {
	private final HttpServer server;
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Set<String> openDevices = ConcurrentHashMap.newKeySet();
	private final List<String> requests = new CopyOnWriteArrayList<>();

	public GamePayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** type: cash (amount coins), game_jh or game_jh_cash (all tracks and amount coins). */
	public void registerCode(String code, String name, int amount, String type) {
		codes.put(code, new JSONArray().put(name).put(String.valueOf(amount)).put("").put(type).toString());
	}

	/** The device (imei) has unlocked all tracks. */
	public void openDevice(String imei) {
		openDevices.add(imei);
	}

	/** The queries of the requests made to path, oldest first. */
	public List<String> requests(String path) {
		List<String> found = new ArrayList<>();
		for (String request : requests) {
			if (request.startsWith(path + "?")) {
				found.add(request.substring(path.length() + 1));
			}
		}
		return found;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<>();
		for (String pair : (query == null ? "" : query).split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		requests.add(path + "?" + URLDecoder.decode(query == null ? "" : query, StandardCharsets.UTF_8));
		String body;
		if (path.equals("/androidpay/payCode.jsp")) {
			body = "{\"paycode\":" + codes.getOrDefault(params.get("paycode"), "[\"\",\"0\",\"\",\"none\"]") + "}";
		} else if (path.equals("/androidpay/gamePayjh.jsp")) {
			body = "{\"payReturn\":[\"" + (openDevices.contains(params.get("imei")) ? "open" : "error") + "\"]}";
		} else {
			body = "{\"result\":\"ok\"}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
