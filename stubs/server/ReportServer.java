package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's report server, which cannot be had: app.reporter.Reporter posts its
 * reports here. It listens on 127.0.0.1, keeps each report that is a JSON object and answers
 * {"success":true}; any other body is refused with {"success":false}.
 */
public final class ReportServer {
    private final HttpServer server;
    private final List<String> reports = new CopyOnWriteArrayList<>();

    /** Starts the server on a free port. */
    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address to hand to the reporter. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /** The reports taken so far, in order. */
    public List<String> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean taken;
        try {
            new JSONObject(body);
            reports.add(body);
            taken = true;
        } catch (JSONException e) {
            taken = false;
        }
        byte[] answer = ("{\"success\":" + taken + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
