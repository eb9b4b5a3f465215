// Stand-in for Tencent COS, the object storage that the service lists head photos from.
// It is not the real server: it answers the bucket listing (GET / with prefix, marker and max-keys) as
// ListBucketResult XML for the files under a folder, a key being the file's path relative to that folder.
// Signatures are not checked. Run: java stubs/CosStub.java <port> <folder>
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
import java.security.MessageDigest;
import java.time.Instant;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Serves every request path as the same bucket listing: main fixes the folder in root and starts
 * the server, and list walks that folder on each request, keeps keys past the marker with the
 * prefix, sorts them and cuts the page at max-keys, unlike COS, where a GET on an object path
 * returns that object.
 */
public class CosStub {
    private static Path root;

    public static void main(String[] args) throws IOException {
        root = Paths.get(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", CosStub::list);
        server.start();
        System.out.println("COS stand-in listening on " + args[0] + " over " + root);
    }

    private static void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        // A delimiter parameter is ignored, so no CommonPrefixes are returned, unlike COS, which
        // groups keys under a delimiter.
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", "");
        // Any max-keys value is honoured here, while COS caps one listing at 1000 keys.
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "1000"));
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile)
                    .filter(p -> key(p).startsWith(prefix) && key(p).compareTo(marker) > 0)
                    .sorted((a, b) -> key(a).compareTo(key(b)))
                    .collect(Collectors.toList());
        }
        boolean truncated = files.size() > maxKeys;
        if (truncated) {
            files = files.subList(0, maxKeys);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>");
        xml.append("<Name>").append(escape(root.getFileName().toString())).append("</Name>")
                .append("<Prefix>").append(escape(prefix)).append("</Prefix>")
                .append("<Marker>").append(escape(marker)).append("</Marker>")
                .append("<MaxKeys>").append(maxKeys).append("</MaxKeys>")
                .append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated) {
            xml.append("<NextMarker>").append(escape(key(files.get(files.size() - 1)))).append("</NextMarker>");
        }
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            xml.append("<Contents><Key>").append(escape(key(file))).append("</Key>")
                    .append("<LastModified>").append(Instant.ofEpochMilli(file.toFile().lastModified())).append("</LastModified>")
                    .append("<ETag>&quot;").append(md5(bytes)).append("&quot;</ETag>")
                    .append("<Size>").append(bytes.length).append("</Size></Contents>");
        }
        byte[] answer = xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String key(Path file) {
        return root.relativize(file).toString().replace('\\', '/');
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
