package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start-up paths: app/showPage (whether the splash ad shows and whether it is a festival, from the
 * seed's settings show_guide_ads and festival).
 */
class StartApi {

    static void register() {
        ApiServer.route("GET", "app/showPage", false, new ApiServer.Handler() {
            @Override
            public Object handle(ApiRequest req, Store store) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("show", store.setting("show_guide_ads", 0));
                data.put("icon", store.setting("festival", 0));
                return data;
            }
        });
    }
}
