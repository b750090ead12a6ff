package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the home tabs of part feed: the home control config (the
 * tabs the home page shows), the daily sign-in (its seven days of rewards, signing today, the
 * lucky check-in's data), the room tab's categories, rooms and config, and its pending red
 * packets. Sign-ins are kept per user and sign-in type: the days signed and the date of the last
 * one.
 */
final class HomeRoutes {

    private static final String[] REWARDS = {"金币 x10", "金币 x20", "头像框 1天", "金币 x30", "座驾 1天", "金币 x50", "礼物 x1"};
    private static final Map<String, int[]> SIGNED_DAYS = new ConcurrentHashMap<>();
    private static final Map<String, LocalDate> LAST_SIGN = new ConcurrentHashMap<>();

    private HomeRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/home/control", request -> {
            request.requireAccount();
            JSONArray tabs = new JSONArray()
                    .put(tab("ACCOMPANY", "交友", 0))
                    .put(tab("FUN", "发现", 1))
                    .put(tab("CP", "灵魂CP", 0))
                    .put(tab("ROOM", "房间", 0));
            return new JSONObject()
                    .put("home_tabs", tabs)
                    .put("selected_tab", 2)
                    .put("mengxin_guide", 0)
                    .put("version", 1)
                    .put("global_chat_room_id", "");
        });

        server.route("api/auth/sign_in/info", request -> signInData(key(request)));
        server.route("api/auth/sign/in", request -> signInData(key(request)));

        // Signs today in: one more day signed, and today's reward; a second sign-in the same day
        // is refused.
        server.route("api/auth/sign_in/rewards", request -> {
            String key = key(request);
            LocalDate today = LocalDate.now();
            if (today.equals(LAST_SIGN.get(key))) {
                throw new ApiServer.Failure(3001, "今天已经签到过了");
            }
            int[] days = SIGNED_DAYS.computeIfAbsent(key, k -> new int[1]);
            int day = days[0] % REWARDS.length;
            days[0]++;
            LAST_SIGN.put(key, today);
            return new JSONArray().put(reward(day, 1));
        });

        // The room tab: its one category (all rooms) and the rooms live now in the category asked
        // for; the tab's config asks for no popups.
        server.route("api/auth/home/v3/recommend", request -> {
            request.requireAccount();
            String type = request.param("room_type");
            JSONArray roomTypes = new JSONArray()
                    .put(new JSONObject().put("name", "推荐").put("value", "ALL").put("select", 1));
            return new JSONObject()
                    .put("room_types", roomTypes)
                    .put("flow", RoomRoutes.liveFlow(type.equals("ALL") ? "" : type))
                    .put("search_hint", new JSONArray())
                    .put("has_next", false);
        });

        server.route("api/auth/home/v3/recommend/config", request -> {
            request.requireAccount();
            return new JSONObject().put("modes", new JSONArray()).put("pop_ups", 0).put("sign_button", 0);
        });

        // The hot room list that the room tab opens: the rooms live now, the fullest first.
        server.route("api/auth/home/v3/hot/rooms", request -> {
            request.requireAccount();
            return new JSONObject().put("title", "热门房间").put("flows", RoomRoutes.liveRooms());
        });

        server.route("api/auth/rooms/red/packets/pending", request -> {
            request.requireAccount();
            return new JSONObject().put("red_pack_items", new JSONArray());
        });
    }

    private static String key(ApiServer.Request request) throws ApiServer.Failure {
        return request.requireAccount().uid + ":" + request.param("type");
    }

    private static JSONObject signInData(String key) throws Exception {
        int signed = SIGNED_DAYS.getOrDefault(key, new int[1])[0];
        boolean signedToday = LocalDate.now().equals(LAST_SIGN.get(key));
        // The days signed in the current week of seven; a week just completed today stays full.
        int inWeek = signed % REWARDS.length;
        if (signedToday && inWeek == 0) {
            inWeek = REWARDS.length;
        }
        JSONArray rewards = new JSONArray();
        for (int i = 0; i < REWARDS.length; i++) {
            rewards.put(reward(i, i < inWeek ? 1 : 0));
        }
        // day counts from 1: the day that signing in now (or the sign-in made today) falls on.
        int day = signedToday ? inWeek : inWeek + 1;
        return new JSONObject()
                .put("day", day)
                .put("status", signedToday ? 1 : 0)
                .put("title", "每日签到")
                .put("desc", "已连续签到 " + signed + " 天")
                .put("rewards", rewards);
    }

    private static JSONObject tab(String tab, String title, int select) throws Exception {
        return new JSONObject().put("tab", tab).put("title", title).put("select", select);
    }

    private static JSONObject reward(int day, int status) throws Exception {
        return new JSONObject()
                .put("title", "第" + (day + 1) + "天")
                .put("name", REWARDS[day])
                .put("icon", "")
                .put("status", status);
    }
}
