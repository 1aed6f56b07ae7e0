/*
 * Stand-in for the app's server (not served): the in-memory store and the rules behind StandInServer.
 * Catalogue data comes from seed.json beside this class; users, tokens, listings, favourites, browse
 * and buy records, applications, feedback and uploaded files live here while the server runs.
 * Entity field names are the JSON names the app's Gson reads.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Store {

    /** Listing statuses as UIUtil.setOrderStatusStr reads them (ORDER_STATUS ordinals). */
    public static final String WAIT = "0", PASS = "1", UNPASS = "2", SOLD = "3";
    /** Application statuses as UIUtil.setRepairShopStatusStr / setPartnerStatusStr read them. */
    public static final String APPLY_WAIT = "0", APPLY_PASS = "1", APPLY_REJECT = "2";
    public static final String CODE_OK = "", CODE_FAIL = "0001", CODE_EXPIRED = "9900";
    public static final String BUCKET = "fleamarket", ACCESS_KEY = "standin-access-key";

    // ---- entities (public fields = JSON names) ----
    public static final class User {
        public String id, username, name, mobile, chatHead, xgToken;
        public Date insertTime;
        public transient String password, mqClientId;
    }
    public static final class Listing {
        public Integer id, userId;
        public String equipmentName, equipmentType, productiveTime, usedTime, remark, address, provinceAndCity,
                equipmentPic, price, flag, status, rejectReason, linkman, mobile;
        public Date insertTime;
        public String operator;
        public Date lastUpdateTime;
        public String detail;
        /** Sold by the Yunmen self-run shop (listEquipmentInfo isYunmenShop=true). */
        public boolean yunmenShop;
    }
    public static final class EquipmentType {
        public Integer id;
        public String typeName, operator;
        public Date insertTime, lastUpdateTime;
    }
    public static final class Province {
        public Integer id;
        public String provinceid, province;
    }
    public static final class City {
        public Integer id;
        public String cityid, city, provinceid;
    }
    public static final class Information {
        public Integer id;
        public String title, content, picId;
        public Date insertTime;
    }
    public static final class Good {
        public Integer id;
        public String goodsName, goodsType, goodsPrice, goodsPic, goodsDetail, status, operator, goodsOrder;
        public Date insertTime, lastUpdateTime;
    }
    public static final class SysSetting {
        public Integer id, settingOrder;
        public String code, name, value;
    }
    public static final class RepairShop {
        public Integer id, userId;
        public String repairType, shopName, linkman, mobile, provinceAndCity, address, remark, status, rejectReason, operator;
        public Date insertTime, lastUpdateTime;
    }
    public static final class PartnerInfo {
        public Integer id, userId;
        public String partnerName, linkman, mobile, provinceAndCity, address, status, rejectReason, operator;
        public Date insertTime, lastUpdateTime;
    }
    /** A favourite, browse or buy record (getCustomerFavorite answers one as detail). */
    public static final class Record {
        public Integer id, userId, equipmentId;
        public Date insertTime;
    }
    public static final class Feedback {
        public Integer id, userId;
        public String content, mobile;
        public Date insertTime;
    }
    public static final class StoredFile {
        public final String key, hash, mimeType;
        public final byte[] bytes;
        public final Date insertTime;
        StoredFile(String key, String hash, String mimeType, byte[] bytes) {
            this.key = key; this.hash = hash; this.mimeType = mimeType; this.bytes = bytes; this.insertTime = new Date();
        }
    }

    /** What an endpoint answers: the envelope {flag, code, msg, data, detail, token}. */
    public static final class Result {
        public final int flag;
        public final String code, msg, token;
        public final Object data, detail;
        Result(int flag, String code, String msg, Object data, Object detail, String token) {
            this.flag = flag; this.code = code; this.msg = msg; this.data = data; this.detail = detail; this.token = token;
        }
        static Result ok() { return new Result(1, CODE_OK, "操作成功", null, null, null); }
        static Result data(Object data) { return new Result(1, CODE_OK, "操作成功", data, null, null); }
        static Result detail(Object detail) { return new Result(1, CODE_OK, "操作成功", null, detail, null); }
        static Result fail(String msg) { return new Result(0, CODE_FAIL, msg, null, null, null); }
        static Result expired() { return new Result(0, CODE_EXPIRED, "登录已失效，请重新登录", null, null, null); }
    }

    /** Thrown for a bad request parameter; the server answers flag 0 with its message. */
    public static final class BadParam extends RuntimeException {
        public BadParam(String msg) { super(msg); }
    }

    final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    private final String baseUrl;
    private final Date now0;
    /**
     * The key that signs and checks upload tokens is random for each Store, so a token issued
     * before reset() replaces the store fails here as "bad token"; Qiniu checks tokens against the
     * account's own secret key, which stays the same across uploads.
     */
    private final byte[] secretKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private int seq = 1000;

    private String versionName, versionValue, imagePrefix, phoneCode400;
    private Information advertising, partnerAd;
    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<EquipmentType> types = new ArrayList<>();
    private final List<Listing> listings = new ArrayList<>();
    private final List<Good> goods = new ArrayList<>();
    private final List<Information> news = new ArrayList<>(), banners = new ArrayList<>();
    private final List<SysSetting> sellSteps = new ArrayList<>(), faqs = new ArrayList<>(), buySteps = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final List<Record> favorites = new ArrayList<>(), browses = new ArrayList<>(), buys = new ArrayList<>();
    private final List<RepairShop> repairShops = new ArrayList<>();
    private final List<PartnerInfo> partners = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** @param baseUrl the server's base URL, ending with "/" */
    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.now0 = new Date(System.currentTimeMillis() / 1000 * 1000);
        loadSeed();
    }

    // ======================================================================= seed
    private void loadSeed() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("standin/server/seed.json is not on the class path");
        JsonObject s = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject v = s.getAsJsonObject("version").getAsJsonObject("android");
        versionName = v.get("name").getAsString();
        versionValue = absolute(v.get("value").getAsString());
        imagePrefix = absolute(s.get("imagePrefix").getAsString());
        phoneCode400 = s.get("phoneCode400").getAsString();
        for (JsonElement e : s.getAsJsonArray("provinces")) {
            JsonObject o = e.getAsJsonObject();
            Province p = gson.fromJson(o, Province.class);
            provinces.add(p);
            for (JsonElement ce : o.getAsJsonArray("cities")) {
                City c = gson.fromJson(ce, City.class);
                c.provinceid = p.provinceid;
                cities.add(c);
            }
        }
        for (JsonElement e : s.getAsJsonArray("equipmentTypes")) {
            EquipmentType t = gson.fromJson(dated(e, "insertTime"), EquipmentType.class);
            t.lastUpdateTime = t.insertTime;
            types.add(t);
        }
        for (JsonElement e : s.getAsJsonArray("users")) {
            User u = gson.fromJson(dated(e, "insertTime"), User.class);
            u.password = e.getAsJsonObject().get("password").getAsString();
            users.add(u);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonElement e : s.getAsJsonArray("listings")) {
            JsonObject o = dated(e, "insertTime");
            if (o.has("productiveYearsAgo")) o.addProperty("productiveTime", String.valueOf(thisYear - o.remove("productiveYearsAgo").getAsInt()));
            Listing l = gson.fromJson(o, Listing.class);
            l.userId = Integer.valueOf(owner(o).id);
            l.lastUpdateTime = o.has("updatedDaysAgo") ? ago(o.get("updatedDaysAgo").getAsDouble()) : l.insertTime;
            listings.add(l);
        }
        for (JsonElement e : s.getAsJsonArray("goods")) goods.add(gson.fromJson(dated(e, "insertTime"), Good.class));
        for (Good g : goods) g.lastUpdateTime = g.insertTime;
        for (JsonElement e : s.getAsJsonArray("information")) news.add(gson.fromJson(dated(e, "insertTime"), Information.class));
        for (JsonElement e : s.getAsJsonArray("banners")) banners.add(gson.fromJson(dated(e, "insertTime"), Information.class));
        advertising = gson.fromJson(dated(s.get("advertising"), "insertTime"), Information.class);
        partnerAd = gson.fromJson(dated(s.get("partnerAd"), "insertTime"), Information.class);
        for (JsonElement e : s.getAsJsonArray("sellEqSteps")) sellSteps.add(gson.fromJson(e, SysSetting.class));
        for (JsonElement e : s.getAsJsonArray("faq")) faqs.add(gson.fromJson(e, SysSetting.class));
        for (JsonElement e : s.getAsJsonArray("buyEqSteps")) buySteps.add(gson.fromJson(e, SysSetting.class));
        seedRecords(s, "favorites", favorites);
        seedRecords(s, "browses", browses);
        seedRecords(s, "buys", buys);
        for (JsonElement e : s.getAsJsonArray("repairShops")) {
            JsonObject o = dated(e, "insertTime");
            RepairShop r = gson.fromJson(o, RepairShop.class);
            r.userId = Integer.valueOf(owner(o).id);
            r.lastUpdateTime = r.insertTime;
            repairShops.add(r);
        }
        for (JsonElement e : s.getAsJsonArray("partners")) {
            JsonObject o = dated(e, "insertTime");
            PartnerInfo p = gson.fromJson(o, PartnerInfo.class);
            p.userId = Integer.valueOf(owner(o).id);
            p.lastUpdateTime = p.insertTime;
            partners.add(p);
        }
    }

    private void seedRecords(JsonObject s, String name, List<Record> into) {
        for (JsonElement e : s.getAsJsonArray(name)) {
            JsonObject o = dated(e, "insertTime");
            Record r = new Record();
            r.id = ++seq;
            r.userId = Integer.valueOf(owner(o).id);
            r.equipmentId = o.get("equipmentId").getAsInt();
            r.insertTime = gson.fromJson(o.get("insertTime"), Date.class);
            into.add(r);
        }
    }

    private User owner(JsonObject o) {
        String mobile = (o.has("owner") ? o.get("owner") : o.get("user")).getAsString();
        User u = user(mobile);
        if (u == null) throw new IllegalStateException("seed names unknown user " + mobile);
        return u;
    }

    /** Copies a seed object and turns its "daysAgo" into the given date field. */
    private JsonObject dated(JsonElement e, String field) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        if (o.has("daysAgo")) o.add(field, gson.toJsonTree(ago(o.remove("daysAgo").getAsDouble())));
        return o;
    }

    private Date ago(double days) {
        return new Date(now0.getTime() - (long) (days * 86400000L) / 1000 * 1000);
    }

    private String absolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
    }

    // ======================================================================= public endpoints
    public synchronized Result qiniuUrl() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("returnUrl", imagePrefix);
        return Result.detail(d);
    }

    public synchronized Result lastAppVersion(String appType) {
        if (blank(appType)) return Result.fail("缺少参数appType");
        if (!"android".equalsIgnoreCase(appType.trim())) return Result.fail("未知的应用类型");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", versionName);
        d.put("value", versionValue);
        return Result.detail(d);
    }

    public synchronized Result provinces() {
        return Result.data(new ArrayList<>(provinces));
    }

    public synchronized Result cities(String provinceId) {
        if (blank(provinceId)) return Result.fail("缺少参数provinceId");
        List<City> out = new ArrayList<>();
        for (City c : cities) if (c.provinceid.equals(provinceId.trim())) out.add(c);
        return Result.data(out);
    }

    /** searchProvinces: detail Order {province_name, provinceid} of the first province matching the text. */
    public synchronized Result searchProvince(String q) {
        if (blank(q)) return Result.fail("请输入省份名称");
        for (Province p : provinces) {
            if (p.province.contains(q.trim()) || q.contains(p.province)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("province_name", p.province);
                d.put("provinceid", p.provinceid);
                return Result.detail(d);
            }
        }
        return Result.fail("未找到该省份");
    }

    /** searchCities: detail Order {province_name, city_name, cityid, provinceid}. */
    public synchronized Result searchCity(String q) {
        if (blank(q)) return Result.fail("请输入城市名称");
        for (City c : cities) {
            if (c.city.contains(q.trim()) || q.contains(c.city)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("province_name", provinceName(c.provinceid));
                d.put("city_name", c.city);
                d.put("provinceid", c.provinceid);
                d.put("cityid", c.cityid);
                return Result.detail(d);
            }
        }
        return Result.fail("未找到该城市");
    }

    private String provinceName(String provinceid) {
        for (Province p : provinces) if (p.provinceid.equals(provinceid)) return p.province;
        return null;
    }

    public synchronized Result partnerAd() {
        return Result.detail(partnerAd);
    }

    public synchronized Result listInformation(int page, int pageSize) {
        List<Information> all = newestFirst(news);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("informationList", page(all, page, pageSize));
        d.put("totalPage", totalPages(all.size(), pageSize));
        return Result.detail(d);
    }

    public synchronized Result index() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("PhoneCode400", phoneCode400);
        d.put("advertising", advertising);
        d.put("bannerList", new ArrayList<>(banners));
        List<Information> info = newestFirst(news);
        d.put("informationList", info.subList(0, Math.min(5, info.size())));
        List<Listing> sold = new ArrayList<>();
        for (Listing l : listings) if (SOLD.equals(l.status)) sold.add(l);
        Collections.sort(sold, (a, b) -> b.lastUpdateTime.compareTo(a.lastUpdateTime));
        d.put("lastTransactionnList", sold.subList(0, Math.min(10, sold.size())));
        return Result.detail(d);
    }

    public synchronized Result indexEquipmentInfo() {
        List<Listing> recommended = new ArrayList<>(), newest = new ArrayList<>();
        for (Listing l : sortedListings(publicListings(), "insertTime")) {
            if ("1".equals(l.flag) && recommended.size() < 10) recommended.add(l);
            if (newest.size() < 10) newest.add(l);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("recommendEquipmentInfoList", recommended);
        d.put("newEquipmentInfoList", newest);
        return Result.detail(d);
    }

    public synchronized Result sellEqStepAndFaq() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sellEqStepList", ordered(sellSteps));
        d.put("fAQList", ordered(faqs));
        return Result.detail(d);
    }

    public synchronized Result buyEqStep() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("buyEqStepList", ordered(buySteps));
        return Result.detail(d);
    }

    public synchronized Result equipmentTypes() {
        return Result.data(new ArrayList<>(types));
    }

    /**
     * The buy list. Only approved listings (status "1") are public. order: insertTime (newest first,
     * also the default), flag1 (recommended first), productiveTime (newest factory year first),
     * equPriceDesc, equPriceAsc. priceSection 1..4 = [0,10) [10,20) [20,30) [30,inf) 万;
     * productiveTimeSection 1..4 = under 1 year, 1-2, 2-3, 3 and more years since the factory date.
     * provinceAndCity and equipmentName match by containment; isYunmenShop=true keeps the shop's own items.
     */
    public synchronized Result listEquipmentInfo(String order, String equipmentType, String priceSection,
                                                 String productiveTimeSection, String provinceAndCity,
                                                 String equipmentName, boolean yunmenShop, int page, int pageSize) {
        if (!blank(order) && !isOrderKey(order)) return Result.fail("不支持的排序方式：" + order);
        if (!blank(priceSection) && !priceSection.trim().matches("[1-4]")) return Result.fail("价格区间参数错误");
        if (!blank(productiveTimeSection) && !productiveTimeSection.trim().matches("[1-4]")) return Result.fail("出厂年限参数错误");
        List<Listing> out = new ArrayList<>();
        for (Listing l : publicListings()) {
            if (!blank(equipmentType) && !equipmentType.trim().equals(l.equipmentType)) continue;
            if (!blank(priceSection) && priceBucket(l.price) != Integer.parseInt(priceSection.trim())) continue;
            if (!blank(productiveTimeSection) && ageBucket(l.productiveTime) != Integer.parseInt(productiveTimeSection.trim())) continue;
            if (!blank(provinceAndCity) && (l.provinceAndCity == null || !l.provinceAndCity.contains(provinceAndCity.trim()))) continue;
            if (!blank(equipmentName) && (l.equipmentName == null
                    || !l.equipmentName.toLowerCase(Locale.ROOT).contains(equipmentName.trim().toLowerCase(Locale.ROOT)))) continue;
            if (yunmenShop && !l.yunmenShop) continue;
            out.add(l);
        }
        out = sortedListings(out, blank(order) ? "insertTime" : order.trim());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("equipmentInfoRespBeanList", page(out, page, pageSize));
        d.put("totalPage", totalPages(out.size(), pageSize));
        return Result.detail(d);
    }

    public synchronized Result listGoods(int page, int pageSize) {
        List<Good> all = new ArrayList<>();
        for (Good g : goods) if ("1".equals(g.status)) all.add(g);
        Collections.sort(all, Comparator.comparing((Good g) -> parseDouble(g.goodsOrder, Double.MAX_VALUE)).thenComparing(g -> g.id));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("selfShopList", page(all, page, pageSize));
        d.put("totalPage", totalPages(all.size(), pageSize));
        return Result.detail(d);
    }

    // ======================================================================= accounts
    public synchronized Result register(String mobile, String password) {
        if (blank(mobile) || !mobile.trim().matches("1\\d{10}")) return Result.fail("请输入正确的手机号");
        if (blank(password)) return Result.fail("请输入密码");
        if (user(mobile.trim()) != null) return Result.fail("该手机号已注册");
        User u = new User();
        u.id = String.valueOf(++seq);
        u.mobile = u.username = mobile.trim();
        u.name = "用户" + u.mobile.substring(7);
        u.password = password;
        u.insertTime = new Date();
        users.add(u);
        return Result.data(u);
    }

    public synchronized Result login(String mobile, String password, String appType, String xgToken, String mqClientId) {
        if (blank(mobile)) return Result.fail("请输入手机号");
        if (blank(password)) return Result.fail("请输入密码");
        User u = user(mobile.trim());
        if (u == null) return Result.fail("该手机号未注册");
        if (!u.password.equals(password)) return Result.fail("密码错误");
        if (!blank(xgToken)) u.xgToken = xgToken;
        if (!blank(mqClientId)) u.mqClientId = mqClientId;
        String token = newToken(u);
        return new Result(1, CODE_OK, "登录成功", u, null, token);
    }

    public synchronized Result resetPassword(String mobile, String password) {
        if (blank(mobile)) return Result.fail("请输入手机号");
        if (blank(password)) return Result.fail("请输入新密码");
        User u = user(mobile.trim());
        if (u == null) return Result.fail("该手机号未注册");
        u.password = password;
        return Result.data(u);
    }

    /** user/detail: uid is the login token the app holds (or a user id). */
    public synchronized Result userDetail(String uid) {
        if (blank(uid)) return Result.expired();
        User u = tokens.get(uid);
        if (u == null) for (User x : users) if (x.id.equals(uid)) u = x;
        return u == null ? Result.expired() : Result.data(u);
    }

    public synchronized User userForToken(String token) {
        return blank(token) ? null : tokens.get(token.trim());
    }

    public synchronized Result logout(String token) {
        tokens.remove(token);
        return Result.ok();
    }

    /** vipEditUserPassword: mobile (if sent) must be the user's, password the current one. */
    public synchronized Result editPassword(User u, String mobile, String password, String newPassword) {
        if (!blank(mobile) && !mobile.trim().equals(u.mobile)) return Result.fail("手机号与当前账号不符");
        if (blank(password) || !u.password.equals(password)) return Result.fail("原密码错误");
        if (blank(newPassword)) return Result.fail("请输入新密码");
        u.password = newPassword;
        return Result.data(u);
    }

    public synchronized Result editChatHead(User u, String chatHead) {
        if (blank(chatHead)) return Result.fail("请上传头像");
        u.chatHead = chatHead.trim();
        return Result.data(u);
    }

    public synchronized Result suggestion(User u, String content, String mobile) {
        if (blank(content)) return Result.fail("请输入反馈内容");
        Feedback f = new Feedback();
        f.id = ++seq;
        f.userId = Integer.valueOf(u.id);
        f.content = content.trim();
        f.mobile = blank(mobile) ? u.mobile : mobile.trim();
        f.insertTime = new Date();
        feedbacks.add(f);
        return Result.ok();
    }

    // ======================================================================= customer page and lists
    public synchronized Result customerPage(User u) {
        int uid = Integer.parseInt(u.id);
        int all = 0, wait = 0, pass = 0, reject = 0, sold = 0;
        Listing lastSale = null;
        for (Listing l : listings) {
            if (l.userId != uid) continue;
            all++;
            if (WAIT.equals(l.status)) wait++;
            else if (PASS.equals(l.status)) pass++;
            else if (UNPASS.equals(l.status)) reject++;
            else if (SOLD.equals(l.status)) sold++;
            if (lastSale == null || l.insertTime.after(lastSale.insertTime)) lastSale = l;
        }
        List<Listing> bought = boughtBy(uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("favoriteCount", recordsOf(favorites, uid).size());
        d.put("customerBrowseList", listingsOf(recordsOf(browses, uid)));
        d.put("allSaleCount", all);
        d.put("buyCount", bought.size());
        d.put("pendingCount", wait);
        d.put("saleCount", sold);
        d.put("approvedCount", pass);
        d.put("rejectCount", reject);
        d.put("lastBuy", bought.isEmpty() ? null : bought.get(0));
        d.put("lastSale", lastSale);
        return Result.detail(d);
    }

    /** getCustomerSaleList: the user's own listings, newest first, of one status (all when blank). */
    public synchronized Result saleList(User u, int page, int pageSize, String status) {
        if (!blank(status) && !status.trim().matches("[0-3]")) return Result.fail("状态参数错误");
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings) {
            if (l.userId == Integer.parseInt(u.id) && (blank(status) || status.trim().equals(l.status))) out.add(l);
        }
        out = sortedListings(out, "insertTime");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customerSaleList", page(out, page, pageSize));
        d.put("totalPage", totalPages(out.size(), pageSize));
        return Result.data(d);
    }

    /** getCustomerBuyList: items the user bought, newest purchase first; insertTime is the purchase time. */
    public synchronized Result buyList(User u, int page, int pageSize) {
        List<Listing> out = boughtBy(Integer.parseInt(u.id));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customerBuyList", page(out, page, pageSize));
        d.put("totalPage", totalPages(out.size(), pageSize));
        return Result.data(d);
    }

    private List<Listing> boughtBy(int uid) {
        List<Listing> out = new ArrayList<>();
        for (Record r : recordsOf(buys, uid)) {
            Listing l = listing(r.equipmentId);
            if (l == null) continue;
            Listing c = gson.fromJson(gson.toJsonTree(l), Listing.class);
            c.insertTime = r.insertTime;
            out.add(c);
        }
        return out;
    }

    public synchronized Result favoriteList(User u, int page, int pageSize) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customerFavoriteList", page(listingsOf(recordsOf(favorites, Integer.parseInt(u.id))), page, pageSize));
        return Result.data(d);
    }

    public synchronized Result browseList(User u, int page, int pageSize) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("customerBrowseList", page(listingsOf(recordsOf(browses, Integer.parseInt(u.id))), page, pageSize));
        return Result.data(d);
    }

    public synchronized Result addFavorite(User u, Integer equipmentId) {
        return addRecord(favorites, u, equipmentId, "收藏成功");
    }

    public synchronized Result delFavorite(User u, Integer equipmentId) {
        return delRecord(favorites, u, equipmentId, "未收藏该设备");
    }

    /** getCustomerFavorite: detail is the favourite record of that item, or null when not a favourite. */
    public synchronized Result getFavorite(User u, Integer equipmentId) {
        if (equipmentId == null) return Result.fail("缺少参数id");
        Record r = find(favorites, Integer.parseInt(u.id), equipmentId);
        return Result.detail(r);
    }

    public synchronized Result addBrowse(User u, Integer equipmentId) {
        return addRecord(browses, u, equipmentId, "操作成功");
    }

    public synchronized Result delBrowse(User u, Integer equipmentId) {
        return delRecord(browses, u, equipmentId, "没有该浏览记录");
    }

    private Result addRecord(List<Record> list, User u, Integer equipmentId, String okMsg) {
        if (equipmentId == null) return Result.fail("缺少参数equipmentId");
        if (listing(equipmentId) == null) return Result.fail("设备不存在");
        int uid = Integer.parseInt(u.id);
        Record r = find(list, uid, equipmentId);
        if (r == null) {
            r = new Record();
            r.id = ++seq;
            r.userId = uid;
            r.equipmentId = equipmentId;
            list.add(r);
        }
        r.insertTime = new Date();
        return new Result(1, CODE_OK, okMsg, null, null, null);
    }

    private Result delRecord(List<Record> list, User u, Integer equipmentId, String missing) {
        if (equipmentId == null) return Result.fail("缺少参数equipmentId");
        Record r = find(list, Integer.parseInt(u.id), equipmentId);
        if (r == null) return Result.fail(missing);
        list.remove(r);
        return Result.ok();
    }

    private static Record find(List<Record> list, int uid, int equipmentId) {
        for (Record r : list) if (r.userId == uid && r.equipmentId == equipmentId) return r;
        return null;
    }

    /** The user's records, newest first. */
    private static List<Record> recordsOf(List<Record> list, int uid) {
        List<Record> out = new ArrayList<>();
        for (Record r : list) if (r.userId == uid) out.add(r);
        Collections.sort(out, (a, b) -> b.insertTime.compareTo(a.insertTime));
        return out;
    }

    private List<Listing> listingsOf(List<Record> records) {
        List<Listing> out = new ArrayList<>();
        for (Record r : records) {
            Listing l = listing(r.equipmentId);
            if (l != null) out.add(l);
        }
        return out;
    }

    // ======================================================================= publishing
    public synchronized Result qiniuUpToken(User u) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("upToken", ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded);
        return Result.detail(d);
    }

    /** publishequipment (quick publish): a new listing of the user with phone and pictures, waiting for review. */
    public synchronized Result publish(User u, String mobile, String equipmentPic) {
        if (blank(mobile)) return Result.fail("请输入手机号");
        Result bad = checkPics(equipmentPic);
        if (bad != null) return bad;
        Listing l = newListing(u);
        l.mobile = mobile.trim();
        l.linkman = u.name;
        l.equipmentPic = blank(equipmentPic) ? null : equipmentPic.trim();
        listings.add(l);
        return Result.detail(l);
    }

    /**
     * publishequipmentDetail: without id a new listing; with id an edit of the user's own listing
     * (not of a sold one), which goes back to review. Either way status becomes "0".
     */
    public synchronized Result publishDetail(User u, Integer id, Map<String, String> f) {
        if (blank(f.get("mobile"))) return Result.fail("请输入联系电话");
        String type = f.get("equipmentType");
        if (!blank(type) && equipmentType(type.trim()) == null) return Result.fail("设备类型不存在");
        String price = f.get("price");
        if (!blank(price) && Double.isNaN(parseDouble(price, Double.NaN))) return Result.fail("价格格式不正确");
        Result bad = checkPics(f.get("equipmentPic"));
        if (bad != null) return bad;
        Listing l;
        if (id != null) {
            l = listing(id);
            if (l == null || l.userId != Integer.parseInt(u.id)) return Result.fail("设备不存在");
            if (SOLD.equals(l.status)) return Result.fail("已售设备不能修改");
        } else {
            l = newListing(u);
            listings.add(l);
        }
        l.equipmentName = pick(f.get("equipmentName"), l.equipmentName);
        l.equipmentType = pick(type, l.equipmentType);
        l.productiveTime = pick(f.get("productiveTime"), l.productiveTime);
        l.usedTime = pick(f.get("usedTime"), l.usedTime);
        l.address = pick(f.get("address"), l.address);
        l.provinceAndCity = pick(f.get("provinceAndCity"), l.provinceAndCity);
        l.equipmentPic = pick(f.get("equipmentPic"), l.equipmentPic);
        l.price = pick(price, l.price);
        l.linkman = pick(f.get("linkman"), l.linkman);
        l.mobile = pick(f.get("mobile"), l.mobile);
        l.detail = pick(f.get("detail"), l.detail);
        l.status = WAIT;
        l.rejectReason = null;
        l.lastUpdateTime = new Date();
        return Result.detail(l);
    }

    private Listing newListing(User u) {
        Listing l = new Listing();
        l.id = nextListingId();
        l.userId = Integer.valueOf(u.id);
        l.flag = "0";
        l.status = WAIT;
        l.operator = u.mobile;
        l.insertTime = l.lastUpdateTime = new Date();
        return l;
    }

    /** Picture lists are comma-separated keys; each must be an uploaded file or a seed image. */
    private Result checkPics(String pics) {
        if (blank(pics)) return null;
        for (String k : pics.split(",")) {
            if (!blank(k) && file(k.trim()) == null && Store.class.getResource("img/" + k.trim()) == null) {
                return Result.fail("图片不存在：" + k.trim());
            }
        }
        return null;
    }

    private int nextListingId() {
        int max = 0;
        for (Listing l : listings) max = Math.max(max, l.id);
        return max + 1;
    }

    // ======================================================================= repair shop and partner applications
    public synchronized Result repairShop(User u) {
        return Result.detail(repairShopOf(Integer.parseInt(u.id)));
    }

    public synchronized Result setRepairShop(User u, Integer id, String repairType, String linkman, String mobile,
                                             String provinceAndCity, String address, String remark) {
        if (blank(repairType)) return Result.fail("请输入维修类型");
        if (blank(linkman)) return Result.fail("请输入联系人");
        if (blank(mobile)) return Result.fail("请输入联系电话");
        if (blank(provinceAndCity)) return Result.fail("请选择所在地区");
        int uid = Integer.parseInt(u.id);
        RepairShop r = repairShopOf(uid);
        if (id == null && r != null) return Result.fail("您已提交过维修店申请");
        if (id != null && (r == null || !r.id.equals(id))) return Result.fail("申请记录不存在");
        if (r == null) {
            r = new RepairShop();
            r.id = ++seq;
            r.userId = uid;
            r.insertTime = new Date();
            r.operator = u.mobile;
            repairShops.add(r);
        }
        r.repairType = repairType.trim();
        r.linkman = linkman.trim();
        r.mobile = mobile.trim();
        r.provinceAndCity = provinceAndCity.trim();
        r.address = blank(address) ? r.address : address.trim();
        r.remark = blank(remark) ? r.remark : remark.trim();
        r.status = APPLY_WAIT;
        r.rejectReason = null;
        r.lastUpdateTime = new Date();
        return Result.detail(r);
    }

    public synchronized Result delRepairShop(User u, Integer repairShopId) {
        RepairShop r = repairShopOf(Integer.parseInt(u.id));
        if (repairShopId == null || r == null || !r.id.equals(repairShopId)) return Result.fail("申请记录不存在");
        repairShops.remove(r);
        return Result.ok();
    }

    public synchronized Result partner(User u) {
        return Result.detail(partnerOf(Integer.parseInt(u.id)));
    }

    public synchronized Result setPartner(User u, Integer id, String partnerName, String linkman, String mobile,
                                          String provinceAndCity, String address) {
        if (blank(partnerName)) return Result.fail("请输入合伙人名称");
        if (blank(linkman)) return Result.fail("请输入联系人");
        if (blank(mobile)) return Result.fail("请输入联系电话");
        if (blank(provinceAndCity)) return Result.fail("请选择所在地区");
        int uid = Integer.parseInt(u.id);
        PartnerInfo p = partnerOf(uid);
        if (id == null && p != null) return Result.fail("您已提交过合伙人申请");
        if (id != null && (p == null || !p.id.equals(id))) return Result.fail("申请记录不存在");
        if (p == null) {
            p = new PartnerInfo();
            p.id = ++seq;
            p.userId = uid;
            p.insertTime = new Date();
            p.operator = u.mobile;
            partners.add(p);
        }
        p.partnerName = partnerName.trim();
        p.linkman = linkman.trim();
        p.mobile = mobile.trim();
        p.provinceAndCity = provinceAndCity.trim();
        p.address = blank(address) ? p.address : address.trim();
        p.status = APPLY_WAIT;
        p.rejectReason = null;
        p.lastUpdateTime = new Date();
        return Result.detail(p);
    }

    public synchronized Result delPartner(User u, Integer partnerId) {
        PartnerInfo p = partnerOf(Integer.parseInt(u.id));
        if (partnerId == null || p == null || !p.id.equals(partnerId)) return Result.fail("申请记录不存在");
        partners.remove(p);
        return Result.ok();
    }

    private RepairShop repairShopOf(int uid) {
        for (RepairShop r : repairShops) if (r.userId == uid) return r;
        return null;
    }

    private PartnerInfo partnerOf(int uid) {
        for (PartnerInfo p : partners) if (p.userId == uid) return p;
        return null;
    }

    // ======================================================================= uploads (the Qiniu form upload)
    /** What the upload host answers: HTTP status and JSON body. */
    public static final class Upload {
        public final int status;
        public final Map<String, Object> body = new LinkedHashMap<>();
        Upload(int status) { this.status = status; }
    }

    /**
     * A form upload: the token must be one this store signed and not past its deadline; crc32, when
     * sent, must match; without a key the file's hash is its key, as Qiniu does. A taken key with
     * other content is refused (614).
     */
    public synchronized Upload upload(String upToken, String key, byte[] data, String crc32, String mimeType) {
        String why = checkUpToken(upToken);
        if (why != null) return uploadError(401, why);
        if (data == null) return uploadError(400, "file is missing");
        if (!blank(crc32)) {
            CRC32 c = new CRC32();
            c.update(data);
            if (!crc32.trim().equals(String.valueOf(c.getValue()))) return uploadError(406, "crc32 not match");
        }
        String hash = etag(data);
        String k = blank(key) ? hash : key;
        StoredFile old = files.get(k);
        if (old != null && !old.hash.equals(hash)) return uploadError(614, "file exists");
        files.put(k, new StoredFile(k, hash, sniff(data, mimeType), data));
        Upload up = new Upload(200);
        up.body.put("key", k);
        up.body.put("hash", hash);
        return up;
    }

    private static Upload uploadError(int status, String error) {
        Upload up = new Upload(status);
        up.body.put("error", error);
        return up;
    }

    /**
     * Only the access key, the signature and the deadline are checked; the policy's scope is never
     * read, so any key is stored under any scope, unlike Qiniu, which refuses an upload whose key
     * the token's scope does not allow.
     */
    private String checkUpToken(String t) {
        if (blank(t)) return "token not specified";
        String[] parts = t.trim().split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !parts[1].equals(b64(hmac(parts[2])))) return "bad token";
        try {
            JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) return "expired token";
        } catch (RuntimeException e) {
            return "bad token";
        }
        return null;
    }

    private static String sniff(byte[] d, String declared) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[0] == 'R' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return "image/webp";
        return blank(declared) ? "application/octet-stream" : declared;
    }

    /** Qiniu's etag: url-safe base64 of 0x16 + sha1 (one 4 MB block) or 0x96 + sha1 of the blocks' sha1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] out;
            if (data.length <= block) {
                byte[] h = sha1.digest(data);
                out = new byte[21];
                out[0] = 0x16;
                System.arraycopy(h, 0, out, 1, 20);
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += block) {
                    sha1.reset();
                    sha1.update(data, off, Math.min(block, data.length - off));
                    all.update(sha1.digest());
                }
                out = new byte[21];
                out[0] = (byte) 0x96;
                System.arraycopy(all.digest(), 0, out, 1, 20);
            }
            return b64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    // ======================================================================= operator side (tests, harness)
    /** Review: approve -> "1", else "2" with the reason. */
    public synchronized Listing reviewListing(int id, boolean approve, String rejectReason) {
        Listing l = require(id);
        if (!WAIT.equals(l.status)) throw new IllegalStateException("listing " + id + " is not waiting for review");
        l.status = approve ? PASS : UNPASS;
        l.rejectReason = approve ? null : rejectReason;
        l.lastUpdateTime = new Date();
        return l;
    }

    /** A deal: an approved listing becomes sold ("3"); a buyer's mobile (may be null) gets a buy record. */
    public synchronized Listing markSold(int id, String buyerMobile) {
        Listing l = require(id);
        if (!PASS.equals(l.status)) throw new IllegalStateException("listing " + id + " is not on sale");
        l.status = SOLD;
        l.lastUpdateTime = new Date();
        if (buyerMobile != null) {
            User b = user(buyerMobile);
            if (b == null) throw new IllegalArgumentException("no user " + buyerMobile);
            Record r = new Record();
            r.id = ++seq;
            r.userId = Integer.valueOf(b.id);
            r.equipmentId = id;
            r.insertTime = new Date();
            buys.add(r);
        }
        return l;
    }

    /** Review of a repair-shop application ("1" approved, "2" rejected). */
    public synchronized RepairShop reviewRepairShop(String mobile, boolean approve, String rejectReason) {
        RepairShop r = repairShopOf(Integer.parseInt(requireUser(mobile).id));
        if (r == null) throw new IllegalStateException("no repair-shop application of " + mobile);
        r.status = approve ? APPLY_PASS : APPLY_REJECT;
        r.rejectReason = approve ? null : rejectReason;
        r.lastUpdateTime = new Date();
        return r;
    }

    /** Sets a partner application's status (any code UIUtil shows: "0".."5"). */
    public synchronized PartnerInfo setPartnerStatus(String mobile, String status, String rejectReason) {
        PartnerInfo p = partnerOf(Integer.parseInt(requireUser(mobile).id));
        if (p == null) throw new IllegalStateException("no partner application of " + mobile);
        p.status = status;
        p.rejectReason = rejectReason;
        p.lastUpdateTime = new Date();
        return p;
    }

    /** Logs a user in without the app (returns the new token). */
    public synchronized String issueToken(String mobile) {
        return newToken(requireUser(mobile));
    }

    /** Makes every token of that user unknown (the app then gets code 9900). */
    public synchronized void expireTokens(String mobile) {
        User u = requireUser(mobile);
        tokens.values().removeIf(x -> x == u);
    }

    public synchronized void expireAllTokens() {
        tokens.clear();
    }

    public synchronized void setVersion(String name, String downloadUrl) {
        versionName = name;
        versionValue = absolute(downloadUrl);
    }

    /** Publishes a news item; the news list orders by insertTime, newest first. */
    public synchronized Information addNews(String title, String content, Date insertTime) {
        Information info = new Information();
        info.id = news.size() + banners.size() + 1000;
        info.title = title;
        info.content = content;
        info.insertTime = insertTime;
        news.add(info);
        return info;
    }

    // ---- state accessors (live objects; lists are copies) ----
    public synchronized List<User> users() { return new ArrayList<>(users); }
    public synchronized User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }
    public synchronized String passwordOf(String mobile) { return requireUser(mobile).password; }
    public synchronized Map<String, String> tokens() {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, User> e : tokens.entrySet()) out.put(e.getKey(), e.getValue().mobile);
        return out;
    }
    public synchronized List<Listing> listings() { return new ArrayList<>(listings); }
    public synchronized Listing listing(int id) {
        for (Listing l : listings) if (l.id == id) return l;
        return null;
    }
    public synchronized List<Listing> listingsOf(String mobile) {
        List<Listing> out = new ArrayList<>();
        int uid = Integer.parseInt(requireUser(mobile).id);
        for (Listing l : listings) if (l.userId == uid) out.add(l);
        return out;
    }
    public synchronized List<Integer> favoritesOf(String mobile) { return ids(favorites, mobile); }
    public synchronized List<Integer> browsesOf(String mobile) { return ids(browses, mobile); }
    public synchronized List<Integer> buysOf(String mobile) { return ids(buys, mobile); }
    public synchronized List<RepairShop> repairShops() { return new ArrayList<>(repairShops); }
    public synchronized List<PartnerInfo> partners() { return new ArrayList<>(partners); }
    public synchronized List<Feedback> feedback() { return new ArrayList<>(feedbacks); }
    public synchronized Map<String, StoredFile> files() { return new LinkedHashMap<>(files); }
    public synchronized StoredFile file(String key) { return files.get(key); }
    public synchronized List<EquipmentType> types() { return new ArrayList<>(types); }
    public synchronized List<Province> provinceList() { return new ArrayList<>(provinces); }
    public synchronized List<City> cityList() { return new ArrayList<>(cities); }
    public synchronized List<Good> goods() { return new ArrayList<>(goods); }
    public synchronized String imagePrefix() { return imagePrefix; }

    private List<Integer> ids(List<Record> list, String mobile) {
        List<Integer> out = new ArrayList<>();
        for (Record r : recordsOf(list, Integer.parseInt(requireUser(mobile).id))) out.add(r.equipmentId);
        return out;
    }

    private Listing require(int id) {
        Listing l = listing(id);
        if (l == null) throw new IllegalArgumentException("no listing " + id);
        return l;
    }

    private User requireUser(String mobile) {
        User u = user(mobile);
        if (u == null) throw new IllegalArgumentException("no user " + mobile);
        return u;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    // ======================================================================= helpers
    private EquipmentType equipmentType(String id) {
        for (EquipmentType t : types) if (String.valueOf(t.id).equals(id)) return t;
        return null;
    }

    private List<Listing> publicListings() {
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings) if (PASS.equals(l.status)) out.add(l);
        return out;
    }

    private static boolean isOrderKey(String o) {
        switch (o.trim()) {
            case "insertTime": case "flag1": case "productiveTime": case "equPriceDesc": case "equPriceAsc": return true;
            default: return false;
        }
    }

    private static List<Listing> sortedListings(List<Listing> in, String order) {
        List<Listing> out = new ArrayList<>(in);
        Comparator<Listing> newest = (a, b) -> {
            int c = b.insertTime.compareTo(a.insertTime);
            return c != 0 ? c : b.id.compareTo(a.id);
        };
        Comparator<Listing> c;
        switch (order) {
            case "flag1":
                c = Comparator.comparing((Listing l) -> "1".equals(l.flag) ? 0 : 1).thenComparing(newest);
                break;
            case "productiveTime":
                c = Comparator.comparing((Listing l) -> -factoryDate(l.productiveTime).toEpochDay()).thenComparing(newest);
                break;
            case "equPriceDesc":
                c = Comparator.comparing((Listing l) -> -parseDouble(l.price, -1)).thenComparing(newest);
                break;
            case "equPriceAsc":
                c = Comparator.comparing((Listing l) -> parseDouble(l.price, Double.MAX_VALUE)).thenComparing(newest);
                break;
            default:
                c = newest;
        }
        Collections.sort(out, c);
        return out;
    }

    /** DataUtil.getTabFilterPriceList: 1 "0-10万", 2 "10-20万", 3 "20-30万", 4 "30万以上" (price in 万). */
    static int priceBucket(String price) {
        double p = parseDouble(price, Double.NaN);
        if (Double.isNaN(p) || p < 0) return 0;
        return p < 10 ? 1 : p < 20 ? 2 : p < 30 ? 3 : 4;
    }

    /** DataUtil.getTabFilterYearList: 1 "1年以下", 2 "1-2年", 3 "2-3年", 4 "3年及以上" (whole years since the factory date). */
    static int ageBucket(String productiveTime) {
        LocalDate d = factoryDate(productiveTime);
        if (d.equals(LocalDate.MIN)) return 0;
        int years = Period.between(d, LocalDate.now(ZoneId.systemDefault())).getYears();
        return years < 1 ? 1 : years < 2 ? 2 : years < 3 ? 3 : 4;
    }

    private static final Pattern DATE = Pattern.compile("^\\s*(\\d{4})(?:\\D(\\d{1,2}))?(?:\\D(\\d{1,2}))?");

    /** "2019", "2019-06" or "2019-06-01..." (a bare year counts from 1 January); LocalDate.MIN when unreadable. */
    static LocalDate factoryDate(String s) {
        if (s == null) return LocalDate.MIN;
        Matcher m = DATE.matcher(s);
        if (!m.find()) return LocalDate.MIN;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 1 : Integer.parseInt(m.group(3)));
        } catch (RuntimeException e) {
            return LocalDate.MIN;
        }
    }

    static double parseDouble(String s, double fallback) {
        if (s == null) return fallback;
        try {
            return Double.parseDouble(s.trim().replace("万", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<Information> newestFirst(List<Information> in) {
        List<Information> out = new ArrayList<>(in);
        Collections.sort(out, (a, b) -> b.insertTime.compareTo(a.insertTime));
        return out;
    }

    private static List<SysSetting> ordered(List<SysSetting> in) {
        List<SysSetting> out = new ArrayList<>(in);
        Collections.sort(out, Comparator.comparing((SysSetting s) -> s.settingOrder));
        return out;
    }

    /** Page numbers start at 1 (AppParamConst.LIST_PAGE_INDEX). */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (page < 1) throw new BadParam("页码从1开始");
        if (pageSize < 1) throw new BadParam("每页条数必须大于0");
        int from = (int) Math.min((long) (page - 1) * pageSize, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }

    private static int totalPages(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }

    private static String pick(String sent, String old) {
        return blank(sent) ? old : sent.trim();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
