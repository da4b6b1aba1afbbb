package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's content host and Remote Config backend, used by the launcher and the
 * tests, never by the app: serves stubs/content/ on 127.0.0.1. "/remote-config.json" is the
 * Remote Config JSON, with "${server}" in it replaced by this server's address; {@link #config}
 * can be changed before the app asks for it.
 */
public final class ContentServer {
    public final HttpServer http;
    public final String base;
    public final Path root;
    public JSONObject config;

    public ContentServer(int port) throws Exception {
        root = Paths.get(System.getProperty("content.dir", "stubs/content"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        resetConfig();
        http.createContext("/", this::serve);
        http.start();
    }

    public void resetConfig() throws Exception {
        String text = new String(Files.readAllBytes(root.resolve("remote-config.json")), StandardCharsets.UTF_8);
        config = new JSONObject(text.replace("${server}", base));
    }

    /** The per-package settings object inside the "ad_type" value. */
    public JSONObject adSettings() {
        return config.optJSONObject("ad_type").optJSONObject("com.waterm3lon.ronaldowpp");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if (path.equals("/remote-config.json")) {
            body = config.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = root.resolve(path.substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        http.stop(0);
    }
}
