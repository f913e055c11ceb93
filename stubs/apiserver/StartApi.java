package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * Start-up paths: app/showPage (whether the splash ad shows and whether it is a festival, from the
 * seed's settings show_guide_ads and festival), app/guidePage (the splash ad of the app),
 * app/update (the latest release), app/device (device reports), app/contact (customer-service
 * WeChat id) and app/wxMessage (WeChat subscription messages accepted). Data from start.json.
 */
public class StartApi {

    public static final int NO_AD = 10101;

    /**
     * The splash ads ({app_id, img, linkurl}), the releases ({versionCode, versionName,
     * changeLevel, changeLog, url}) and the contact data; tests may change them.
     */
    public static JsonArray guideAds;
    public static JsonArray releases;
    public static JsonObject contact;
    /**
     * device_id -> the last report of that device (its fields, plus user_id when signed in).
     */
    public static final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    /**
     * Accepted WeChat subscription messages: {openid, scene, user_id}.
     */
    public static final List<Map<String, String>> wxMessages = new ArrayList<>();

    static void register() {
        JsonObject data = Store.load("/apiserver/start.json");
        guideAds = data.getAsJsonArray("guide_ads");
        releases = data.getAsJsonArray("releases");
        contact = data.getAsJsonObject("contact");
        devices.clear();
        wxMessages.clear();

        ApiServer.route("GET", "app/showPage", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Map<String, Object> data = new LinkedHashMap<>();
                boolean on = store.setting("show_guide_ads", 0) == 1 && adOf(req.param("app_id")) != null;
                data.put("show", on ? 1 : 0);
                data.put("icon", store.setting("festival", 0));
                return data;
            }
        });
        ApiServer.route("GET", "app/guidePage", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                JsonObject ad = adOf(req.param("app_id"));
                if (ad == null || store.setting("show_guide_ads", 0) != 1) {
                    throw new ApiException(NO_AD, "暂无广告");
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("img", ad.get("img").getAsString());
                page.put("linkurl", ad.get("linkurl").getAsString());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("page", page);
                return data;
            }
        });
        ApiServer.route("GET", "app/update", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                JsonObject latest = null;
                for (JsonElement e : releases) {
                    JsonObject r = e.getAsJsonObject();
                    if (latest == null || r.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                        latest = r;
                    }
                }
                return latest;
            }
        });
        ApiServer.route("POST", "app/device", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Map<String, String> d = new LinkedHashMap<>();
                for (String f : new String[]{"platform", "device_id", "model", "channel_name", "version_name",
                        "package_name", "push_token", "time"}) {
                    d.put(f, req.param(f));
                }
                d.put("user_id", userOf(req, store));
                devices.put(req.param("device_id") == null ? "" : req.param("device_id"), d);
                return null;
            }
        });
        ApiServer.route("GET", "app/contact", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                return contact;
            }
        });
        ApiServer.route("POST", "app/wxMessage", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) throws ApiException {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("openid", req.required("openid"));
                m.put("scene", req.required("scene"));
                m.put("user_id", userOf(req, store));
                wxMessages.add(m);
                return null;
            }
        });
    }

    private static JsonObject adOf(String appId) {
        for (JsonElement e : guideAds) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("app_id").getAsString().equals(appId)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * The user of the request's token when it is a live session, else null.
     */
    private static String userOf(ApiRequest req, Store store) {
        Store.Session s = req.token() == null ? null : store.sessions.get(req.token());
        return s == null || s.kicked ? null : s.userId;
    }
}
