/*
 * Stand-in for the app's server (http://api.tourguide.example), which cannot be had. Used by the
 * tests and the start: the app names this server as its HTTP proxy (http.proxyHost/http.proxyPort),
 * so requests arrive with paths like /user/login. Data lives in memory, loaded fresh from
 * seed.json (classpath /apistub/seed.json) on every start(); nothing is written anywhere.
 */
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    private static final int PAGE_SIZE = 10;
    /** Secret of the WeChat pay sign, known only to this server. */
    private static final String PAY_KEY = "tourguide-stub-pay-secret-2026";
    private static final String[] PUBLIC_USER =
            {"user_id", "mobile", "email", "nickname", "avatar", "identity_id", "description"};
    private static final String[] BOOKING_TEXT = {"booking_number", "from_location", "to_location",
            "from_date", "to_date", "tag_info", "remark", "product_name", "contact_name",
            "contact_phone", "price", "note", "images1_urls"};
    private static final String[] PRODUCT_TEXT = {"product_name", "country", "city", "price",
            "content1", "images1_urls", "content2", "images2_urls", "content3", "images3_urls",
            "content4", "images4_urls", "content5", "images5_urls"};

    private final HttpServer server;
    private final JSONObject db;
    private final Map<String, Function<Map<String, String>, JSONObject>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ApiServer(HttpServer server, JSONObject db) {
        this.server = server;
        this.db = db;
        fillSeed();
        routes.put("/user/login", this::login);
        routes.put("/home/getbanners", p -> ok("获取成功").fluentPut("banners", db.getJSONArray("banners")));
        routes.put("/find/getfounds", this::getFounds);
        routes.put("/find/searchbyattention", this::searchByAttention);
        routes.put("/find/searchbyfound", this::searchByFound);
        routes.put("/find/publishfind", this::publishFind);
        routes.put("/product/save", this::productSave);
        routes.put("/user/orderdetail", this::orderDetail);
        routes.put("/user/ordergrabdeal", this::orderGrabDeal);
        routes.put("/weixinpay/wxpay", this::wxpay);
        routes.put("/product/productorderdetail", p -> {
            JSONObject b = find("productbookings", "booking_id", num(p, "booking_id", 0));
            return b == null ? fail("订单不存在") : ok("获取成功").fluentPut("productbooking", b);
        });
        routes.put("/user/myproductorders", this::myProductOrders);
        routes.put("/product/confirmtravel", this::confirmTravel);
        routes.put("/product/toevaluation", p -> evaluate("productbookings", p));
        routes.put("/guide/toevaluation", p -> evaluate("bookings", p));
        routes.put("/guide/getguideinfos", p -> profile(p, 1, "该用户不是导游"));
        routes.put("/user/gettouristinfos", p -> profile(p, 2, "该用户不是游客"));
    }

    /** A server on 127.0.0.1, on a free port, with fresh data from the seed. */
    public static ApiServer start() {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/seed.json")) {
            if (in == null) throw new IllegalStateException("/apistub/seed.json is not on the class path");
            JSONObject db = JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
            HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ApiServer api = new ApiServer(hs, db);
            hs.createContext("/", api::handle);
            hs.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Function<Map<String, String>, JSONObject> route = routes.get(path);
            int code = 200;
            JSONObject reply;
            if (route == null) {
                code = 404;
                reply = fail("没有这个接口: " + path);
            } else {
                try {
                    reply = route.apply(params(ex));
                } catch (RuntimeException e) {
                    code = 500;
                    reply = fail("服务器错误: " + e);
                }
            }
            byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** Query parameters, then those of a form body (which win). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            decode(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        }
        return p;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    // ---- helpers ----

    private static JSONObject ok(String message) {
        return new JSONObject(true).fluentPut("success", true).fluentPut("message", message);
    }

    private static JSONObject fail(String message) {
        return new JSONObject(true).fluentPut("success", false).fluentPut("message", message);
    }

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    private static int num(Map<String, String> p, String k, int dflt) {
        try {
            return Integer.parseInt(str(p, k));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Double dbl(Map<String, String> p, String k) {
        try {
            double d = Double.parseDouble(str(p, k));
            return Double.isFinite(d) ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Stream<JSONObject> rows(String table) {
        return db.getJSONArray(table).stream().map(o -> (JSONObject) o);
    }

    private JSONObject find(String table, String key, int id) {
        return rows(table).filter(o -> o.getIntValue(key) == id).findFirst().orElse(null);
    }

    private int nextId(String table, String key) {
        return rows(table).mapToInt(o -> o.getIntValue(key)).max().orElse(0) + 1;
    }

    /** Page {@code page} (from 1) of the list, PAGE_SIZE items. */
    private static JSONArray page(List<JSONObject> all, Map<String, String> p) {
        int from = (Math.max(1, num(p, "page", 1)) - 1) * PAGE_SIZE;
        JSONArray out = new JSONArray();
        if (from < all.size()) out.addAll(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        return out;
    }

    private static JSONObject publicUser(JSONObject u) {
        JSONObject out = new JSONObject(true);
        for (String k : PUBLIC_USER) out.put(k, u.get(k));
        return out;
    }

    /** nickname and avatar of user {@code userId} onto {@code o} ("" when there is none). */
    private void copyPerson(JSONObject o, int userId) {
        JSONObject u = find("users", "user_id", userId);
        o.put("nickname", u == null ? "" : u.getString("nickname"));
        o.put("avatar", u == null ? "" : u.getString("avatar"));
    }

    /** Completes the seed rows with the fields derived from their users. */
    private void fillSeed() {
        rows("blogs").forEach(b -> copyPerson(b, b.getIntValue("user_id")));
        rows("bookinggrabs").forEach(g -> copyPerson(g, g.getIntValue("guide_id")));
        Stream.concat(rows("bookings"), rows("productbookings")).forEach(b -> {
            for (String k : BOOKING_TEXT) b.putIfAbsent(k, "");
            copyPerson(b, b.getIntValue("guide_id"));
            JSONObject u = find("users", "user_id", b.getIntValue("user_id"));
            b.put("identity_id", u == null ? 2 : u.getIntValue("identity_id"));
        });
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    private static String md5Upper(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
                out.append(String.format("%02X", x & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static Comparator<JSONObject> newestFirst(String idKey) {
        return Comparator.comparingInt((JSONObject o) -> o.getIntValue(idKey)).reversed();
    }

    // ---- handlers ----

    private JSONObject login(Map<String, String> p) {
        String name = str(p, "username");
        JSONObject u = rows("users")
                .filter(x -> !name.isEmpty() && (name.equals(x.getString("mobile")) || name.equals(x.getString("email"))))
                .findFirst().orElse(null);
        if (u == null || !u.getString("password").equals(p.get("password"))) return fail("账号或密码错误");
        JSONObject user = publicUser(u);
        user.put("token", "imtoken-" + u.getIntValue("user_id") + "-" + hex(8));
        return ok("登录成功").fluentPut("user", user);
    }

    private JSONObject getFounds(Map<String, String> p) {
        int type = num(p, "type", 0);
        if (type != 1 && type != 2) return fail("type 只能是 1 或 2");
        List<JSONObject> all = rows("blogs").filter(b -> b.getIntValue("type") == type)
                .sorted(newestFirst("id")).collect(Collectors.toList());
        return ok("获取成功").fluentPut("blogs", page(all, p));
    }

    private JSONObject searchByAttention(Map<String, String> p) {
        int uid = num(p, "user_id", 0);
        if (find("users", "user_id", uid) == null) return fail("用户不存在");
        List<Integer> friends = rows("attentions").filter(a -> a.getIntValue("user_id") == uid)
                .map(a -> a.getIntValue("friend_id")).collect(Collectors.toList());
        List<JSONObject> all = rows("blogs")
                .filter(b -> b.getIntValue("type") == 1 && friends.contains(b.getIntValue("user_id")))
                .sorted(newestFirst("id")).collect(Collectors.toList());
        return ok("获取成功").fluentPut("blogs", page(all, p));
    }

    private JSONObject searchByFound(Map<String, String> p) {
        Double lat = dbl(p, "lat"), lng = dbl(p, "lng"), radius = dbl(p, "radius");
        if (lat == null || lng == null) return fail("无法确认您的位置");
        if (radius == null || radius <= 0) return fail("搜索半径无效");
        Function<JSONObject, Double> dist =
                b -> metres(lat, lng, b.getDoubleValue("latitude"), b.getDoubleValue("longitude"));
        List<JSONObject> all = rows("blogs")
                .filter(b -> b.getIntValue("type") == 1 && dist.apply(b) <= radius)
                .sorted(Comparator.comparing(dist)).collect(Collectors.toList());
        return ok("获取成功").fluentPut("blogs", page(all, p));
    }

    private JSONObject publishFind(Map<String, String> p) {
        int uid = num(p, "user_id", 0);
        if (find("users", "user_id", uid) == null) return fail("请先登录");
        String content = str(p, "content");
        if (content.isEmpty()) return fail("内容不能为空");
        Double lat = dbl(p, "latitude"), lng = dbl(p, "longitude");
        JSONObject b = new JSONObject(true);
        b.put("id", nextId("blogs", "id"));
        b.put("user_id", uid);
        copyPerson(b, uid);
        b.put("content", content);
        b.put("address", str(p, "address"));
        b.put("latitude", lat == null ? 0.0 : lat);
        b.put("longitude", lng == null ? 0.0 : lng);
        b.put("images1_urls", str(p, "images1_urls"));
        b.put("type", 1);
        b.put("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        db.getJSONArray("blogs").add(b);
        return ok("发布成功");
    }

    private JSONObject productSave(Map<String, String> p) {
        if (str(p, "product_name").isEmpty()) return fail("请填写产品名称");
        JSONObject prod;
        if (p.containsKey("productid")) {
            prod = find("products", "productid", num(p, "productid", 0));
            if (prod == null) return fail("产品不存在");
        } else {
            prod = new JSONObject(true).fluentPut("productid", nextId("products", "productid"));
            for (String k : PRODUCT_TEXT) prod.put(k, "");
            prod.put("user_id", 0);
            prod.put("ptype", 0);
            db.getJSONArray("products").add(prod);
        }
        for (String k : PRODUCT_TEXT) if (p.containsKey(k)) prod.put(k, str(p, k));
        if (p.containsKey("user_id")) prod.put("user_id", num(p, "user_id", 0));
        if (p.containsKey("ptype")) prod.put("ptype", num(p, "ptype", 0));
        return ok("保存成功");
    }

    private JSONObject orderDetail(Map<String, String> p) {
        JSONObject b = find("bookings", "booking_id", num(p, "booking_id", 0));
        if (b == null) return fail("订单不存在");
        List<JSONObject> grabs = rows("bookinggrabs")
                .filter(g -> g.getIntValue("booking_id") == b.getIntValue("booking_id")).collect(Collectors.toList());
        return ok("获取成功").fluentPut("booking", b).fluentPut("bookinggrabs", grabs);
    }

    private JSONObject orderGrabDeal(Map<String, String> p) {
        JSONObject b = find("bookings", "booking_id", num(p, "booking_id", 0));
        if (b == null) return fail("订单不存在");
        if (b.getIntValue("state") != 2) return fail("订单已不在抢单中");
        JSONObject g = find("bookinggrabs", "id", num(p, "grabid", 0));
        if (g == null || g.getIntValue("booking_id") != b.getIntValue("booking_id")) return fail("该订单没有这个抢单");
        b.put("state", 3);
        b.put("guide_id", g.getIntValue("guide_id"));
        b.put("client_id", g.getIntValue("guide_id"));
        b.put("nickname", g.getString("nickname"));
        b.put("avatar", g.getString("avatar"));
        b.put("price", g.getString("price"));
        g.put("chosen", true);
        return ok("成交成功");
    }

    private JSONObject wxpay(Map<String, String> p) {
        String no = str(p, "order_no");
        JSONObject b = Stream.concat(rows("bookings"), rows("productbookings"))
                .filter(x -> !no.isEmpty() && no.equals(x.getString("booking_number"))).findFirst().orElse(null);
        if (b == null) return fail("订单不存在");
        if (b.getIntValue("state") != 3) return fail("订单不是待付款状态");
        Map<String, String> o = new TreeMap<>();
        o.put("appid", "wxtourguide0000001");
        o.put("partnerid", "1900000109");
        // The prepay id is random hex made here. A real WeChat app payment needs one issued by
        // WeChat Pay's unified order API.
        o.put("prepayid", "wx" + hex(14));
        o.put("package", "Sign=WXPay");
        o.put("noncestr", hex(16));
        o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = o.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        JSONObject object = new JSONObject(true);
        object.putAll(o);
        object.put("sign", md5Upper(signed + "&key=" + PAY_KEY));
        return ok("获取成功").fluentPut("object", object);
    }

    private JSONObject myProductOrders(Map<String, String> p) {
        int uid = num(p, "user_id", 0);
        if (find("users", "user_id", uid) == null) return fail("用户不存在");
        boolean paid = num(p, "paied", 0) == 1;
        List<JSONObject> all = rows("productbookings")
                .filter(b -> b.getIntValue("user_id") == uid && (!paid || b.getIntValue("state") > 3))
                .sorted(newestFirst("booking_id")).collect(Collectors.toList());
        return ok("获取成功").fluentPut("productbookings", page(all, p));
    }

    private JSONObject confirmTravel(Map<String, String> p) {
        JSONObject b = find("productbookings", "booking_id", num(p, "booking_id", 0));
        if (b == null) return fail("订单不存在");
        if (b.getIntValue("user_id") != num(p, "user_id", 0)) return fail("这不是您的订单");
        if (b.getIntValue("state") != 7) return fail("订单不是待确认状态");
        b.put("state", 8);
        return ok("确认成功");
    }

    private JSONObject evaluate(String table, Map<String, String> p) {
        JSONObject b = find(table, "booking_id", num(p, "booking_id", 0));
        if (b == null) return fail("订单不存在");
        if (b.getIntValue("state") != 8) return fail("该订单不能评价");
        b.put("state", 9);
        for (String k : new String[]{"service", "profession", "line"}) b.put(k, num(p, k, 0));
        b.put("content", str(p, "content"));
        return ok("评价成功");
    }

    private JSONObject profile(Map<String, String> p, int identity, String notThat) {
        JSONObject u = find("users", "user_id", num(p, "user_id", 0));
        if (u == null) return fail("用户不存在");
        if (u.getIntValue("identity_id") != identity) return fail(notThat);
        return ok("获取成功").fluentPut("user", publicUser(u));
    }
}
