package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Order, payment, cart, coupon, wallet, order-message, cash-back and credits-store paths. The
 * items (courses "chapters", packages, on-demand videos) and each user's coins, cart, coupons,
 * orders, recharges and order messages are seeded from commerce.json. Prices are the server's:
 * an order is priced from its items, a coupon takes its value off, and the coin balance pays when
 * it covers the rest; otherwise the call answers 50001 and the rest goes to Alipay or WeChat,
 * whose stand-ins never report a payment back.
 */
public class CommerceApi {

    static final int NEED_THIRD_PARTY_PAY = 50001;
    static final int REFUSED = 20001;
    static final int PAGE_SIZE = 10;

    /**
     * An item of the catalogue kept by CourseApi: a course (cid), a package (id) or an on-demand
     * video (vid). Prices are whole coins (the app parses them as int).
     */
    public static class Item {
        public String id;
        public int isPackage;   // 0 course, 1 package, 2 on-demand video
        public String name;
        public int price;
        public int yprice;
        String img = "";
        String sid = "";
        String mid = "";
        String validity = "";
        int videos;
        int questions;
        List<String> courses = new ArrayList<>();
    }

    public static class Coupon {
        public String id;
        public String name;
        public String type;     // 1/6 reduction, 4/5 exchange (course / package)
        public String typeName;
        public int value;
        public String filter;   // all, course, package
        public long expire;
        public boolean used;
    }

    public static class Order {
        public int id;
        public String orderid;
        public List<Item> items = new ArrayList<>();
        public String status;   // 1 unpaid, 2 paid, 3 refund, 4 cancelled
        public long created;
        public long paid;
        public int amount;      // the items' price
        public int paidAmount;
        public int due;         // what Alipay or WeChat is asked for, after coupon and coins
        public boolean deleted;
        public Refund refund;
    }

    public static class Refund {
        public String id;
        public String status;   // 1 under review, 2 refunded, 3 refused
        public List<String[]> reasons = new ArrayList<>();   // {time, reason}
        public long refunded;
    }

    public static class Recharge {
        public String orderid;
        public int money;
        public String payport;
        public long paid;       // 0 while unpaid
    }

    public static class User {
        public int coins;
        /** Cash back: invited friends, money earned, withdrawn, and the records. */
        public boolean cashQualified;
        public String cashPhone = "";
        public int invites;
        public int cashTotal;
        public int cashWithdrawn;
        public List<Map<String, Object>> cashRecords = new ArrayList<>();
        /** The cart: course ids and package ids (CourseApi's cart/add and cart/remove use them). */
        public List<String> cartChapters = new ArrayList<>();
        public List<String> cartPackages = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Recharge> recharges = new ArrayList<>();
    }

    static JsonObject seed;
    static Map<String, Item> items;
    public static Map<String, User> users;
    static int nextId;

    static void register() {
        seed = Store.load("/apiserver/commerce.json");
        items = new LinkedHashMap<>();
        users = new HashMap<>();
        nextId = 5001;
        for (JsonObject c : CourseApi.courses.values()) {
            Item it = item(c, "cid", "title", 0);
            it.img = str(c, "pic_url");
            it.sid = str(c, "sid");
            it.mid = str(c, "mid");
            it.validity = "365天";
            if (c.has("videos")) {
                for (JsonElement v : c.getAsJsonArray("videos")) {
                    it.videos++;
                    it.questions += ExerciseApi.videoScore(null, Integer.parseInt(str(v.getAsJsonObject(), "vid")))[3];
                }
            }
            items.put("c" + it.id, it);
        }
        for (JsonObject p : CourseApi.packages.values()) {
            Item it = item(p, "id", "title", 1);
            it.img = str(p, "img");
            it.validity = str(p, "expiry_date") + "天";
            for (JsonElement c : p.getAsJsonArray("courses")) {
                it.courses.add(c.getAsString());
                Item course = items.get("c" + c.getAsString());
                if (course != null) {
                    it.videos += course.videos;
                    it.questions += course.questions;
                }
            }
            items.put("p" + it.id, it);
        }
        for (JsonObject v : CourseApi.videos.values()) {
            Item it = item(v, "vid", "title", 2);
            it.price = seed.get("ondemand_price").getAsInt();
            it.yprice = it.price;
            it.questions = ExerciseApi.videoScore(null, Integer.parseInt(str(v, "vid")))[3];
            it.validity = "1天";
            items.put("v" + it.id, it);
        }
        registerCart();
        registerOrders();
        registerWallet();
        registerCoupons();
        registerCashBack();
        registerCredits();
    }

    private static Item item(JsonObject o, String idField, String nameField, int isPackage) {
        Item it = new Item();
        it.id = str(o, idField);
        it.name = str(o, nameField);
        it.isPackage = isPackage;
        it.price = o.has("price") ? (int) Math.round(Double.parseDouble(str(o, "price"))) : 0;
        it.yprice = o.has("yprice") ? (int) Math.round(Double.parseDouble(str(o, "yprice"))) : it.price;
        return it;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /**
     * The commerce state of an account, made from its seed entry the first time it is asked for.
     */
    static User user(Store store, Store.Account a) {
        User u = users.get(a.userId);
        if (u != null) {
            return u;
        }
        u = new User();
        users.put(a.userId, u);
        JsonObject all = seed.getAsJsonObject("users");
        JsonObject s = all.has(a.userId) ? all.getAsJsonObject(a.userId) : new JsonObject();
        long now = store.now();
        u.coins = s.has("coins") ? s.get("coins").getAsInt() : 0;
        if (s.has("cart")) {
            for (JsonElement e : s.getAsJsonObject("cart").getAsJsonArray("chapters")) {
                u.cartChapters.add(e.getAsString());
            }
            for (JsonElement e : s.getAsJsonObject("cart").getAsJsonArray("packages")) {
                u.cartPackages.add(e.getAsString());
            }
        }
        if (s.has("coupons")) {
            for (JsonElement e : s.getAsJsonArray("coupons")) {
                JsonObject o = e.getAsJsonObject();
                Coupon c = new Coupon();
                c.id = o.get("id").getAsString();
                c.name = o.get("name").getAsString();
                c.type = o.get("type").getAsString();
                c.typeName = o.get("type_name").getAsString();
                c.value = o.get("value").getAsInt();
                c.filter = o.get("filter").getAsString();
                c.expire = now + o.get("expire_days").getAsLong() * 86400;
                u.coupons.add(c);
            }
        }
        if (s.has("orders")) {
            for (JsonElement e : s.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                List<Item> list = new ArrayList<>();
                for (JsonElement k : o.getAsJsonArray("items")) {
                    list.add(items.get(k.getAsString()));
                }
                Order order = newOrder(u, list, now - o.get("days_ago").getAsLong() * 86400);
                order.status = o.get("status").getAsString();
                if (!order.status.equals("1") && !order.status.equals("4")) {
                    order.paid = order.created + 60;
                    order.paidAmount = order.amount;
                }
                if (o.has("refund")) {
                    JsonObject r = o.getAsJsonObject("refund");
                    order.refund = newRefund(order, r.get("reason").getAsString(),
                            now - r.get("days_ago").getAsLong() * 86400);
                    order.refund.status = r.get("status").getAsString();
                    order.refund.refunded = order.refund.status.equals("2") ? now - r.get("days_ago").getAsLong() * 86400 + 3600 : 0;
                }
            }
        }
        Collections.sort(u.orders, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.created, a.created);
            }
        });
        if (s.has("cashback")) {
            JsonObject c = s.getAsJsonObject("cashback");
            u.invites = c.get("invites").getAsInt();
            for (JsonElement e : c.getAsJsonArray("rewards")) {
                cashRecord(u, "邀请奖励", e.getAsInt(), "1", now - 86400);
                u.cashTotal += e.getAsInt();
            }
        }
        if (s.has("recharges")) {
            for (JsonElement e : s.getAsJsonArray("recharges")) {
                JsonObject o = e.getAsJsonObject();
                Recharge r = new Recharge();
                r.orderid = "R" + (nextId++);
                r.money = o.get("money").getAsInt();
                r.payport = o.get("payport").getAsString();
                r.paid = now - o.get("days_ago").getAsLong() * 86400;
                u.recharges.add(r);
            }
        }
        return u;
    }

    static Order newOrder(User u, List<Item> list, long time) {
        Order o = new Order();
        o.id = nextId++;
        o.orderid = new SimpleDateFormat("yyyyMMdd").format(new Date(time * 1000)) + o.id;
        o.items.addAll(list);
        o.status = "1";
        o.created = time;
        for (Item it : list) {
            o.amount += it.price;
        }
        u.orders.add(0, o);
        return o;
    }

    static Refund newRefund(Order o, String reason, long time) {
        Refund r = new Refund();
        r.id = "9" + o.id;
        r.status = "1";
        r.reasons.add(new String[]{date(time), reason});
        return r;
    }

    /**
     * An order message to the account, kept with the other messages by MineApi (message/order,
     * message/read and message/delete are its paths).
     */
    static void message(Store store, Store.Account a, String text) {
        MineApi.profile(store, a);
        MineApi.Message m = new MineApi.Message();
        m.id = String.valueOf(MineApi.nextId++);
        m.userId = a.userId;
        m.order = true;
        m.text = text;
        m.time = store.now();
        MineApi.messages.add(0, m);
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static List<String> ids(String commaList) {
        List<String> list = new ArrayList<>();
        if (commaList != null) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    static Order order(User u, String id) throws ApiException {
        for (Order o : u.orders) {
            if (!o.deleted && String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        throw new ApiException(REFUSED, "订单不存在");
    }

    static Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> cartItem(Item it) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", it.isPackage == 1 ? String.valueOf(it.courses.size()) : "1");
        m.put("id", it.id);
        m.put("img", it.img);
        m.put("is_package", it.isPackage);
        m.put("name", it.name);
        m.put("price", String.valueOf(it.price));
        m.put("q_num", String.valueOf(it.questions));
        m.put("videos", String.valueOf(it.videos));
        m.put("yprice", String.valueOf(it.yprice));
        return m;
    }

    // ------------------------------------------------------------------ cart

    static Object cart(User u) {
        List<Object> chapters = new ArrayList<>();
        for (String id : u.cartChapters) {
            chapters.add(cartItem(items.get("c" + id)));
        }
        List<Object> packages = new ArrayList<>();
        for (String id : u.cartPackages) {
            packages.add(cartItem(items.get("p" + id)));
        }
        Map<String, Object> contents = new LinkedHashMap<>();
        contents.put("chapters", chapters);
        contents.put("packages", packages);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contents", contents);
        return data;
    }

    private static void registerCart() {
        ApiServer.route("GET", "cart", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                return cart(user(store, req.account));
            }
        });
        ApiServer.route("POST", "cart/delete", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                User u = user(store, req.account);
                u.cartChapters.removeAll(ids(req.param("chapter_id")));
                u.cartPackages.removeAll(ids(req.param("package_id")));
                return cart(u);
            }
        });
        ApiServer.route("POST", "order/submit", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                List<Item> list = new ArrayList<>();
                for (String id : ids(req.param("chapter_id"))) {
                    list.add(known("c" + id));
                }
                for (String id : ids(req.param("package_id"))) {
                    list.add(known("p" + id));
                }
                for (String id : ids(req.param("vid"))) {
                    list.add(known("v" + id));
                }
                if (list.isEmpty()) {
                    throw new ApiException(Codes.BAD_PARAM, "请选择要购买的课程或套餐");
                }
                Order o = newOrder(u, list, store.now());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", String.valueOf(o.id));
                return data;
            }
        });
    }

    static Item known(String key) throws ApiException {
        Item it = items.get(key);
        if (it == null) {
            throw new ApiException(REFUSED, "商品不存在");
        }
        return it;
    }

    // ------------------------------------------------------------------ orders and payment

    /**
     * Whether a coupon may be used on an order: not used, not expired, and its filter covers the
     * order's items (an exchange coupon needs a single course, type 4, or a single package, 5).
     */
    static boolean applies(Coupon c, Order o, long now) {
        if (c.used || c.expire < now) {
            return false;
        }
        if (o == null) {
            return true;
        }
        boolean hasPackage = false;
        boolean hasCourse = false;
        for (Item it : o.items) {
            hasPackage |= it.isPackage == 1;
            hasCourse |= it.isPackage == 0;
        }
        if (c.type.equals("4")) {
            return o.items.size() == 1 && hasCourse;
        }
        if (c.type.equals("5")) {
            return o.items.size() == 1 && hasPackage;
        }
        if (c.value > o.amount) {
            return false;
        }
        return c.filter.equals("all") || (c.filter.equals("course") && hasCourse) || (c.filter.equals("package") && hasPackage);
    }

    static boolean reduction(Coupon c) {
        return !c.type.equals("4") && !c.type.equals("5");
    }

    /**
     * A paid order: its items leave the cart and the account gets its courses (a package's
     * courses, an on-demand video's course) through CourseApi.
     */
    static void markPaid(Store store, Store.Account a, Order o, int paidAmount) {
        o.status = "2";
        o.paid = store.now();
        o.paidAmount = paidAmount;
        User u = user(store, a);
        for (Item it : o.items) {
            if (it.isPackage == 0) {
                u.cartChapters.remove(it.id);
                CourseApi.grant(a.userId, it.id, store);
            } else if (it.isPackage == 1) {
                u.cartPackages.remove(it.id);
                for (String cid : it.courses) {
                    CourseApi.grant(a.userId, cid, store);
                }
            }
        }
        message(store, a, "您的订单" + o.orderid + "已支付成功，课程已开通。");
    }

    private static void registerOrders() {
        ApiServer.route("GET", "order/info", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = order(u, req.required("order_id"));
                List<Object> chapters = new ArrayList<>();
                List<Object> packages = new ArrayList<>();
                List<Object> videos = new ArrayList<>();
                for (Item it : o.items) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("img", it.img);
                    m.put("is_package", it.isPackage);
                    m.put("name", it.name);
                    m.put("price", String.valueOf(it.price));
                    m.put("q_num", String.valueOf(it.questions));
                    m.put("yprice", String.valueOf(it.yprice));
                    if (it.isPackage != 2) {
                        m.put("validity", it.validity);
                        m.put("videos", String.valueOf(it.videos));
                    }
                    if (it.isPackage == 0) {
                        m.put("mid", it.mid);
                        m.put("sid", it.sid);
                        chapters.add(m);
                    } else if (it.isPackage == 1) {
                        List<List<String>> names = new ArrayList<>();
                        for (String c : it.courses) {
                            names.add(Arrays.asList(c, items.containsKey("c" + c) ? items.get("c" + c).name : ""));
                        }
                        m.put("chapters", names);
                        m.put("count", String.valueOf(names.size()));
                        packages.add(m);
                    } else {
                        videos.add(m);
                    }
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("amount", String.valueOf(o.amount));
                order.put("coins", String.valueOf(u.coins));
                order.put("id", String.valueOf(o.id));
                List<Object> tickets = new ArrayList<>();
                for (Coupon c : u.coupons) {
                    if (applies(c, o, store.now())) {
                        Map<String, Object> t = new LinkedHashMap<>();
                        t.put("expire_time", date(c.expire));
                        t.put("filter", c.filter);
                        t.put("type", Integer.parseInt(c.type));
                        t.put("ut_id", c.id);
                        t.put("val", String.valueOf(c.value));
                        tickets.add(t);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("chapters", chapters);
                data.put("order", order);
                data.put("packages", packages);
                data.put("tickets", tickets);
                data.put("videos", videos);
                return data;
            }
        });
        ApiServer.route("POST", "order/pay", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = order(u, req.required("order_id"));
                if (!o.status.equals("1")) {
                    throw new ApiException(REFUSED, "该订单不能支付");
                }
                Coupon c = null;
                String couponId = req.param("coupon_id");
                if (couponId != null && !couponId.isEmpty() && !couponId.equals("0")) {
                    c = coupon(u, couponId);
                    if (c == null || !reduction(c) || !applies(c, o, store.now())) {
                        throw new ApiException(REFUSED, "优惠券不可用");
                    }
                }
                int price = Math.max(0, o.amount - (c == null ? 0 : c.value));
                boolean useCoins = "1".equals(req.param("is_coins"));
                if (price > 0 && (!useCoins || u.coins < price)) {
                    o.due = price - (useCoins ? u.coins : 0);
                    throw new ApiException(NEED_THIRD_PARTY_PAY, "需要支付" + o.due + "元");
                }
                u.coins -= price;
                if (c != null) {
                    c.used = true;
                }
                markPaid(store, req.account, o, price);
                return null;
            }
        });
        ApiServer.route("GET", "order/list", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                User u = user(store, req.account);
                String type = req.param("type");
                // The tab types: 0 all, 1 unpaid, 2 paid, 3 cancelled, 4 refund.
                String status = "1".equals(type) ? "1" : "2".equals(type) ? "2" : "3".equals(type) ? "4" : "4".equals(type) ? "3" : null;
                List<Object> list = new ArrayList<>();
                for (Order o : u.orders) {
                    if (!o.deleted && (status == null || status.equals(o.status))) {
                        list.add(orderRow(o));
                    }
                }
                return page(list, req.param("page"), PAGE_SIZE);
            }
        });
        ApiServer.route("POST", "order/cancel", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = order(u, req.required("id"));
                if (!o.status.equals("1")) {
                    throw new ApiException(REFUSED, "只有待付款的订单可以取消");
                }
                o.status = "4";
                message(store, req.account, "您的订单" + o.orderid + "已取消");
                return null;
            }
        });
        ApiServer.route("POST", "order/delete", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Order o = order(user(store, req.account), req.required("id"));
                boolean refunded = o.status.equals("3") && o.refund != null && o.refund.status.equals("2");
                if (!o.status.equals("4") && !refunded) {
                    throw new ApiException(REFUSED, "只有已取消或已退款的订单可以删除");
                }
                o.deleted = true;
                return null;
            }
        });
        ApiServer.route("POST", "order/rebuy", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Order o = order(user(store, req.account), req.required("id"));
                if (!o.status.equals("4")) {
                    throw new ApiException(REFUSED, "只有已取消的订单可以重新购买");
                }
                o.status = "1";
                o.amount = 0;
                for (Item it : o.items) {
                    o.amount += it.price;
                }
                return null;
            }
        });
        ApiServer.route("POST", "order/refund", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = order(u, req.required("order_id"));
                String reason = req.required("reason").trim();
                if (reason.isEmpty()) {
                    throw new ApiException(Codes.BAD_PARAM, "请填写退款原因");
                }
                if (!o.status.equals("2") || o.refund != null) {
                    throw new ApiException(REFUSED, "该订单不能申请退款");
                }
                if (o.paidAmount == 0) {
                    throw new ApiException(REFUSED, "免费课程无法申请退款");
                }
                if (store.now() - o.paid > 3 * 86400) {
                    throw new ApiException(REFUSED, "该订单已过退款期限");
                }
                o.status = "3";
                o.refund = newRefund(o, reason, store.now());
                message(store, req.account, "您的订单" + o.orderid + "已提交退款申请，请耐心等待");
                return null;
            }
        });
        ApiServer.route("GET", "order/refund", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Order o = refundOrder(user(store, req.account), req.required("rid"));
                List<Object> reasons = new ArrayList<>();
                for (String[] r : o.refund.reasons) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("ctime", r[0]);
                    m.put("reason", r[1]);
                    reasons.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("reason", reasons);
                data.put("refund_time", o.refund.refunded == 0 ? null : date(o.refund.refunded));
                data.put("status", o.refund.status);
                return data;
            }
        });
        ApiServer.route("POST", "order/refund/cancel", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = refundOrder(u, req.required("id"));
                if (!o.refund.status.equals("1")) {
                    throw new ApiException(REFUSED, "退款已处理，不能取消");
                }
                // The order is paid again, with no refund on it, so a refund may be asked anew.
                o.status = "2";
                o.refund = null;
                message(store, req.account, "您的订单" + o.orderid + "已取消退款申请");
                return null;
            }
        });
        ApiServer.route("GET", "pay/alipay/order", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Order o = order(u, req.required("order_id"));
                if (!o.status.equals("1")) {
                    throw new ApiException(REFUSED, "该订单不能支付");
                }
                return aliPay(store, String.valueOf(o.id), o.items.get(0).name, o.due > 0 ? o.due : o.amount);
            }
        });
        ApiServer.route("GET", "pay/wxpay/order", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Order o = order(user(store, req.account), req.required("order_id"));
                if (!o.status.equals("1")) {
                    throw new ApiException(REFUSED, "该订单不能支付");
                }
                return wxPay(store, "packagevalue");
            }
        });
    }

    static Order refundOrder(User u, String rid) throws ApiException {
        for (Order o : u.orders) {
            if (o.refund != null && o.refund.id.equals(rid)) {
                return o;
            }
        }
        throw new ApiException(REFUSED, "退款记录不存在");
    }

    static Map<String, Object> orderRow(Order o) {
        List<Object> product = new ArrayList<>();
        for (Item it : o.items) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("chapters_num", it.isPackage == 1 ? String.valueOf(it.courses.size()) : "1");
            p.put("img", it.img);
            p.put("is_package", String.valueOf(it.isPackage));
            p.put("new_package", 0);
            p.put("p_id", it.id);
            p.put("q_num", String.valueOf(it.questions));
            p.put("subject", it.sid);
            p.put("title", it.name);
            p.put("videos", String.valueOf(it.videos));
            product.add(p);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", String.valueOf(o.status.equals("1") || o.status.equals("4") ? o.amount : o.paidAmount));
        m.put("create_time", date(o.created));
        m.put("id", String.valueOf(o.id));
        m.put("orderid", o.orderid);
        m.put("pay_time", o.paid == 0 ? null : date(o.paid));
        m.put("product", product);
        if (o.refund != null) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", o.refund.id);
            r.put("status", o.refund.status);
            m.put("refund", r);
        }
        m.put("status", o.status);
        return m;
    }

    static <T> List<T> page(List<T> all, String page, int size) {
        int p = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(all.size(), (p - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * The Alipay order fields the app joins into its pay string, with a sign over them (a hash
     * here, the server's private key cannot be had).
     */
    static Object aliPay(Store store, String tradeNo, String subject, int money) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("body", subject);
        m.put("notify_url", "pay/alipay/notify");
        m.put("out_trade_no", tradeNo);
        m.put("partner", "partner");
        m.put("seller_id", "seller");
        m.put("subject", subject);
        m.put("total_fee", String.valueOf(money));
        m.put("sign", Store.hash(tradeNo + "|" + money));
        return m;
    }

    static Object wxPay(Store store, String packageField) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "WECHAT_APP_ID");
        // The noncestr, prepayid and sign are new random hex on every call, unlike WeChat Pay,
        // whose sign is computed with the merchant key over the returned fields and whose prepayid
        // comes from an order placed with WeChat; here the sign is not derived from the other
        // fields and the prepayid names no WeChat order.
        m.put("noncestr", store.randomHex(8));
        m.put(packageField, "Sign=WXPay");
        m.put("partnerid", "partner");
        m.put("prepayid", "wx" + store.randomHex(8));
        m.put("sign", store.randomHex(16));
        m.put("timestamp", String.valueOf(store.now()));
        return m;
    }

    // ------------------------------------------------------------------ wallet

    private static void registerWallet() {
        ApiServer.route("GET", "wallet", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("coins", String.valueOf(user(store, req.account).coins));
                return m;
            }
        });
        ApiServer.route("GET", "wallet/history", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                User u = user(store, req.account);
                String q = req.param("qrytime");
                long now = store.now();
                long days = "today".equals(q) ? 1 : "week".equals(q) ? 7 : "month".equals(q) ? 30 : "halfyear".equals(q) ? 183 : -1;
                long from = "today".equals(q) ? LocalDate.ofEpochDay(store.today()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() : now - days * 86400;
                List<Object> logs = new ArrayList<>();
                for (Recharge r : u.recharges) {
                    if (r.paid != 0 && (days < 0 || r.paid >= from)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("amount", String.valueOf(r.money));
                        m.put("pay_time", date(r.paid));
                        m.put("payport", r.payport.equals("wxpay") ? "微信" : "支付宝");
                        m.put("price", String.valueOf(r.money));
                        logs.add(m);
                    }
                }
                int size = req.param("page_size") == null ? 20 : Integer.parseInt(req.param("page_size"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("logs", page(logs, req.param("page"), size));
                return data;
            }
        });
        ApiServer.route("POST", "wallet/recharge", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                int money = Integer.parseInt(req.required("money"));
                String payType = req.required("pay_type");
                if (money <= 0) {
                    throw new ApiException(Codes.BAD_PARAM, "请选择或输入金额");
                }
                if (!payType.equals("alipay") && !payType.equals("wxpay")) {
                    throw new ApiException(Codes.BAD_PARAM, "不支持的支付方式");
                }
                Recharge r = new Recharge();
                r.orderid = "R" + (nextId++);
                r.money = money;
                r.payport = payType;
                u.recharges.add(0, r);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderid", r.orderid);
                return data;
            }
        });
        ApiServer.route("GET", "pay/alipay/recharge", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Recharge r = recharge(user(store, req.account), req.required("order_id"));
                return aliPay(store, r.orderid, "超级币充值", r.money);
            }
        });
        ApiServer.route("GET", "pay/wxpay/recharge", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                recharge(user(store, req.account), req.required("order_id"));
                return wxPay(store, "package");
            }
        });
    }

    static Recharge recharge(User u, String orderid) throws ApiException {
        for (Recharge r : u.recharges) {
            if (r.orderid.equals(orderid)) {
                if (r.paid != 0) {
                    throw new ApiException(REFUSED, "该充值订单已支付");
                }
                return r;
            }
        }
        throw new ApiException(REFUSED, "充值订单不存在");
    }

    // ------------------------------------------------------------------ coupons

    private static void registerCoupons() {
        ApiServer.route("GET", "coupon/usable", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                String orderId = req.param("order_id");
                Order o = orderId == null ? null : order(u, orderId);
                List<Object> convert = new ArrayList<>();
                List<Object> reduction = new ArrayList<>();
                for (Coupon c : u.coupons) {
                    if (c.used || c.expire < store.now()) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("expire_time", date(c.expire));
                    m.put("id", c.id);
                    m.put("name", c.name);
                    m.put("type", c.type);
                    m.put("type_name", c.typeName);
                    m.put("usable", applies(c, o, store.now()) ? 1 : 0);
                    if (reduction(c)) {
                        m.put("value", String.valueOf(c.value));
                        reduction.add(m);
                    } else {
                        convert.add(m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("convert", convert);
                data.put("reduction", reduction);
                return data;
            }
        });
        ApiServer.route("POST", "coupon/exchange", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                Coupon c = coupon(u, req.required("coupon_id"));
                Order o = order(u, req.required("order_id"));
                if (c == null || reduction(c) || !o.status.equals("1") || !applies(c, o, store.now())) {
                    throw new ApiException(REFUSED, "兑换券不能用于此订单");
                }
                c.used = true;
                markPaid(store, req.account, o, 0);
                return null;
            }
        });
        ApiServer.route("GET", "coupon/courses", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> list = new ArrayList<>();
                if (covers(user(store, req.account), "course", store.now())) {
                    for (Item it : items.values()) {
                        if (it.isPackage == 0) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("buyers", String.valueOf(buyers(it)));
                            m.put("id", it.id);
                            m.put("pic_url", it.img);
                            m.put("price", String.valueOf(it.price));
                            m.put("q_num", String.valueOf(it.questions));
                            m.put("sid", it.sid);
                            m.put("title", it.name);
                            m.put("total_videos", String.valueOf(it.videos));
                            m.put("yprice", String.valueOf(it.yprice));
                            list.add(m);
                        }
                    }
                }
                return list;
            }
        });
        ApiServer.route("GET", "coupon/packages", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> list = new ArrayList<>();
                if (covers(user(store, req.account), "package", store.now())) {
                    for (Item it : items.values()) {
                        if (it.isPackage == 1) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("buyer_num", String.valueOf(buyers(it)));
                            m.put("course_num", String.valueOf(it.courses.size()));
                            m.put("id", it.id);
                            m.put("img2", it.img);
                            m.put("price", String.valueOf(it.price));
                            m.put("question_num", String.valueOf(it.questions));
                            m.put("title", it.name);
                            m.put("video_num", String.valueOf(it.videos));
                            m.put("yprice", String.valueOf(it.yprice));
                            list.add(m);
                        }
                    }
                }
                return list;
            }
        });
        ApiServer.route("GET", "coupon/check", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                // How many reduction coupons the user can still use (MyCourseActivity then offers
                // the courses and packages they apply to).
                int n = 0;
                for (Coupon c : user(store, req.account).coupons) {
                    if (reduction(c) && applies(c, null, store.now())) {
                        n++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coupon", n);
                return data;
            }
        });
        ApiServer.route("GET", "coupon/useless", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> expired = new ArrayList<>();
                for (Coupon c : user(store, req.account).coupons) {
                    if (c.used || c.expire < store.now()) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("expire_time", date(c.expire));
                        m.put("id", c.id);
                        m.put("name", c.name);
                        m.put("status", c.used ? "已使用" : "已过期");
                        m.put("type_name", c.typeName);
                        expired.add(m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("expired", expired);
                return data;
            }
        });
        ApiServer.route("POST", "coupon/useless/clear", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                List<String> ids = ids(req.required("ids"));
                Iterator<Coupon> it = user(store, req.account).coupons.iterator();
                while (it.hasNext()) {
                    Coupon c = it.next();
                    if (ids.contains(c.id) && (c.used || c.expire < store.now())) {
                        it.remove();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Whether the user holds a usable coupon for courses or packages.
     */
    static boolean covers(User u, String kind, long now) {
        for (Coupon c : u.coupons) {
            if (!c.used && c.expire >= now && (c.filter.equals("all") || c.filter.equals(kind))) {
                return true;
            }
        }
        return false;
    }

    static int buyers(Item it) {
        int n = 0;
        for (User u : users.values()) {
            for (Order o : u.orders) {
                if (!o.status.equals("1") && !o.status.equals("4") && o.items.contains(it)) {
                    n++;
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ cash back

    /** phone -> {code, time sent} of the cash-back SMS codes. */
    static Map<String, String[]> cashCodes;

    static void cashRecord(User u, String desc, int money, String type, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("create_time", date(time));
        m.put("desc", desc);
        m.put("money", String.valueOf(money));
        m.put("status", 1);
        m.put("type", type);
        u.cashRecords.add(0, m);
    }

    static void checkCashCode(Store store, String phone, String code) throws ApiException {
        String[] c = cashCodes.get(phone);
        if (c == null || !c[0].equals(code) || store.now() - Long.parseLong(c[1]) > store.setting("sms_code_ttl_seconds", 300)) {
            throw new ApiException(Codes.SMS_CODE_WRONG, "验证码错误");
        }
        cashCodes.remove(phone);
    }

    private static void registerCashBack() {
        cashCodes = new HashMap<>();
        ApiServer.route("GET", "cashback", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                User u = user(store, req.account);
                Map<String, String> bound = AccountApi.cashBackAccounts.get(req.account.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("alipay_account", bound == null ? "" : bound.get("account"));
                m.put("already_money", String.valueOf(u.cashWithdrawn));
                m.put("balance", String.valueOf(u.cashTotal - u.cashWithdrawn));
                m.put("invite_num", String.valueOf(u.invites));
                m.put("phone", u.cashPhone);
                m.put("total_money", String.valueOf(u.cashTotal));
                return m;
            }
        });
        ApiServer.route("GET", "cashback/list", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", page(user(store, req.account).cashRecords, req.param("page"), PAGE_SIZE));
                return m;
            }
        });
        ApiServer.route("POST", "cashback/code", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String phone = req.required("phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new ApiException(Codes.BAD_PHONE, "请输入正确的手机号");
                }
                String code = store.randomDigits((int) store.setting("sms_code_length", 6));
                cashCodes.put(phone, new String[]{code, String.valueOf(store.now())});
                SmsGateway.send(phone, "您的返现验证码是" + code, code);
                return null;
            }
        });
        ApiServer.route("POST", "cashback/qualification", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                String phone = req.required("phone");
                checkCashCode(store, phone, req.required("code"));
                if (u.invites == 0) {
                    throw new ApiException(41000, "请先邀请好友");
                }
                u.cashQualified = true;
                u.cashPhone = phone;
                return null;
            }
        });
        ApiServer.route("POST", "cashback/withdraw", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                User u = user(store, req.account);
                String phone = req.required("phone");
                if (!u.cashQualified || !phone.equals(u.cashPhone)) {
                    throw new ApiException(REFUSED, "请先获取返现资格");
                }
                checkCashCode(store, phone, req.required("code"));
                String account = req.required("account");
                int money;
                try {
                    money = (int) Math.floor(Double.parseDouble(req.required("money")));
                } catch (NumberFormatException e) {
                    throw new ApiException(Codes.BAD_PARAM, "请输入正确的金额");
                }
                if (money <= 0 || money > u.cashTotal - u.cashWithdrawn) {
                    throw new ApiException(REFUSED, "提现金额超出可提现余额");
                }
                u.cashWithdrawn += money;
                cashRecord(u, "提现到支付宝 " + account, money, "2", store.now());
                return null;
            }
        });
    }

    // ------------------------------------------------------------------ credits store

    /** A gift of the credits store; its price is in credits. */
    static class Gift {
        String pid;
        String title;
        int price;
        int sold;
        long shelved;
    }

    /** A gift exchanged for credits. State: 1 awaiting delivery, 2 sent, 3 refused, 4 received. */
    static class Redeem {
        String id;
        Gift gift;
        int num;
        int total;
        long created;
        String state = "1";
        String remark = "";
        String addressId;
        JsonObject express;
    }

    /** A delivery address; the area ids are MineApi's (area/* paths). */
    static class Address {
        String id;
        String name;
        String phone;
        String[] place;     // province id, name, city id, name, area id, name
        String address;
    }

    static Map<String, Gift> gifts;
    /** user id -> the user's addresses, the default one first. */
    static Map<String, List<Address>> addresses;
    static Map<String, List<Redeem>> redeems;
    static Map<String, List<String>> favoriteGifts;

    static final String[] REDEEM_STATES = {"", "待发货", "已发货", "兑换失败", "已签收"};

    /** The account of the token sent, or null: the store and a gift can be seen without a login. */
    static Store.Account optionalAccount(ApiRequest req) {
        try {
            return req.token() == null ? null : ApiServer.checkLogin(req.token());
        } catch (ApiException e) {
            return null;
        }
    }

    static List<Address> addresses(Store store, Store.Account a) {
        List<Address> list = addresses.get(a.userId);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(a.userId, list);
            redeems.put(a.userId, new ArrayList<Redeem>());
            JsonObject all = seed.getAsJsonObject("users");
            JsonObject s = all.has(a.userId) ? all.getAsJsonObject(a.userId) : new JsonObject();
            if (s.has("addresses")) {
                for (JsonElement e : s.getAsJsonArray("addresses")) {
                    JsonObject o = e.getAsJsonObject();
                    Address ad = new Address();
                    ad.id = String.valueOf(nextId++);
                    ad.name = str(o, "name");
                    ad.phone = str(o, "phone");
                    ad.place = place(str(o, "area_id"));
                    ad.address = str(o, "address");
                    list.add(ad);
                }
            }
            if (s.has("redeems")) {
                for (JsonElement e : s.getAsJsonArray("redeems")) {
                    JsonObject o = e.getAsJsonObject();
                    Redeem r = newRedeem(a, gifts.get(str(o, "pid")), o.get("num").getAsInt(), list.isEmpty() ? null : list.get(0).id,
                            store.now() - o.get("days_ago").getAsLong() * 86400);
                    r.state = str(o, "state");
                    r.remark = str(o, "remark");
                    r.express = o.has("express") ? o.getAsJsonObject("express").deepCopy() : null;
                    if (r.express != null) {
                        for (JsonElement d : r.express.getAsJsonArray("detail")) {
                            JsonObject step = d.getAsJsonObject();
                            step.addProperty("time", date(r.created + step.remove("hours_after").getAsLong() * 3600));
                        }
                    }
                }
                Collections.sort(redeems.get(a.userId), new Comparator<Redeem>() {
                    @Override
                    public int compare(Redeem x, Redeem y) {
                        return Long.compare(y.created, x.created);
                    }
                });
            }
        }
        return list;
    }

    static Redeem newRedeem(Store.Account a, Gift g, int num, String addressId, long time) {
        Redeem r = new Redeem();
        r.id = String.valueOf(nextId++);
        r.gift = g;
        r.num = num;
        r.total = g.price * num;
        r.created = time;
        r.addressId = addressId;
        redeems.get(a.userId).add(0, r);
        return r;
    }

    static Address address(Store store, Store.Account a, String id) throws ApiException {
        for (Address ad : addresses(store, a)) {
            if (ad.id.equals(id)) {
                return ad;
            }
        }
        throw new ApiException(REFUSED, "收货地址不存在");
    }

    /** {province id, name, city id, name, area id, name} of an area id, or null. */
    static String[] place(String areaId) {
        for (JsonElement p : MineApi.seed.getAsJsonArray("provinces")) {
            JsonObject po = p.getAsJsonObject();
            for (JsonElement c : po.getAsJsonArray("cities")) {
                JsonObject co = c.getAsJsonObject();
                for (JsonElement ar : co.getAsJsonArray("areas")) {
                    JsonObject ao = ar.getAsJsonObject();
                    if (str(ao, "id").equals(areaId)) {
                        return new String[]{str(po, "id"), str(po, "name"), str(co, "id"), str(co, "name"), areaId, str(ao, "name")};
                    }
                }
            }
        }
        return null;
    }

    static Map<String, Object> idName(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (id != null) {
            m.put("id", id);
        }
        m.put("name", name);
        return m;
    }

    static Gift gift(String pid) throws ApiException {
        Gift g = pid == null ? null : gifts.get(pid);
        if (g == null) {
            throw new ApiException(REFUSED, "礼品不存在");
        }
        return g;
    }

    /**
     * Adds, edits or removes an address (path add_address, edit_address/{id}, remove_address/{id}).
     * The default address is kept first; removing it makes the next one the default.
     */
    static void saveAddress(ApiRequest req, Store store, String op) throws ApiException {
        List<Address> list = addresses(store, req.account);
        if (op.equals("remove")) {
            list.remove(address(store, req.account, req.pathRest));
            return;
        }
        Address ad = op.equals("add") ? new Address() : address(store, req.account, req.pathRest);
        String[] place = place(req.required("area_id"));
        if (place == null || !place[0].equals(req.param("province_id")) || !place[2].equals(req.param("city_id"))) {
            throw new ApiException(Codes.BAD_PARAM, "请选择所在地区");
        }
        if (!req.required("phone").matches("1\\d{10}")) {
            throw new ApiException(Codes.BAD_PHONE, "请输入正确的手机号");
        }
        ad.name = req.required("name").trim();
        ad.phone = req.required("phone");
        ad.place = place;
        ad.address = req.required("address").trim();
        if (ad.id == null) {
            ad.id = String.valueOf(nextId++);
            list.add(ad);
        }
        if ("1".equals(req.param("is_default")) || list.size() == 1) {
            list.remove(ad);
            list.add(0, ad);
        } else if (list.get(0) == ad) {
            list.remove(ad);
            list.add(ad);
        }
    }

    private static void registerCredits() {
        gifts = new LinkedHashMap<>();
        addresses = new HashMap<>();
        redeems = new HashMap<>();
        favoriteGifts = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("credits_gifts")) {
            JsonObject o = e.getAsJsonObject();
            Gift g = new Gift();
            g.pid = str(o, "pid");
            g.title = str(o, "title");
            g.price = o.get("price").getAsInt();
            g.sold = o.get("sold").getAsInt();
            g.shelved = o.get("shelved_days_ago").getAsLong();
            gifts.put(g.pid, g);
        }
        ApiServer.route("GET", "credits/store", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Store.Account a = optionalAccount(req);
                List<Gift> list = new ArrayList<>(gifts.values());
                final String key = req.param("new") != null ? "new" : req.param("price_order") != null ? "price_order"
                        : req.param("exchange") != null ? "exchange" : null;
                if (key != null) {
                    final int dir = "2".equals(req.param(key)) ? -1 : 1;
                    Collections.sort(list, new Comparator<Gift>() {
                        @Override
                        public int compare(Gift x, Gift y) {
                            long vx = key.equals("new") ? -x.shelved : key.equals("price_order") ? x.price : x.sold;
                            long vy = key.equals("new") ? -y.shelved : key.equals("price_order") ? y.price : y.sold;
                            return dir * Long.compare(vx, vy);
                        }
                    });
                }
                List<Object> products = new ArrayList<>();
                for (Gift g : page(list, req.param("page"), PAGE_SIZE)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("image_small", "gifts/" + g.pid + "_s.png");
                    m.put("pid", g.pid);
                    m.put("price", String.valueOf(g.price));
                    m.put("sell_number", String.valueOf(g.sold));
                    m.put("title", g.title);
                    products.add(m);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("address_counts", String.valueOf(a == null ? 0 : addresses(store, a).size()));
                data.put("credits", a == null ? 0 : a.credits);
                data.put("products", products);
                return data;
            }
        });
        ApiServer.route("GET", "credits/goods", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Gift g = gift(req.param("id"));
                Store.Account a = optionalAccount(req);
                List<String> fav = a == null ? null : favoriteGifts.get(a.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("favorite", fav != null && fav.contains(g.pid) ? 1 : 0);
                m.put("image", "http://img.site.example/gifts/" + g.pid + ".png");
                m.put("price", String.valueOf(g.price));
                m.put("title", g.title);
                return m;
            }
        });
        ApiServer.route("POST", "credits/favorite/add", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Gift g = gift(req.param("id"));
                if (!favoriteGifts.containsKey(req.account.userId)) {
                    favoriteGifts.put(req.account.userId, new ArrayList<String>());
                }
                if (!favoriteGifts.get(req.account.userId).contains(g.pid)) {
                    favoriteGifts.get(req.account.userId).add(g.pid);
                }
                return null;
            }
        });
        ApiServer.route("POST", "credits/favorite/remove", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Gift g = gift(req.param("id"));
                if (favoriteGifts.containsKey(req.account.userId)) {
                    favoriteGifts.get(req.account.userId).remove(g.pid);
                }
                return null;
            }
        });
        ApiServer.route("POST", "credits/exchange", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Gift g = gift(req.param("pid"));
                Address ad = address(store, req.account, req.required("address_id"));
                int num;
                try {
                    num = Integer.parseInt(req.required("num"));
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (num < 1) {
                    throw new ApiException(Codes.BAD_PARAM, "兑换数量无效");
                }
                if (g.price * num > req.account.credits) {
                    throw new ApiException(REFUSED, "积分不足");
                }
                req.account.credits -= g.price * num;
                g.sold += num;
                newRedeem(req.account, g, num, ad.id, store.now());
                return null;
            }
        });
        ApiServer.route("GET", "credits/orders", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                addresses(store, req.account);
                String from = req.param("start_time") == null ? "" : req.param("start_time");
                String to = req.param("end_time") == null ? "" : req.param("end_time");
                String state = req.param("state") == null ? "" : req.param("state");
                List<Object> list = new ArrayList<>();
                for (Redeem r : redeems.get(req.account.userId)) {
                    String day = date(r.created).substring(0, 10);
                    boolean refused = r.state.equals("3");
                    if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)
                            || (state.equals("1") && refused) || (state.equals("2") && !refused)) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("create_time", date(r.created));
                    m.put("express_id", r.express == null ? "" : str(r.express, "name"));
                    m.put("express_no", r.express == null ? "" : str(r.express, "no"));
                    m.put("id", r.id);
                    m.put("image_small", "http://img.site.example/gifts/" + r.gift.pid + "_s.png");
                    m.put("pid", r.gift.pid);
                    m.put("quantity", String.valueOf(r.num));
                    m.put("state", Integer.parseInt(r.state));
                    m.put("title", r.gift.title);
                    m.put("total", String.valueOf(r.total));
                    list.add(m);
                }
                // No matching exchange answers no data (the screen then shows its blank page).
                return list.isEmpty() ? null : list;
            }
        });
        ApiServer.route("GET", "credits/express", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                addresses(store, req.account);
                Redeem r = null;
                for (Redeem x : redeems.get(req.account.userId)) {
                    if (x.id.equals(req.param("id"))) {
                        r = x;
                    }
                }
                if (r == null) {
                    throw new ApiException(REFUSED, "兑换记录不存在");
                }
                Map<String, Object> redeem = new LinkedHashMap<>();
                redeem.put("adminremark", r.remark);
                redeem.put("create_time", date(r.created));
                redeem.put("express", r.express);
                redeem.put("express_no", r.express == null ? "" : str(r.express, "no"));
                redeem.put("state", idName(r.state, REDEEM_STATES[Integer.parseInt(r.state)]));
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("image_small", "http://img.site.example/gifts/" + r.gift.pid + "_s.png");
                product.put("price", String.valueOf(r.total));
                product.put("title", r.gift.title);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("redeem", redeem);
                data.put("redeem_product", product);
                return data;
            }
        });
        ApiServer.Handler list = new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                List<Object> out = new ArrayList<>();
                List<Address> all = addresses(store, req.account);
                for (Address ad : all) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    boolean full = req.path.equals("credits/addresses");
                    m.put("address", ad.address);
                    m.put("area", idName(full ? ad.place[4] : null, ad.place[5]));
                    m.put("city", idName(full ? ad.place[2] : null, ad.place[3]));
                    m.put("default", full ? (Object) (ad == all.get(0) ? "1" : "0") : (Object) (ad == all.get(0) ? 1 : 0));
                    m.put("id", ad.id);
                    m.put("mobile", ad.phone);
                    m.put("province", idName(full ? ad.place[0] : null, ad.place[1]));
                    m.put("realname", ad.name);
                    if (full) {
                        m.put("street", "");
                        m.put("zipcode", "");
                    }
                    out.add(m);
                }
                return out;
            }
        };
        ApiServer.route("GET", "credits/addresses", true, list);
        ApiServer.route("GET", "credits/giftAddresses", true, list);
        ApiServer.route("GET", "credits/address", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Address ad = address(store, req.account, req.param("id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("address", ad.address);
                m.put("area_id", ad.place[4]);
                m.put("area_name", ad.place[5]);
                m.put("city_id", ad.place[2]);
                m.put("city_name", ad.place[3]);
                m.put("default", ad == addresses(store, req.account).get(0) ? "1" : "0");
                m.put("mobile", ad.phone);
                m.put("province_id", ad.place[0]);
                m.put("province_name", ad.place[1]);
                m.put("realname", ad.name);
                return m;
            }
        });
        for (final String op : new String[]{"add", "edit", "remove"}) {
            ApiServer.route("POST", "mobile/credits/" + op + "_address" + (op.equals("add") ? "" : "/"), true, new ApiServer.Handler() {
                @Override
                public Object handle(ApiRequest req, Store store) throws ApiException {
                    saveAddress(req, store, op);
                    return null;
                }
            });
        }
    }
}
