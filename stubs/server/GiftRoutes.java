package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The API server stand-in's paths for the gift panel: the panel's tabs with their gifts and the
 * user's wallet (api/gift/combine), and sending a gift (api/send/gift), which takes price x count x
 * receivers off the sender's diamonds and refuses when they don't reach, and what each user has
 * received (api/auth/gift/statistics), which the panel's not-lit filter reads. The gifts are those
 * of the app's bundled gift config (assets/gift_list.json): id and diamond price.
 */
final class GiftRoutes {

    /** The gifts: id, diamond price. */
    private static final long[][] GIFTS = {{1, 1}, {2, 10}, {3, 66}, {4, 520}};
    /** What a new account holds. */
    private static final long START_DIAMONDS = 1000;
    /** The status the server answers when the diamonds don't reach. */
    static final int NOT_ENOUGH = 2001;

    private static final Map<Long, Long> DIAMONDS = new ConcurrentHashMap<>();
    /** Receiver uid to gift id to the count received. */
    private static final Map<Long, Map<Long, Long>> RECEIVED = new ConcurrentHashMap<>();

    private GiftRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/gift/combine", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONArray gifts = new JSONArray();
            for (long[] gift : GIFTS) {
                gifts.put(new JSONObject().put("id", gift[0]));
            }
            JSONArray tabs = new JSONArray().put(new JSONObject().put("id", 1).put("name", "礼物").put("gifts", gifts));
            return new JSONObject().put("gift_tabs", tabs).put("account", wallet(account));
        });

        server.route("api/send/gift", request -> {
            ApiServer.Account account = request.requireAccount();
            long price = price(request.json.optLong("gift_id"));
            long count = Math.max(1, request.json.optLong("gift_num", 1));
            JSONArray sonUids = request.json.optJSONArray("son_uids");
            int receivers = sonUids != null ? sonUids.length() : request.json.optLong("son_uid") > 0 ? 1 : 0;
            if (receivers == 0) {
                throw new ApiServer.Failure(1001, "请选择收礼人");
            }
            synchronized (DIAMONDS) {
                long balance = diamonds(account);
                long cost = price * count * receivers;
                if (cost > balance) {
                    throw new ApiServer.Failure(NOT_ENOUGH, "钻石不足");
                }
                DIAMONDS.put(account.uid, balance - cost);
            }
            long giftId = request.json.optLong("gift_id");
            for (int i = 0; i < receivers; i++) {
                long uid = sonUids != null ? sonUids.optLong(i) : request.json.optLong("son_uid");
                RECEIVED.computeIfAbsent(uid, key -> new ConcurrentHashMap<>()).merge(giftId, count, Long::sum);
            }
            return wallet(account).put("need_send_msg", 0);
        });

        server.route("api/auth/gift/statistics", request -> {
            request.requireAccount();
            JSONArray statistics = new JSONArray();
            Map<Long, Long> received = RECEIVED.get(request.param("target_uid").isEmpty() ? 0L : Long.parseLong(request.param("target_uid")));
            if (received != null) {
                for (Map.Entry<Long, Long> entry : received.entrySet()) {
                    statistics.put(new JSONObject().put("gift_id", entry.getKey()).put("gift_num", entry.getValue()));
                }
            }
            return statistics;
        });
    }

    private static long price(long giftId) throws ApiServer.Failure {
        for (long[] gift : GIFTS) {
            if (gift[0] == giftId) {
                return gift[1];
            }
        }
        throw new ApiServer.Failure(1001, "礼物不存在");
    }

    private static long diamonds(ApiServer.Account account) {
        return DIAMONDS.computeIfAbsent(account.uid, uid -> START_DIAMONDS);
    }

    private static JSONObject wallet(ApiServer.Account account) throws Exception {
        return new JSONObject().put("diamond", diamonds(account));
    }
}
