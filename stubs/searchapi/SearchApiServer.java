// Stand-in for the GIF search API's server (v2 search endpoint): an HTTP server on loopback that
// answers searches from its own small catalogue and serves a small placeholder GIF for each entry.
package searchapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class SearchApiServer {
    private static final class Entry {
        final String id;
        final String title;
        final List<String> tags;
        final boolean sticker;
        final int color;

        Entry(String id, String title, String tags, boolean sticker, int color) {
            this.id = id;
            this.title = title;
            this.tags = Arrays.asList(tags.split(" "));
            this.sticker = sticker;
            this.color = color;
        }
    }

    private static final List<Entry> CATALOGUE = Arrays.asList(
            new Entry("101", "Bayern Munich goal celebration", "bayern munich football goal celebration", false, 0xDC052D),
            new Entry("102", "Bayern Munich fans in the stadium", "bayern munich football fans stadium", false, 0xB00020),
            new Entry("103", "Bayern Munich lifting the trophy", "bayern munich football trophy champions", false, 0x0066B2),
            new Entry("104", "Bayern Munich team huddle", "bayern munich football team", false, 0x7A0019),
            new Entry("105", "Dortmund yellow wall", "borussia dortmund football fans stadium", false, 0xFDE100),
            new Entry("106", "Madrid free kick", "real madrid football goal", false, 0xFEBE10),
            new Entry("201", "Bayern Munich crest", "bayern munich football crest", true, 0xE32219),
            new Entry("202", "Bayern Munich scarf", "bayern munich football scarf fans", true, 0x1C3F94),
            new Entry("203", "Bayern Munich red heart", "bayern munich football heart love", true, 0xFF3355),
            new Entry("204", "Red and white ball", "football ball red white", true, 0xEEEEEE),
            new Entry("205", "Dortmund bee", "borussia dortmund football bee", true, 0x222222),
            new Entry("206", "Munich skyline", "munich city skyline", true, 0x6699CC));

    private final HttpServer server;
    private final ExecutorService executor;

    private SearchApiServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static SearchApiServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "search-api-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/v2/search", SearchApiServer::handleSearch);
            server.createContext("/media/", SearchApiServer::handleMedia);
            server.start();
            return new SearchApiServer(server, executor);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static void handleSearch(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String key = params.get("key");
        if (key == null || key.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 401);
            error.addProperty("message", "API key missing.");
            JsonObject body = new JsonObject();
            body.add("error", error);
            send(exchange, 401, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> words = new ArrayList<>();
        for (String word : params.getOrDefault("q", "").toLowerCase().split("[-+\\s]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        boolean stickers = "sticker".equals(params.get("searchfilter"));
        // The default of 20 matches the real v2 search, but the real service also caps limit at
        // 50, while here any larger number passes through.
        int limit = parseLimit(params.get("limit"));
        String origin = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();

        JsonArray results = new JsonArray();
        for (Entry entry : CATALOGUE) {
            if (results.size() >= limit) break;
            // Every query word must be one of the entry's tags, so "bayern goal" matches only
            // entry 101, unlike the real search, which does not demand exact tag words.
            if (entry.sticker != stickers || !entry.tags.containsAll(words)) continue;
            results.add(toJson(entry, origin));
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        // The pos parameter is never read and next is only the count of results, so sending it
        // back returns the same first results again, whereas the real API pages on through pos and
        // next.
        body.addProperty("next", String.valueOf(results.size()));
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject toJson(Entry entry, String origin) {
        JsonObject gif = new JsonObject();
        gif.addProperty("url", origin + "/media/" + entry.id + ".gif");
        JsonObject tinyGif = new JsonObject();
        tinyGif.addProperty("url", origin + "/media/" + entry.id + "-tiny.gif");
        // Each format here carries only a url, while the real API's media objects also give dims,
        // size, duration and a preview, and list more formats than gif and tinygif.
        JsonObject mediaFormats = new JsonObject();
        mediaFormats.add("gif", gif);
        mediaFormats.add("tinygif", tinyGif);
        JsonObject result = new JsonObject();
        result.addProperty("id", entry.id);
        result.addProperty("title", entry.title);
        result.addProperty("content_description", String.join(" ", entry.tags));
        result.add("media_formats", mediaFormats);
        return result;
    }

    /** Answers /media/<id>.gif (64x64) and /media/<id>-tiny.gif (16x16) in the entry's colour. */
    private static void handleMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        boolean tiny = name.endsWith("-tiny.gif");
        String id = name.endsWith(".gif") ? name.replaceFirst("(-tiny)?\\.gif$", "") : "";
        for (Entry entry : CATALOGUE) {
            if (entry.id.equals(id)) {
                send(exchange, 200, "image/gif", solidGif(entry.color, tiny ? 16 : 64));
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] solidGif(int color, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) image.setRGB(x, y, color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        return out.toByteArray();
    }

    private static int parseLimit(String value) {
        try {
            return value == null ? 20 : Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return 20;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
