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
 * wallet and packages (api/diamond/goods), the wallet alone (api/wallet); a user's gift wall (api/auth/gift/wall): every gift with
 * the count the user received and sent and who gave it, and the gift suits with how many of their
 * gifts the user holds, whose reward a user who holds them all claims once
 * (api/auth/gift/wall/group/reward). The gifts are those of the app's bundled gift config
 * (assets/gift_list.json): id, diamond price and name.
 */
final class GiftRoutes {

    /** The gifts: id, diamond price. */
    private static final long[][] GIFTS = {{1, 1}, {2, 10}, {3, 66}, {4, 520}};
    /** The gifts' names, in the order of {@link #GIFTS}. */
    private static final String[] GIFT_NAMES = {"玫瑰", "棒棒糖", "跑车", "城堡"};
    /** The gift suits of the wall: id, name, the reward for holding all its gifts, and the ids of its gifts. */
    private static final Object[][] SUITS = {{1L, "甜蜜套组", "甜蜜头像框", new long[]{1, 2}}, {2L, "豪华套组", "豪华座驾", new long[]{3, 4}}};
    /** The wall tabs: all gifts (-1) and the gift suits (-2). */
    private static final int[] WALL_TABS = {-1, -2};
    /** The gift level that every gift of the wall is in, and how many of a gift light it. */
    private static final String LEVEL = "ORDINARY";
    /** Uid to the suits whose reward the user claimed. */
    private static final Map<Long, java.util.Set<Long>> SUIT_REWARDS = new ConcurrentHashMap<>();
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
    static final long[][] GOODS = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}};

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
                RoomRoutes.giftSent(server, request, account, uid, giftId, count);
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

        // A user's gift wall: the user, every gift with the count received and sent, the top sender
        // and the first sender of each gift received, the tabs, and the suits with the gifts held.
        server.route("api/auth/gift/wall", request -> {
            ApiServer.Account account = request.requireAccount();
            long uid = request.param("target_uid").isEmpty() ? 0L : Long.parseLong(request.param("target_uid"));
            JSONObject owner = UserRoutes.profile(server, uid);
            Map<Long, Long> received = RECEIVED.getOrDefault(uid, Map.of());
            Map<Long, Long> sent = sentById(uid);
            JSONArray gifts = new JSONArray();
            for (long[] gift : GIFTS) {
                JSONObject item = new JSONObject().put("id", gift[0]).put("level", LEVEL)
                        .put("receive_gift_num", received.getOrDefault(gift[0], 0L)).put("send_gift_num", sent.getOrDefault(gift[0], 0L));
                Map<Long, Long> senders = SENDERS.getOrDefault(uid, Map.of()).get(gift[0]);
                if (senders != null) {
                    synchronized (senders) {
                        Map.Entry<Long, Long> first = null;
                        Map.Entry<Long, Long> top = null;
                        for (Map.Entry<Long, Long> sender : senders.entrySet()) {
                            first = first == null ? sender : first;
                            top = top == null || sender.getValue() > top.getValue() ? sender : top;
                        }
                        JSONObject firstUser = UserRoutes.profile(server, first.getKey());
                        JSONObject topUser = UserRoutes.profile(server, top.getKey());
                        item.put("first_name", nick(firstUser)).put("first_avatar", firstUser.optString("avatar"))
                                .put("sender_name", nick(topUser)).put("sender_avatar", topUser.optString("avatar"));
                    }
                }
                gifts.put(item);
            }
            JSONArray tabs = new JSONArray();
            for (int tab : WALL_TABS) {
                tabs.put(new JSONObject().put("id", tab));
            }
            JSONArray groups = new JSONArray();
            for (Object[] suit : SUITS) {
                long[] ids = (long[]) suit[3];
                JSONArray groupGifts = new JSONArray();
                int held = 0;
                for (long id : ids) {
                    long count = received.getOrDefault(id, 0L);
                    held += count > 0 ? 1 : 0;
                    groupGifts.put(new JSONObject().put("id", id).put("name", name(id)).put("price", price(id)).put("receive_gift_num", count));
                }
                boolean complete = held == ids.length;
                boolean claimed = SUIT_REWARDS.getOrDefault(uid, java.util.Set.of()).contains((Long) suit[0]);
                // The reward's type: 1 to claim (the owner holds all), 2 claimed, 0 not yet held.
                int rewardType = claimed ? 2 : complete && uid == account.uid ? 1 : 0;
                groups.put(new JSONObject().put("id", suit[0]).put("name", suit[1]).put("amount_tip", held + "/" + ids.length)
                        .put("complete", complete).put("group_gifts", groupGifts)
                        .put("reward", new JSONObject().put("name", suit[2]).put("type", rewardType)));
            }
            JSONArray levels = new JSONArray().put(new JSONObject().put("level", LEVEL).put("level_num", 1).put("color", "#FFFFFF"));
            return new JSONObject().put("user_info", new JSONObject().put("uid", uid).put("nick_name", nick(owner)).put("avatar", owner.optString("avatar")))
                    .put("gifts", gifts).put("tabs", tabs).put("gift_groups", groups).put("gift_level_configs", levels)
                    .put("show_progress", 0);
        });

        // Claims the reward of a gift suit: only once, and only when the user holds all its gifts.
        server.route("api/auth/gift/wall/group/reward", request -> {
            ApiServer.Account account = request.requireAccount();
            long groupId = Long.parseLong(request.param("group_id"));
            for (Object[] suit : SUITS) {
                if ((Long) suit[0] == groupId) {
                    for (long id : (long[]) suit[3]) {
                        if (RECEIVED.getOrDefault(account.uid, Map.of()).getOrDefault(id, 0L) == 0) {
                            throw new ApiServer.Failure(1001, "套组未集齐");
                        }
                    }
                    if (!SUIT_REWARDS.computeIfAbsent(account.uid, key -> ConcurrentHashMap.newKeySet()).add(groupId)) {
                        throw new ApiServer.Failure(1001, "奖励已领取");
                    }
                    return new JSONObject().put("group_id", groupId).put("reward", suit[2]);
                }
            }
            throw new ApiServer.Failure(1001, "套组不存在");
        });

        // The user's wallet: its diamonds (the group red packet dialog shows them).
        server.route("api/wallet", request -> wallet(request.requireAccount()));

        // The recharge page: the wallet's diamonds, the packages (the second chosen first) and the payment channels.
        server.route("api/diamond/goods", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONArray goods = new JSONArray();
            for (long[] good : GOODS) {
                goods.put(new JSONObject().put("id", good[0]).put("diamonds", good[1]).put("name", good[1] + "钻石")
                        .put("price", good[2]).put("price_show", "¥" + good[2]));
            }
            JSONArray channels = new JSONArray();
            for (int i = 0; i < PayRoutes.CHANNELS.length; i++) {
                channels.put(new JSONObject().put("channel_id", i + 1).put("channel_name", PayRoutes.CHANNELS[i][1]).put("payment_type", PayRoutes.CHANNELS[i][0]));
            }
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

    static long price(long giftId) throws ApiServer.Failure {
        for (long[] gift : GIFTS) {
            if (gift[0] == giftId) {
                return gift[1];
            }
        }
        throw new ApiServer.Failure(1001, "礼物不存在");
    }

    static String name(long giftId) {
        for (int i = 0; i < GIFTS.length; i++) {
            if (GIFTS[i][0] == giftId) {
                return GIFT_NAMES[i];
            }
        }
        return "";
    }

    private static String nick(JSONObject user) {
        return user.optString("nick_name", user.optString("nickname"));
    }

    /** Gift id to how many of it the sender sent, over all receivers. */
    private static Map<Long, Long> sentById(long sender) {
        Map<Long, Long> sent = new java.util.HashMap<>();
        for (Map<Long, Map<Long, Long>> gallery : SENDERS.values()) {
            for (Map.Entry<Long, Map<Long, Long>> gift : gallery.entrySet()) {
                Long count = gift.getValue().get(sender);
                if (count != null) {
                    sent.merge(gift.getKey(), count, Long::sum);
                }
            }
        }
        return sent;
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
