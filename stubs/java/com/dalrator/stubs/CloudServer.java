// Stand-in replacement of the app's cloud server (the real one can't be had here): serves the endpoints the app calls (/host, /errlog, /merchants, /products/all, /bidding, /image) from stubs/data.
package com.dalrator.stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class CloudServer {

	public static final int PAGE_SIZE = 3;

	public static class Request {
		public String method;
		public String path;
		public Map<String, String> headers = new HashMap<String, String>();
		public String body;
	}

	public static final List<Request> requests = new CopyOnWriteArrayList<Request>();
	public static final List<String> errLogs = new CopyOnWriteArrayList<String>();
	public static final List<JSONObject> bids = new CopyOnWriteArrayList<JSONObject>();

	static String address;
	static File dataDir;
	static JSONObject data;
	static HttpServer server;

	public static synchronized void start() {
		if (server != null)
			return;
		try {
			address = System.getProperty("dalrator.server", "http://127.0.0.1:18089");
			dataDir = new File(System.getProperty("dalrator.stubdata", "stubs/data"));
			data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "cloud.json").toPath()), "UTF-8"));
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address).getPort()), 0);
			s.createContext("/", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					CloudServer.handle(exchange);
				}
			});
			s.start();
			server = s;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		Request r = new Request();
		r.method = exchange.getRequestMethod();
		r.path = exchange.getRequestURI().getPath();
		for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet())
			r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
		r.body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		requests.add(r);

		int code = 200;
		String type = "application/json; charset=utf-8";
		String answer = null;
		byte[] out = null;
		try {
			switch (r.path) {
			case "/errlog":
				errLogs.add(r.body);
				answer = new JSONObject().put("stored", errLogs.size()).toString();
				break;
			case "/host":
				answer = data.getJSONObject("host").toString();
				break;
			case "/merchants":
				answer = merchants(new JSONObject(r.body));
				break;
			case "/products/all":
				JSONArray all = new JSONArray();
				JSONArray products = data.getJSONArray("products");
				for (int i = 0; i < products.length(); i++)
					all.put(new JSONObject().put("object", products.getJSONObject(i).toString()));
				answer = all.toString();
				break;
			case "/bidding":
				JSONObject bid = new JSONObject(r.body);
				if (!"add".equals(bid.optString("op")))
					throw new IllegalArgumentException("unknown op");
				bid.put("id", String.valueOf(bids.size() + 1));
				bids.add(bid);
				answer = bid.toString();
				break;
			default:
				// GET /image/<imageId>/<type>/<size>.png
				String[] parts = r.path.split("/");
				File png = parts.length == 5 && parts[1].equals("image") ? new File(dataDir, "images/" + parts[2] + ".png") : null;
				if (png != null && png.isFile()) {
					type = "image/png";
					out = Files.readAllBytes(png.toPath());
				}
			}
			if (answer == null && out == null)
				code = 404;
		} catch (Exception e) {
			code = 400;
			answer = String.valueOf(e);
		}
		if (out == null)
			out = (answer == null ? "not found" : answer).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", code == 200 ? type : "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(code, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Answers a /merchants query; null when the booth asked by id is missing. */
	static String merchants(JSONObject q) throws Exception {
		int type = q.getInt("type");
		if (type != 4 && type != 7)
			throw new IllegalArgumentException("unknown type " + type);
		JSONArray items = data.getJSONArray(type == 4 ? "booths" : "products");
		if (type == 4 && q.has("id")) {
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).getString("id").equals(q.getString("id")))
					return new JSONObject().put("options", "<o>" + items.getJSONObject(i) + "</o>").toString();
			return null;
		}
		String[] terms = q.optString("keys").split("[;|]");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String text = type == 4 ? boothText(item) : productText(item);
			boolean match = true;
			for (String term : terms)
				if (term.length() > 0 && !text.contains(term))
					match = false;
			if (type == 7) {
				JSONObject attributes = item.has("attributes") ? item.getJSONObject("attributes") : new JSONObject();
				if (q.has("start") && !attributes.optString("STARTPOINTNAME").contains(q.getString("start")))
					match = false;
				if (q.has("end") && !attributes.optString("ENDPOINTNAME").contains(q.getString("end")))
					match = false;
			}
			if (match)
				found.add(item);
		}
		int page = q.optInt("page", 1);
		StringBuilder options = new StringBuilder();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++)
			options.append("<o>").append(found.get(i)).append("</o>");
		return new JSONObject().put("options", options.toString()).toString();
	}

	static String boothText(JSONObject booth) throws Exception {
		String text = booth.optString("name") + "\n" + booth.optString("shortDescription") + "\n"
				+ booth.optString("description") + "\n" + booth.optString("metaKeywords");
		JSONArray addresses = booth.optJSONArray("addresses");
		for (int i = 0; addresses != null && i < addresses.length(); i++)
			text += "\n" + addresses.getJSONObject(i).optString("streetAddress");
		return text;
	}

	static String productText(JSONObject product) throws Exception {
		String text = product.optString("name") + "\n" + product.optString("type") + "\n"
				+ product.optString("shortDescription") + "\n" + product.optString("description");
		JSONObject attributes = product.optJSONObject("attributes");
		JSONArray names = attributes == null ? null : attributes.names();
		for (int i = 0; names != null && i < names.length(); i++)
			text += "\n" + attributes.optString(names.getString(i));
		return text;
	}

	public static void main(String[] args) {
		start();
		System.out.println("Cloud server stand-in listening at " + address);
	}
}
