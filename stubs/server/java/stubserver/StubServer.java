/*
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on this machine
 * that answers the app's API from the state it keeps (Store), the IM / RTM relays that the
 * messaging stand-ins in stubs/libs use, and the upload endpoint. Started by the README's start
 * command and by the tests; the app finds it through the system property "stub.server.url".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String URL_PROPERTY = "stub.server.url";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What a route answers: any object is sent as the envelope's result, a Reply as it is. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A whole answer: the app's envelope {status, message, result}, or raw bytes. */
    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            String t = text().trim();
            if (t.isEmpty() || !t.startsWith("{")) return new JsonObject();
            return new JsonParser().parse(t).getAsJsonObject();
        }

        /** A string field of the JSON body, else of the query, else "". */
        public String param(String name) {
            JsonObject o = json();
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String q = query.get(name);
            return q == null ? "" : q;
        }
    }

    public static Reply ok(Object result) {
        return envelope("0", "success", result);
    }

    public static Reply fail(String status, String message) {
        return envelope(status, message, null);
    }

    public static Reply envelope(String status, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("result", result);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int code, String contentType, byte[] body) {
        return new Reply(code, contentType, body);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    public final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        Api.install(this);
        Accounts.install(this);
        Profiles.install(this);
        Main.install(this);
        Home.install(this);
        Social.install(this);
        Calls.install(this);
        Rooms.install(this);
        Wallet.install(this);
        Mine.install(this);
        Greetings.install(this);
        Uploads.install(this);
        ImRelay.install(this);
        RtmRelay.install(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free port) with the seed data loaded. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port, Store.seeded());
        s.http.start();
        return s;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route for every path that starts with prefix. */
    public void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Request req = new Request(ex.getRequestMethod(), path, parseQuery(ex.getRequestURI().getRawQuery()),
                    headers, readAll(ex.getRequestBody()));
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) h = e.getValue();
                }
            }
            if (h == null) {
                reply = raw(404, "application/json", ("{\"status\":\"404\",\"message\":\"no such path " + path + "\",\"result\":null}").getBytes(StandardCharsets.UTF_8));
            } else {
                Object result;
                synchronized (store) {
                    Wallet.settle(store);
                    result = h.handle(req);
                }
                reply = result instanceof Reply ? (Reply) result : ok(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = raw(500, "application/json", envelope("500", String.valueOf(e), null).body);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static Map<String, String> parseQuery(String q) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** java stubserver.StubServer [port]: runs until killed and prints its URL. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
