package example;

import com.obbevel.common.settings.Hashing;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's servers on scores.example and games.example, which are
 * not rebuilt: a small HTTP server on this machine that answers the requests the
 * game makes, from their parameters. It keeps the records it is sent (one per
 * player, game and type) and answers lists and places from them, and it offers an
 * update when the version it is sent is older than the latest one it is set to.
 *
 * The game's fixed URLs reach it through the JVM's proxy setting, never by editing
 * them: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT (pointHttpHere() sets both).
 * On its own: java -cp target/classes:target/test-classes example.GameServer [port] [latestVersion]
 */
public final class GameServer {
    private final HttpServer server;
    private final Map<String, String[]> records = new LinkedHashMap<String, String[]>();
    private final int latestVersion;

    public GameServer(int port, int latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 1);
        server.server.start();
        System.out.println("Game server stand-in on 127.0.0.1:" + server.port());
    }

    public GameServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    // every http:// URL of this JVM goes to this server
    public void pointHttpHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/records/index.php") && query.containsKey("storerecord")) {
            storeRecord(exchange, query);
        } else if (path.endsWith("/records/index.php") && query.containsKey("getrecords")) {
            reply(exchange, 200, topTen(query));
        } else if (path.endsWith("/records/index.php") && query.containsKey("getplace")) {
            reply(exchange, 200, Integer.toString(place(query)));
        } else if (path.endsWith("/booster/index.php")) {
            boolean older = Integer.parseInt(query.get("version")) < latestVersion;
            reply(exchange, 200, older ? "1,0,0," + query.get("id") : "0");
        } else {
            reply(exchange, 404, "");
        }
    }

    private synchronized void storeRecord(HttpExchange exchange, Map<String, String> query) throws IOException {
        int value = Integer.parseInt(query.get("record"));
        String hash;
        try {
            hash = Hashing.hash(query.get("gamename"), query.get("description"), value, query.get("userid"));
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (!hash.equals(query.get("hash"))) {
            reply(exchange, 403, "<result>bad hash</result>");
            return;
        }
        records.put(query.get("gamename") + "/" + query.get("gametype") + "/" + query.get("userid"),
                new String[] { query.get("gamename") + "/" + query.get("gametype"), query.get("userid"),
                        query.get("username"), Integer.toString(value), query.get("description") });
        reply(exchange, 200, "<result>ok</result>");
    }

    private synchronized List<String[]> ranking(Map<String, String> query) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] record : records.values()) {
            if (record[0].equals(query.get("gamename") + "/" + query.get("gametype"))) {
                list.add(record);
            }
        }
        list.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
        return list;
    }

    private String topTen(Map<String, String> query) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><records>");
        List<String[]> list = ranking(query);
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            String[] record = list.get(i);
            xml.append("<record><position>").append(i + 1).append("</position><username selected=\"")
                    .append(record[1].equals(query.get("userid"))).append("\">").append(escape(record[2]))
                    .append("</username><recordvalue>").append(record[3]).append("</recordvalue><description>")
                    .append(escape(record[4])).append("</description></record>");
        }
        return xml.append("</records>").toString();
    }

    // how many records of the game and type beat the value
    private int place(Map<String, String> query) {
        int value = Integer.parseInt(query.get("record"));
        int better = 0;
        for (String[] record : ranking(query)) {
            if (Integer.parseInt(record[3]) > value) {
                better++;
            }
        }
        return better;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
