// Stands in for the app's web API, which can't be reached here: serves the JSON data files and the
// logos under stubs/api at http://localhost:<port>/app/, where {base} in a data file becomes that
// address. A station's schedule is jadwal/<tv>.json, and a station without one gets an empty list.
// Start from the project's root: java stubs/ApiServer.java 8080
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String base = "http://localhost:" + port + "/app/";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", exchange -> serve(exchange, base));
        server.start();
        System.out.println("API at " + base);
    }

    private static void serve(HttpExchange exchange, String base) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/app/".length());
        String query = exchange.getRequestURI().getQuery();
        Path file = Paths.get("stubs/api", name);
        byte[] body;
        if (name.equals("jadwal.php")) {
            String tv = query == null ? "" : query.replaceAll("(^|.*&)tv=([^&]*).*", "$2");
            file = Paths.get("stubs/api/jadwal", tv + ".json");
            body = Files.isRegularFile(file) ? Files.readAllBytes(file)
                    : "{\"status\":\"sukses\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
        } else if (Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (name.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
