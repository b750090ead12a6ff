package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the home tabs of part feed: the home control config (the
 * tabs the home page shows), the daily sign-in (its seven days of rewards, signing today, the
 * lucky check-in's data), the room tab's categories, rooms and config (with the lucky sign-in
 * entry), and its pending red packets; the video card feed (the other users' video cards) and the
 * visitors of one's video card: whoever the feed served a card to is the card owner's visitor, at
 * the time it was served.
 * Sign-ins are kept per user and sign-in type: the days signed and the date of the last one.
 * Also the home's room page (the rooms live now), the make-friends page (the users who made an
 * accompany card), the soul CP page's AI agents, and the message tab's entrances, special-care
 * friends, followed users in rooms and reminders; the discover page's tabs and their lists.
 */
final class HomeRoutes {

    private static final String SIGNED_ICON = "https://img.cdn.example/sign/signed.png";
    private static final String NOT_SIGNED_ICON = "https://img.cdn.example/sign/not_signed.png";
    private static final String[] REWARDS = {"金币 x10", "金币 x20", "头像框 1天", "金币 x30", "座驾 1天", "金币 x50", "礼物 x1"};
    private static final Map<String, int[]> SIGNED_DAYS = new ConcurrentHashMap<>();
    private static final Map<String, LocalDate> LAST_SIGN = new ConcurrentHashMap<>();
    /** The visitors of each user's video card, by the card owner's uid: visitor uid to the time (ms) of the last visit. */
    private static final Map<Long, Map<Long, Long>> CARD_VISITORS = new ConcurrentHashMap<>();
    /** The message tab's entrances (by type) that each user deleted, by uid. */
    private static final Map<Long, Set<String>> HIDDEN_ENTRANCES = new ConcurrentHashMap<>();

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

        // The discover page's tabs (hot rooms, collected rooms, hot users; hot rooms selected) and
        // no ads in either column; each tab's list at api/auth/home/feeds: a page of the rooms
        // live now, of the rooms the user collected, or of the other users, the oldest first.
        server.route("api/auth/home/banner", request -> {
            request.requireAccount();
            JSONArray tabs = new JSONArray().put(funnyTab("热门房间", "ROOM_HOT", 1, 1))
                    .put(funnyTab("收藏房间", "ROOM_COL", 2, 0)).put(funnyTab("热门用户", "USER_HOT", 3, 0));
            return new JSONObject().put("tabs", tabs)
                    .put("first_column_ads", new JSONArray()).put("second_column_ads", new JSONArray());
        });
        server.route("api/auth/home/feeds", request -> {
            long uid = request.requireAccount().uid;
            String tab = request.param("tab");
            JSONArray all = new JSONArray();
            if (tab.equals("ROOM_HOT")) {
                all = RoomRoutes.liveFlow("");
            } else if (tab.equals("ROOM_COL")) {
                all = RoomRoutes.collectedFlow(uid);
            } else if (tab.equals("USER_HOT")) {
                List<ApiServer.Account> users = new ArrayList<>();
                for (ApiServer.Account account : server.accountsByPhone.values()) {
                    if (account.uid != uid && account.userInfo != null) {
                        users.add(account);
                    }
                }
                users.sort(Comparator.comparingLong(account -> account.uid));
                for (ApiServer.Account user : users) {
                    JSONObject info = user.userInfo;
                    JSONObject room = RoomRoutes.roomOf(user.uid);
                    all.put(new JSONObject().put("uid", String.valueOf(user.uid)).put("accid", String.valueOf(user.uid))
                            .put("nick_name", nickName(info)).put("avatar", info.optString("avatar"))
                            .put("sex", info.optInt("sex")).put("card_content", info.optString("signature")).put("voice_duration", "0")
                            .put("voice_room_id", room == null ? "" : String.valueOf(room.getLong("voice_room_id"))));
                }
            }
            int size = pageSize(request);
            int from = (page(request) - 1) * size;
            JSONArray flow = new JSONArray();
            for (int i = from; i < Math.min(from + size, all.length()); i++) {
                flow.put(all.get(i));
            }
            return new JSONObject().put(tab.equals("USER_HOT") ? "user_flow" : "room_flow", flow)
                    .put("has_next", from + size < all.length()).put("select_id", request.param("select_id"))
                    .put("game_enters", new JSONArray());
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

        // The room tab's config: no popups, and its lucky sign-in entry (sign-in type 1), whose status
        // and icon tell whether the user signed in today.
        server.route("api/auth/home/v3/recommend/config", request -> {
            boolean signedToday = LocalDate.now().equals(LAST_SIGN.get(request.requireAccount().uid + ":1"));
            JSONObject signEntry = new JSONObject().put("status", signedToday ? 1 : 0)
                    .put("icon", signedToday ? SIGNED_ICON : NOT_SIGNED_ICON)
                    .put("sign_url", SIGNED_ICON).put("not_sign_url", NOT_SIGNED_ICON).put("scheme_url", "");
            return new JSONObject().put("modes", new JSONArray()).put("pop_ups", 0).put("sign_button", 0)
                    .put("sign_or_task_center_info", signEntry);
        });

        // The hot room list that the room tab opens: the rooms live now, the fullest first.
        server.route("api/auth/home/v3/hot/rooms", request -> {
            request.requireAccount();
            return new JSONObject().put("title", "热门房间").put("flows", RoomRoutes.liveRooms());
        });

        // The video card feed: one page (page from 1, size) of the other users' video cards that
        // have a video, the oldest accounts first. Each card on the page was now seen by the asking
        // user, who becomes (or stays, with the new time) a visitor of its owner's card.
        server.route("api/auth/home/video/cards", request -> {
            long viewer = request.requireAccount().uid;
            List<ApiServer.Account> owners = new ArrayList<>();
            for (ApiServer.Account account : server.accountsByPhone.values()) {
                JSONObject card = account.userInfo == null ? null : account.userInfo.optJSONObject("video_card");
                if (account.uid != viewer && card != null && !card.optString("url").isEmpty()) {
                    owners.add(account);
                }
            }
            owners.sort(Comparator.comparingLong(account -> account.uid));
            int size = pageSize(request);
            int from = (page(request) - 1) * size;
            JSONArray content = new JSONArray();
            long now = System.currentTimeMillis();
            for (ApiServer.Account owner : owners.subList(Math.min(from, owners.size()), Math.min(from + size, owners.size()))) {
                JSONObject info = owner.userInfo;
                JSONObject card = info.getJSONObject("video_card");
                content.put(new JSONObject().put("uid", owner.uid).put("nick_name", nickName(info))
                        .put("avatar", info.optString("avatar")).put("sex", info.optInt("sex"))
                        .put("text", card.optString("text")).put("url", card.optString("url"))
                        .put("cover", card.optString("cover")).put("md5", card.optString("md5"))
                        .put("duration", card.optString("duration")).put("width", card.optInt("width"))
                        .put("height", card.optInt("height")).put("size", card.optLong("size")));
                CARD_VISITORS.computeIfAbsent(owner.uid, k -> new ConcurrentHashMap<>()).put(viewer, now);
            }
            return page(request, content, owners.size(), from + size < owners.size());
        });

        // The visitors of the asking user's video card, the latest visit first: one page (page
        // from 1, size), each visitor with the time of the last visit.
        server.route("api/auth/video/card/visitors", request -> {
            List<Map.Entry<Long, Long>> visits = visits(request.requireAccount().uid);
            int size = pageSize(request);
            int from = (page(request) - 1) * size;
            JSONArray content = new JSONArray();
            for (Map.Entry<Long, Long> visit : visits.subList(Math.min(from, visits.size()), Math.min(from + size, visits.size()))) {
                JSONObject info = info(server, visit.getKey());
                content.put(new JSONObject().put("uid", visit.getKey()).put("nick_name", nickName(info))
                        .put("avatar", info.optString("avatar")).put("avatar_dress", "")
                        .put("sex", info.optInt("sex")).put("create_time", visit.getValue()));
            }
            return page(request, content, visits.size(), from + size < visits.size());
        });

        // The uids of the asking user's video card visitors, the latest first (the message list tags them).
        server.route("api/auth/video/card/visitors/tag", request -> {
            JSONArray uids = new JSONArray();
            for (Map.Entry<Long, Long> visit : visits(request.requireAccount().uid)) {
                uids.put(visit.getKey());
            }
            return uids;
        });

        // The home's room page (RecommendBean): no modes or ads of the operators, and the first page
        // of the rooms live now, the fullest first; its later pages at api/auth/home/rooms.
        server.route("api/auth/home/recommend", request -> {
            request.requireAccount();
            return new JSONObject().put("modes", new JSONArray()).put("ad_list", new JSONArray())
                    .put("feeds", livePage(request));
        });
        server.route("api/auth/home/rooms", request -> {
            request.requireAccount();
            return livePage(request);
        });

        // The make-friends page (MakeFriendBean): its one feed type and the first page of its
        // feed; the feed's pages at api/auth/make_friends/feeds.
        server.route("api/auth/make_friends/info", request -> {
            JSONObject feed = cardFeed(server, request);
            return new JSONObject().put("feed_types", new JSONArray()
                            .put(new JSONObject().put("cid", "1").put("name", "推荐").put("value", "RECOMMEND")))
                    .put("feeds", feed.getJSONArray("content")).put("has_next", feed.getBoolean("has_next"))
                    .put("modes", new JSONArray()).put("banners", new JSONArray());
        });
        server.route("api/auth/make_friends/feeds", request -> cardFeed(server, request));

        // The soul CP page's AI agents: none are made on this server, so the list is empty; the
        // filter that the user chose comes back with it.
        server.route("api/auth/home/ai/agent/recommend", request -> {
            request.requireAccount();
            JSONObject selected = new JSONObject();
            if (!request.param("min_age").isEmpty()) {
                selected.put("min_age", Integer.parseInt(request.param("min_age")))
                        .put("max_age", Integer.parseInt(request.param("max_age")));
            }
            if (!request.param("sound_ray").isEmpty()) {
                selected.put("sound_ray_type", request.param("sound_ray"));
            }
            return new JSONObject().put("content", new JSONArray()).put("has_next", false).put("cursor_id", "")
                    .put("toast", "").put("age_range", new JSONObject().put("min", 18).put("max", 80))
                    .put("sound_rays", new JSONArray()).put("selected_filters", selected).put("swipe_count", 0);
        });

        // The message tab: its entrances (system notices, interactive notices), each but the ones
        // the user deleted (DELETE with show_type); the special-care friends, of whom no path
        // keeps any; the followed users who are in a room now; no reminder to show.
        server.route("api/message/combine", request -> {
            long uid = request.requireAccount().uid;
            Set<String> hidden = HIDDEN_ENTRANCES.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            if ("DELETE".equals(request.method)) {
                hidden.add(request.param("show_type"));
                return "";
            }
            List<JSONObject> notices = server.systemNotices.getOrDefault(uid, List.of());
            JSONObject latest = notices.isEmpty() ? new JSONObject() : notices.get(notices.size() - 1);
            JSONArray items = new JSONArray();
            JSONObject[] entrances = {
                    entrance("SYSTEM", "系统通知", "/message/system_notice").put("content", latest.optString("title"))
                            .put("create_time", latest.optLong("create_time")),
                    entrance("INTERACTIVE", "互动消息", "/message/interactive/list")};
            for (JSONObject entrance : entrances) {
                if (!hidden.contains(entrance.getString("type"))) {
                    items.put(entrance);
                }
            }
            // the AI clones' hub, which gathers their chats once the user has others
            return new JSONObject().put("item_list", items).put("unread_count", 0)
                    .put("ai_avatar_entrance", entrance("AI_CLONE_USER", "AI分身", ""));
        });
        server.route("api/auth/friend/special/care/config", request -> {
            request.requireAccount();
            return new JSONObject().put("content", new JSONArray()).put("config", new JSONArray());
        });
        server.route("api/auth/chat/live/users/v2", request -> {
            long uid = request.requireAccount().uid;
            JSONArray live = new JSONArray();
            for (long followed : UserRoutes.follows(uid)) {
                JSONObject room = RoomRoutes.roomOf(followed);
                if (room != null) {
                    JSONObject info = info(server, followed);
                    live.put(new JSONObject().put("uid", followed).put("nick_name", nickName(info))
                            .put("avatar", info.optString("avatar")).put("sex", info.optInt("sex"))
                            .put("voice_room_id", room.getLong("voice_room_id")).put("voice_room", room));
                }
            }
            return new JSONObject().put("content", live).put("recommend_families", new JSONArray()).put("title", "");
        });
        server.route("api/auth/braridex/reminder", request -> {
            request.requireAccount();
            return new JSONObject();
        });

        server.route("api/auth/rooms/red/packets/pending", request -> {
            request.requireAccount();
            return new JSONObject().put("red_pack_items", new JSONArray());
        });
    }

    /** The visitors of the user's video card and the times of their last visits, the latest first. */
    private static List<Map.Entry<Long, Long>> visits(long owner) {
        List<Map.Entry<Long, Long>> visits = new ArrayList<>(CARD_VISITORS.getOrDefault(owner, Map.of()).entrySet());
        visits.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        return visits;
    }

    /** The user's info as the server holds it; just the uid for a user without one. */
    private static JSONObject info(ApiServer server, long uid) throws Exception {
        for (ApiServer.Account account : server.accountsByPhone.values()) {
            if (account.uid == uid && account.userInfo != null) {
                return account.userInfo;
            }
        }
        return new JSONObject().put("uid", uid);
    }

    private static String nickName(JSONObject info) {
        return info.optString("nick_name", info.optString("nickname"));
    }

    private static int page(ApiServer.Request request) {
        String page = request.param("page");
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static int pageSize(ApiServer.Request request) {
        String size = request.param("size");
        return size.isEmpty() ? 20 : Math.max(1, Integer.parseInt(size));
    }

    /** A page of a list (BasePageBean's fields). */
    private static JSONObject page(ApiServer.Request request, JSONArray content, int total, boolean hasNext) throws Exception {
        return new JSONObject().put("content", content).put("total", total).put("has_next", hasNext)
                .put("page_index", page(request)).put("page_size", pageSize(request));
    }

    /**
     * One page (page from 1, size) of the make-friends feed: the other users who made an accompany
     * card, the oldest accounts first, each with its tags and the room the user is in now.
     */
    private static JSONObject cardFeed(ApiServer server, ApiServer.Request request) throws Exception {
        long viewer = request.requireAccount().uid;
        List<ApiServer.Account> owners = new ArrayList<>();
        for (ApiServer.Account account : server.accountsByPhone.values()) {
            if (account.uid != viewer && account.userInfo != null && account.userInfo.has("accompany")) {
                owners.add(account);
            }
        }
        owners.sort(Comparator.comparingLong(account -> account.uid));
        int size = pageSize(request);
        int from = (page(request) - 1) * size;
        JSONArray content = new JSONArray();
        for (ApiServer.Account owner : owners.subList(Math.min(from, owners.size()), Math.min(from + size, owners.size()))) {
            JSONObject info = owner.userInfo;
            JSONObject room = RoomRoutes.roomOf(owner.uid);
            content.put(new JSONObject().put("type", "CARD").put("content_model", "CARD").put("card", new JSONObject()
                    .put("uid", String.valueOf(owner.uid)).put("accid", String.valueOf(owner.uid))
                    .put("nick_name", nickName(info)).put("avatar", info.optString("avatar")).put("sex", info.optInt("sex"))
                    .put("card_tags", info.getJSONObject("accompany").getJSONArray("tags")).put("voice_duration", "0")
                    .put("voice_room_id", room == null ? "" : String.valueOf(room.getLong("voice_room_id")))));
        }
        return page(request, content, owners.size(), from + size < owners.size());
    }

    private static JSONObject entrance(String type, String title, String url) throws Exception {
        return new JSONObject().put("type", type).put("title", title).put("url", url).put("icon", "").put("unread", 0);
    }

    /** One page (page from 1, size) of the rooms live now as RoomBean rows, each with its heat shown. */
    private static JSONObject livePage(ApiServer.Request request) throws Exception {
        JSONArray rooms = RoomRoutes.liveRooms();
        int size = pageSize(request);
        int from = (page(request) - 1) * size;
        JSONArray content = new JSONArray();
        for (int i = from; i < Math.min(from + size, rooms.length()); i++) {
            JSONObject room = rooms.getJSONObject(i);
            content.put(room.put("heat_show", String.valueOf(room.getInt("heat"))));
        }
        return page(request, content, rooms.length(), from + size < rooms.length());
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

    private static JSONObject funnyTab(String name, String value, int cid, int select) throws Exception {
        return new JSONObject().put("name", name).put("value", value).put("cid", cid).put("select", select);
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
