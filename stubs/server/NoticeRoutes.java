package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for a user's push settings and notices (part im): the settings
 * (the ranking and match switches) and their save, the reminder settings (do not disturb, vibrate,
 * sound, auto-follow) and their save, hiding and showing a notice type, the system notices
 * that the operators sent the user (ApiServer.systemNotices) and the activities they put up
 * (ApiServer.activities). What a user saves comes back on the
 * next read.
 */
final class NoticeRoutes {

    /** Push settings by uid; a key not yet saved reads as its default. */
    private static final Map<Long, JSONObject> SETTINGS = new ConcurrentHashMap<>();
    /** Reminder settings by uid. */
    private static final Map<Long, JSONObject> NOTICE_SETTINGS = new ConcurrentHashMap<>();
    /** Hidden notice types by uid. */
    private static final Map<Long, Set<Integer>> HIDDEN = new ConcurrentHashMap<>();

    private NoticeRoutes() {
    }

    static void register(ApiServer server) {
        // The user's system notices of the asked type, newest first, a page of 'size' older than
        // 'timestamp' (the last one shown) when it is given.
        server.route("api/auth/message/system/v2", request -> {
            List<JSONObject> notices = server.systemNotices.getOrDefault(request.requireAccount().uid, List.of());
            long before = request.param("timestamp").isEmpty() ? 0 : Long.parseLong(request.param("timestamp"));
            int size = request.param("size").isEmpty() ? 20 : Integer.parseInt(request.param("size"));
            JSONArray page = new JSONArray();
            boolean more = false;
            for (int i = notices.size() - 1; i >= 0 && !more; i--) {
                JSONObject notice = notices.get(i);
                if (request.param("message_type").equals(notice.optString("message_type", "SYSTEM_NOTICE"))
                        && (before == 0 || notice.optLong("create_time") < before)) {
                    more = page.length() == size;
                    if (!more) {
                        page.put(notice);
                    }
                }
            }
            return new JSONObject().put("content", page).put("has_next", more);
        });

        // The activity center's activities, a page of 'size' from page 1 on.
        server.route("api/auth/activity/center/list", request -> {
            request.requireAccount();
            int size = Integer.parseInt(request.param("size"));
            int from = (Integer.parseInt(request.param("page")) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < Math.min(from + size, server.activities.size()); i++) {
                page.put(server.activities.get(i));
            }
            return new JSONObject().put("content", page).put("has_next", server.activities.size() > from + size);
        });

        server.route("api/auth/user/setting/info", request -> settings(request.requireAccount().uid));

        server.route("api/auth/user/setting/save", request -> {
            JSONObject settings = settings(request.requireAccount().uid);
            merge(settings, request.json);
            return settings;
        });

        server.route("api/auth/user/notice/setting", request -> {
            long uid = request.requireAccount().uid;
            JSONObject settings = NOTICE_SETTINGS.computeIfAbsent(uid, k -> new JSONObject());
            merge(settings, request.json);
            return settings;
        });

        server.route("api/auth/user/notice/hide", request -> {
            long uid = request.requireAccount().uid;
            HIDDEN.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(type(request, "hide"));
            return true;
        });

        server.route("api/auth/user/notice/show", request -> {
            long uid = request.requireAccount().uid;
            HIDDEN.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).remove(type(request, "show"));
            return true;
        });

        // The notice types the user has hidden; the asked type tells whether it is hidden.
        server.route("api/auth/user/notice/refresh", request -> {
            long uid = request.requireAccount().uid;
            Set<Integer> hidden = HIDDEN.getOrDefault(uid, Set.of());
            return new JSONObject()
                    .put("notice", type(request, "notice"))
                    .put("hidden", hidden.contains(type(request, "notice")))
                    .put("hidden_types", new JSONArray(hidden));
        });
    }

    private static JSONObject settings(long uid) throws JSONException {
        JSONObject settings = SETTINGS.get(uid);
        if (settings == null) {
            settings = new JSONObject()
                    .put("anchor_status", -1)
                    .put("popularity_status", -1)
                    .put("wealth_status", -1)
                    .put("match_switch", -1)
                    .put("custom_recommend_status", -1)
                    .put("set_game_show_status", 0);
            SETTINGS.put(uid, settings);
        }
        return settings;
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    private static int type(ApiServer.Request request, String name) throws ApiServer.Failure {
        try {
            return Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            throw new ApiServer.Failure(3001, "参数错误");
        }
    }
}
