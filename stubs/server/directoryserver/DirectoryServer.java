/*
 * Stand-in for the app's directory server, which can't be had here. It serves, on 127.0.0.1 port
 * 80, getURLs_nz.php (customerdetails, businesstype, contactdetails) and aboutusmobile_nz.html from
 * the data files beside it; the JVM reaches it through the hosts file beside it
 * (-Djdk.net.hosts.file), so the URLs in the app stay as they are.
 */
package directoryserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DirectoryServer {

	private static final Path DATA = Paths.get("stubs", "server");

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/getURLs_nz.php", DirectoryServer::getUrls);
		server.createContext("/aboutusmobile_nz.html",
				exchange -> send(exchange, "text/html", read("aboutus.html")));
		server.start();
		return server;
	}

	private static void getUrls(HttpExchange exchange) throws IOException {
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String type = String.valueOf(query.get("type"));
		if (type.equals("customerdetails")) {
			send(exchange, "application/json", customerDetails(
					String.valueOf(query.get("keyword")), String.valueOf(query.get("location"))));
		} else if (type.equals("businesstype")) {
			send(exchange, "application/json", businessTypes());
		} else if (type.equals("contactdetails")) {
			send(exchange, "application/json", read("contact.json"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		}
	}

	/**
	 * The businesses whose type, name or keywords hold the keyword and whose town, county or
	 * postcode hold the location, ignoring case.
	 */
	private static String customerDetails(String keyword, String location) throws IOException {
		StringBuilder json = new StringBuilder("{\"customerdetail\":[");
		String separator = "";
		for (Map<String, String> business : businesses()) {
			if (holds(keyword, business, "btype", "bname", "keywords")
					&& holds(location, business, "bcity", "bcounty", "bpostcode")) {
				json.append(separator).append('{');
				String fieldSeparator = "";
				for (Map.Entry<String, String> field : business.entrySet()) {
					json.append(fieldSeparator).append(quote(field.getKey())).append(':')
							.append(quote(field.getValue()));
					fieldSeparator = ",";
				}
				json.append('}');
				separator = ",";
			}
		}
		return json.append("]}").toString();
	}

	/**
	 * The distinct business types, numbered in the order they first appear.
	 */
	private static String businessTypes() throws IOException {
		Set<String> types = new LinkedHashSet<>();
		for (Map<String, String> business : businesses()) {
			types.add(business.get("btype"));
		}
		StringBuilder json = new StringBuilder("{\"businesstype\":[");
		int id = 0;
		for (String type : types) {
			json.append(id == 0 ? "" : ",").append("{\"id\":").append(quote(String.valueOf(++id)))
					.append(",\"heading\":").append(quote(type)).append('}');
		}
		return json.append("]}").toString();
	}

	private static boolean holds(String text, Map<String, String> business, String... fields) {
		String wanted = text.toLowerCase(Locale.ROOT);
		for (String field : fields) {
			if (business.get(field).toLowerCase(Locale.ROOT).contains(wanted)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The rows of businesses.tsv, each keyed by the header's field names in their order.
	 */
	private static List<Map<String, String>> businesses() throws IOException {
		List<String> lines = Files.readAllLines(DATA.resolve("businesses.tsv"), StandardCharsets.UTF_8);
		String[] header = lines.get(0).split("\t");
		List<Map<String, String>> businesses = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			Map<String, String> business = new LinkedHashMap<>();
			for (int i = 0; i < header.length; i++) {
				business.put(header[i], values[i]);
			}
			businesses.add(business);
		}
		return businesses;
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static String quote(String value) {
		return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static String read(String file) throws IOException {
		return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
