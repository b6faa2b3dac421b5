/*
 * Stand-in for the app's API server, which is not available: a small HTTP server on this machine
 * that answers the app's routes from the goods it ships in stubs/data/goods.json.
 * API calls are GETs on / whose query names the route in r; answers are {"status":0,"data":...},
 * and an unknown route or a missing item gets a non-zero status. Plain HTML pages are served
 * under /page/NAME for the web views and links, and every picture under /img/ is the plain grey
 * placeholder, placeholder.png beside the data file, read once at start.
 * Start: StubServer PORT [DATA_FILE]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StubServer {
    public static final String DATA_FILE = "stubs/data/goods.json";

    /** An API route: the answer's data, or null for a non-zero status. */
    public interface Route {
        JsonElement answer(Map<String, String> query);
    }

    /** A page: its HTML, or null for 404. */
    public interface Page {
        String html(Map<String, String> query);
    }

    private final HttpServer http;
    private final JsonObject data;
    private final byte[] placeholder;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();

    public StubServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        placeholder = Files.readAllBytes(Paths.get(dataFile).resolveSibling("placeholder.png"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // each screen's routes
        PersonalRoutes.register(this);
        DdqRoutes.register(this);
        NineNineRoutes.register(this);
        SearchRoutes.register(this);
        TodayRoutes.register(this);
        EveryRushRoutes.register(this);
        page("goods", query -> {
            JsonObject goods = findGoods(query.get("id"));
            return goods == null ? null : html(goods.get("title").getAsString(),
                    "¥" + goods.get("price").getAsString());
        });
    }

    public static StubServer start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    private static StubServer start(int port, String dataFile) throws IOException {
        StubServer server = new StubServer(port, dataFile);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("stub server at " + server.baseUrl());
    }

    /** Registers an API route under its r value. */
    public void route(String r, Route route) {
        routes.put(r, route);
    }

    /** Registers a page served at /page/NAME. */
    public void page(String name, Page page) {
        pages.put(name, page);
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Seconds since the epoch, the server's time. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public JsonObject data() {
        return data;
    }

    /** A path of the data file made into a URL of this server. */
    public String absolute(String path) {
        return baseUrl() + path;
    }

    public String pageUrl(String name) {
        return baseUrl() + "page/" + name;
    }

    public static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** The goods that match, as answers show them: image and link made into URLs. */
    public List<JsonObject> goods(Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (filter.test(goods)) {
                JsonObject copy = goods.deepCopy();
                copy.addProperty("image", absolute(goods.get("image").getAsString()));
                copy.addProperty("link", absolute(goods.get("link").getAsString()));
                result.add(copy);
            }
        }
        return result;
    }

    public JsonObject findGoods(String id) {
        List<JsonObject> found = goods(goods -> goods.get("id").getAsString().equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Sorts by the order-by key: sales (most first), price (cheapest first), else as listed. */
    public static List<JsonObject> sort(List<JsonObject> goods, String orderKey) {
        if ("sales".equals(orderKey)) {
            goods.sort(Comparator.comparingLong((JsonObject g) -> g.get("sell_num").getAsLong()).reversed());
        } else if ("price".equals(orderKey)) {
            goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        }
        return goods;
    }

    public static JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", placeholder);
            return;
        }
        if (path.startsWith("/page/")) {
            Page page = pages.get(path.substring("/page/".length()));
            String html = page == null ? null : page.html(query);
            send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                    (html == null ? html("Not found", path) : html).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Route route = routes.get(query.get("r"));
        JsonElement answer = route == null ? null : route.answer(query);
        JsonObject body = new JsonObject();
        body.addProperty("status", answer == null ? 1 : 0);
        if (answer == null) {
            body.addProperty("msg", route == null ? "unknown route" : "not found");
        } else {
            body.add("data", answer);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
