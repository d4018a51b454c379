/*
 * Stand-in for the campus repair server and the IM HTTP server, which can't be had: a small
 * HTTP server (the JDK's com.sun.net.httpserver and Gson) on port 80 that does the real work
 * on an in-memory store loaded from seed.json beside it. It serves the three role base paths
 * (/itfer-hqbx/rest/, /itfer-wwbx/rest/, /comb-sbbx/rest/) and the IM API under /im/.
 * The app reaches it as app.campus.example through the JVM's hosts file (stubs/server/hosts).
 * Run alone: java -cp <classpath> server.StandInServer
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves an in-memory copy of the seed JSON over the JDK HTTP server, which start() creates once
 * on HOST port 80 after registering every endpoint class's routes. serve() strips the first
 * matching base prefix to set the role and the "rest" or "im" space, and logs the request. It
 * merges query and url-encoded form parameters into one map, with body values overwriting query
 * values. It then tries routes in registration order, turning {name} into one captured path
 * segment and "**" into any text. The first match runs its handler under the server's lock, and
 * its result goes back as Raw bytes or Gson JSON. No match gives 404, and any exception gives 500
 * with the exception text.
 */
public class StandInServer {
    public static final String SEED = "stubs/server/seed.json";
    /** The host the app names; it listens on the address the hosts file gives it. */
    public static final String HOST = "app.campus.example";
    static final Gson GSON = new Gson();
    private static StandInServer instance;

    /** The in-memory data: the seed file's top-level keys. */
    public JsonObject data;
    /** Paths of the requests served, newest last (read by tests). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** IM access tokens -> IM user ids. */
    public final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: role (1..3, 0 for IM), path values, query and form parameters, JSON body. */
    public static class Request {
        public int role;
        public String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public String contentType;

        public String param(String name) {
            return params.get(name);
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Raw bytes with a content type (files). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Route {
        String method;
        String space;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        Handler handler;
    }

    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            StandInServer server = new StandInServer();
            server.reset();
            LoginApi.register(server);
            ChatApi.register(server);
            GroupsApi.register(server);
            ImMineApi.register(server);
            PersonalApi.register(server);
            RegisterApi.register(server);
            GrabWorkApi.register(server);
            SquareApi.register(server);
            SettingsApi.register(server);
            ErrandsApi.register(server);
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 80), 50);
            server.http.createContext("/", server::serve);
            server.http.setExecutor(Executors.newCachedThreadPool());
            server.http.start();
            instance = server;
        }
        return instance;
    }

    public static StandInServer get() {
        return instance;
    }

    /** Reloads the seed data and forgets sessions and the request log. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        requests.clear();
    }

    /** Adds an endpoint. space is "rest" (the three role base paths) or "im"; path like "worker/login" or "user/{id}". */
    public void route(String method, String space, String path, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.space = space;
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            route.names.add(m.group(1));
            m.appendReplacement(regex, "([^/]*)");
        }
        m.appendTail(regex);
        route.pattern = Pattern.compile(regex.toString().replace("**", ".*"));
        route.handler = handler;
        routes.add(route);
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The business server's envelope. */
    public static Map<String, Object> ok(String msg, Object result) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    public static Map<String, Object> fail(int status, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        return map;
    }

    /** The IM server's envelope. */
    public static Map<String, Object> imOk(Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("resultCode", 1);
        map.put("resultMsg", "");
        map.put("data", data);
        return map;
    }

    public static Map<String, Object> imFail(int code, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("resultCode", code);
        map.put("resultMsg", msg);
        return map;
    }

    /** The IM user of a valid access_token, or null. */
    public JsonObject imUser(Request request) {
        String userId = tokens.get(request.param("access_token"));
        return userId == null ? null : find("im_users", "userId", userId);
    }

    private static final String[][] ROLES = {{"/itfer-hqbx/rest/", "1"}, {"/itfer-wwbx/rest/", "2"}, {"/comb-sbbx/rest/", "3"}, {"/im/", "0"}};

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String full = exchange.getRequestURI().getPath();
            Request request = new Request();
            request.path = full;
            String rest = null;
            String space = null;
            for (String[] role : ROLES) {
                if (full.startsWith(role[0])) {
                    rest = full.substring(role[0].length());
                    request.role = Integer.parseInt(role[1]);
                    space = request.role == 0 ? "im" : "rest";
                }
            }
            requests.add(exchange.getRequestMethod() + " " + full);
            request.body = readAll(exchange.getRequestBody());
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            if (rest != null) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(rest);
                    if (route.space.equals(space) && route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                        for (int i = 0; i < route.names.size(); i++) {
                            request.pathParams.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                        }
                        Object result;
                        synchronized (this) {
                            result = route.handler.handle(request);
                        }
                        if (result instanceof Raw) {
                            send(exchange, 200, ((Raw) result).type, ((Raw) result).bytes);
                        } else {
                            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                        }
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", ("no endpoint " + full).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + InetAddress.getByName(HOST).getHostAddress() + ":80");
    }
}
