// Stand-in for the admin centre bk_ht_center, another program that the service notifies of each remark.
// It is not the real server: it serves POST /api/sendAdmin, prints each notice that it is handed and answers
// {"status":0}, or a non-zero status when the form field d is missing or is not a Response's JSON.
// Run: java stubs/AdminCenterStub.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AdminCenterStub {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/api/sendAdmin", AdminCenterStub::sendAdmin);
        server.start();
        System.out.println("admin centre stand-in listening on " + args[0]);
    }

    private static void sendAdmin(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String d = null;
        for (String pair : body.split("&")) {
            if (pair.startsWith("d=")) {
                d = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
            }
        }
        int status = 1;
        if ("POST".equals(exchange.getRequestMethod()) && d != null
                && d.matches("(?s)\\{.*\"code\":-?\\d+.*\\}")) {
            System.out.println("notice: " + d);
            status = 0;
        }
        byte[] answer = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
