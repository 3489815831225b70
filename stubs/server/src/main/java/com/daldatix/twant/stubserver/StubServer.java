package com.daldatix.twant.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server, which can't be had: the JDK's HTTP server at 127.0.0.1, answering the
 * endpoints that the app's jobs call in the envelope its clients read ({code, message, datas|data}). It starts
 * from a seeded data file (resource stubserver/seed.json, or the file named by the system property
 * twant.server.data) and keeps in memory what requests change. Endpoints are registered in groups, each a few
 * lines: see CoreEndpoints, HomeEndpoints, CircleEndpoints, GoodsEndpoints, DiscountEndpoints, CouponEndpoints,
 * MemberEndpoints, SellerEndpoints, LoginEndpoints.
 */
public final class StubServer {
    /** Answers a request: a JSON envelope (see ok/okData/error), or a Reply. May throw Fail. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal that ends a handler: HTTP status and envelope code {@code code}, with {@code message}. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer (a file): status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An uploaded file (multipart part). */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A request: path parameters ({name} in the pattern), params (query, form or JSON fields), files, token. */
    public final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> files = new HashMap<>();
        /** The JSON body, or null. */
        public JsonObject json;
        final String tokenHeader;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            tokenHeader = exchange.getRequestHeaders().getFirst("token");
            parseQuery(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(exchange.getRequestBody());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        public String param(String name) {
            String value = pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int orElse) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        /** The token the request carries: the "token" header, else the "token" param. */
        public String token() {
            return tokenHeader != null && !tokenHeader.isEmpty() ? tokenHeader : param("token");
        }

        /** The member whose token the request carries; a 401 Fail when there is none. */
        public JsonObject member() {
            JsonObject member = Data.viewer(StubServer.this, this);
            if (member == null) {
                throw new Fail(401, "請先登錄");
            }
            return member;
        }

        private void parseQuery(String query) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            // the body starts with "--boundary": pretend a CRLF before it so every part starts after a delimiter
            byte[] data = new byte[body.length + 2];
            data[0] = '\r';
            data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            int start = indexOf(data, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2; // past the delimiter and its CRLF
                int next = indexOf(data, delimiter, partStart);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                String headers = new String(data, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(data, headerEnd + 4, next);
                String name = header(headers, "name=\"([^\"]*)\"");
                String fileName = header(headers, "filename=\"([^\"]*)\"");
                if (fileName != null) {
                    files.put(name, new Part(fileName, header(headers, "(?i)Content-Type: *([^\r\n]+)"), content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }
    }

    private static final Gson GSON = new Gson();
    private static StubServer running;

    /** The data: seeded from the data file, changed by requests. Handlers hold its lock while they run. */
    public final JsonObject db;
    /** This server's address, e.g. http://127.0.0.1:18080. */
    public final String baseUrl;
    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, names, Handler}

    /**
     * Starts the server on the port of {@code serverUrl} (a free port when it is null or names none) unless
     * one runs in this JVM already, and sets the system property twant.server to its address; returns that.
     */
    public static synchronized String startOnce(String serverUrl) throws IOException {
        if (running == null) {
            int port = serverUrl == null ? -1 : URI.create(serverUrl).getPort();
            running = new StubServer(Math.max(port, 0));
            System.setProperty("twant.server", running.baseUrl);
        }
        return running.baseUrl;
    }

    /** Runs the server alone on the port of twant.server (default 18080). */
    public static void main(String[] args) throws IOException {
        System.out.println("[server] " + startOnce(System.getProperty("twant.server", "http://127.0.0.1:18080")));
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        String dataFile = System.getProperty("twant.server.data");
        try (Reader seed = dataFile != null ? Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)
                : new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            db = onThisServer(JsonParser.parseReader(seed)).getAsJsonObject();
        }
        CoreEndpoints.register(this);
        HomeEndpoints.register(this);
        CircleEndpoints.register(this);
        GoodsEndpoints.register(this);
        DiscountEndpoints.register(this);
        CouponEndpoints.register(this);
        MemberEndpoints.register(this);
        SellerEndpoints.register(this);
        LoginEndpoints.register(this);
        UtilEndpoints.register(this);
        Go853Endpoints.register(this);
        TcEndpoints.register(this);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Registers an API endpoint: {@code pattern} under /api (Config.API_BASE_URL), "{name}" for a path parameter. */
    public void api(String method, String pattern, Handler handler) {
        route(method, "/api" + pattern, handler);
    }

    /** Registers an endpoint at a full path. */
    public void route(String method, String pattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        while (m.find()) {
            names.add(m.group(1));
        }
        routes.add(new Object[]{method, Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)")), names, handler});
    }

    /** {code:200, message:"", datas} */
    public static JsonObject ok(Object datas) {
        return envelope(200, "", "datas", datas);
    }

    /** {code:200, message:"", data}: for the clients that read "data". */
    public static JsonObject okData(Object data) {
        return envelope(200, "", "data", data);
    }

    /**
     * {code, message}: an answered error; a refusal (400) or a missing login (401) also carries datas {error},
     * which ApiCompat's callers take as the failed answer's data.
     */
    public static JsonObject error(int code, String message) {
        return code == 400 || code == 401 ? envelope(code, message, "datas", obj("error", message)) : envelope(code, message, null, null);
    }

    /** A JSON object of name/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], toJson(pairs[i + 1]));
        }
        return o;
    }

    /** The row of table {@code table} (an array in the data) whose {@code field} equals {@code value}, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : db.getAsJsonArray(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed's paths of this server ("/img/...", "/web/...") made full URLs, as the app receives them. */
    private JsonElement onThisServer(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(onThisServer(field.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, onThisServer(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(img|web)/.*")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    private static JsonObject envelope(int code, String message, String dataKey, Object data) {
        JsonObject o = obj("code", code, "message", message);
        if (dataKey != null) {
            o.add(dataKey, toJson(data));
        }
        return o;
    }

    private static JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : value == null ? JsonNull.INSTANCE : GSON.toJsonTree(value);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req req = new Req(exchange);
            answer = null;
            for (Object[] route : routes) {
                Matcher m = ((Pattern) route[1]).matcher(req.path);
                if (route[0].equals(req.method) && m.matches()) {
                    @SuppressWarnings("unchecked")
                    List<String> names = (List<String>) route[2];
                    for (int i = 0; i < names.size(); i++) {
                        req.pathParams.put(names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    synchronized (db) {
                        answer = ((Handler) route[3]).handle(req);
                    }
                    break;
                }
            }
            if (answer == null) {
                status = 404;
                answer = error(404, "no endpoint " + req.method + " " + req.path);
            }
        } catch (Fail f) {
            status = f.code;
            answer = error(f.code, f.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = error(500, String.valueOf(e));
        }
        Reply reply = answer instanceof Reply ? (Reply) answer
                : new Reply(status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
