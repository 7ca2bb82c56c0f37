/*
 * Stand-in for the app's backend and for the idiom and news services it calls: a small HTTP server
 * (JDK com.sun.net.httpserver) over its own data, stubs/data/backend.json. Every answer is worked
 * out from that data and the request, in the shapes RequestManager reads: {"code":1,...} with
 * "data" or "result" on success, {"code":0,"msg":...} when nothing matches.
 * Run: java -cp <classes and gson> backend.BackendServer [port], default 8090.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads backend.json once in the constructor and starts serving there, so start returns a running
 * server. Every request goes through handle, which picks the answer by path alone, whatever the
 * method or body. Lookups are exact string matches on one field. Thumbnail and news-page links are
 * built from the request's Host header, so they point back at whichever address the client used.
 */
public class BackendServer {
    public static final int PAGE_SIZE = 10;
    private final JsonObject data;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the given port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/ad/off":
                JsonObject off = new JsonObject();
                off.add("off", data.get("off"));
                send(exchange, ok("data", off));
                break;
            case "/composition/kind":
                send(exchange, ok("data", data.get("kind")));
                break;
            case "/composition/list":
                send(exchange, list(query));
                break;
            case "/composition/detail":
                JsonObject composition = find(data.getAsJsonArray("compositions"), "id", query.get("id"));
                if (composition == null) {
                    send(exchange, fail("文章不存在"));
                } else {
                    JsonObject detail = new JsonObject();
                    detail.add("content", composition.get("content"));
                    send(exchange, ok("data", detail));
                }
                break;
            case "/phrase":
                JsonObject phrase = find(data.getAsJsonArray("phrases"), "name", query.get("word"));
                send(exchange, phrase == null ? fail("未查询到成语：" + query.get("word")) : ok("result", phrase));
                break;
            case "/news":
                send(exchange, news(query.get("type"), base));
                break;
            case "/news/page":
                JsonObject item = find(data.getAsJsonArray("news"), "id", query.get("id"));
                sendBytes(exchange, 200, "text/html; charset=utf-8", page(item == null ? "新闻不存在"
                        : item.get("title").getAsString(), item == null ? "" : item.get("text").getAsString()));
                break;
            case "/tuia":
                sendBytes(exchange, 200, "text/html; charset=utf-8", page("推荐", data.get("tuia").getAsString()));
                break;
            case "/thumb.png":
                try (InputStream in = BackendServer.class.getResourceAsStream("/thumb.png")) {
                    sendBytes(exchange, 200, "image/png", readAll(in));
                }
                break;
            default:
                sendBytes(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Compositions of the grade that match the word count, genre and level (0 = any), one page. */
    private JsonObject list(Map<String, String> query) {
        JsonArray matches = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("compositions")) {
            JsonObject composition = element.getAsJsonObject();
            if (matches(composition, "gradeId", query.get("grade")) && matches(composition, "wordId", query.get("word"))
                    && matches(composition, "typeId", query.get("type")) && matches(composition, "levelId", query.get("level"))) {
                matches.add(composition);
            }
        }
        // With 23 matches, pages is (23 + 9) / 10 = 3. Page 0 or page 4 answers 暂无数据, and so does
        // any page when nothing matches, because pages is then 0.
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pages = (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page < 1 || page > pages) {
            return fail("暂无数据");
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) {
            JsonObject row = matches.get(i).getAsJsonObject().deepCopy();
            row.remove("content");
            rows.add(row);
        }
        JsonObject body = new JsonObject();
        body.addProperty("pages", pages);
        body.add("list", rows);
        return ok("data", body);
    }

    private static boolean matches(JsonObject composition, String field, String wanted) {
        // A missing filter or "0" matches every composition; any other value must equal the
        // field's string exactly.
        return wanted == null || "0".equals(wanted) || composition.get(field).getAsString().equals(wanted);
    }

    /** News of one category, with their thumbnails and pages on this server. */
    private JsonObject news(String type, String base) {
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject source = element.getAsJsonObject();
            if (!source.get("type").getAsString().equals(type)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("title", source.get("title"));
            item.add("author_name", source.get("author"));
            String[] thumbs = {"thumbnail_pic_s", "thumbnail_pic_s02", "thumbnail_pic_s03"};
            for (int i = 0; i < source.get("thumbs").getAsInt(); i++) {
                item.addProperty(thumbs[i], base + "thumb.png");
            }
            item.addProperty("url", base + "news/page?id=" + source.get("id").getAsString());
            items.add(item);
        }
        if (items.size() == 0) {
            return fail("暂无该类新闻");
        }
        JsonObject result = new JsonObject();
        result.add("data", items);
        return ok("result", result);
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(String field, JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", "ok");
        answer.add(field, body);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static byte[] page(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        sendBytes(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
