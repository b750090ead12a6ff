package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The API server stand-in's paths for the AI avatar (api/auth/avatar/...): the operators' portraits
 * that an avatar is made of, by tab, a page at a time; the user's avatar as the avatar pages read
 * it, with the user's sex, birthday and age from the profile (status 0 while the user has none);
 * making it from a picked portrait, which the stand-in does at once (status 1; no generation runs
 * here), or changing the portrait of one made before; and its tags, which the user saves
 * (tags_saved 1).
 */
final class AvatarRoutes {

    /** The portrait tabs: tab_type, tab_name; a request without a tab type is answered the first. */
    private static final String[][] TABS = {{"REAL", "写实"}, {"ANIME", "二次元"}};
    /** How many portraits each tab holds; tab i's portraits have the ids (i + 1) * 100 + 1 and on. */
    private static final int PORTRAITS_PER_TAB = 4;
    private static final String CDN = "https://img.cdn.example/avatar/portrait/";

    /** Each user's avatar, by uid: ai_agent_id, status, portrait, tags, tags_saved. */
    static final Map<Long, JSONObject> AVATARS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(7001);

    private AvatarRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/avatar/info", request -> info(request.requireAccount()));
        // The portraits of a tab after last_id, size of them, with all the tabs.
        server.route("api/auth/avatar/portraits", request -> {
            request.requireAccount();
            int tab = request.param("tab_type").isEmpty() ? 0 : -1;
            for (int i = 0; i < TABS.length; i++) {
                tab = TABS[i][0].equals(request.param("tab_type")) ? i : tab;
            }
            if (tab < 0) {
                throw new ApiServer.Failure(8101, "没有这个分类");
            }
            int size = request.param("size").isEmpty() ? 20 : Integer.parseInt(request.param("size"));
            int lastId = request.param("last_id").isEmpty() ? 0 : Integer.parseInt(request.param("last_id"));
            JSONArray content = new JSONArray();
            int id = Math.max(lastId + 1, (tab + 1) * 100 + 1);
            for (; id <= (tab + 1) * 100 + PORTRAITS_PER_TAB && content.length() < size; id++) {
                content.put(portrait(id).put("avatar", CDN + id + "_avatar.png"));
            }
            JSONArray tabs = new JSONArray();
            for (String[] each : TABS) {
                tabs.put(new JSONObject().put("tab_type", each[0]).put("tab_name", each[1]));
            }
            return new JSONObject().put("tab_type", TABS[tab][0]).put("tabs", tabs).put("content", content)
                    .put("has_next", id <= (tab + 1) * 100 + PORTRAITS_PER_TAB);
        });
        // Makes the user's avatar of the portrait, or gives the one made before this portrait.
        server.route("api/auth/avatar/create", request -> {
            ApiServer.Account account = request.requireAccount();
            int portraitId = request.json.optInt("portrait_id");
            int tab = portraitId / 100 - 1;
            if (tab < 0 || tab >= TABS.length || portraitId % 100 < 1 || portraitId % 100 > PORTRAITS_PER_TAB) {
                throw new ApiServer.Failure(8102, "形象已下架，请重新选择");
            }
            JSONObject avatar = AVATARS.computeIfAbsent(account.uid, uid -> new JSONObject());
            synchronized (avatar) {
                if (!avatar.has("ai_agent_id")) {
                    avatar.put("ai_agent_id", NEXT_ID.getAndIncrement()).put("tags", new JSONArray()).put("tags_saved", 0);
                }
                avatar.put("status", 1).put("portrait", portrait(portraitId));
            }
            return info(account);
        });
        // Saves the avatar's tags, in their order.
        server.route("api/auth/avatar/tags", request -> {
            JSONObject avatar = AVATARS.get(request.requireAccount().uid);
            if (avatar == null || avatar.optInt("ai_agent_id") != request.json.optInt("ai_agent_id")) {
                throw new ApiServer.Failure(8103, "分身不存在");
            }
            JSONArray tags = new JSONArray();
            JSONArray sent = request.json.optJSONArray("tags");
            for (int i = 0; sent != null && i < sent.length(); i++) {
                tags.put(new JSONObject().put("tag", sent.getJSONObject(i).optString("tag")));
            }
            synchronized (avatar) {
                avatar.put("tags", tags).put("tags_saved", 1);
            }
            return "";
        });
    }

    /** The user's avatar as the pages read it; status 0 with no avatar id while the user has none. */
    static JSONObject info(ApiServer.Account account) throws Exception {
        JSONObject avatar = AVATARS.get(account.uid);
        JSONObject info = avatar == null ? new JSONObject().put("ai_agent_id", 0).put("status", 0) : new JSONObject(avatar.toString());
        JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
        info.put("sex", user.optInt("sex", 1));
        String birthday = user.optString("birthday");
        if (birthday.matches("\\d{4}-.*")) {
            info.put("birthday", birthday).put("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
        }
        return info;
    }

    /** The AI clone of the user, as its chat reads it: its owner, chat account and the avatar's picture. */
    static JSONObject agent(long uid, String imAccount) throws Exception {
        JSONObject avatar = AVATARS.get(uid);
        return new JSONObject().put("anchor_uid", String.valueOf(uid)).put("ai_agent_im_account", imAccount)
                .put("agent_avatar", avatar == null ? "" : avatar.getJSONObject("portrait").getString("img_url"));
    }

    private static JSONObject portrait(int id) throws Exception {
        return new JSONObject().put("portrait_id", id).put("img_url", CDN + id + ".png").put("video_url", CDN + id + ".mp4");
    }
}
