// Stand-in for the shop's backend (the real server can't be had): a small HTTP server on 127.0.0.1
// that answers the app's API paths in the app's envelope (_code, _msg, _data), keeping its state in
// memory, seeded from stubs/server/seed.json. This file: start/stop, request parsing, dispatch.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    static final String OK = "000000";
    static final String LOGIN_EXPIRED = "001007";
    static final String REFUSED = "000100";
    /** The path of the app's web pages under their host (the string resources' *_url addresses). */
    static final String WEB = "shop-web/";

    /** A refusal, answered as {_code, _msg} with HTTP 200. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(REFUSED, msg);
        }
    }

    interface Handler {
        Object on(Req q);
    }

    /** One request: its parameters (query, form, multipart text parts or JSON body merged), token and state. */
    static class Req {
        final JsonObject p;
        final String token;
        final Data d;
        final String path;
        int files;

        Req(JsonObject p, String token, Data d, String path) {
            this.p = p;
            this.token = token;
            this.d = d;
            this.path = path;
        }

        String str(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String k, String def) {
            String s = str(k);
            return s == null || s.isEmpty() ? def : s;
        }

        int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String k) {
            String s = str(k);
            if (s == null || s.isEmpty()) throw new Fail(k + " is required");
            return s;
        }

        JsonArray arr(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return new JsonArray();
            if (e.isJsonArray()) return e.getAsJsonArray();
            JsonElement parsed = new JsonParser().parse(e.getAsString());
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        }

        /** The member logged in by this token, or null. */
        JsonObject memberOrNull() {
            return d.memberByToken(token);
        }

        /** The member logged in by this token; an unknown token is a login expired. */
        JsonObject member() {
            JsonObject m = memberOrNull();
            if (m == null) throw new Fail(LOGIN_EXPIRED, "login expired");
            return m;
        }

        int memberId() {
            return member().get("memberId").getAsInt();
        }

        int page() {
            return Math.max(1, num("page", 1));
        }

        int rows() {
            return Math.max(1, num("rows", 10));
        }
    }

    private static final List<ShopServer> RUNNING = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    final Data data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(int port) throws IOException {
        data = Data.load();
        MemberArea.register(this);
        ShopArea.register(this);
        OrderArea.register(this);
        ContentArea.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) {
        try {
            ShopServer s = new ShopServer(port);
            RUNNING.add(s);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        pool.shutdown();
    }

    /** Marks an order paid, as the payment provider would; false when no running server knows it. */
    public static boolean payOrder(String orderId) {
        for (ShopServer s : RUNNING) {
            if (s.data.pay(orderId)) return true;
        }
        return false;
    }

    /** Puts the state of every running server back to its seed (test classes start from it). */
    public static void reset() {
        for (ShopServer s : RUNNING) {
            synchronized (s.data) {
                try {
                    s.data.restore();
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read the seed again", e);
                }
            }
        }
    }

    /** Sends a paid order's goods out, as its store would; false when no running server has it waiting for delivery. */
    public static boolean shipOrder(String orderId) {
        for (ShopServer s : RUNNING) {
            if (s.data.ship(orderId)) return true;
        }
        return false;
    }

    /** Hands an order being delivered to its member, as the store's courier would (it is then completed); false when no running server has it being delivered. */
    public static boolean deliverOrder(String orderId) {
        for (ShopServer s : RUNNING) {
            if (s.data.deliver(orderId)) return true;
        }
        return false;
    }

    /** Publishes the Android app's latest and lowest still-served versions, as a release would. */
    public static void releaseVersion(String targetVer, String forcedVer) {
        for (ShopServer s : RUNNING) {
            for (JsonElement e : s.data.all("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsInt() == 1) {
                    v.addProperty("targetVer", targetVer);
                    v.addProperty("forcedVer", forcedVer);
                }
            }
        }
    }

    /** Puts up the home page's promotion (the gray module yyhd_sytp), as the operators would. */
    public static void promote(String imageUrl, String linkUrl) {
        for (ShopServer s : RUNNING) {
            JsonObject m = new JsonObject();
            m.addProperty("moduleName", "yyhd_sytp");
            m.addProperty("show", true);
            m.addProperty("imageUrl", imageUrl);
            m.addProperty("linkUrl", linkUrl);
            m.addProperty("minVersion", 0);
            s.data.all("grayModules").add(m);
        }
    }

    /** The last SMS code issued to a mobile, as the member would read it from the message. */
    public static String lastSmsCode(String mobile) {
        for (ShopServer s : RUNNING) {
            String code = s.data.smsCodes.get(mobile);
            if (code != null) return code;
        }
        return null;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** The handler of a path; leading segments such as a base path ("mall-api/") are skipped. */
    private Handler find(String path) {
        String p = path;
        while (true) {
            Handler h = handlers.get(p);
            if (h == null && p.contains("/")) h = handlers.get(p.substring(0, p.lastIndexOf('/') + 1) + "*");
            if (h != null) return h;
            int slash = p.indexOf('/');
            if (slash < 0) return null;
            p = p.substring(slash + 1);
        }
    }

    /** A small plain picture: the stand-in's answer to every picture address (img/..., uploads/...). */
    private static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mM4QyJgGNUwqmH4agAAWfdkH0+lDlAAAAAASUVORK5CYII=");
    /** Picture paths in the data ("/img/lv1.jpg", also inside JSON text) as the addresses the answers give. */
    private static final java.util.regex.Pattern PICTURE_PATH = java.util.regex.Pattern.compile("(\\\\?\")/(img|uploads)/");

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if (path.startsWith("img/") || path.startsWith("uploads/")) {
            send(ex, 200, "image/png", PICTURE);
            return;
        }
        if (path.startsWith(WEB)) { // the app's web pages (the addresses of its *_url strings): a plain page naming the page
            String name = path.substring(path.lastIndexOf('/') + 1).replace('-', ' ');
            name = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h1>" + name
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Handler h = find(path);
        if (h == null) {
            send(ex, 404, "{\"_code\":\"404\",\"_msg\":\"no such path: " + path + "\"}");
            return;
        }
        JsonObject out = new JsonObject();
        try {
            Req q = parse(ex, path);
            Object result;
            synchronized (data) {
                result = h.on(q);
            }
            out.addProperty("_code", OK);
            out.addProperty("_msg", "success");
            if (result != null) out.add("_data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Fail f) {
            out.addProperty("_code", f.code);
            out.addProperty("_msg", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("_code", "999999");
            out.addProperty("_msg", "server error: " + e);
        }
        send(ex, 200, PICTURE_PATH.matcher(gson.toJson(out)).replaceAll("$1" + baseUrl() + "$2/"));
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) putForm(p, query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        int files = 0;
        if (type.startsWith("multipart/")) {
            files = putMultipart(p, body, type);
        } else if (type.contains("x-www-form-urlencoded")) {
            putForm(p, text);
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        String token = ex.getRequestHeaders().getFirst("token");
        // The app's interceptor sends the device id as token when nobody is logged in; a token the
        // server knows wins, wherever it came.
        String paramToken = p.has("token") && p.get("token").isJsonPrimitive() ? p.get("token").getAsString() : null;
        if (data.memberByToken(token) == null && paramToken != null) token = paramToken;
        Req q = new Req(p, token, data, path);
        q.files = files;
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void putForm(JsonObject p, String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.add(k, new JsonPrimitive(v));
        }
    }

    /** Text parts become parameters; file parts are counted. */
    private static int putMultipart(JsonObject p, byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return 0;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int files = 0;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            if (head.contains("filename=")) {
                files++;
                continue;
            }
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Retrofit's Gson converter writes a String part as a JSON string, quotes included.
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = new JsonParser().parse(value).getAsString();
            }
            p.addProperty(m.group(1), value);
        }
        return files;
    }
}
