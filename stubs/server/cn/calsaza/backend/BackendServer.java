package cn.calsaza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the site's backend, which this project cannot have. It answers the app's client
 * endpoints from the data files in stubs/server/data as {"state":100,"info":...}, by the request's
 * parameters (cityId, code, domain, region); an unknown city, domain or region gets state 101 with
 * an info text. Posts and chat tokens are kept in memory. "{host}" in the data becomes this
 * server's address.
 */
public final class BackendServer {
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static final List<JsonObject> POSTS = new ArrayList<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static String sHost;

    private BackendServer() {
    }

    /** Binds host:port once per JVM; a later call for the same address returns at once. */
    public static void start(String hostPort) {
        if (System.getProperties().putIfAbsent(BackendServer.class.getName() + "@" + hostPort, "on") != null) {
            return;
        }
        int colon = hostPort.lastIndexOf(':');
        sHost = "http://" + hostPort;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(hostPort.substring(0, colon),
                    Integer.parseInt(hostPort.substring(colon + 1))), 0);
            server.createContext("/", BackendServer::handle);
            server.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String type = "application/json; charset=utf-8";
        String text = null;
        byte[] bytes = null;
        if (path.startsWith("img/")) {
            type = "image/png";
            bytes = Files.readAllBytes(DATA.resolve("img.png"));
        } else if (path.startsWith("post/")) {
            type = "text/html; charset=utf-8";
            text = postPage(path.substring(5));
        } else {
            JsonObject body = answer(path, params);
            text = body == null ? null : body.toString().replace("{host}", sHost);
        }
        int code = bytes == null && text == null ? 404 : 200;
        if (bytes == null) {
            bytes = (text == null ? "no such page: " + path : text).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The body for an endpoint, or null when there is no such endpoint. */
    private static JsonObject answer(String path, Map<String, String> params) throws IOException {
        JsonObject app = read("app.json");
        switch (path) {
            case "app/language":
                JsonElement language = read("language.json").get(params.get("region"));
                return language == null ? fail("不支持该语言") : ok(language);
            case "city/verify":
                for (JsonElement city : app.getAsJsonArray("city/list")) {
                    if (city.getAsJsonObject().get("domain").getAsString().equals(params.get("domain"))) {
                        return ok(city);
                    }
                }
                return fail("城市域名无效");
            case "chat/token":
                return ok(new JsonPrimitive(TOKENS.computeIfAbsent(params.get("type") + ":" + params.get("userId"),
                        key -> UUID.randomUUID().toString().replace("-", ""))));
            case "post":
                JsonObject post = new JsonObject();
                post.addProperty("title", params.get("title"));
                post.addProperty("content", params.get("content"));
                synchronized (POSTS) {
                    POSTS.add(post);
                    return ok(new JsonPrimitive("{host}/post/" + POSTS.size()));
                }
            case "home/module":
                JsonObject modules = read("home_modules.json").getAsJsonObject(params.get("cityId"));
                if (modules == null) {
                    return fail("城市不存在");
                }
                JsonObject info = new JsonObject();
                info.add("list", modules.has(params.get("code")) ? modules.get(params.get("code")) : new JsonArray());
                return ok(info);
            default:
                break;
        }
        if (params.containsKey("cityId")) {
            JsonObject city = read("city.json").getAsJsonObject(params.get("cityId"));
            if (city == null) {
                return fail("城市不存在");
            }
            return city.has(path) ? ok(city.get(path)) : null;
        }
        return app.has(path) ? ok(app.get(path)) : null;
    }

    private static String postPage(String id) {
        synchronized (POSTS) {
            int index = id.matches("\\d{1,9}") ? Integer.parseInt(id) - 1 : -1;
            if (index < 0 || index >= POSTS.size()) {
                return null;
            }
            String title = POSTS.get(index).get("title").getAsString();
            return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + POSTS.get(index).get("content").getAsString() + "</p></body></html>";
        }
    }

    private static JsonObject ok(JsonElement info) {
        JsonObject body = new JsonObject();
        body.addProperty("state", 100);
        body.add("info", info);
        return body;
    }

    private static JsonObject fail(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("state", 101);
        body.addProperty("info", text);
        return body;
    }

    private static JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
