// Stand-in for the app's newspaper feed server (main.php and searchNewspaper.php), serving stubs/feed/newspapers.json on 127.0.0.1.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET /main.php?country=C answers the newspapers of country C; GET /searchNewspaper.php?keyword=K
 * answers those whose name contains K, ignoring case. Both answer {"newspapers":[{id,name,url}]};
 * an unknown country or a missing parameter answers an empty list.
 */
public class FeedServer {
    /** The data file, relative to the project root (the working directory of the tests). */
    public static final Path DEFAULT_DATA = Paths.get("stubs", "feed", "newspapers.json");

    private final HttpServer server;
    private final Path dataFile;

    private FeedServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static FeedServer start() throws IOException {
        return start(DEFAULT_DATA);
    }

    public static FeedServer start(Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final FeedServer feed = new FeedServer(server, dataFile);
        server.createContext("/main.php", exchange -> feed.answer(exchange, "country"));
        server.createContext("/searchNewspaper.php", exchange -> feed.answer(exchange, "keyword"));
        server.start();
        return feed;
    }

    /** The base URL, ending in "/", e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange, String param) throws IOException {
        try {
            String value = queryParam(exchange.getRequestURI().getRawQuery(), param);
            JSONArray found = new JSONArray();
            JSONObject result = new JSONObject();
            try {
                JSONArray all = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                        .getJSONArray("newspapers");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject entry = all.getJSONObject(i);
                    if (value != null && matches(entry, param, value)) {
                        JSONObject out = new JSONObject();
                        out.put("id", entry.getInt("id"));
                        out.put("name", entry.getString("name"));
                        out.put("url", entry.getString("url"));
                        found.put(out);
                    }
                }
                result.put("newspapers", found);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean matches(JSONObject entry, String param, String value) throws JSONException {
        if ("country".equals(param)) {
            return value.equalsIgnoreCase(entry.getString("country"));
        }
        return entry.getString("name").toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    /** The decoded value of name in a raw query string, or null when it is absent. */
    private static String queryParam(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, "UTF-8").equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
