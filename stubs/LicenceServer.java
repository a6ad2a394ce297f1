// Stand-in for the licence server (not the real one): it answers POST /validate-licence on
// localhost and always refuses, issuing no token. Start it with `java stubs/LicenceServer.java`;
// the port is 9090 unless the system property licence.port or the LICENCE_PORT variable says
// otherwise.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenceServer {
    private static final Pattern LICENCE_KEY = Pattern.compile("\"licenceKey\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("licence.port",
                System.getenv().getOrDefault("LICENCE_PORT", "9090")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LicenceServer::handle);
        server.start();
        System.out.println("licence server stand-in listening on localhost:" + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/validate-licence")) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        Matcher matcher = LICENCE_KEY.matcher(body);
        String key = matcher.find() ? matcher.group(1) : "";
        String message = key.isBlank()
                ? "No licence key was given."
                : "The licence key \\\"" + key + "\\\" is not valid.";
        send(exchange, 200, "application/json", "{\"status\": false, \"jwt\": null, \"message\": \"" + message + "\"}");
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
