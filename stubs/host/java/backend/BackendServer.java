/*
 * Stand-in for the app's backend (MyApp.getApiHost(), the api_host setting): a JDK HTTP server on this
 * machine. It takes the app's form POSTs and answers {"status":..,"msg":..,"data":..} shaped as the app's
 * callers read them, doing the work on in-memory state (Db) seeded from the data files under
 * stubs/host/data/backend/. Each area of the API is a class here (StartApi, AccountApi, ...) that
 * registers its paths. Started once per JVM by README's start command and by the tests; a test's own
 * call (failNext) makes the next request to a path answer HTTP 500.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class BackendServer {
    /** The port the app's api_host and h5_url settings name. */
    public static final int PORT = 18473;
    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();

    private static BackendServer instance;

    /** One endpoint: a form POST (or a GET for pages and pictures) in, a reply out. */
    public interface Api {
        Reply handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    public final Db db = new Db();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        StartApi.register(this);
        WebPages.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        JobApi.register(this);
        SignupApi.register(this);
        ChatApi.register(this);
        RewardApi.register(this);
        UserApi.register(this);
    }

    /** Starts the server once per JVM and returns it; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on port " + PORT, e);
            }
            instance.http.start();
            LOG.info("backend stand-in listening on http://127.0.0.1:" + PORT + "/");
        }
        return instance;
    }

    /** Puts every table back to its seeded state (each test starts from it). */
    public void reset() {
        synchronized (db) {
            db.reload();
        }
        failing.clear();
    }

    /** The next request to this path answers HTTP 500, as a server in trouble does (a test's own call). */
    public void failNext(String path) {
        failing.add(path);
    }

    /** Registers a path without leading slash ("user/info"); a path ending in "/" serves everything under it. */
    public void route(String path, Api api) {
        routes.put(path, api);
    }

    private Api find(String path) {
        Api api = routes.get(path);
        if (api != null) return api;
        for (Map.Entry<String, Api> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            Api api = find(path);
            Reply reply;
            if (failing.remove(path)) {
                reply = new Reply(500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
            } else if (api == null) {
                reply = Reply.notFound();
            } else {
                synchronized (db) {
                    reply = api.handle(new Req(path, params, db));
                }
            }
            LOG.fine(path + " " + params + " -> " + reply.code);
            send(ex, reply);
        } catch (Exception e) {
            LOG.warning("backend error: " + e);
            send(ex, new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server alone until killed: java -cp ... backend.BackendServer */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
