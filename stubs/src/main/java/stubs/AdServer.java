/* Stand-in for the app's ad server: a JDK HttpServer on 127.0.0.1:80 (the app's URLs have no port;
 * stubs/hosts, given to the JVM as jdk.net.hosts.file, points their hosts here). It answers the three
 * .php paths from a JSON data file keyed by the posted packagename, and counts impressions. */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AdServer implements HttpHandler {
    /** Per package: "config" answers get_app_config.php, "ads" answers getalladsnew.php. */
    public final JSONObject data;
    public final Map<String, Integer> impressions = new HashMap<>();
    private final HttpServer server;

    public AdServer(JSONObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Serves the data file that ships with the stand-ins, on port 80. */
    public static AdServer start() throws IOException, JSONException {
        return new AdServer(new JSONObject(read(AdServer.class.getResourceAsStream("/adserver.json"))), 80);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int impressions(String packageName) {
        Integer count = impressions.get(packageName);
        return count == null ? 0 : count;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String packageName = form(read(exchange.getRequestBody())).get("packagename");
        String path = exchange.getRequestURI().getPath();
        String answer = "{\"success\":0}";
        int status = path.endsWith(".php") ? 200 : 404;
        synchronized (this) {
            JSONObject app = packageName == null ? null : data.optJSONObject(packageName);
            if (app != null && path.endsWith("/updateimpression.php")) {
                impressions.put(packageName, impressions(packageName) + 1);
                answer = "{\"success\":1}";
            } else if (app != null && path.endsWith("/get_app_config.php") && app.has("config")) {
                answer = app.opt("config").toString();
            } else if (app != null && path.endsWith("/getalladsnew.php") && app.has("ads")) {
                answer = app.opt("ads").toString();
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
