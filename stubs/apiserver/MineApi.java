/*
 * Serves user-facing routes for profiles, third-party bindings, email, areas and schools,
 * messages, ads, share coupons, uploaded images, feedback and comment replies, all from in-memory
 * static state built from the mine.json seed. register() must run before any handler or profile()
 * call, since it resets every collection, rebuilds profiles and comments from the seed and then
 * registers each handler with ApiServer. profile() creates a user's profile on first use, moves
 * that user's seeded bindings into the account once, and adds the seed messages once per user. A
 * single nextId counter numbers avatar and image names, message ids and coupon ids. Reply ids are
 * the comment id times 1000 plus the reply's position, and reply() and comment/reply/sub divide by
 * 1000 to find the owning comment.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Profile, settings, message, share, feedback and discussion paths: user/personal(/detail),
 * user/profile (one field at a time), user/avatar, user/bind, user/unbind, user/email(/bind),
 * area/*, message(/remind, /order, /read, /delete), app/ads, app/shareCode, app/shareLog,
 * app/image (multipart), app/feedback, comment/replies, comment/like, comment/reply(/sub).
 * Seed data: mine.json. State is kept per userId beside Store's accounts.
 */
class MineApi {

    static class Profile {
        String avatar;
        byte[] avatarImage;
        String sex = "1";
        String role;
        String birthday = "";
        String username;
        String grade = "1000";
        String classes = "0";
        String areaId = "0";
        int school;
        String email;
        boolean emailVerified;
        Set<Integer> subjects = new TreeSet<>();
        String inviteId;
        String invitedBy;
    }

    static class Message {
        String id;
        String userId;
        boolean order;
        String text;
        long time;
        boolean read;
    }

    static class Reply {
        String id;
        String userId;
        String content;
        long time;
        String toUserId;
        boolean deleted;
        Set<String> likes = new HashSet<>();
    }

    static class Comment {
        int id;
        String userId;
        String content;
        String level;
        long time;
        int seedLikes;
        Set<String> likes = new HashSet<>();
        List<Reply> replies = new ArrayList<>();
    }

    static JsonObject seed;
    static Map<String, Profile> profiles;
    static List<Message> messages;
    static Map<String, byte[]> images;
    /** Each sent feedback: user_id, content, type, images. */
    static List<Map<String, Object>> feedbacks;
    /** Each reported share: user_id, platform, share_id, time. */
    static List<Map<String, Object>> shareLogs;
    /** Coupons earned by sharing: user_id, sid, value, filter, expire_day. */
    static List<Map<String, Object>> coupons;
    static Map<Integer, Comment> comments;
    static int nextId;

    static void register() {
        seed = Store.load("/apiserver/mine.json");
        profiles = new HashMap<>();
        messages = new ArrayList<>();
        images = new LinkedHashMap<>();
        feedbacks = new ArrayList<>();
        shareLogs = new ArrayList<>();
        coupons = new ArrayList<>();
        comments = new LinkedHashMap<>();
        nextId = 1;
        bindingsSeed = new HashMap<>();
        messagesSeeded = new HashSet<>();
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            JsonObject o = e.getAsJsonObject();
            Profile p = new Profile();
            p.sex = str(o, "sex", p.sex);
            p.birthday = str(o, "birthday", "");
            p.username = str(o, "username", null);
            p.grade = str(o, "grade", p.grade);
            p.classes = str(o, "classes", p.classes);
            p.areaId = str(o, "area_id", p.areaId);
            p.school = o.has("school") ? o.get("school").getAsInt() : 0;
            p.email = str(o, "email", null);
            p.emailVerified = p.email != null;
            for (JsonElement s : o.getAsJsonArray("subjects")) {
                p.subjects.add(s.getAsInt());
            }
            if (o.has("bindings")) {
                bindingsSeed.put(o.get("user_id").getAsString(), o.getAsJsonObject("bindings"));
            }
            profiles.put(o.get("user_id").getAsString(), p);
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = o.get("id").getAsInt();
            c.userId = o.get("user_id").getAsString();
            c.content = o.get("content").getAsString();
            c.level = o.get("level").getAsString();
            c.seedLikes = o.get("like").getAsInt();
            c.time = now - 86400;
            int i = 0;
            int n = o.getAsJsonArray("replies").size();
            for (JsonElement r : o.getAsJsonArray("replies")) {
                JsonObject ro = r.getAsJsonObject();
                Reply reply = new Reply();
                reply.id = String.valueOf(c.id * 1000 + (++i));
                reply.userId = ro.get("user_id").getAsString();
                reply.content = ro.get("content").getAsString();
                reply.time = now - 3600 * (n + 1 - i);
                if (ro.has("to")) {
                    reply.toUserId = c.replies.get(ro.get("to").getAsInt()).userId;
                }
                c.replies.add(reply);
            }
            comments.put(c.id, c);
        }

        ApiServer.route("GET", "user/personal", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Store.Account a = req.account;
                Profile p = profile(store, a);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uid", a.userId);
                data.put("nick", a.nick);
                data.put("phone", a.phone);
                data.put("avatar", p.avatar);
                data.put("coins", String.valueOf(CommerceApi.user(store, a).coins));
                data.put("credits", String.valueOf(a.credits));
                data.put("unread", unread(a.userId));
                return data;
            }
        });
        ApiServer.route("GET", "user/personal/detail", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                return detail(store, req.account);
            }
        });
        ApiServer.route("POST", "user/profile", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                updateProfile(store, req.account, req.required("key"), req.param("value"));
                return null;
            }
        });
        ApiServer.route("POST", "user/avatar", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(req.required("avatar"));
                } catch (IllegalArgumentException e) {
                    throw new ApiException(Codes.BAD_PARAM, "头像数据无效");
                }
                if (!isImage(image)) {
                    throw new ApiException(Codes.BAD_PARAM, "头像数据无效");
                }
                Profile p = profile(store, req.account);
                p.avatarImage = image;
                p.avatar = "avatar/" + req.account.userId + "-" + (nextId++) + imageType(image);
                images.put(p.avatar, image);
                return null;
            }
        });
        ApiServer.route("POST", "user/bind", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String type = platform(req.required("type"));
                String openid = req.required("openid");
                req.required("access_token");
                for (Store.Account other : store.accounts.values()) {
                    if (openid.equals(other.bindings.get(type))) {
                        throw new ApiException(Codes.BAD_PARAM, other == req.account ? "已绑定该账号" : "该账号已绑定其他手机号");
                    }
                }
                if (req.account.bindings.containsKey(type)) {
                    throw new ApiException(Codes.BAD_PARAM, "请先解除当前绑定");
                }
                req.account.bindings.put(type, openid);
                return null;
            }
        });
        ApiServer.route("POST", "user/unbind", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String type = platform(req.required("type"));
                profile(store, req.account);
                if (req.account.bindings.remove(type) == null) {
                    throw new ApiException(Codes.BAD_PARAM, "未绑定该账号");
                }
                return null;
            }
        });
        ApiServer.route("POST", "user/email/bind", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Profile p = profile(store, req.account);
                if (p.email != null && p.emailVerified) {
                    throw new ApiException(Codes.BAD_PARAM, "已绑定邮箱，请修改邮箱");
                }
                setEmail(store, req.account, p, req.required("email"));
                return null;
            }
        });
        ApiServer.route("POST", "user/email", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String password = req.required("password");
                if (req.account.passwordHash == null || !req.account.passwordHash.equals(Store.hash(password))) {
                    throw new ApiException(Codes.LOGIN_FAILED, "密码错误");
                }
                setEmail(store, req.account, profile(store, req.account), req.required("email"));
                return null;
            }
        });
        ApiServer.route("GET", "area/provinces", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                return places(seed.getAsJsonArray("provinces"));
            }
        });
        ApiServer.route("GET", "area/cities", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                JsonObject p = findPlace(seed.getAsJsonArray("provinces"), req.required("province"));
                if (p == null) {
                    throw new ApiException(Codes.BAD_PARAM, "没有该省份");
                }
                return places(p.getAsJsonArray("cities"));
            }
        });
        ApiServer.route("GET", "area/districts", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String id = req.required("city");
                for (JsonElement p : seed.getAsJsonArray("provinces")) {
                    JsonObject c = findPlace(p.getAsJsonObject().getAsJsonArray("cities"), id);
                    if (c != null) {
                        return places(c.getAsJsonArray("areas"));
                    }
                }
                throw new ApiException(Codes.BAD_PARAM, "没有该城市");
            }
        });
        ApiServer.route("GET", "area/schools", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String area = req.required("adcode");
                int grade = Integer.parseInt(req.required("grade"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("schools")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("area_id").getAsString().equals(area) && hasGrade(s, grade)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", s.get("id").getAsInt());
                        m.put("name", s.get("name").getAsString());
                        list.add(m);
                    }
                }
                return list;
            }
        });
        ApiServer.route("GET", "message", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                profile(store, req.account);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("ads", currentAds(store));
                data.put("order_message", messagePage(store, req.account.userId, true, 1, 1));
                return data;
            }
        });
        ApiServer.route("GET", "message/remind", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                profile(store, req.account);
                return messagePage(store, req.account.userId, false, page(req), (int) seed.get("remind_page_size").getAsLong());
            }
        });
        ApiServer.route("GET", "message/order", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                profile(store, req.account);
                return messagePage(store, req.account.userId, true, page(req), (int) seed.get("remind_page_size").getAsLong());
            }
        });
        ApiServer.route("POST", "message/read", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                profile(store, req.account);
                for (Message m : ownMessages(store, req.account.userId, req.required("ids"))) {
                    m.read = true;
                }
                return null;
            }
        });
        ApiServer.route("POST", "message/delete", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                profile(store, req.account);
                messages.removeAll(ownMessages(store, req.account.userId, req.required("ids")));
                return null;
            }
        });
        ApiServer.route("GET", "app/ads", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                return currentAds(store);
            }
        });
        ApiServer.route("GET", "app/shareCode", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Profile p = profile(store, req.account);
                if (p.inviteId == null) {
                    p.inviteId = inviteCode(store);
                }
                JsonObject s = seed.getAsJsonObject("share");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("inviteid", p.inviteId);
                data.put("img", s.get("img").getAsString());
                data.put("link", s.get("link").getAsString() + p.inviteId);
                data.put("share_title", s.get("share_title").getAsString());
                data.put("share_desc", s.get("share_desc").getAsString());
                data.put("r", s.get("r").getAsInt());
                data.put("g", s.get("g").getAsInt());
                data.put("b", s.get("b").getAsInt());
                List<Map<String, Object>> invited = new ArrayList<>();
                for (Map.Entry<String, Profile> e : profiles.entrySet()) {
                    if (req.account.userId.equals(e.getValue().invitedBy)) {
                        Store.Account a = store.accounts.get(e.getKey());
                        Map<String, Object> u = new LinkedHashMap<>();
                        u.put("nick", a.nick);
                        u.put("avatar", e.getValue().avatar);
                        invited.add(u);
                    }
                }
                data.put("list", invited);
                return data;
            }
        });
        ApiServer.route("POST", "app/shareLog", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String platform = req.required("platform");
                if (!platform.matches("weibo|qq|weixin")) {
                    throw new ApiException(Codes.BAD_PARAM, "未知的分享平台");
                }
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("user_id", req.account.userId);
                log.put("platform", platform);
                log.put("share_id", Integer.parseInt(req.required("share_id")));
                log.put("time", store.now());
                shareLogs.add(log);
                return null;
            }
        });
        ApiServer.route("GET", "coupon/reduction", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String sid = req.required("sid");
                req.required("type");
                boolean shared = false;
                for (Map<String, Object> log : shareLogs) {
                    shared |= req.account.userId.equals(log.get("user_id")) && store.now() - (Long) log.get("time") < 600;
                }
                if (!shared) {
                    throw new ApiException(Codes.BAD_PARAM, "分享后才能领取优惠券");
                }
                for (Map<String, Object> c : coupons) {
                    if (req.account.userId.equals(c.get("user_id")) && sid.equals(c.get("sid"))) {
                        throw new ApiException(Codes.BAD_PARAM, "已领取过该优惠券");
                    }
                }
                JsonObject t = seed.getAsJsonObject("share").getAsJsonObject("share_coupon");
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("value", t.get("value").getAsString());
                ticket.put("filter", t.get("filter").getAsString());
                ticket.put("expire_day", t.get("expire_day").getAsString());
                Map<String, Object> coupon = new LinkedHashMap<>(ticket);
                coupon.put("user_id", req.account.userId);
                coupon.put("sid", sid);
                coupons.add(coupon);
                CommerceApi.Coupon c = new CommerceApi.Coupon();
                c.id = "share" + (nextId++);
                c.name = t.get("name").getAsString();
                c.type = "1";
                c.typeName = t.get("type_name").getAsString();
                c.value = t.get("value").getAsInt();
                c.filter = "all";
                c.expire = store.now() + t.get("expire_day").getAsLong() * 86400;
                CommerceApi.user(store, req.account).coupons.add(c);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("ticket", ticket);
                return data;
            }
        });
        ApiServer.route("POST", "app/image", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                byte[] image = filePart(req);
                if (image == null || !isImage(image)) {
                    throw new ApiException(Codes.BAD_PARAM, "图片上传失败");
                }
                String name = "feedback/" + req.account.userId + "-" + (nextId++) + imageType(image);
                images.put(name, image);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("image", name);
                return data;
            }
        });
        ApiServer.route("POST", "app/feedback", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String content = req.required("content");
                String imgs = req.param("images");
                List<String> list = new ArrayList<>();
                if (imgs != null && !imgs.isEmpty()) {
                    for (String name : imgs.split(",")) {
                        if (!images.containsKey(name) || !name.startsWith("feedback/" + req.account.userId + "-")) {
                            throw new ApiException(Codes.BAD_PARAM, "图片不存在，请重新上传");
                        }
                        list.add(name);
                    }
                }
                if (list.size() > seed.get("max_feedback_images").getAsInt()) {
                    throw new ApiException(Codes.BAD_PARAM, "最多上传3张图片");
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("user_id", req.account.userId);
                f.put("content", content);
                f.put("type", req.required("type"));
                f.put("images", list);
                feedbacks.add(f);
                return null;
            }
        });
        ApiServer.route("GET", "comment/replies", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Comment c = comment(req.required("id"));
                int page = page(req);
                String size = req.param("page_size");
                int pageSize = size == null ? seed.get("reply_page_size").getAsInt() : Integer.parseInt(size);
                String me = req.account.userId;
                Map<String, Object> head = new LinkedHashMap<>();
                putAuthor(store, head, c.userId, c.level);
                head.put("id", String.valueOf(c.id));
                head.put("content", c.content);
                head.put("create_time", String.valueOf(c.time));
                head.put("like", String.valueOf(c.seedLikes + c.likes.size()));
                head.put("is_like", c.likes.contains(me) ? "1" : "0");
                head.put("reply", String.valueOf(c.replies.size()));
                List<Map<String, Object>> data = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < Math.min(c.replies.size(), page * pageSize); i++) {
                    data.add(replyData(store, c.replies.get(i), me));
                }
                Map<String, Object> pageInfo = new LinkedHashMap<>();
                pageInfo.put("total", String.valueOf(c.replies.size()));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("comment", head);
                answer.put("data", data);
                answer.put("page", pageInfo);
                return answer;
            }
        });
        ApiServer.route("POST", "comment/like", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String id = req.required("id");
                Set<String> likes = "0".equals(req.required("type")) ? comment(id).likes : reply(id).likes;
                if (!likes.add(req.account.userId)) {
                    throw new ApiException(Codes.BAD_PARAM, "已经点过赞了");
                }
                return null;
            }
        });
        ApiServer.route("POST", "comment/reply", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Comment c = comment(req.required("id"));
                return replyData(store, addReply(store, c, req, null), req.account.userId);
            }
        });
        ApiServer.route("POST", "comment/reply/sub", true, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                String id = req.required("id");
                Reply to = reply(id);
                Comment c = comments.get(Integer.parseInt(id) / 1000);
                return replyData(store, addReply(store, c, req, to.userId), req.account.userId);
            }
        });
    }

    private static Map<String, JsonObject> bindingsSeed;

    /**
     * The user's profile; made on first use (new accounts start with nothing set), taking the
     * seed's third-party bindings into the account.
     */
    static Profile profile(Store store, Store.Account a) {
        Profile p = profiles.get(a.userId);
        if (p == null) {
            p = new Profile();
            profiles.put(a.userId, p);
        }
        JsonObject b = bindingsSeed.remove(a.userId);
        if (b != null) {
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                a.bindings.put(e.getKey(), e.getValue().getAsString());
            }
        }
        seedMessages(store, a.userId);
        return p;
    }

    private static Set<String> messagesSeeded;

    /** Every account gets the seed's reminders and order messages once, newest first. */
    private static void seedMessages(Store store, String userId) {
        if (!messagesSeeded.add(userId)) {
            return;
        }
        long t = store.now() - 3600;
        for (String kind : new String[]{"reminds", "order_messages"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                Message m = new Message();
                m.id = String.valueOf(nextId++);
                m.userId = userId;
                m.order = kind.startsWith("order");
                m.text = e.getAsString();
                m.time = t;
                t -= 3600;
                messages.add(m);
            }
        }
    }

    private static Object detail(Store store, Store.Account a) {
        Profile p = profile(store, a);
        Map<String, Object> grades = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("grades").entrySet()) {
            grades.put(e.getKey(), named(null, e.getValue().getAsString()));
        }
        List<Object> subjects = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("subjects").entrySet()) {
            Map<String, Object> s = named(null, e.getValue().getAsString());
            s.put("chose", p.subjects.contains(Integer.parseInt(e.getKey())) ? 1 : 0);
            subjects.add(s);
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("avatar", p.avatar);
        u.put("nick", a.nick);
        u.put("username", p.username);
        u.put("sex", p.sex);
        String[] b = p.birthday.split(",");
        if (b.length == 3) {
            u.put("birthday_year", b[0]);
            u.put("birthday_month", b[1]);
            u.put("birthday_day", b[2]);
        }
        u.put("grade", p.grade);
        u.put("classes", p.classes);
        JsonObject[] place = place(p.areaId);
        if (place != null) {
            u.put("province", named(null, place[0].get("name").getAsString()));
            u.put("city", named(null, place[1].get("name").getAsString()));
            u.put("area", named(p.areaId, place[2].get("name").getAsString()));
        } else {
            u.put("area", named("0", ""));
        }
        JsonObject school = school(p.school);
        if (school != null) {
            u.put("school", named(null, school.get("name").getAsString()));
        }
        u.put("email", p.email);
        u.put("openid_qq", a.bindings.containsKey("qq") ? 1 : 0);
        u.put("openid_weixin", a.bindings.containsKey("weixin") ? 1 : 0);
        u.put("openid_weibo", a.bindings.containsKey("weibo") ? 1 : 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("grades", grades);
        data.put("subjects", subjects);
        data.put("user", u);
        return data;
    }

    /** Changes one field of the profile, after checking the value as the app's screens do. */
    private static void updateProfile(Store store, Store.Account a, String key, String value) throws ApiException {
        Profile p = profile(store, a);
        String v = value == null ? "" : value.trim();
        switch (key) {
            case "nick":
                if (!v.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{4,12}")) {
                    throw new ApiException(Codes.BAD_PARAM, "昵称为4-12位中文、字母、数字或下划线");
                }
                a.nick = v;
                break;
            case "username":
                if (!v.matches("[\\u4e00-\\u9fa5]{2,5}")) {
                    throw new ApiException(Codes.BAD_PARAM, "姓名为2-5个汉字");
                }
                p.username = v;
                break;
            case "role":
                if (!v.matches("[123]")) {
                    throw new ApiException(Codes.BAD_PARAM, "身份无效");
                }
                p.role = v;
                break;
            case "sex":
                if (!v.equals("0") && !v.equals("1")) {
                    throw new ApiException(Codes.BAD_PARAM, "性别无效");
                }
                p.sex = v;
                break;
            case "birthday":
                try {
                    String[] b = v.split(",");
                    java.time.LocalDate d = java.time.LocalDate.of(Integer.parseInt(b[0]), Integer.parseInt(b[1]), Integer.parseInt(b[2]));
                    if (b.length != 3 || d.getYear() < 1900
                            || d.isAfter(Instant.ofEpochSecond(store.now()).atZone(ZoneId.systemDefault()).toLocalDate())) {
                        throw new IllegalArgumentException();
                    }
                } catch (RuntimeException e) {
                    throw new ApiException(Codes.BAD_PARAM, "生日无效");
                }
                p.birthday = v;
                break;
            case "grade":
                if (v.equals("1000") || !seed.getAsJsonObject("grades").has(v)) {
                    throw new ApiException(Codes.BAD_PARAM, "年级无效");
                }
                if (!v.equals(p.grade) && school(p.school) != null && !hasGrade(school(p.school), Integer.parseInt(v))) {
                    p.school = 0;
                }
                p.grade = v;
                break;
            case "classes":
                if (!v.matches("[1-9]|[12][0-9]|30")) {
                    throw new ApiException(Codes.BAD_PARAM, "班级无效");
                }
                p.classes = v;
                break;
            case "area_id":
                if (place(v) == null) {
                    throw new ApiException(Codes.BAD_PARAM, "地区无效");
                }
                if (!v.equals(p.areaId)) {
                    p.school = 0;
                }
                p.areaId = v;
                break;
            case "school":
                JsonObject s = v.matches("\\d+") ? school(Integer.parseInt(v)) : null;
                if (s == null || !s.get("area_id").getAsString().equals(p.areaId)
                        || !hasGrade(s, Integer.parseInt(p.grade))) {
                    throw new ApiException(Codes.BAD_PARAM, "请先设置所在地区和年级");
                }
                p.school = Integer.parseInt(v);
                break;
            case "subjects":
                Set<Integer> chosen = new TreeSet<>();
                if (!v.isEmpty()) {
                    for (String code : v.split(",")) {
                        if (!seed.getAsJsonObject("subjects").has(code)) {
                            throw new ApiException(Codes.BAD_PARAM, "学科无效");
                        }
                        chosen.add(Integer.parseInt(code));
                    }
                }
                p.subjects = chosen;
                break;
            default:
                throw new ApiException(Codes.BAD_PARAM, "不能修改 " + key);
        }
    }

    private static void setEmail(Store store, Store.Account a, Profile p, String email) throws ApiException {
        if (!email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            throw new ApiException(Codes.BAD_PARAM, "邮箱格式不正确");
        }
        for (Map.Entry<String, Profile> e : profiles.entrySet()) {
            if (!e.getKey().equals(a.userId) && email.equalsIgnoreCase(e.getValue().email)) {
                throw new ApiException(Codes.BAD_PARAM, "该邮箱已被使用");
            }
        }
        p.email = email;
        p.emailVerified = false;
        System.out.println("[mail] to " + email + ": 请点击链接验证您的邮箱 (user " + a.userId + ")");
    }

    private static String platform(String type) throws ApiException {
        String t = type.endsWith("_app") ? type.substring(0, type.length() - 4) : type;
        if (!t.matches("qq|weixin|weibo")) {
            throw new ApiException(Codes.BAD_PARAM, "未知的第三方账号类型");
        }
        return t;
    }

    private static String inviteCode(Store store) {
        while (true) {
            String code = store.randomDigits(6);
            boolean used = false;
            for (Profile p : profiles.values()) {
                used |= code.equals(p.inviteId);
            }
            if (!used) {
                return code;
            }
        }
    }

    static int unread(String userId) {
        int n = 0;
        for (Message m : messages) {
            if (m.userId.equals(userId) && !m.read) {
                n++;
            }
        }
        return n;
    }

    private static List<Map<String, Object>> messagePage(Store store, String userId, boolean order, int page, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        int i = 0;
        for (Message m : messages) {
            if (!m.userId.equals(userId) || m.order != order) {
                continue;
            }
            if (i >= (page - 1) * size && i < page * size) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", m.id);
                o.put("message", m.text);
                o.put("dateline", format(m.time));
                o.put("status", m.read ? "1" : "0");
                list.add(o);
            }
            i++;
        }
        return list;
    }

    /** The user's messages with the given comma-separated ids; refuses ids that are not theirs. */
    private static List<Message> ownMessages(Store store, String userId, String ids) throws ApiException {
        List<Message> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            Message hit = null;
            for (Message m : messages) {
                if (m.id.equals(id.trim()) && m.userId.equals(userId)) {
                    hit = m;
                }
            }
            if (hit == null) {
                throw new ApiException(Codes.BAD_PARAM, "消息不存在");
            }
            found.add(hit);
        }
        return found;
    }

    private static List<Map<String, Object>> currentAds(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        String now = format(store.now());
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("end_time").getAsString().compareTo(now) < 0) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"title", "content", "img", "linkurl", "end_time"}) {
                m.put(k, o.get(k).getAsString());
            }
            list.add(m);
        }
        return list;
    }

    private static Comment comment(String id) throws ApiException {
        Comment c = id.matches("\\d+") ? comments.get(Integer.parseInt(id)) : null;
        if (c == null) {
            throw new ApiException(Codes.BAD_PARAM, "评论不存在");
        }
        return c;
    }

    private static Reply reply(String id) throws ApiException {
        Comment c = id.matches("\\d+") ? comments.get(Integer.parseInt(id) / 1000) : null;
        if (c != null) {
            for (Reply r : c.replies) {
                if (r.id.equals(id) && !r.deleted) {
                    return r;
                }
            }
        }
        throw new ApiException(Codes.BAD_PARAM, "回复不存在");
    }

    private static Reply addReply(Store store, Comment c, ApiRequest req, String toUserId) throws ApiException {
        String content = req.required("content").trim();
        if (content.isEmpty() || content.length() > 100) {
            throw new ApiException(Codes.BAD_PARAM, "回复内容为1-100个字");
        }
        Reply r = new Reply();
        r.id = String.valueOf(c.id * 1000 + c.replies.size() + 1);
        r.userId = req.account.userId;
        r.content = content;
        r.time = store.now();
        r.toUserId = toUserId;
        c.replies.add(r);
        return r;
    }

    private static Map<String, Object> replyData(Store store, Reply r, String me) {
        Map<String, Object> m = new LinkedHashMap<>();
        putAuthor(store, m, r.userId, "新秀");
        m.put("id", r.id);
        m.put("content", r.content);
        m.put("create_time", String.valueOf(r.time));
        m.put("like", String.valueOf(r.likes.size()));
        m.put("is_like", r.likes.contains(me) ? "1" : "0");
        m.put("isdel", r.deleted ? "1" : "0");
        if (r.toUserId != null) {
            Map<String, Object> to = new LinkedHashMap<>();
            to.put("nick", store.accounts.get(r.toUserId).nick);
            m.put("to_info", to);
        }
        return m;
    }

    private static void putAuthor(Store store, Map<String, Object> m, String userId, String level) {
        Store.Account a = store.accounts.get(userId);
        Profile p = profiles.get(userId);
        m.put("nick", a == null ? userId : a.nick);
        m.put("avatar", p == null ? null : p.avatar);
        m.put("level", named(level.equals("学霸") ? "5" : "1", level));
    }

    private static int page(ApiRequest req) throws ApiException {
        String p = req.param("page");
        if (p == null) {
            return 1;
        }
        if (!p.matches("[1-9]\\d*")) {
            throw new ApiException(Codes.BAD_PARAM, "页码无效");
        }
        return Integer.parseInt(p);
    }

    private static Map<String, Object> places(Iterable<JsonElement> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            m.put(o.get("id").getAsString(), named(o.get("id").getAsString(), o.get("name").getAsString()));
        }
        return m;
    }

    private static JsonObject findPlace(Iterable<JsonElement> list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Province, city and district of a district id, or null. */
    private static JsonObject[] place(String areaId) {
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject a = findPlace(c.getAsJsonObject().getAsJsonArray("areas"), areaId);
                if (a != null) {
                    return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), a};
                }
            }
        }
        return null;
    }

    private static JsonObject school(int id) {
        for (JsonElement e : seed.getAsJsonArray("schools")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean hasGrade(JsonObject school, int grade) {
        for (JsonElement g : school.getAsJsonArray("grades")) {
            if (g.getAsInt() == grade) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> named(String id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (id != null) {
            m.put("id", id);
        }
        m.put("name", name);
        return m;
    }

    private static String str(JsonObject o, String k, String fallback) {
        return o.has(k) ? o.get(k).getAsString() : fallback;
    }

    private static String format(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    /** JPEG, PNG, GIF or WebP by their first bytes. */
    static boolean isImage(byte[] b) {
        return imageType(b) != null;
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') {
            return ".webp";
        }
        return null;
    }

    /** The content of the multipart part named "file" (the one with a filename), or null. */
    private static byte[] filePart(ApiRequest req) {
        String ct = req.contentType;
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + ct.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = req.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"file\"") && head.contains("filename=")) {
                byte[] part = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, part, 0, part.length);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
