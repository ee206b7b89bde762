package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement of the app's API server (not to be had here), for runs and tests on this machine.
 * It listens on the host and port of a base URL (the app's server setting) and answers from one
 * data file, read anew on each request:
 * api.php the version check, api.php?cat the categories, api.php?cat_id=N the channels of
 * category N; any other path is the file of that name beside the data file (thumbnails, streams).
 * The data file's thumbnail and stream names are sent as URLs under the base URL.
 */
public class ApiServer {
    private final String baseUrl;
    private final File dataFile;
    private final HttpServer server;
    /** Each request's path and query, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public ApiServer(String baseUrl, File dataFile) throws IOException {
        this.baseUrl = baseUrl;
        this.dataFile = dataFile;
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        try {
            if (path.equals("/api.php")) {
                send(exchange, 200, "application/json", answer(query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(dataFile.getParentFile(), path.substring(1));
            if (file.isFile()) {
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    String answer(String query) throws IOException, JSONException {
        JSONObject store = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        JSONArray data = new JSONArray();
        if (query == null) {
            data.put(new JSONObject()
                    .put("app_version_code", store.getInt("app_version_code"))
                    .put("website", store.getString("website")));
        } else if (query.equals("cat")) {
            data = store.getJSONArray("categories");
        } else if (query.startsWith("cat_id=")) {
            int catId = Integer.parseInt(query.substring("cat_id=".length()));
            JSONArray channels = store.getJSONArray("channels");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                JSONArray cids = channel.getJSONArray("cids");
                for (int j = 0; j < cids.length(); j++) {
                    if (cids.getInt(j) == catId) {
                        data.put(new JSONObject()
                                .put("channel_title", channel.getString("channel_title"))
                                .put("channel_thumbnail", baseUrl + channel.getString("channel_thumbnail"))
                                .put("channel_url", baseUrl + channel.getString("channel_url")));
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("unknown query " + query);
        }
        return new JSONObject().put("data", data).toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
