package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's own HTTP API server (the paths of net.APIService), which cannot be had.
 * A small working replacement on the JDK's HTTP server, in-process on 127.0.0.1 at a free port,
 * with its state in memory seeded from seed.json. Every answer is the app's BaseResponse
 * {code, msg, data, time, csrf_token}.
 *
 * Paths are kept in a path -> handler map; each area adds its paths with route(...) from a
 * register method called in start() (see AccountApi). Calls that need a login check the token
 * sent by the app's token interceptor; every POST checks the csrf token and a successful POST
 * hands out a new one.
 */
public class ApiServer {

    /**
     * Answers one call: returns the data (may be null) or throws ApiException to refuse it.
     */
    public interface Handler {
        Object handle(ApiRequest req, Store store) throws ApiException;
    }

    private static class Route {
        final String method;
        final boolean needsLogin;
        final Handler handler;

        Route(String method, boolean needsLogin, Handler handler) {
            this.method = method;
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer server;
    private static Store store;
    private static String baseUrl;

    /**
     * Adds a path for one method (a GET and a POST of the same path are two routes). A path
     * ending in "/" also answers every path below it (the rest is in ApiRequest.pathRest).
     */
    public static void route(String method, String path, boolean needsLogin, Handler handler) {
        routes.put(method + " " + path, new Route(method, needsLogin, handler));
    }

    /**
     * Starts the server with a fresh state from seed.json, if it is not running, and returns its
     * base URL, e.g. "http://127.0.0.1:41234/".
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            store = new Store("/apiserver/seed.json");
            routes.clear();
            AccountApi.register();
            StartApi.register();
            CourseApi.register();
            ExerciseApi.register();
            CommerceApi.register();
            MineApi.register();
            SmsGateway.clear();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.out.println("[apiserver] listening on " + baseUrl);
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("api server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /**
     * The state, for tests that look at what a call did.
     */
    public static Store store() {
        return store;
    }

    /**
     * Moves the server clock forward (token and code lifetimes), for tests.
     */
    public static void advanceClock(long seconds) {
        synchronized (store) {
            store.advanceClock(seconds);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String method = exchange.getRequestMethod();
        int status = 200;
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            ApiRequest req = new ApiRequest(method, path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            Route route = find(req);
            if (route == null || !route.method.equals(method)) {
                status = 404;
                body.put("code", 404);
                body.put("msg", "no such path: " + method + " /" + path);
            } else {
                synchronized (store) {
                    answer(route, req, body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body.clear();
            body.put("code", 500);
            body.put("msg", "server error: " + e);
        }
        System.out.println("[apiserver] " + method + " /" + path + " -> " + body.get("code"));
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Route find(ApiRequest req) {
        Route route = routes.get(req.method + " " + req.path);
        if (route != null) {
            return route;
        }
        String best = null;
        String key = req.method + " " + req.path;
        for (String p : routes.keySet()) {
            if (p.endsWith("/") && key.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        if (best == null) {
            return null;
        }
        req.pathRest = key.substring(best.length());
        return routes.get(best);
    }

    private static void answer(Route route, ApiRequest req, Map<String, Object> body) {
        body.put("code", Codes.SUCCESS);
        body.put("msg", "success");
        try {
            boolean post = "POST".equals(req.method);
            if (post && !store.csrfValid(req.csrfToken())) {
                throw new ApiException(Codes.CSRF_INVALID, "请求已过期，请重试");
            }
            if (route.needsLogin) {
                req.account = checkLogin(req.token());
            }
            Object data = route.handler.handle(req, store);
            body.put("data", data);
            body.put("time", store.now());
            if (req.replyCsrfToken != null) {
                body.put("csrf_token", req.replyCsrfToken);
            } else if (post) {
                body.put("csrf_token", store.newCsrfToken());
            }
        } catch (ApiException e) {
            body.clear();
            body.put("code", e.code);
            body.put("msg", e.getMessage());
            body.put("time", store.now());
        }
    }

    /**
     * The account of a valid token. An unused session ends after token_idle_seconds (40000, the
     * app logs in again with the token); a token is out of date after token_ttl_seconds or once
     * renewed (40005, the app refreshes it).
     */
    static Store.Account checkLogin(String token) throws ApiException {
        if (token == null) {
            throw new ApiException(Codes.TOKEN_MISSING, "请先登录");
        }
        Store.Session s = store.sessions.get(token);
        if (s == null) {
            throw new ApiException(Codes.TOKEN_UNKNOWN, "登录信息无效，请重新登录");
        }
        if (s.kicked) {
            throw new ApiException(Codes.LOGIN_OTHER_DEVICE, "账号已在其他设备登录");
        }
        long now = store.now();
        if (now - s.lastUsed > store.setting("token_idle_seconds", 7 * 86400)) {
            throw new ApiException(Codes.TOKEN_EXPIRED_IDLE, "登录已过期");
        }
        if (s.renewedBy != null || now - s.issued > store.setting("token_ttl_seconds", 7200)) {
            throw new ApiException(Codes.TOKEN_OUT_OF_DATE, "登录已过期");
        }
        s.lastUsed = now;
        return store.accounts.get(s.userId);
    }
}
