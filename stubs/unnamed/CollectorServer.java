// Stand-in for the analytics collection server that flush uploads event batches to.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

/** A small HTTP server on the loopback address that keeps every event of each POSTed JSON batch. */
public class CollectorServer {
    public final HttpServer server;
    public final JSONArray received = new JSONArray();

    /** Starts on the given port (0: any free port, see port()). */
    public CollectorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL to put in a ServerInfo. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    void handle(HttpExchange exchange) throws IOException {
        int code = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JSONArray batch = new JSONArray(body);
                synchronized (received) {
                    for (int i = 0; i < batch.length(); i++) {
                        received.put(batch.get(i));
                    }
                }
                code = 200;
            } catch (JSONException e) {
                code = 400;
            }
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    /** Every event received so far, as a JSON array. */
    public String receivedJson() {
        synchronized (received) {
            return received.toString();
        }
    }

    public void stop() {
        server.stop(0);
    }
}
