/*
 * Stand-in for the app's server (the welfareapp backend behind UrlService and the WEPublicbenefit
 * web pages), which cannot be had. A small in-memory server: JDK com.sun.net.httpserver + Gson,
 * seeded from stubs/server/data.json (or the file named by system property stub.data).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/** Entry point and HTTP plumbing: parses requests, checks tokens, wraps answers. */
public final class StubServer {

    static final String SESSION_COOKIE = "STUBSESSIONID";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(baseUrlOf(http.getAddress().getPort()), dataFile());
        new ContentApi(store).register(this);
        new UserApi(store).register(this);
        new StepApi(store).register(this);
        http.createContext("/", this::dispatch);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrlOf(port());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for this phone (as the log shows it), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** The last image captcha drawn (as the log shows it), or null. */
    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** The last feedback received (as the log shows it), or null. */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedbacks.isEmpty() ? null : store.feedbacks.get(store.feedbacks.size() - 1).toString();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.baseUrl());
    }

    private static String baseUrlOf(int port) {
        return "http://127.0.0.1:" + port;
    }

    private static Path dataFile() {
        String p = System.getProperty("stub.data");
        return Paths.get(p != null && !p.isEmpty() ? p : "stubs/server/data.json");
    }

    // ---------------------------------------------------------------- routing

    /** An API handler: returns the "data" part of the answer or throws ApiError. */
    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A handler for anything that is not a JSON answer (images, files, pages). */
    interface RawHandler {
        Raw handle(Req r) throws ApiError;
    }

    private static final class Route {
        final Handler api;
        final RawHandler raw;
        final boolean prefix;

        Route(Handler api, RawHandler raw, boolean prefix) {
            this.api = api;
            this.raw = raw;
            this.prefix = prefix;
        }
    }

    void api(String path, Handler h) {
        routes.put(path, new Route(h, null, false));
    }

    void raw(String path, RawHandler h) {
        routes.put(path, new Route(null, h, false));
    }

    void rawPrefix(String prefix, RawHandler h) {
        routes.put(prefix, new Route(null, h, true));
    }

    /** A non-JSON answer. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An error answer: code other than "200" and its own message. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** A parsed request. */
    static final class Req {
        String method;
        String path;
        String contentType;
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        String token;
        JsonObject user;
        String session;
        String newSession;

        String get(String key) {
            String v = form.get(key);
            return v == null ? null : v.trim();
        }

        String need(String key, String what) throws ApiError {
            String v = get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError("400", what + "不能为空");
            }
            return v;
        }

        int num(String key, int def) {
            String v = get(key);
            if (v == null || v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject needUser() throws ApiError {
            if (user == null) {
                throw new ApiError("401", token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
            return user;
        }

        /** The session id, making a new one (sent back as a cookie) if the caller has none. */
        String session() {
            if (session == null) {
                session = UUID.randomUUID().toString().replace("-", "");
                newSession = session;
            }
            return session;
        }
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    if (e.getValue().prefix && r.path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                send(ex, r, 404, "application/json;charset=UTF-8",
                        envelope("404", "接口不存在: " + r.path, null));
                return;
            }
            synchronized (store) {
                r.user = store.userByToken(r.token);
                if (r.path.contains("/appCheckLogin/") && r.user == null) {
                    send(ex, r, 200, "application/json;charset=UTF-8", envelope("401",
                            r.token == null || r.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录", null));
                    return;
                }
                if (route.raw != null) {
                    Raw raw;
                    try {
                        raw = route.raw.handle(r);
                    } catch (ApiError e) {
                        raw = new Raw(200, "application/json;charset=UTF-8", envelope(e.code, e.getMessage(), null));
                    }
                    send(ex, r, raw.status, raw.type, raw.body);
                    return;
                }
                byte[] body;
                try {
                    body = envelope("200", "成功", route.api.handle(r));
                } catch (ApiError e) {
                    body = envelope(e.code, e.getMessage(), null);
                }
                send(ex, r, 200, "application/json;charset=UTF-8", body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = envelope("500", "服务器内部错误: " + e, null);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        JsonElement d = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        o.add("data", d);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, Req r, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (r.newSession != null) {
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + r.newSession + "; Path=/; HttpOnly");
        }
        if ("HEAD".equals(r.method)) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- parsing

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // Collapse "//" (travelNotice is declared as "/welfareapp//v1/...").
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        r.path = URLDecoder.decode(r.path.replace("+", "%2B"), "UTF-8");
        r.token = ex.getRequestHeaders().getFirst("token");
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) {
                    r.session = kv[1];
                }
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.form);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = type;
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.form);
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundaryOf(type), r);
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static String boundaryOf(String type) {
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            part.data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.fileName != null) {
                r.files.add(part);
            } else if (part.name != null) {
                r.form.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String name) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(name + "=")) {
                String v = p.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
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
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] readFile(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + p.toAbsolutePath(), e);
        }
    }
}
