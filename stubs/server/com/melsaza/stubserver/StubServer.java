// Stand-in for the app's backend server (which can't be had here): a small in-memory server for the tests.
// Plain HTTP on 127.0.0.1:8089 (Host.BASE_URL from url.properties), and for the fixed *.example hosts
// (mapped to 127.0.0.1 by jdk.net.hosts.file) HTTPS on 443 plus plain HTTP on 80 and 2263.
package com.melsaza.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** One path of the server; returns a JsonElement (sent as JSON) or a Reply. */
    interface Route {
        Object handle(Store store, Req req) throws Exception;
    }

    public static final int PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static ExecutorService pool;
    private static Store store;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("StubServer listening on 127.0.0.1:" + PORT);
    }

    /** Starts the servers (once) and returns when they listen. */
    public static synchronized void start() throws IOException {
        if (!SERVERS.isEmpty()) {
            return;
        }
        store = Store.load("seed.json", "seed-chat.json", "seed-mine.json", "seed-enterprise.json", "seed-village.json", "seed-groups.json", "seed-store.json", "seed-orders.json");
        ROUTES.clear();
        AccountRoutes.register();
        HomeRoutes.register();
        ChatRoutes.register();
        MineRoutes.register();
        LiveRoutes.register();
        EnterpriseRoutes.register();
        VillageRoutes.register();
        GroupRoutes.register();
        StoreRoutes.register();
        OrderRoutes.register();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress lo = InetAddress.getLoopbackAddress();
        open(HttpServer.create(new InetSocketAddress(lo, PORT), 0), false);
        SSLContext ssl = sslContext();
        for (int port : ssl == null ? new int[]{80, 2263} : new int[]{80, 2263, 443}) {
            try {
                InetSocketAddress at = new InetSocketAddress(lo, port);
                HttpServer server = port == 443 ? HttpsServer.create(at, 0) : HttpServer.create(at, 0);
                if (port == 443) {
                    ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(ssl));
                }
                open(server, port == 443);
            } catch (IOException e) {
                System.err.println("StubServer: port " + port + " not served: " + e);
            }
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : SERVERS) {
            s.stop(0);
        }
        SERVERS.clear();
        if (pool != null) {
            pool.shutdownNow();
        }
        store = null;
    }

    /** Adds a path; key it "host/path" instead when only that host serves it. */
    static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    private static void open(HttpServer server, boolean https) {
        server.createContext("/", ex -> serve(ex, https));
        server.setExecutor(pool);
        server.start();
        SERVERS.add(server);
    }

    private static SSLContext sslContext() {
        String path = System.getProperty("stub.keystore", "target/stub-server.jks");
        char[] pass = System.getProperty("stub.storepass", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            System.err.println("StubServer: no HTTPS on 443 (" + path + "): " + e);
            return null;
        }
    }

    private static void serve(HttpExchange ex, boolean https) {
        try {
            Req req = new Req(ex, https);
            Route route = ROUTES.get(req.host + req.path);
            if (route == null) {
                route = ROUTES.get(req.path);
            }
            Object out;
            if (route == null && req.path.startsWith("/files/")) {
                synchronized (store) {
                    out = store.file(req.path.substring(7));
                }
            } else if (route == null) {
                out = new Reply(404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (store) {
                    out = route.handle(store, req);
                }
            }
            Reply reply = out instanceof Reply ? (Reply) out
                    : new Reply(200, "application/json;charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            send(ex, reply);
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, new Reply(500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange ex, Reply reply) {
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    // ---- the envelopes the app parses (com.melsaza.http.api) ----

    /** ApiResult with data: success 1. */
    static JsonObject ok(Object data) {
        return envelope("success", 1, "success", data);
    }

    /** ApiResult with no data: success 1, which apiData() reports as ApiException(1), the app's "done". */
    static JsonObject done(String msg) {
        return envelope("success", 1, msg, null);
    }

    /** ApiResult refusal: success 0 with a message. */
    static JsonObject fail(String msg) {
        return envelope("success", 0, msg, null);
    }

    /** JLApiResult: code/msg/data. */
    static JsonObject jl(Object data) {
        return envelope("code", 1, "success", data);
    }

    private static JsonObject envelope(String flag, int value, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty(flag, value);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** A non-JSON answer (files, errors). */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded multipart file. */
    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A request: query, form and JSON-object fields merged into params; multipart files in files. */
    static final class Req {
        final String host;
        final String path;
        final String base;
        final JsonObject params = new JsonObject();
        final List<Part> files = new ArrayList<>();
        JsonElement body = JsonNull.INSTANCE;

        Req(HttpExchange ex, boolean https) throws IOException {
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            if (hostHeader == null) {
                hostHeader = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            host = hostHeader.replaceAll(":\\d+$", "");
            base = (https ? "https://" : "http://") + hostHeader;
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            form(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("multipart/")) {
                multipart(raw, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(raw, StandardCharsets.UTF_8));
            } else if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    body = JsonParser.parseString(text);
                    if (body.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                            params.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        }

        /** The field as text; "" when missing or null. */
        String str(String key) {
            return Store.s(params, key);
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject obj(String key) {
            JsonElement e = params.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        private void form(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                add(k, new JsonPrimitive(v));
            }
        }

        private void add(String key, JsonElement value) {
            JsonElement old = params.get(key);
            if (old == null) {
                params.add(key, value);
            } else {
                JsonArray arr = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) {
                    arr.add(old);
                }
                arr.add(value);
                params.add(key, arr);
            }
        }

        private void multipart(byte[] raw, String contentType) {
            String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, delim, 0);
            while (at >= 0) {
                int start = at + delim.length + 2;
                int next = indexOf(raw, delim, start);
                if (next < 0 || start > raw.length) {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    String name = attr(head, "name");
                    String filename = attr(head, "filename");
                    if (filename == null) {
                        add(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
                    } else {
                        String ptype = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                        files.add(new Part(name, filename, ptype.equals(head) ? "application/octet-stream" : ptype.trim(), data));
                    }
                }
                at = next;
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
