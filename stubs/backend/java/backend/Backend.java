package backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine at the
 * app's base-URL setting (localhost:8790). Its state starts from stubs/backend/seed.json and changes with
 * the requests; every reply is {"code":0,"msg":"…","data":…} computed from that state. A request to an
 * endpoint that needs a login and carries no valid "token" header gets code 1001.
 */
public final class Backend {

    public static final int PORT = 8790;
    public static final String BASE = "http://localhost:" + PORT + "/";
    static final Path HOME = Path.of("stubs/backend");

    private static Backend instance;

    JsonObject state;
    /** Uploaded files by path ("files/uploads/..."). */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, BiFunction<Request, JsonObject, Object>> endpoints = new HashMap<>();
    private final Map<String, BiFunction<Request, JsonObject, Object>> openEndpoints = new HashMap<>();

    /**
     * Starts the server once per JVM (kept in the system properties: Robolectric loads this class anew in
     * each sandbox), hands its requests to this class loader's backend and (re)loads the seed state.
     */
    public static synchronized Backend start() throws IOException {
        HttpServer server = (HttpServer) System.getProperties().get("backend.server");
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.start();
            System.getProperties().put("backend.server", server);
        } else {
            server.removeContext("/");
        }
        if (instance == null) instance = new Backend();
        server.createContext("/", instance::handle);
        instance.state = JsonParser.parseString(Files.readString(HOME.resolve("seed.json"))).getAsJsonObject();
        return instance;
    }

    private Backend() {
        Circles.register(this);
        Users.register(this);
        Profile.register(this);
        Main.register(this);
        Room.register(this);
    }

    /** Leaves the device as the login screen would for this seed user: token, id, personal info and user saved. */
    public void login(Context context, int userId) {
        JsonObject user = userById(userId);
        SharedPreferencesUtils.saveString(context, "token", user.get("token").getAsString());
        SharedPreferencesUtils.saveInt(context, "userId", userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "成功");
        reply.add("data", Profile.info(user));
        PersonalInfoCache.savePersonalInfo(context, reply.toString());
        UserDataBean bean = new UserDataBean();
        bean.userId = userId;
        bean.nick = user.get("nick").getAsString();
        bean.pic = url(user.get("pic").getAsString());
        bean.sex = user.get("sex").getAsString();
        UserDataBeanDao dao = DaoManager.getInstance(context, "USER_DATA_BEAN").getUserDataBeanDao();
        dao.deleteAll();
        dao.insertOrReplace(bean);
    }

    /** Registers an endpoint that needs a login; the handler gets the request and the user. */
    void user(String path, BiFunction<Request, JsonObject, Object> handler) {
        endpoints.put(path, handler);
    }

    /** Registers an endpoint that answers without a login (the user is null). */
    void open(String path, BiFunction<Request, JsonObject, Object> handler) {
        openEndpoints.put(path, handler);
    }

    public JsonObject state() {
        return state;
    }

    public JsonObject userById(int id) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == id) return u.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByToken(String token) {
        for (JsonElement u : state.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("token").getAsString().equals(token)) return u.getAsJsonObject();
        }
        return null;
    }

    /** A stored file's URL; a comma-separated list gives a list of URLs. */
    static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        if (path.contains(",")) {
            StringBuilder urls = new StringBuilder();
            for (String one : path.split(",")) urls.append(urls.length() == 0 ? "" : ",").append(url(one));
            return urls.toString();
        }
        return BASE + path;
    }

    /** A reply without data: a refusal's code (or 0 for a message of success) and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request's path, parameters and headers. */
    static final class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;
        byte[] body;

        String get(String key) {
            String v = params.get(key);
            if (v == null) throw new Refusal(1, "缺少参数" + key);
            return v;
        }

        int getInt(String key) {
            return Integer.parseInt(get(key));
        }

        String opt(String key, String def) {
            return params.getOrDefault(key, def);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        Request req = new Request();
        req.token = ex.getRequestHeaders().getFirst("token");
        req.body = ex.getRequestBody().readAllBytes();
        parse(ex.getRequestURI().getRawQuery(), req.params);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            multipart(contentType.substring(contentType.indexOf("boundary=") + 9), req);
        }
        BiFunction<Request, JsonObject, Object> handler = endpoints.get(path);
        boolean open = handler == null && (handler = openEndpoints.get(path)) != null;
        if (path.startsWith("files/")) {
            Path file = HOME.resolve(path).normalize();
            if (uploads.containsKey(path)) {
                out = uploads.get(path);
                type = "application/octet-stream";
            } else if (file.startsWith(HOME.resolve("files")) && Files.isRegularFile(file)) {
                out = Files.readAllBytes(file);
                type = "application/octet-stream";
            } else {
                status = 404;
                out = new byte[0];
            }
        } else if (handler == null) {
            status = 404;
            out = new byte[0];
        } else {
            JsonObject reply = new JsonObject();
            try {
                JsonObject user = req.token == null ? null : userByToken(req.token);
                if (user == null && !open) throw new Refusal(1001, "请重新登录");
                Object data = handler.apply(req, user);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "成功");
                reply.add("data", new Gson().toJsonTree(data));
            } catch (Refusal r) {
                reply.addProperty("code", r.code);
                reply.addProperty("msg", r.getMessage());
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart body: fields into params, files (by field name) into files. */
    private static void multipart(String boundary, Request req) {
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            int n = headers.indexOf("name=\"") + 6;
            String name = headers.substring(n, headers.indexOf('"', n));
            if (headers.contains("filename=")) {
                req.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Items [from page and pageSize] of a list. */
    static JsonArray page(JsonArray all, Request req) {
        int page = Integer.parseInt(req.opt("page", "1"));
        int size = Integer.parseInt(req.opt("pageSize", "20"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }
}
