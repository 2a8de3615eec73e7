/*
 * Stand-in for the app's backend, which can't be had: a small working server for the tests and the start.
 * One per JVM (per Robolectric sandbox), on 127.0.0.1 and a free port; it points the app at itself through the
 * system property "xuehuiwang.api.host", which both ApiUrls classes read.
 * It checks each signed request's time and hash the way network.ApiClient makes them, answers in the
 * {"success","msg",...} envelope the callers read, and works on the seed data of stubs/server/seed.json,
 * kept in memory and changed by the requests (accounts, codes, notes, orders, answers...).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** The salt ApiClient signs with (its placeholder value). */
    static final String SALT = "YOUR_SIGNING_SALT";
    /** A signed time further than this from the server clock is refused as stale. */
    static final long MAX_SKEW_SECONDS = 600;
    public static final String API = "xuehuiwang-inter/v1/";
    public static final String TIKU = "tiku-inter/v1/";

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: answered as {"success":"false","msg":message}. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** A file answer; served whole or by its Range. */
    public static class FileReply {
        final byte[] data;
        final String type;

        public FileReply(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    public static class Upload {
        public final String field;
        public final String fileName;
        public final byte[] data;

        Upload(String field, String fileName, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.data = data;
        }
    }

    public static class Req {
        public final String method;
        public final String path;
        /** The part of the path after a prefix route ("course/detail/" + rest). */
        public String rest = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public final Map<String, String> headers = new HashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String name) {
            return params.get(name);
        }

        /** A parameter that must be there and not empty. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Fail("缺少参数" + name);
            }
            return v;
        }

        public int num(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static ApiServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The seed data, changed in memory by the requests. */
    public final JsonObject db;
    public final String host;
    /** Added to the real clock: lets a test move the server's time. */
    public volatile long clockOffsetSeconds;
    /** Every request served, newest last: "METHOD path?sortedParams". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    private final Map<String, Boolean> signedRoutes = new HashMap<>();
    private final HttpServer http;
    private final AtomicInteger ids = new AtomicInteger(10000);

    public static synchronized ApiServer get() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private ApiServer() throws IOException {
        // The seed is read once per JVM. The changes requests make to it then last for every later
        // test in the same sandbox, unlike a real backend's storage, which lives outside the
        // process.
        String seed = System.getProperty("apistub.seed", "stubs/server/seed.json");
        db = new JsonParser().parse(new String(Files.readAllBytes(new File(seed).toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Port 0 lets the operating system choose a free port. The host URL is built from the port
        // actually bound.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        plain("files/", this::file);
        StartApi.register(this);
        AccountApi.register(this);
        CourseApi.register(this);
        StudyApi.register(this);
        MyApi.register(this);
        LiveApi.register(this);
        DownloadApi.register(this);
        TikuApi.register(this);
        http.start();
        System.setProperty("xuehuiwang.api.host", host);
    }

    // ---- routes ------------------------------------------------------------------------------

    /** A signed route of the app's API (ApiUrls): path after "xuehuiwang-inter/v1/"; a path ending in "/" is a prefix. */
    public void api(String path, Handler h) {
        route(API + path, h, true);
    }

    /** A signed route of the question bank's API (tiku ApiUrls): path after "tiku-inter/v1/". */
    public void tiku(String path, Handler h) {
        route(TIKU + path, h, true);
    }

    /** An unsigned route, path from the root ("files/..."). */
    public void plain(String path, Handler h) {
        route(path, h, false);
    }

    private void route(String path, Handler h, boolean signed) {
        if (path.endsWith("/")) {
            prefixRoutes.put(path, h);
        } else {
            routes.put(path, h);
        }
        signedRoutes.put(path, signed);
    }

    // ---- data helpers ------------------------------------------------------------------------

    public long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    public long nowMillis() {
        return System.currentTimeMillis() + clockOffsetSeconds * 1000;
    }

    /** A new id, unique in this server. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A top-level array of the data, made if missing. */
    public JsonArray table(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals value (compared as strings), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** All rows of a table whose field equals value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The student named by the request's stuId, or a refusal. */
    public JsonObject student(Req req) {
        JsonObject s = find("students", "stuId", req.need("stuId"));
        if (s == null) {
            throw new Fail("用户不存在");
        }
        return s;
    }

    public static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** One page (pageNum from 1) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    public static int pageCount(int total, int pageSize) {
        return pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize;
    }

    public static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("msg", "成功");
        return o;
    }

    /** {"success":"true","msg":...,"data":data} */
    public JsonObject ok(Object data) {
        JsonObject o = ok();
        o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("msg", msg);
        return o;
    }

    /** Keeps an uploaded file and gives the URL it is served back under. */
    public String keep(Upload upload) {
        String name = "up/" + newId() + "/" + upload.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("base64", java.util.Base64.getEncoder().encodeToString(upload.data));
        db.getAsJsonObject("files").add(name, file);
        return host + "files/" + name;
    }

    /** The URL a file of the seed's "files" is served under. */
    public String fileUrl(String name) {
        return host + "files/" + name;
    }

    /**
     * A file of the seed's "files": {"text": "..."}, {"base64": "..."}, {"zip": {"entry": "text", ...}}
     * or {"size": n} (n bytes of a repeating pattern); null (404) when there is no such file.
     */
    private Object file(Req req) throws IOException {
        JsonObject f = db.getAsJsonObject("files").getAsJsonObject(req.rest);
        if (f == null) {
            return null;
        }
        String type = "application/octet-stream";
        if (f.has("text")) {
            return new FileReply(f.get("text").getAsString().getBytes(StandardCharsets.UTF_8), type);
        } else if (f.has("base64")) {
            return new FileReply(java.util.Base64.getDecoder().decode(f.get("base64").getAsString()), type);
        } else if (f.has("zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("zip").entrySet()) {
                    java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(e.getKey());
                    entry.setTime(1577836800000L); // the same bytes on every request, so a download can resume by Range
                    zip.putNextEntry(entry);
                    zip.write(e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return new FileReply(bytes.toByteArray(), type);
        }
        byte[] data = new byte[f.get("size").getAsInt()];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 251);
        }
        return new FileReply(data, type);
    }

    // ---- signing -----------------------------------------------------------------------------

    /** The hash ApiClient puts on a request: MD5 of the sorted, URL-encoded params, the time and the salt. */
    public static String hash(Map<String, String> params, long time) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                String k = e.getKey();
                if (k.equals("time") || k.equals("hash") || k.equals("_content_")) {
                    continue;
                }
                sb.append(k).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            String query = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest(String.format("%s&time=%d&salt=%s", query, time, SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject checkSignature(Req req) {
        long time;
        try {
            time = Long.parseLong(req.params.get("time"));
        } catch (RuntimeException e) {
            return fail("invalid timestamp!");
        }
        if (Math.abs(time - now()) > MAX_SKEW_SECONDS) {
            return fail("invalid timestamp!");
        }
        if (!hash(req.params, time).equals(req.params.get("hash"))) {
            return fail("签名错误");
        }
        return null;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req req = new Req(ex.getRequestMethod(), path);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                // Only the first value of a repeated header is kept. Names are lowercased, so
                // handlers look headers up as "content-type" and similar.
                req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = req.headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            // Params are logged through a TreeMap, so each entry lists them sorted by name and a
            // test can match a request without depending on the order it was sent in.
            log.add(req.method + " " + path + "?" + new TreeMap<>(req.params));

            Handler h = routes.get(path);
            String key = path;
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    // If several prefixes match, the longest wins. For example, "a/b/" beats "a/"
                    // for "a/b/c", and rest becomes "c".
                    if (path.startsWith(e.getKey()) && (h == null || e.getKey().length() > key.length())) {
                        h = e.getValue();
                        key = e.getKey();
                    }
                }
                if (h != null) {
                    req.rest = path.substring(key.length());
                }
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no such route: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            // Signature checks apply only to routes registered through api or tiku. Routes from
            // plain, such as files/, skip the time and hash checks.
            JsonObject refused = Boolean.TRUE.equals(signedRoutes.get(key)) ? checkSignature(req) : null;
            if (refused != null) {
                reply = refused;
            } else {
                // Every handler runs under this one lock, one request at a time, where a real
                // server may serve them in parallel. Because of this, handlers change db without
                // any locking of their own.
                synchronized (this) {
                    try {
                        reply = h.handle(req);
                    } catch (Fail f) {
                        reply = fail(f.getMessage());
                    }
                }
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof FileReply) {
                sendFile(ex, (FileReply) reply);
            } else {
                String text = reply instanceof String ? (String) reply : gson.toJson(reply);
                send(ex, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendFile(HttpExchange ex, FileReply f) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only a single "bytes=from-" or "bytes=from-to" range is understood. A suffix range such
        // as "bytes=-500" or a list of ranges does not match and gets the whole file with 200,
        // although HTTP allows 206 for those. For 100 bytes, "bytes=10-" gives bytes 10 to 99 with
        // "bytes 10-99/100".
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (m != null && m.matches()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? f.data.length - 1 : Math.min(Integer.parseInt(m.group(2)), f.data.length - 1);
            if (from >= f.data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + f.data.length);
                send(ex, 416, f.type, new byte[0]);
                return;
            }
            byte[] part = java.util.Arrays.copyOfRange(f.data, from, to + 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + f.data.length);
            send(ex, 206, f.type, part);
        } else {
            send(ex, 200, f.type, f.data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // For HttpServer, -1 means a response with no body, so an empty body is sent as no body at
        // all rather than as a zero-length one.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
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

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        // A key that comes more than once keeps only its last value, where a real form may carry
        // repeats. A key with no "=" gets the empty string.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        // The body is read as ISO-8859-1, which maps each byte to one char and back, so file bytes
        // survive the string split unchanged. Field values and file names are then decoded again
        // as UTF-8.
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                req.files.add(new Upload(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8), bytes));
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
