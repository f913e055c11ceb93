/*
 * Loads course.json when register runs, and indexes its courses, videos and packages by id. It
 * seeds ownership and comment-to-video links, then binds GET and POST paths to handlers that read
 * those maps and the per-account state held in static fields. Every field is reassigned on each
 * register call, so register must run before any handler is used. Seeded courses stay usable for
 * 200 days from load time by the system clock, and granted ones for a year from store.now().
 * Carts, comment bodies and exercise scores come from CommerceApi, MineApi and ExerciseApi.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Course, video, download, search, package and VIP paths: the catalogue of course.json (courses
 * with their videos, packages, home page), and per account bought courses, likes,
 * ratings, watch history and VIP state; the cart is CommerceApi's, comments MineApi's.
 */
public class CourseApi {

    /** Where an account got to in one video. */
    static class Watch {
        String vid;
        long position;
        long endTime;
        boolean complete;
    }

    static class VipOrder {
        int orderid;
        String userId;
        int vipId;
        int months;
        int fee;
        String payType;
        long created;
        long paid;
    }

    static JsonObject seed;
    static Map<String, JsonObject> courses;
    static Map<String, JsonObject> videos;
    static Map<String, JsonObject> packages;
    /** userId -> cid -> time the course stops being usable (seconds). */
    static Map<String, Map<String, Long>> owned;
    /** vid -> userIds that liked it. */
    static Map<String, Set<String>> videoLikes;
    /** cid -> userId -> stars. */
    static Map<String, Map<String, Integer>> ratings;
    /** Comment id (the comments live in MineApi, which answers replies and likes) -> vid. */
    static Map<Integer, String> commentVideos;
    /** userId -> watches, latest last. */
    static Map<String, List<Watch>> history;
    static List<VipOrder> vipOrders;
    /** userId -> VIP end time (seconds). */
    static Map<String, Long> vipUntil;
    /** "userId/cid" -> the order code customer service hands out for a free course. */
    public static Map<String, String> orderCodes;
    private static int nextId;

    static void register() {
        seed = Store.load("/apiserver/course.json");
        courses = new LinkedHashMap<>();
        videos = new LinkedHashMap<>();
        packages = new LinkedHashMap<>();
        owned = new HashMap<>();
        videoLikes = new HashMap<>();
        ratings = new HashMap<>();
        commentVideos = new HashMap<>();
        history = new HashMap<>();
        vipOrders = new ArrayList<>();
        vipUntil = new HashMap<>();
        orderCodes = new HashMap<>();
        nextId = 1;
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(s(c, "cid"), c);
            for (JsonElement v : c.getAsJsonArray("videos")) {
                v.getAsJsonObject().addProperty("cid", s(c, "cid"));
                videos.put(s(v.getAsJsonObject(), "vid"), v.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("packages")) {
            packages.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("owned").entrySet()) {
            for (JsonElement cid : e.getValue().getAsJsonArray()) {
                owned.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>())
                        .put(cid.getAsString(), System.currentTimeMillis() / 1000 + 200L * 86400);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comment_videos").entrySet()) {
            commentVideos.put(Integer.parseInt(e.getKey()), e.getValue().getAsString());
        }

        ApiServer.route("GET", "app/contactData", false, (req, store) -> seed.get("contact"));
        ApiServer.route("GET", "home/mobile", true, (req, store) -> home());
        ApiServer.route("GET", "home/mobile/index", true, (req, store) -> home());
        ApiServer.route("GET", "course/chapters", true, CourseApi::chapters);
        ApiServer.route("GET", "course/packages", false, (req, store) -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : packages.values()) {
                list.add(packageCard(p));
            }
            return list;
        });
        ApiServer.route("GET", "course/package", true, CourseApi::packageDetail);
        ApiServer.route("GET", "course/detail", true, CourseApi::detail);
        ApiServer.route("POST", "course/evaluate", true, (req, store) -> {
            JsonObject c = course(req.required("cid"));
            int star = intParam(req, "star");
            if (star < 1 || star > 5) {
                throw new ApiException(Codes.BAD_PARAM, "评分为1到5星");
            }
            if (!owns(req.account.userId, s(c, "cid"), store)) {
                throw new ApiException(Codes.NOT_BOUGHT, "购买课程后才能评价");
            }
            Map<String, Integer> r = ratings.computeIfAbsent(s(c, "cid"), k -> new HashMap<>());
            if (r.containsKey(req.account.userId)) {
                throw new ApiException(Codes.ALREADY_DONE, "您已评价过本课程");
            }
            r.put(req.account.userId, star);
            return null;
        });
        ApiServer.route("GET", "video/info", false, (req, store) -> {
            JsonObject v = video(req.required("vid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pl_id", s(v, "pl_id"));
            m.put("title", s(v, "title"));
            m.put("pic_url", s(courses.get(s(v, "cid")), "pic_url"));
            return m;
        });
        ApiServer.route("POST", "video/like", true, (req, store) -> {
            JsonObject v = video(req.required("vid"));
            if (!videoLikes.computeIfAbsent(s(v, "vid"), k -> new HashSet<>()).add(req.account.userId)) {
                throw new ApiException(Codes.ALREADY_DONE, "您已经点过赞了");
            }
            return null;
        });
        ApiServer.route("POST", "video/playEnd", true, (req, store) -> {
            JsonObject v = video(req.required("vid"));
            long position = (long) Double.parseDouble(req.required("position"));
            List<Watch> list = history.computeIfAbsent(req.account.userId, k -> new ArrayList<>());
            Watch w = null;
            for (Watch x : list) {
                if (x.vid.equals(s(v, "vid"))) {
                    w = x;
                }
            }
            list.remove(w);
            if (w == null) {
                w = new Watch();
                w.vid = s(v, "vid");
            }
            w.position = position;
            w.endTime = store.now();
            w.complete |= position * 10 >= v.get("duration").getAsLong() * 9;
            list.add(w);
            return null;
        });
        ApiServer.route("GET", "video/history", true, (req, store) -> {
            int page = Math.max(1, intParam(req, "page"));
            List<Watch> list = history.getOrDefault(req.account.userId, new ArrayList<>());
            List<Object> out = new ArrayList<>();
            for (int i = list.size() - 1 - (page - 1) * 10; i >= 0 && out.size() < 10; i--) {
                Watch w = list.get(i);
                JsonObject v = videos.get(w.vid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", w.vid);
                m.put("cid", s(v, "cid"));
                m.put("title", s(v, "title"));
                m.put("pic_url", s(courses.get(s(v, "cid")), "pic_url"));
                m.put("position", w.position);
                m.put("timelen", v.get("duration").getAsLong());
                m.put("end_time", w.endTime);
                out.add(m);
            }
            return out;
        });
        ApiServer.route("GET", "video/ondemand", true, (req, store) -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("ondemand")) {
                JsonObject v = videos.get(e.getAsString());
                if (owns(req.account.userId, s(v, "cid"), store)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("vid", s(v, "vid"));
                    m.put("title", s(v, "title"));
                    m.put("img", s(courses.get(s(v, "cid")), "pic_url"));
                    m.put("expire_time", daysLeft(req.account.userId, s(v, "cid"), store));
                    out.add(m);
                }
            }
            return out;
        });
        ApiServer.route("GET", "comment/list", true, CourseApi::commentList);
        ApiServer.route("POST", "comment/add", true, (req, store) -> {
            JsonObject v = video(req.required("vid"));
            String content = req.required("content").trim();
            if (content.isEmpty() || content.length() > 100) {
                throw new ApiException(Codes.BAD_PARAM, "评论为1到100个字");
            }
            MineApi.Comment c = new MineApi.Comment();
            c.id = 1;
            for (int id : MineApi.comments.keySet()) {
                c.id = Math.max(c.id, id + 1);
            }
            c.userId = req.account.userId;
            c.content = content;
            c.level = "新秀";
            c.time = store.now();
            MineApi.comments.put(c.id, c);
            commentVideos.put(c.id, s(v, "vid"));
            return null;
        });
        ApiServer.route("GET", "cart/count", true, (req, store) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            CommerceApi.User u = CommerceApi.user(store, req.account);
            m.put("count", u.cartChapters.size() + u.cartPackages.size());
            return m;
        });
        ApiServer.route("POST", "cart/add", true, (req, store) -> {
            int type = intParam(req, "type");
            String id = req.required("id");
            if (type == 0 ? !courses.containsKey(id) : !packages.containsKey(id)) {
                throw new ApiException(Codes.NOT_FOUND, "商品不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            List<String> cart = cart(req, store, type);
            m.put("exist", cart.contains(id) ? 1 : 0);
            if (!cart.contains(id)) {
                cart.add(id);
            }
            return m;
        });
        ApiServer.route("POST", "cart/remove", true, (req, store) -> {
            String cid = req.param("cid");
            String sid = req.param("sid");
            boolean course = cid != null && !cid.isEmpty();
            String id = course ? cid : sid;
            if (id == null || !cart(req, store, course ? 0 : 1).remove(id)) {
                throw new ApiException(Codes.NOT_FOUND, "购物车中没有该商品");
            }
            return new LinkedHashMap<>();
        });
        ApiServer.route("GET", "search/hot", false, (req, store) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hot_keywords", seed.get("hot_keywords"));
            return m;
        });
        ApiServer.route("GET", "search/keyword", false, CourseApi::search);
        ApiServer.route("GET", "course/mine", true, CourseApi::mine);
        ApiServer.route("GET", "course/customized/conditions", false, (req, store) -> {
            JsonObject c = seed.getAsJsonObject("customized");
            JsonObject versions = new JsonObject();
            versions.add("_$0", c.get("textbooks"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("grade", c.get("grade"));
            m.put("versions", versions);
            return m;
        });
        ApiServer.route("GET", "course/customized", false, (req, store) -> {
            int grade = intParam(req, "grade");
            int textbook = intParam(req, "textbook");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonObject("customized").getAsJsonArray("packages")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("grade").getAsInt() == grade && o.get("textbook").getAsInt() == textbook) {
                    JsonObject p = packages.get(s(o, "id"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", s(p, "id"));
                    m.put("img", s(p, "img"));
                    m.put("price", s(p, "price"));
                    m.put("title", s(p, "title"));
                    out.add(m);
                }
            }
            return out;
        });
        ApiServer.route("POST", "course/order", true, (req, store) -> {
            JsonObject c = course(req.required("cid"));
            if (owns(req.account.userId, s(c, "cid"), store)) {
                throw new ApiException(Codes.ALREADY_DONE, "您已拥有本课程");
            }
            orderCodes.putIfAbsent(req.account.userId + "/" + s(c, "cid"),
                    String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000)));
            return null;
        });
        ApiServer.route("POST", "course/verify", true, (req, store) -> {
            JsonObject c = course(req.required("cid"));
            String code = orderCodes.get(req.account.userId + "/" + s(c, "cid"));
            if (code == null || !code.equals(req.param("code"))) {
                throw new ApiException(Codes.BAD_PARAM, "领取码不正确");
            }
            orderCodes.remove(req.account.userId + "/" + s(c, "cid"));
            grant(req.account.userId, s(c, "cid"), store);
            return null;
        });
        ApiServer.route("GET", "vip/packages", false, (req, store) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (JsonElement e : seed.getAsJsonArray("vip_packages")) {
                m.put(s(e.getAsJsonObject(), "id"), e);
            }
            return m;
        });
        ApiServer.route("GET", "vip/verify", true, (req, store) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            long until = vipUntil.getOrDefault(req.account.userId, 0L);
            m.put("is_vip", until > store.now());
            m.put("days", until > store.now() ? (int) ((until - store.now() + 86399) / 86400) : 0);
            return m;
        });
        ApiServer.route("POST", "vip/order", true, (req, store) -> {
            String payType = req.required("pay_type");
            if (!payType.equals("alipay") && !payType.equals("wxpay")) {
                throw new ApiException(Codes.BAD_PARAM, "不支持的支付方式");
            }
            JsonObject pkg = null;
            for (JsonElement e : seed.getAsJsonArray("vip_packages")) {
                if (s(e.getAsJsonObject(), "id").equals(req.required("vip_id"))) {
                    pkg = e.getAsJsonObject();
                }
            }
            if (pkg == null) {
                throw new ApiException(Codes.NOT_FOUND, "会员套餐不存在");
            }
            VipOrder o = new VipOrder();
            o.orderid = 70000 + nextId++;
            o.userId = req.account.userId;
            o.vipId = pkg.get("id").getAsInt();
            o.months = pkg.get("month").getAsInt();
            o.fee = pkg.get("price").getAsInt();
            o.payType = payType;
            o.created = store.now();
            vipOrders.add(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderid", o.orderid);
            return m;
        });
        ApiServer.route("GET", "vip/orders", true, (req, store) -> {
            List<Object> out = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = vipOrders.size() - 1; i >= 0; i--) {
                VipOrder o = vipOrders.get(i);
                if (o.userId.equals(req.account.userId)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", String.valueOf(o.orderid));
                    m.put("orderid", String.valueOf(o.orderid));
                    m.put("months", String.valueOf(o.months));
                    m.put("fee", String.valueOf(o.fee));
                    m.put("payport", o.payType);
                    m.put("status", o.paid > 0 ? "2" : "1");
                    m.put("pay_time", f.format(new Date((o.paid > 0 ? o.paid : o.created) * 1000)));
                    out.add(m);
                }
            }
            return out;
        });
        ApiServer.route("GET", "pay/alipay/vip", true, (req, store) -> {
            VipOrder o = unpaidVipOrder(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("out_trade_no", "uvip" + o.orderid);
            m.put("subject", o.months + "个月会员");
            m.put("body", o.months + "个月会员");
            m.put("total_fee", o.fee + ".00");
            m.put("partner", "local-partner");
            m.put("seller_id", "local-seller");
            m.put("notify_url", "pay/notify");
            m.put("sign", store.randomHex(16));
            return m;
        });
        ApiServer.route("GET", "pay/wxpay/vip", true, (req, store) -> {
            VipOrder o = unpaidVipOrder(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", "local-app");
            m.put("partnerid", "local-partner");
            m.put("prepayid", "wx" + o.orderid + store.randomHex(4));
            m.put("packagevalue", "Sign=WXPay");
            m.put("noncestr", store.randomHex(8));
            m.put("timestamp", String.valueOf(store.now()));
            m.put("sign", store.randomHex(16));
            return m;
        });
    }

    // ---------------------------------------------------------------- shared with other areas

    /** The account's cart (held by CommerceApi, whose cart screen lists it): course or package ids. */
    private static List<String> cart(ApiRequest req, Store store, int type) {
        CommerceApi.User u = CommerceApi.user(store, req.account);
        return type == 0 ? u.cartChapters : u.cartPackages;
    }

    /** Gives an account a course for a year (a paid order or a package calls it). */
    static void grant(String userId, String cid, Store store) {
        owned.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(cid, store.now() + 365L * 86400);
    }

    static boolean owns(String userId, String cid, Store store) {
        Long until = owned.getOrDefault(userId, new HashMap<>()).get(cid);
        return until != null && until > store.now();
    }

    static boolean isVip(String userId, Store store) {
        return vipUntil.getOrDefault(userId, 0L) > store.now();
    }

    // ---------------------------------------------------------------- answers

    private static Object home() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ads", seed.get("ads"));
        List<Object> frees = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("frees")) {
            JsonObject v = videos.get(e.getAsString());
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", s(v, "vid"));
            f.put("pl_id", s(v, "pl_id"));
            f.put("title", s(v, "title"));
            f.put("img", s(courses.get(s(v, "cid")), "pic_url"));
            int learning = 0;
            for (String user : history.keySet()) {
                learning += watch(user, s(v, "vid")) != null ? 1 : 0;
            }
            f.put("islearning", String.valueOf(learning));
            f.put("favourable", "免费");
            frees.add(f);
        }
        m.put("frees", frees);
        List<Object> temais = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("temais")) {
            temais.add(courseCard(courses.get(e.getAsString()), null, null));
        }
        m.put("temais", temais);
        List<Object> hots = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("hots")) {
            hots.add(courseCard(courses.get(e.getAsString()), null, null));
        }
        m.put("hots", hots);
        return m;
    }

    /** A course as the lists show it (id and cid are both the course id). */
    private static Map<String, Object> courseCard(JsonObject c, String userId, Store store) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(c, "cid"));
        m.put("cid", s(c, "cid"));
        m.put("sid", s(c, "sid"));
        m.put("mid", s(c, "mid"));
        m.put("title", s(c, "title"));
        m.put("price", s(c, "price"));
        m.put("yprice", s(c, "yprice"));
        m.put("pic_url", s(c, "pic_url"));
        m.put("description", s(c, "description"));
        // Grade and textbook version as the course tab filters them: "grade_version" in quotes.
        m.put("version", "[\"" + s(c, "grade_id") + "_" + s(c, "version_id") + "\"]");
        m.put("buyers", s(c, "buyers"));
        m.put("q_num", String.valueOf(questions(c)));
        m.put("total_videos", String.valueOf(c.getAsJsonArray("videos").size()));
        m.put("videos", String.valueOf(c.getAsJsonArray("videos").size()));
        if (userId != null) {
            m.put("have_buy", owns(userId, s(c, "cid"), store) ? 1 : 0);
        }
        return m;
    }

    private static Map<String, Object> packageCard(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "title", "img", "img2", "price", "yprice", "buyer_num", "expiry_date"}) {
            m.put(k, s(p, k));
        }
        int v = 0;
        int q = 0;
        for (JsonElement e : p.getAsJsonArray("courses")) {
            v += courses.get(e.getAsString()).getAsJsonArray("videos").size();
            q += questions(courses.get(e.getAsString()));
        }
        m.put("course_num", String.valueOf(p.getAsJsonArray("courses").size()));
        m.put("video_num", String.valueOf(v));
        m.put("question_num", String.valueOf(q));
        return m;
    }

    /**
     * The course tab: courses of a subject, narrowed to a textbook version and a grade (-1 all),
     * the modules, the versions with their grades and the packages holding a course of it.
     */
    private static Object chapters(ApiRequest req, Store store) throws ApiException {
        String subject = req.required("subject");
        int version = req.param("version") == null ? -1 : intParam(req, "version");
        int grade = req.param("grade") == null ? -1 : intParam(req, "grade");
        List<Object> list = new ArrayList<>();
        List<Object> pkgs = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (s(c, "sid").equals(subject) && (version == -1 || c.get("version_id").getAsInt() == version)
                    && (grade == -1 || c.get("grade_id").getAsInt() == grade)) {
                list.add(courseCard(c, req.account.userId, store));
            }
        }
        for (JsonObject p : packages.values()) {
            for (JsonElement e : p.getAsJsonArray("courses")) {
                if (s(courses.get(e.getAsString()), "sid").equals(subject)) {
                    pkgs.add(packageCard(p));
                    break;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course", list);
        m.put("modules", seed.get("modules"));
        m.put("packages", pkgs);
        m.put("versions", seed.get("versions"));
        return m;
    }

    private static Object packageDetail(ApiRequest req, Store store) throws ApiException {
        JsonObject p = packages.get(req.required("sid"));
        if (p == null) {
            throw new ApiException(Codes.NOT_FOUND, "套餐不存在");
        }
        Map<String, Object> m = packageCard(p);
        m.put("desc", s(p, "desc"));
        m.put("desc_img", s(p, "desc_img"));
        List<Object> list = new ArrayList<>();
        boolean all = true;
        for (JsonElement e : p.getAsJsonArray("courses")) {
            JsonObject c = courses.get(e.getAsString());
            Map<String, Object> cm = new LinkedHashMap<>();
            cm.put("id", s(c, "cid"));
            cm.put("img", s(c, "pic_url"));
            cm.put("title", s(c, "title"));
            list.add(cm);
            all &= owns(req.account.userId, s(c, "cid"), store);
        }
        m.put("courses", list);
        m.put("is_buy", all ? 1 : 0);
        m.put("in_cart", cart(req, store, 1).contains(s(p, "id")) ? 1 : 0);
        return m;
    }

    /** A course page: its videos with this account's progress, likes and rating. */
    private static Object detail(ApiRequest req, Store store) throws ApiException {
        JsonObject c = course(req.required("cid"));
        String user = req.account.userId;
        boolean buy = owns(user, s(c, "cid"), store);
        Map<String, Object> m = courseCard(c, user, store);
        m.put("author", s(c, "author"));
        m.put("buyer_num", s(c, "buyers"));
        m.put("desc", s(c, "description"));
        m.put("is_buy", buy ? 1 : 0);
        m.put("is_vip", isVip(user, store));
        m.put("in_cart", cart(req, store, 0).contains(s(c, "cid")) ? 1 : 0);
        m.put("question_num", String.valueOf(questions(c)));
        Map<String, Integer> r = ratings.getOrDefault(s(c, "cid"), new HashMap<>());
        double sum = Double.parseDouble(s(c, "star")) * 10;
        for (int x : r.values()) {
            sum += x;
        }
        m.put("star", String.format("%.1f", sum / (10 + r.size())));
        m.put("user_star", r.getOrDefault(user, 0));
        List<Object> list = new ArrayList<>();
        int done = 0;
        int answered = 0;
        int last = 0;
        long lastTime = -1;
        String tryVideo = null;
        String dateline = buy ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(owned.get(user).get(s(c, "cid")) * 1000)) : "";
        JsonArray vs = c.getAsJsonArray("videos");
        for (int i = 0; i < vs.size(); i++) {
            JsonObject v = vs.get(i).getAsJsonObject();
            Watch w = watch(user, s(v, "vid"));
            if (tryVideo == null && "1".equals(s(v, "isfree"))) {
                tryVideo = s(v, "pl_id");
            }
            if (w != null && w.endTime > lastTime) {
                lastTime = w.endTime;
                last = i;
            }
            done += w != null && w.complete ? 1 : 0;
            Set<String> likes = videoLikes.getOrDefault(s(v, "vid"), new HashSet<>());
            Map<String, Object> vm = new LinkedHashMap<>();
            vm.put("vid", s(v, "vid"));
            vm.put("pl_id", s(v, "pl_id"));
            vm.put("title", s(v, "title"));
            vm.put("desc", s(v, "desc"));
            vm.put("img", s(c, "pic_url"));
            vm.put("isfree", s(v, "isfree"));
            int[] q = ExerciseApi.videoScore(user, Integer.parseInt(s(v, "vid")));
            answered += q[0];
            vm.put("question_num", String.valueOf(q[3]));
            vm.put("complete_question", q[0]);
            vm.put("rate_rate", String.valueOf(ExerciseApi.percent(q[1], q[0])));
            vm.put("user_credits", String.valueOf(q[2]));
            vm.put("total_cridits", String.valueOf(q[4]));
            vm.put("is_complete", w != null && w.complete ? "1" : "0");
            vm.put("last_position", String.valueOf(w == null || w.complete ? 0 : w.position));
            vm.put("like", String.valueOf(likes.size()));
            vm.put("liked", likes.contains(user) ? 1 : 0);
            vm.put("dateline", dateline);
            list.add(vm);
        }
        m.put("videos", list);
        m.put("video_num", String.valueOf(vs.size()));
        m.put("total_video_num", String.valueOf(vs.size()));
        m.put("complete_video", done);
        m.put("complete_question", answered);
        m.put("last_study", last);
        if (tryVideo != null) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("pl_id", tryVideo);
            m.put("try_video", t);
        }
        return m;
    }

    /** A video's comments, newest first; type 1 the hot ones (3 likes or more, most liked first). */
    private static Object commentList(ApiRequest req, Store store) throws ApiException {
        String vid = s(video(req.required("vid")), "vid");
        boolean hot = intParam(req, "type") == 1;
        int page = Math.max(1, intParam(req, "page"));
        int size = Math.max(1, intParam(req, "page_size"));
        List<MineApi.Comment> all = new ArrayList<>();
        for (MineApi.Comment c : MineApi.comments.values()) {
            if (vid.equals(commentVideos.get(c.id)) && (!hot || likes(c) >= 3)) {
                all.add(0, c);
            }
        }
        if (hot) {
            all.sort((a, b) -> likes(b) - likes(a));
        }
        String me = req.account.userId;
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            MineApi.Comment c = all.get(i);
            Map<String, Object> m = commentMap(store, String.valueOf(c.id), c.userId, c.level, c.content, c.time,
                    likes(c), c.likes.contains(me), false);
            List<Object> replys = new ArrayList<>();
            for (MineApi.Reply r : c.replies) {
                replys.add(commentMap(store, r.id, r.userId, "新秀", r.content, r.time, r.likes.size(),
                        r.likes.contains(me), r.deleted));
            }
            m.put("reply", String.valueOf(replys.size()));
            m.put("replys", replys);
            data.add(m);
        }
        Map<String, Object> pageMap = new LinkedHashMap<>();
        pageMap.put("total", all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("page", pageMap);
        return m;
    }

    private static Map<String, Object> commentMap(Store store, String id, String userId, String level, String content,
                                                  long time, int likes, boolean liked, boolean deleted) {
        Store.Account a = store.accounts.get(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("nick", a == null ? userId : a.nick);
        m.put("avatar", "");
        m.put("content", content);
        m.put("create_time", String.valueOf(time));
        Map<String, Object> lv = new LinkedHashMap<>();
        lv.put("id", "学霸".equals(level) ? "5" : "1");
        lv.put("name", level);
        m.put("level", lv);
        m.put("like", String.valueOf(likes));
        m.put("is_like", liked ? "1" : "0");
        m.put("isdel", deleted ? "1" : "0");
        return m;
    }

    private static Object search(ApiRequest req, Store store) throws ApiException {
        String kw = req.required("keyword").trim();
        List<Object> chapters = new ArrayList<>();
        List<Object> vids = new ArrayList<>();
        List<Object> suggest = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s(c, "cid"));
            m.put("title", s(c, "title"));
            if (s(c, "title").contains(kw) || s(c, "description").contains(kw)) {
                chapters.add(m);
            }
            // Suggested: courses sharing two characters in a row with the keyword.
            for (int i = 0; i + 2 <= kw.length(); i++) {
                if ((s(c, "title") + s(c, "description")).contains(kw.substring(i, i + 2))) {
                    suggest.add(m);
                    break;
                }
            }
        }
        for (JsonObject v : videos.values()) {
            if (s(v, "title").contains(kw) || s(v, "desc").contains(kw)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", s(v, "vid"));
                m.put("cid", s(v, "cid"));
                m.put("title", s(v, "title"));
                vids.add(m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chapters", chapters);
        m.put("videos", vids);
        m.put("suggest", suggest);
        return m;
    }

    private static Object mine(ApiRequest req, Store store) {
        List<Object> list = new ArrayList<>();
        for (String cid : owned.getOrDefault(req.account.userId, new HashMap<>()).keySet()) {
            JsonObject c = courses.get(cid);
            int done = 0;
            int answered = 0;
            for (JsonElement e : c.getAsJsonArray("videos")) {
                Watch w = watch(req.account.userId, s(e.getAsJsonObject(), "vid"));
                done += w != null && w.complete ? 1 : 0;
                answered += ExerciseApi.videoScore(req.account.userId, Integer.parseInt(s(e.getAsJsonObject(), "vid")))[0];
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", cid);
            m.put("sid", s(c, "sid"));
            m.put("mid", s(c, "mid"));
            m.put("title", s(c, "title"));
            m.put("img", s(c, "pic_url"));
            m.put("videos", String.valueOf(c.getAsJsonArray("videos").size()));
            m.put("total_videos", String.valueOf(c.getAsJsonArray("videos").size()));
            m.put("total_questions", String.valueOf(questions(c)));
            m.put("complete_videos", done);
            m.put("complete_questions", answered);
            m.put("expire_day", daysLeft(req.account.userId, cid, store));
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course", list);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private static VipOrder unpaidVipOrder(ApiRequest req) throws ApiException {
        int id = intParam(req, "order_id");
        for (VipOrder o : vipOrders) {
            if (o.orderid == id && o.userId.equals(req.account.userId)) {
                if (o.paid > 0) {
                    throw new ApiException(Codes.ALREADY_DONE, "订单已支付");
                }
                return o;
            }
        }
        throw new ApiException(Codes.NOT_FOUND, "订单不存在");
    }

    private static int daysLeft(String userId, String cid, Store store) {
        Long until = owned.getOrDefault(userId, new HashMap<>()).get(cid);
        return until == null ? 0 : (int) Math.max(0, (until - store.now()) / 86400);
    }

    private static Watch watch(String userId, String vid) {
        for (Watch w : history.getOrDefault(userId, new ArrayList<>())) {
            if (w.vid.equals(vid)) {
                return w;
            }
        }
        return null;
    }

    private static int likes(MineApi.Comment c) {
        return c.seedLikes + c.likes.size();
    }

    private static int questions(JsonObject c) {
        int q = 0;
        for (JsonElement v : c.getAsJsonArray("videos")) {
            q += ExerciseApi.videoScore(null, Integer.parseInt(s(v.getAsJsonObject(), "vid")))[3];
        }
        return q;
    }

    static JsonObject course(String cid) throws ApiException {
        JsonObject c = courses.get(cid);
        if (c == null) {
            throw new ApiException(Codes.NOT_FOUND, "课程不存在");
        }
        return c;
    }

    private static JsonObject video(String vid) throws ApiException {
        JsonObject v = videos.get(vid);
        if (v == null) {
            throw new ApiException(Codes.NOT_FOUND, "视频不存在");
        }
        return v;
    }

    private static int intParam(ApiRequest req, String name) throws ApiException {
        try {
            return Integer.parseInt(req.required(name));
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "参数有误 " + name);
        }
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
