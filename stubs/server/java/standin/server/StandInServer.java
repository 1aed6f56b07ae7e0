/*
 * Stand-in for the app's server and Qiniu's upload/file hosts (not served): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that the test harness starts in-process. It answers
 * every endpoint of the app's Retrofit services (mvp/model/api/service) with the envelope
 * {flag, code, msg, data, detail, token}, takes the Qiniu SDK's multipart form upload at "/" and serves
 * stored files and the seed images under "files/". Data and rules live in Store.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One endpoint: its method, whether it takes the login token, and what it does. */
    private interface Handler {
        Store.Result handle(Params p, Store.User user);
    }

    private static final class Route {
        final String method;
        final boolean token;
        final Handler handler;
        Route(String method, boolean token, Handler handler) {
            this.method = method; this.token = token; this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private volatile Store store;
    private final Map<String, String> failing = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Gson envelopeGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        defineRoutes();
        http.start();
    }

    /** Starts on a free loopback port. */
    public static StandInServer start() {
        return start(0);
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/" (the Retrofit base URL). */
    public String baseUrl() { return baseUrl; }

    public int port() { return http.getAddress().getPort(); }

    /** "127.0.0.1:PORT": the upload host for the Qiniu SDK (FixedZone domain, useHttps false); it posts to "/". */
    public String uploadHost() { return "127.0.0.1:" + port(); }

    /** The image URL prefix getQiniuUrl answers: baseUrl + "files/"; a file is prefix + key. */
    public String imagePrefix() { return store.imagePrefix(); }

    /** Data, rules and the operator side (review, sell, expire tokens ...). */
    public Store store() { return store; }

    /** Handled requests so far, each "METHOD /path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Forgets everything stored since the start: the seed data again, no requests, no failures. */
    public void reset() {
        store = new Store(baseUrl);
        defineRoutes(); // the handlers hold the store they were defined with
        requests.clear();
        failing.clear();
    }

    /** From now on the endpoint (e.g. "clientCacheController/getQiniuUrl") answers flag 0 with this msg. */
    public void fail(String path, String msg) {
        failing.put(path, msg);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ======================================================================= routes
    private void get(String path, boolean token, Handler h) { routes.put(path, new Route("GET", token, h)); }
    private void post(String path, boolean token, Handler h) { routes.put(path, new Route("POST", token, h)); }

    private void defineRoutes() {
        final Store s = store;
        // CommonService
        post("clientCacheController/getQiniuUrl", false, (p, u) -> s.qiniuUrl());
        post("clientCacheController/getLastAppVersion", false, (p, u) -> s.lastAppVersion(p.str("appType")));
        post("clientCityController/getProvinces", false, (p, u) -> s.provinces());
        post("clientCityController/getCities", false, (p, u) -> s.cities(p.str("provinceId")));
        post("clientCityController/searchProvinces", false, (p, u) -> s.searchProvince(p.str("province")));
        post("clientCityController/searchCities", false, (p, u) -> s.searchCity(p.str("city")));
        post("clientCacheController/getPartnerAd", false, (p, u) -> s.partnerAd());
        get("clientIndexController/ListInformation", false, (p, u) -> s.listInformation(p.page(), p.pageSize()));
        // HomeService
        get("clientIndexController/index", false, (p, u) -> s.index());
        // ProductService
        get("clientIndexController/indexEquipmentInfo", false, (p, u) -> s.indexEquipmentInfo());
        post("clientCacheController/getSellEqStepAndFAQ", false, (p, u) -> s.sellEqStepAndFaq());
        get("clientEquipmentTypeController/listEquipmentType", false, (p, u) -> s.equipmentTypes());
        get("clientEquipmentInfoController/listEquipmentInfo", false, (p, u) -> s.listEquipmentInfo(p.str("order"),
                p.str("equipmentType"), p.str("priceSection"), p.str("productiveTimeSection"), p.str("provinceAndCity"),
                p.str("equipmentName"), p.bool("isYunmenShop"), p.page(), p.pageSize()));
        post("clientCacheController/getBuyEqStep", false, (p, u) -> s.buyEqStep());
        get("clientSelfShopController/listGoods", false, (p, u) -> s.listGoods(p.page(), p.pageSize()));
        // UserService
        get("user/detail", false, (p, u) -> s.userDetail(p.str("uid")));
        post("clientUserController/vipRegedit", false, (p, u) -> s.register(p.str("mobile"), p.str("password")));
        post("clientUserController/vipLogins", false, (p, u) -> s.login(p.str("mobile"), p.str("password"),
                p.str("appType"), p.str("xgToken"), p.str("mqClientId")));
        get("roleClientUserController/vipLogout", true, (p, u) -> s.logout(p.str("token")));
        post("roleClientUserController/vipEditUserPassword", true, (p, u) -> s.editPassword(u, p.str("mobile"),
                p.str("password"), p.str("newPassword")));
        post("clientUserController/vipResetPassword", false, (p, u) -> s.resetPassword(p.str("mobile"), p.str("password")));
        post("roleClientUserController/vipEditUserChatHead", true, (p, u) -> s.editChatHead(u, p.str("chatHead")));
        post("roleClientCustomerBrowseController/getCustomerBrowseList", true, (p, u) -> s.browseList(u, p.page(), p.pageSize()));
        post("roleClientCustomerPageController/getCustomerPage", true, (p, u) -> s.customerPage(u));
        post("roleClientCustomerFavoriteController/getCustomerFavoriteList", true, (p, u) -> s.favoriteList(u, p.page(), p.pageSize()));
        post("roleClientCustomerFavoriteController/addCustomerFavorite", true, (p, u) -> s.addFavorite(u, p.integer("equipmentId")));
        post("roleClientCustomerFavoriteController/delCustomerFavorite", true, (p, u) -> s.delFavorite(u, p.integer("equipmentId")));
        post("roleClientCustomerFavoriteController/getCustomerFavorite", true, (p, u) -> s.getFavorite(u, p.integer("id")));
        post("roleClientCustomerBrowseController/addCustomerBrowse", true, (p, u) -> s.addBrowse(u, p.integer("equipmentId")));
        post("roleClientCustomerBrowseController/delCustomerBrowse", true, (p, u) -> s.delBrowse(u, p.integer("equipmentId")));
        post("roleClientUserController/setVipSuggestion", true, (p, u) -> s.suggestion(u, p.str("content"), p.str("mobile")));
        // OrderService
        post("roleClientEquipmentInfoController/getQiniuUpToken", true, (p, u) -> s.qiniuUpToken(u));
        post("roleClientCustomerPageController/getCustomerSaleList", true, (p, u) -> s.saleList(u, p.page(), p.pageSize(), p.str("status")));
        post("roleClientCustomerPageController/getCustomerBuyList", true, (p, u) -> s.buyList(u, p.page(), p.pageSize()));
        post("roleClientEquipmentInfoController/publishequipment", true, (p, u) -> s.publish(u, p.str("mobile"), p.str("equipmentPic")));
        post("roleClientEquipmentInfoController/publishequipmentDetail", true, (p, u) -> s.publishDetail(u, p.integer("id"), p.values));
        // ShopService
        post("roleClientRepairShopController/getRepairShop", true, (p, u) -> s.repairShop(u));
        post("roleClientRepairShopController/getPartnerInfo", true, (p, u) -> s.partner(u));
        post("roleClientRepairShopController/delRepairShop", true, (p, u) -> s.delRepairShop(u, p.integer("repairShopId")));
        post("roleClientRepairShopController/delPartnerInfo", true, (p, u) -> s.delPartner(u, p.integer("partnerId")));
        post("roleClientRepairShopController/setPartnerInfo", true, (p, u) -> s.setPartner(u, p.integer("id"),
                p.str("partnerName"), p.str("linkman"), p.str("mobile"), p.str("provinceAndCity"), p.str("address")));
        post("roleClientRepairShopController/setRepairShop", true, (p, u) -> s.setRepairShop(u, p.integer("id"),
                p.str("repairType"), p.str("linkman"), p.str("mobile"), p.str("provinceAndCity"), p.str("address"), p.str("remark")));
    }

    // ======================================================================= HTTP
    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            requests.add(method + " " + path);
            if ("/".equals(path) && "POST".equals(method)) {
                upload(ex, body);
            } else if (path.startsWith("/files/") && ("GET".equals(method) || "HEAD".equals(method))) {
                file(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
            } else {
                api(ex, method, path.substring(1), body);
            }
        } catch (Throwable t) {
            JsonObject o = new JsonObject();
            o.addProperty("flag", 0);
            o.addProperty("code", Store.CODE_FAIL);
            o.addProperty("msg", "服务器错误：" + t);
            send(ex, 500, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Route r = routes.get(path);
        if (r == null) {
            sendResult(ex, 404, Store.Result.fail("接口不存在：" + path));
            return;
        }
        if (!r.method.equals(method)) {
            sendResult(ex, 405, Store.Result.fail(path + " 只接受 " + r.method));
            return;
        }
        Params p = new Params();
        parseForm(ex.getRequestURI().getRawQuery(), p.values);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p.values);
        }
        byte[] json;
        synchronized (store) { // the answer is written out before another request changes the store
            Store.Result result;
            try {
                Store.User user = null;
                if (r.token) user = store.userForToken(p.str("token"));
                String down = failing.get(path);
                result = down != null ? Store.Result.fail(down)
                        : r.token && user == null ? Store.Result.expired() : r.handler.handle(p, user);
            } catch (Store.BadParam e) {
                result = Store.Result.fail(e.getMessage());
            }
            json = envelope(result);
        }
        send(ex, 200, "application/json;charset=utf-8", json);
    }

    private void sendResult(HttpExchange ex, int status, Store.Result r) throws IOException {
        send(ex, status, "application/json;charset=utf-8", envelope(r));
    }

    private byte[] envelope(Store.Result r) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", r.flag);
        o.addProperty("code", r.code);
        o.addProperty("msg", r.msg);
        o.add("data", r.data == null ? JsonNull.INSTANCE : store.gson.toJsonTree(r.data));
        o.add("detail", r.detail == null ? JsonNull.INSTANCE : store.gson.toJsonTree(r.detail));
        o.addProperty("token", r.token == null ? "" : r.token);
        return envelopeGson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** The Qiniu form upload: multipart fields token, key (optional), file, crc32 (optional). */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = type == null ? null : parseMultipart(type, body);
        Store.Upload up;
        if (parts == null) {
            up = new Store.Upload(400);
            up.body.put("error", "multipart/form-data expected");
        } else {
            Part file = parts.get("file");
            up = store.upload(text(parts.get("token")), text(parts.get("key")), file == null ? null : file.data,
                    text(parts.get("crc32")), file == null ? null : file.contentType);
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        send(ex, up.status, "application/json", store.gson.toJson(up.body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String key) throws IOException {
        Store.StoredFile f = store.file(key);
        if (f != null) {
            send(ex, 200, f.mimeType, f.bytes);
            return;
        }
        InputStream in = key.contains("..") ? null : StandInServer.class.getResourceAsStream("img/" + key);
        if (in == null) {
            send(ex, 404, "text/plain", ("no file " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, key.endsWith(".png") ? "image/png" : "application/octet-stream", readAll(in));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ======================================================================= parsing
    /** Request parameters (query and form body); blank values count as absent. */
    private static final class Params {
        final Map<String, String> values = new LinkedHashMap<>();

        String str(String name) {
            String v = values.get(name);
            return v == null || v.trim().isEmpty() ? null : v;
        }

        Integer integer(String name) {
            String v = str(name);
            if (v == null) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.BadParam("参数" + name + "不是整数：" + v);
            }
        }

        boolean bool(String name) {
            return "true".equalsIgnoreCase(str(name)) || "1".equals(str(name));
        }

        int page() {
            Integer p = integer("page");
            return p == null ? 1 : p;
        }

        int pageSize() {
            Integer p = integer("pageSize");
            return p == null ? 20 : p;
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static final class Part {
        String name, contentType;
        byte[] data;
    }

    private static String text(Part p) {
        return p == null ? null : new String(p.data, StandardCharsets.UTF_8);
    }

    /** multipart/form-data by its boundary; null when the content type is not multipart. */
    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        if (!contentType.toLowerCase().startsWith("multipart/")) return null;
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) boundary = param.substring(9).replace("\"", "");
        }
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int dataEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim().toLowerCase();
                String v = line.substring(colon + 1).trim();
                if (h.equals("content-disposition")) {
                    part.name = attribute(v, "name");
                } else if (h.equals("content-type")) {
                    part.contentType = v;
                }
            }
            part.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, part.data, 0, part.data.length);
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String v = piece.substring(name.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
