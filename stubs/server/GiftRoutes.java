package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The API server stand-in's paths for the gift panel: the panel's tabs with their gifts and the
 * user's wallet (api/gift/combine), and sending a gift (api/send/gift), which takes price x count x
 * receivers off the sender's diamonds and refuses when they don't reach, and what each user has
 * received (api/auth/gift/statistics), which the panel's not-lit filter reads; a user's guards,
 * ranked by the diamonds of the gifts each sender gave (api/auth/guard), and the recharge page's
 * wallet and packages (api/diamond/goods). The gifts are those of the app's bundled gift config
 * (assets/gift_list.json): id and diamond price.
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
    /** Receiver uid to sender uid to the diamonds of the gifts sent: the sender's intimacy, which ranks the receiver's guards. */
    private static final Map<Long, Map<Long, Long>> GIVEN = new ConcurrentHashMap<>();
    /** Receiver uid to gift id to each sender's count of it, in the order they first sent it: the receiver's gift gallery. */
    static final Map<Long, Map<Long, Map<Long, Long>>> SENDERS = new ConcurrentHashMap<>();
    /** The recharge packages: id, diamonds, price in yuan. */
    private static final long[][] GOODS = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}};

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
            pay(account, price * count * receivers);
            long giftId = request.json.optLong("gift_id");
            for (int i = 0; i < receivers; i++) {
                long uid = sonUids != null ? sonUids.optLong(i) : request.json.optLong("son_uid");
                RECEIVED.computeIfAbsent(uid, key -> new ConcurrentHashMap<>()).merge(giftId, count, Long::sum);
                GIVEN.computeIfAbsent(uid, key -> new ConcurrentHashMap<>()).merge(account.uid, price * count, Long::sum);
                SENDERS.computeIfAbsent(uid, key -> new ConcurrentHashMap<>())
                        .computeIfAbsent(giftId, key -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()))
                        .merge(account.uid, count, Long::sum);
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

        // The recharge page: the wallet's diamonds, the packages (the second chosen first) and the payment channels.
        server.route("api/diamond/goods", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONArray goods = new JSONArray();
            for (long[] good : GOODS) {
                goods.put(new JSONObject().put("id", good[0]).put("diamonds", good[1]).put("name", good[1] + "钻石")
                        .put("price", good[2]).put("price_show", "¥" + good[2]));
            }
            JSONArray channels = new JSONArray()
                    .put(new JSONObject().put("channel_id", 1).put("channel_name", "支付宝").put("payment_type", "alipay"))
                    .put(new JSONObject().put("channel_id", 2).put("channel_name", "微信支付").put("payment_type", "wx"));
            return wallet(account).put("goods", goods).put("default_goods_id", GOODS[1][0]).put("payment_channels", channels);
        });

        // A user's guards: the senders of the gifts the user received, by the diamonds they gave;
        // the first three stand apart, the rest follow in pages.
        server.route("api/auth/guard", request -> {
            request.requireAccount();
            long uid = Long.parseLong(request.param("target_uid"));
            int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
            int size = Math.max(1, Integer.parseInt(request.param("page_size").isEmpty() ? "20" : request.param("page_size")));
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(GIVEN.getOrDefault(uid, Map.of()).entrySet());
            ranked.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
            JSONArray front = new JSONArray();
            JSONArray rest = new JSONArray();
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject sender = UserRoutes.profile(server, ranked.get(i).getKey());
                JSONObject item = new JSONObject().put("nick", sender.optString("nick_name", sender.optString("nickname")))
                        .put("avatar", sender.optString("avatar")).put("intimacy", ranked.get(i).getValue()).put("rank", i + 1);
                if (i < 3) {
                    front.put(item);
                } else if (i >= 3 + (page - 1) * size && i < 3 + page * size) {
                    rest.put(item);
                }
            }
            return new JSONObject().put("front_rank_list", front).put("rank_list", rest)
                    .put("has_next", ranked.size() > 3 + page * size);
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

    /** Takes the cost off the account's diamonds; refuses when they don't reach. */
    static void pay(ApiServer.Account account, long cost) throws ApiServer.Failure {
        synchronized (DIAMONDS) {
            long balance = diamonds(account);
            if (cost > balance) {
                throw new ApiServer.Failure(NOT_ENOUGH, "钻石不足");
            }
            DIAMONDS.put(account.uid, balance - cost);
        }
    }

    /** Adds the diamonds to the account's wallet. */
    static void credit(ApiServer.Account account, long diamonds) {
        synchronized (DIAMONDS) {
            DIAMONDS.put(account.uid, diamonds(account) + diamonds);
        }
    }

    static long diamonds(ApiServer.Account account) {
        return DIAMONDS.computeIfAbsent(account.uid, uid -> START_DIAMONDS);
    }

    /** Takes the cost off the account's diamonds, refusing when they don't reach; returns what is left. */
    static long spend(ApiServer.Account account, long cost) throws ApiServer.Failure {
        synchronized (DIAMONDS) {
            long balance = diamonds(account);
            if (cost > balance) {
                throw new ApiServer.Failure(NOT_ENOUGH, "钻石不足");
            }
            DIAMONDS.put(account.uid, balance - cost);
            return balance - cost;
        }
    }

    /** Gift price to how many gifts of that price the sender sent, over all receivers. */
    static Map<Long, Long> sentByPrice(long sender) throws ApiServer.Failure {
        Map<Long, Long> sent = new java.util.TreeMap<>();
        for (Map<Long, Map<Long, Long>> gallery : SENDERS.values()) {
            for (Map.Entry<Long, Map<Long, Long>> gift : gallery.entrySet()) {
                Long count = gift.getValue().get(sender);
                if (count != null) {
                    sent.merge(price(gift.getKey()), count, Long::sum);
                }
            }
        }
        return sent;
    }

    /** Sender uid to the diamonds of all the gifts sent. */
    static Map<Long, Long> givenBySender() {
        Map<Long, Long> given = new java.util.HashMap<>();
        for (Map<Long, Long> senders : GIVEN.values()) {
            senders.forEach((sender, diamonds) -> given.merge(sender, diamonds, Long::sum));
        }
        return given;
    }

    private static JSONObject wallet(ApiServer.Account account) throws Exception {
        return new JSONObject().put("diamond", diamonds(account));
    }
}
