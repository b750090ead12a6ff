package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the wish house of part fun (api/auth/wish/v3/...): the wishes
 * (requirements) that users summon with a text, a few a day; the house's page state, with the
 * operators' wish texts to pick from, the summons left today and the user's latest wish with the
 * replies it matched; and whether the user is one of the house's anchors, who answer wishes (no
 * account is one here, so no wish is answered).
 */
final class WishRoutes {

    private static final String[] TEXTS = {"想找个人一起听歌", "今晚有人陪我聊天吗", "想听一句晚安", "想要一个树洞", "求一首治愈的歌"};
    private static final int SUMMONS_PER_DAY = 3;
    private static final int MAX_TEXT = 20;

    /** The wishes, oldest first: id, uid, text, create_time, and the replies that matched them. */
    private static final List<JSONObject> WISHES = new CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_WISH = new AtomicLong(1);

    private WishRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/wish/v3/requirement/copy", request -> {
            long uid = request.requireAccount().uid;
            JSONObject latest = null;
            for (JSONObject wish : WISHES) {
                latest = wish.getLong("uid") == uid ? wish : latest;
            }
            return new JSONObject().put("texts", new JSONArray(TEXTS)).put("remaining_times", SUMMONS_PER_DAY - summonedToday(uid))
                    .put("requirement_id", latest == null ? 0 : latest.getLong("id"))
                    .put("matching_count", latest == null ? 0 : latest.getJSONArray("replies").length());
        });

        // A wish summoned with its text, while today's summons last.
        server.route("api/auth/wish/v3/requirement/summon", request -> {
            long uid = request.requireAccount().uid;
            String text = request.json.optString("text").trim();
            if (text.isEmpty() || text.length() > MAX_TEXT) {
                throw new ApiServer.Failure(3001, "请输入" + MAX_TEXT + "字以内的心愿");
            }
            synchronized (WISHES) {
                int left = SUMMONS_PER_DAY - summonedToday(uid);
                if (left <= 0) {
                    throw new ApiServer.Failure(3002, "今天的召唤次数用完了");
                }
                JSONObject wish = new JSONObject().put("id", NEXT_WISH.getAndIncrement()).put("uid", uid).put("text", text)
                        .put("create_time", System.currentTimeMillis()).put("replies", new JSONArray());
                WISHES.add(wish);
                return new JSONObject().put("id", wish.getLong("id")).put("remaining_times", left - 1);
            }
        });

        server.route("api/auth/wish/v3/anchor/state", request -> {
            request.requireAccount();
            return new JSONObject().put("is_anchor", false);
        });
    }

    private static int summonedToday(long uid) throws Exception {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (JSONObject wish : WISHES) {
            if (wish.getLong("uid") == uid && wish.getLong("create_time") >= midnight) {
                count++;
            }
        }
        return count;
    }
}
