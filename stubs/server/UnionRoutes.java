package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the unions (alliances) of part groups: create, edit and
 * dissolve a union, its home and detail, the list and search, join applications with their answers
 * and the applicant's records, members (managers, removal, quitting), the guide's recommendations
 * the union's group chat and the settings' guild entry. A user is in one union at most; a union whose auto_verify is 1 takes
 * an applicant at once, any other one waits for the owner or a manager to accept. Each union has a
 * supply station selling the server's supply goods, whose price its members bargain down, each once.
 * The red packets sent into a union's or a family's group chat are paid from the sender's diamonds.
 */
final class UnionRoutes {

    /** One union: its info as the app reads it, its members' roles and the applications. */
    private static final class Union {
        final JSONObject info = new JSONObject();
        final Map<Long, String> members = new ConcurrentHashMap<>();
        final Map<Long, JSONObject> applies = new ConcurrentHashMap<>();
        /** The supply station's bargains, oldest first: id, uid, bargain_price, create_time. */
        final List<JSONObject> bargains = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /** The goods the supply stations sell: id, name, price in diamonds; a bargain takes off BARGAIN_CUT. */
    private static final long SUPPLY_GOODS_ID = 501;
    private static final String SUPPLY_GOODS_NAME = "守护兽口粮礼包";
    private static final long SUPPLY_GOODS_PRICE = 1000;
    private static final long BARGAIN_CUT = 50;
    /** The price a station's goods are never bargained below. */
    private static final long SUPPLY_GOODS_FLOOR = 500;

    /** A group red packet's amounts to pick, its least and most count and diamonds, and how long it lasts. */
    private static final long[] RED_PACKET_AMOUNTS = {50, 100, 200, 500};
    private static final long[] RED_PACKET_COUNT = {1, 100};
    private static final long[] RED_PACKET_DIAMONDS = {10, 10000};
    private static final long RED_PACKET_LIFE = 24 * 60 * 60 * 1000L;

    private final Map<Long, Union> unions = new ConcurrentHashMap<>();
    /** The red packets sent into groups, oldest first: the sender, diamonds, count, wish, group. */
    private final List<JSONObject> redPackets = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Invites into a union by id: alliance_id, inviter_uid, target_uid, invite_time, status. */
    private final Map<Long, JSONObject> invites = new ConcurrentHashMap<>();
    /** Every application a user made, newest last, as the records list reads them. */
    private final Map<Long, List<JSONObject>> records = new ConcurrentHashMap<>();
    private final ApiServer server;
    private long nextId = 30001;

    private UnionRoutes(ApiServer server) {
        this.server = server;
    }

    static void register(ApiServer server) {
        UnionRoutes u = new UnionRoutes(server);
        server.route("api/auth/alliance/create", request -> {
            ApiServer.Account account = request.requireAccount();
            if (request.param("name").trim().isEmpty()) {
                throw new ApiServer.Failure(7001, "请输入公会名称");
            }
            if (u.unionOf(account.uid) != null) {
                throw new ApiServer.Failure(7002, "你已经加入了公会");
            }
            Union union = new Union();
            long id = u.newId();
            union.info.put("alliance_id", id).put("alliance_flag", "A" + id).put("alliance_owner_uid", account.uid)
                    .put("auto_verify", 0);
            u.edit(union, request);
            union.members.put(account.uid, "OWNER");
            u.unions.put(id, union);
            return new JSONObject().put("alliance_id", id);
        });
        server.route("api/auth/alliance/edit", request -> {
            u.edit(u.managed(request), request);
            return "";
        });
        server.route("api/auth/alliance/auto_verify", request -> {
            Union union = u.managed(request);
            union.info.put("auto_verify", request.json.optInt("auto_verify", union.info.optInt("auto_verify")));
            return "";
        });
        server.route("api/auth/alliance/detail", request -> u.detail(u.union(request), request.requireAccount().uid));
        server.route("api/auth/alliance/home", request -> {
            Union union = u.union(request);
            long uid = request.requireAccount().uid;
            String role = union.members.get(uid);
            Union mine = u.unionOf(uid);
            int operateType = role != null ? 2 : union.applies.containsKey(uid) ? 4 : 1;
            JSONArray members = new JSONArray();
            for (Map.Entry<Long, String> member : union.members.entrySet()) {
                members.put(u.user(member.getKey()).put("member_type", member.getValue()));
            }
            boolean manages = "OWNER".equals(role) || "MANAGER".equals(role);
            return new JSONObject()
                    .put("alliance_info", u.info(union))
                    .put("alliance_members", members)
                    .put("member_type", role == null ? "" : role)
                    .put("user_join_alliance_id", mine == null ? 0 : mine.info.getLong("alliance_id"))
                    .put("auto_verify", union.info.optInt("auto_verify"))
                    .put("operate_type", String.valueOf(operateType))
                    .put("wait_verify_apply_cnt", manages ? union.applies.size() : 0);
        });
        server.route("api/auth/alliance/extra-info", request -> new JSONObject()
                .put("online_users", 0).put("guardian_beast_feed_status", 0).put("intercept_status", 0));
        server.route("api/auth/alliance/list", request -> {
            long uid = request.requireAccount().uid;
            List<JSONObject> all = new ArrayList<>();
            for (Union union : u.unions.values()) {
                all.add(u.detail(union, uid));
            }
            Union mine = u.unionOf(uid);
            return u.page(all, request).put("joined_alliance_id", mine == null ? 0 : mine.info.getLong("alliance_id"));
        });
        server.route("api/auth/alliance/search", request -> {
            String keyWord = request.param("key_word").trim();
            long uid = request.requireAccount().uid;
            JSONArray found = new JSONArray();
            for (Union union : u.unions.values()) {
                JSONObject info = union.info;
                if (!keyWord.isEmpty() && (info.optString("name").contains(keyWord) || info.optString("alliance_flag").equals(keyWord))) {
                    found.put(u.detail(union, uid));
                }
            }
            return new JSONObject().put("alliances", found);
        });
        server.route("api/auth/alliance/guide/recommend", request -> {
            JSONArray list = new JSONArray();
            for (Union union : u.unions.values()) {
                list.put(u.detail(union, request.requireAccount().uid));
            }
            return new JSONObject().put("recommend_alliances", list);
        });
        // The union's group chat: its group in the chat SDK has the union's id as its id.
        server.route("api/auth/alliance/chat/info", request -> {
            Union union = u.union(request);
            String role = union.members.get(request.requireAccount().uid);
            if (role == null) {
                throw new ApiServer.Failure(7012, "你不在该公会");
            }
            return u.info(union).put("group_nim_id", String.valueOf(union.info.getLong("alliance_id"))).put("member_type", role)
                    .put("online_user_cnt", 0);
        });
        // The group chats the message tab lists: the user's union's (families keep no group chat here).
        server.route("api/auth/alliance/chat/list", request -> {
            long uid = request.requireAccount().uid;
            Union mine = u.unionOf(uid);
            JSONArray alliances = new JSONArray();
            if (mine != null) {
                alliances.put(u.detail(mine, uid).put("group_nim_id", String.valueOf(mine.info.getLong("alliance_id"))));
            }
            return new JSONObject().put("alliances", alliances).put("families", new JSONArray());
        });
        // The settings' 我的公会 entry (the 公会 is the union): the user's union's home by the app's own link, else no url.
        server.route("api/guild/role", request -> {
            Union mine = u.unionOf(request.requireAccount().uid);
            return new JSONObject().put("url", mine == null ? "" : "wlpeanut://union/home?union_id=" + mine.info.getLong("alliance_id"));
        });
        server.route("api/auth/alliance/member/apply", request -> {
            Union union = u.union(request);
            long uid = request.requireAccount().uid;
            if (u.unionOf(uid) != null) {
                throw new ApiServer.Failure(7002, "你已经加入了公会");
            }
            JSONObject record = u.detail(union, uid).put("apply_id", u.newId()).put("create_time", System.currentTimeMillis());
            u.records.computeIfAbsent(uid, id -> new ArrayList<>()).add(record);
            if (union.info.optInt("auto_verify") == 1) {
                union.members.put(uid, "MEMBER");
                record.put("apply_status", "ACCEPTED");
                return new JSONObject().put("join_status", 1);
            }
            record.put("apply_status", "WAIT_VERIFY");
            union.applies.put(uid, u.user(uid).put("apply_id", record.getLong("apply_id")).put("apply_status", "WAIT_VERIFY")
                    .put("create_time", record.getLong("create_time")));
            return new JSONObject().put("join_status", 0);
        });
        server.route("api/auth/alliance/member/apply/cancel", request -> {
            Union union = u.union(request);
            long uid = request.requireAccount().uid;
            if (union.applies.remove(uid) == null) {
                throw new ApiServer.Failure(7004, "申请不存在");
            }
            u.setRecord(uid, union, "CANCEL");
            return new JSONObject().put("apply_status", "CANCEL").put("toast_tip", "已取消申请");
        });
        server.route("api/auth/alliance/member/apply/list", request ->
                u.page(new ArrayList<>(u.managed(request).applies.values()), request));
        server.route("api/auth/alliance/member/apply/user/list", request -> {
            List<JSONObject> mine = u.records.getOrDefault(request.requireAccount().uid, new ArrayList<>());
            return u.page(new ArrayList<>(mine), request);
        });
        server.route("api/auth/alliance/member/apply/accept", request -> u.answer(request, "ACCEPTED"));
        server.route("api/auth/alliance/member/apply/reject", request -> u.answer(request, "REJECTED"));
        server.route("api/auth/alliance/member/list", request -> {
            Union union = u.union(request);
            List<JSONObject> members = new ArrayList<>();
            for (Map.Entry<Long, String> member : union.members.entrySet()) {
                members.add(u.user(member.getKey()).put("member_type", member.getValue()));
            }
            String role = union.members.get(request.requireAccount().uid);
            return u.page(members, request).put("operator_member_type", role == null ? "" : role)
                    .put("member_cnt", union.members.size());
        });
        server.route("api/auth/alliance/member/manage/set", request -> {
            Union union = u.owned(request);
            union.members.put(u.member(union, request), "MANAGER");
            return "";
        });
        server.route("api/auth/alliance/member/manage/cancel", request -> {
            Union union = u.owned(request);
            union.members.put(u.member(union, request), "MEMBER");
            return "";
        });
        server.route("api/auth/alliance/member/remove", request -> {
            Union union = u.managed(request);
            long memberUid = u.member(union, request);
            if ("OWNER".equals(union.members.get(memberUid))) {
                throw new ApiServer.Failure(7005, "不能移除会长");
            }
            union.members.remove(memberUid);
            return "";
        });
        server.route("api/auth/alliance/member/quit", request -> {
            long uid = request.requireAccount().uid;
            Union union = u.unionOf(uid);
            if (union == null) {
                throw new ApiServer.Failure(7006, "你还没有加入公会");
            }
            if ("OWNER".equals(union.members.get(uid))) {
                throw new ApiServer.Failure(7007, "会长不能退出公会");
            }
            union.members.remove(uid);
            return "";
        });
        server.route("api/auth/alliance/invite/user/list", request -> {
            long uid = request.requireAccount().uid;
            Union union = u.unionOf(uid);
            long unionId = union == null ? -1 : union.info.optLong("alliance_id");
            List<JSONObject> users = new ArrayList<>();
            for (ApiServer.Account account : new ArrayList<>(server.accountsByToken.values())) {
                if (account.uid == uid || u.unionOf(account.uid) != null) {
                    continue;
                }
                users.add(u.user(account.uid).put("im_status", "online")
                        .put("invite_status", u.invited(unionId, account.uid) ? 1 : 0));
            }
            return u.page(users, request);
        });
        server.route("api/auth/alliance/invite", request -> {
            long uid = request.requireAccount().uid;
            Union union = u.union(request);
            if (!union.members.containsKey(uid)) {
                throw new ApiServer.Failure(7012, "你不在该公会");
            }
            long target = parseLong(request.param("target_uid"));
            long inviteId = u.newId();
            u.invites.put(inviteId, new JSONObject().put("alliance_id", union.info.optLong("alliance_id"))
                    .put("inviter_uid", uid).put("target_uid", target).put("invite_time", System.currentTimeMillis())
                    .put("status", "PENDING"));
            JSONObject info = union.info;
            return new JSONObject().put("alliance_id", info.optLong("alliance_id")).put("invite_id", inviteId)
                    .put("alliance_avatar", info.optString("avatar")).put("alliance_name", info.optString("name"))
                    .put("member_cnt_tip", union.members.size() + "人").put("apply_status", info.optInt("auto_verify") == 1 ? 0 : 1);
        });
        server.route("api/auth/alliance/invite/operate", request -> {
            long uid = request.requireAccount().uid;
            JSONObject invite = u.invites.get(parseLong(request.param("invite_id")));
            if (invite == null || invite.optLong("target_uid") != uid) {
                throw new ApiServer.Failure(7013, "邀请已失效");
            }
            String status = request.param("status");
            Union union = u.unions.get(invite.optLong("alliance_id"));
            if (("ACCEPT".equals(status) || "APPLY".equals(status)) && union != null) {
                if (u.unionOf(uid) != null) {
                    throw new ApiServer.Failure(7002, "你已经加入了公会");
                }
                if ("ACCEPT".equals(status)) {
                    union.members.put(uid, "MEMBER");
                    invite.put("join_time", System.currentTimeMillis());
                } else {
                    union.applies.put(uid, u.user(uid).put("apply_id", u.newId()).put("apply_status", "WAIT_VERIFY")
                            .put("create_time", System.currentTimeMillis()));
                }
            }
            invite.put("status", status);
            return new JSONObject().put("invite_status", status);
        });
        server.route("api/auth/alliance/invite/success/list", request -> {
            long uid = request.requireAccount().uid;
            List<JSONObject> joined = new ArrayList<>();
            for (JSONObject invite : u.invites.values()) {
                if (invite.optLong("inviter_uid") == uid && "ACCEPT".equals(invite.optString("status"))) {
                    joined.add(u.user(invite.optLong("target_uid")).put("invite_time", invite.optLong("invite_time")));
                }
            }
            return u.page(joined, request);
        });
        // The union's supply station as one of its members sees it: the goods at the price its
        // members bargained it down to, and whether this member may still bargain.
        server.route("api/auth/alliance/guardian/beast/station", request -> {
            Union union = u.union(request);
            long uid = u.ownMember(union, request);
            boolean canBargain = u.bargainOf(union, uid) == null && u.price(union) > SUPPLY_GOODS_FLOOR;
            String hint = "已有" + union.bargains.size() + "人帮砍";
            return new JSONObject().put("goods", u.goods(union)).put("can_bargain", canBargain)
                    .put("tip_text", new JSONObject().put("content", "找公会成员帮你砍价吧").put("hl_texts", new JSONArray()))
                    .put("bargain_hint_tip", hint).put("bargain_hint_state", union.bargains.isEmpty() ? 0 : 1);
        });
        // The station's bargains, newest first, after last_id, with how much they took off in all.
        server.route("api/auth/alliance/guardian/beast/station/bargain/records", request -> {
            Union union = u.union(request);
            u.ownMember(union, request);
            long lastId = request.param("last_id").isEmpty() ? -1 : parseLong(request.param("last_id"));
            JSONArray list = new JSONArray();
            long total = 0;
            for (int i = union.bargains.size() - 1; i >= 0; i--) {
                JSONObject bargain = union.bargains.get(i);
                total += bargain.getLong("bargain_price");
                if (lastId < 0 || bargain.getLong("id") < lastId) {
                    list.put(new JSONObject(bargain.toString()).put("user_info", u.bargainer(bargain.getLong("uid")))
                            .put("time_desc", "刚刚"));
                }
            }
            return new JSONObject().put("bargain_list", list).put("bargain_diamond_count", total)
                    .put("bargain_user_count", union.bargains.size())
                    .put("bargain_user_hint", "已有" + union.bargains.size() + "人帮砍");
        });
        // A member bargains the station's goods down by BARGAIN_CUT, once, not below the floor.
        server.route("api/auth/alliance/guardian/beast/station/bargain", request -> {
            Union union = u.union(request);
            long uid = u.ownMember(union, request);
            if (parseLong(request.param("goods_id")) != SUPPLY_GOODS_ID) {
                throw new ApiServer.Failure(10001, "商品已更新");
            }
            synchronized (union) {
                if (u.bargainOf(union, uid) != null || u.price(union) <= SUPPLY_GOODS_FLOOR) {
                    throw new ApiServer.Failure(7020, "你已经砍过价了");
                }
                long cut = Math.min(BARGAIN_CUT, u.price(union) - SUPPLY_GOODS_FLOOR);
                union.bargains.add(new JSONObject().put("id", u.newId()).put("uid", uid).put("bargain_price", cut)
                        .put("create_time", System.currentTimeMillis()));
                return new JSONObject().put("can_bargain", false).put("real_price", u.price(union))
                        .put("bargain_price", cut).put("bargain_user_hint", "已有" + union.bargains.size() + "人帮砍");
            }
        });
        // The guardian beast's web game (beast): the check before its page opens, and the player that
        // its page asks the app for: the user, under the uid as the game's open id.
        server.route("api/auth/game/beast/client/login/check", request -> {
            request.requireAccount();
            return "";
        });
        server.route("api/auth/game/beast/client/user/profile", request -> {
            JSONObject user = u.user(request.requireAccount().uid);
            return new JSONObject().put("open_id", String.valueOf(user.getLong("uid"))).put("user_name", user.getString("nick_name"))
                    .put("avatar", user.optString("avatar")).put("sex", user.optInt("sex")).put("room_id", 0).put("room_owner", 0);
        });
        // A member buys the station's goods at the price the bargains left, in diamonds (6600 when they don't reach).
        server.route("api/auth/alliance/guardian/beast/station/buy", request -> {
            Union union = u.union(request);
            u.ownMember(union, request);
            if (parseLong(request.param("goods_id")) != SUPPLY_GOODS_ID) {
                throw new ApiServer.Failure(10001, "商品已更新");
            }
            try {
                GiftRoutes.pay(request.requireAccount(), u.price(union));
            } catch (ApiServer.Failure notEnough) {
                throw new ApiServer.Failure(6600, notEnough.getMessage());
            }
            return new JSONObject();
        });
        // A group's red packets (type: the group's type, CHAT_GROUP_UNION or CHAT_GROUP_FAMILY): the
        // amounts to pick from, the limits on diamonds and count, and the sender's diamonds.
        server.route("api/auth/group/red_packet/config", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONArray amounts = new JSONArray();
            for (long amount : RED_PACKET_AMOUNTS) {
                amounts.put(new JSONObject().put("amount", amount));
            }
            return new JSONObject().put("amount_infos", amounts).put("default_red_pack_name", "恭喜发财，大吉大利")
                    .put("diamond_balance", GiftRoutes.diamonds(account)).put("remind_tip", "").put("rule", "")
                    .put("min_amount", RED_PACKET_COUNT[0]).put("max_amount", RED_PACKET_COUNT[1])
                    .put("min_diamond_amount", RED_PACKET_DIAMONDS[0]).put("max_diamond_amount", RED_PACKET_DIAMONDS[1]);
        });
        // A red packet sent into a group, paid from the sender's diamonds; the body as the send dialog
        // fills it under the model's names: red_wish the group's type, money the group's id (a
        // union's group has the union's id; its sender must be a member), mine_time the diamonds,
        // type the count and password the wish.
        server.route("api/auth/group/red_packet", request -> {
            ApiServer.Account account = request.requireAccount();
            long groupId = request.json.optLong("money");
            long diamonds = request.json.optLong("mine_time");
            long count = request.json.optLong("type");
            Union union = u.unions.get(groupId);
            if ("CHAT_GROUP_UNION".equals(request.json.optString("red_wish"))
                    && (union == null || !union.members.containsKey(account.uid))) {
                throw new ApiServer.Failure(7006, "你还没有加入公会");
            }
            if (diamonds < RED_PACKET_DIAMONDS[0] || diamonds > RED_PACKET_DIAMONDS[1]
                    || count < RED_PACKET_COUNT[0] || count > RED_PACKET_COUNT[1]) {
                throw new ApiServer.Failure(3001, "红包金额或个数不对");
            }
            GiftRoutes.pay(account, diamonds);
            long now = System.currentTimeMillis();
            JSONObject packet = u.user(account.uid).put("red_pack_id", u.newId()).put("diamonds", diamonds)
                    .put("count", count).put("wish", request.json.optString("password")).put("group_id", groupId)
                    .put("start_time", now).put("end_time", now + RED_PACKET_LIFE).put("left_millisecond", RED_PACKET_LIFE);
            u.redPackets.add(packet);
            return new JSONObject(packet.toString()).put("diamond_balance", GiftRoutes.diamonds(account));
        });
        server.route("api/auth/alliance/dissolve", request -> {
            long uid = request.requireAccount().uid;
            Union union = u.unionOf(uid);
            if (union == null || !"OWNER".equals(union.members.get(uid))) {
                throw new ApiServer.Failure(7008, "只有会长可以解散公会");
            }
            u.unions.remove(union.info.getLong("alliance_id"));
            return "";
        });
    }

    private synchronized long newId() {
        return nextId++;
    }

    private void edit(Union union, ApiServer.Request request) throws Exception {
        for (String key : new String[]{"name", "avatar", "announcement"}) {
            if (!request.param(key).isEmpty()) {
                union.info.put(key, request.param(key));
            }
        }
        if (!request.param("auto_verify").isEmpty()) {
            union.info.put("auto_verify", parseLong(request.param("auto_verify")));
        }
    }

    private JSONObject info(Union union) throws Exception {
        return new JSONObject(union.info.toString()).put("member_cnt", union.members.size());
    }

    /** The union as a list row or detail reads it, with the user's role in it. */
    private JSONObject detail(Union union, long uid) throws Exception {
        String role = union.members.get(uid);
        return info(union).put("member_type", role == null ? "" : role);
    }

    /** Whether the union has a pending invite for the user. */
    private boolean invited(long unionId, long uid) {
        for (JSONObject invite : invites.values()) {
            if (invite.optLong("alliance_id") == unionId && invite.optLong("target_uid") == uid
                    && "PENDING".equals(invite.optString("status"))) {
                return true;
            }
        }
        return false;
    }

    private Union unionOf(long uid) {
        for (Union union : unions.values()) {
            if (union.members.containsKey(uid)) {
                return union;
            }
        }
        return null;
    }

    private void setRecord(long uid, Union union, String status) throws Exception {
        List<JSONObject> mine = records.getOrDefault(uid, new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).optLong("alliance_id") == union.info.getLong("alliance_id")) {
                mine.get(i).put("apply_status", status);
                return;
            }
        }
    }

    private JSONObject user(long uid) throws Exception {
        JSONObject user = new JSONObject().put("uid", uid).put("nick_name", "用户" + uid).put("avatar", "");
        for (ApiServer.Account account : server.accountsByToken.values()) {
            if (account.uid == uid && account.userInfo != null) {
                user.put("nick_name", account.userInfo.optString("nick_name", user.getString("nick_name")));
                user.put("avatar", account.userInfo.optString("avatar"));
                user.put("sex", account.userInfo.optInt("sex"));
            }
        }
        return user;
    }

    /** One page of the items, as BasePageBean reads it; pages count from 1. */
    private JSONObject page(List<JSONObject> items, ApiServer.Request request) throws Exception {
        int page = (int) Math.max(1, parseLong(request.param("page")));
        long size = parseLong(request.param("size"));
        int pageSize = size > 0 ? (int) size : 20;
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            content.put(items.get(i));
        }
        return new JSONObject().put("content", content).put("page_index", page).put("page_size", pageSize)
                .put("total", items.size()).put("has_next", page * pageSize < items.size());
    }

    /** The signed-in user's uid, who must be a member of the union. */
    private long ownMember(Union union, ApiServer.Request request) throws ApiServer.Failure {
        long uid = request.requireAccount().uid;
        if (!union.members.containsKey(uid)) {
            throw new ApiServer.Failure(7012, "该用户不是公会成员");
        }
        return uid;
    }

    /** The station's goods at the price its bargains left. */
    private JSONObject goods(Union union) throws Exception {
        return new JSONObject().put("goods_id", SUPPLY_GOODS_ID).put("goods_name", SUPPLY_GOODS_NAME)
                .put("original_price", SUPPLY_GOODS_PRICE).put("real_price", price(union));
    }

    private long price(Union union) throws Exception {
        long price = SUPPLY_GOODS_PRICE;
        for (JSONObject bargain : union.bargains) {
            price -= bargain.getLong("bargain_price");
        }
        return price;
    }

    private JSONObject bargainOf(Union union, long uid) throws Exception {
        for (JSONObject bargain : union.bargains) {
            if (bargain.getLong("uid") == uid) {
                return bargain;
            }
        }
        return null;
    }

    /** The bargaining member as a bargain row shows him: uid, nick_name, avatar. */
    private JSONObject bargainer(long uid) throws Exception {
        for (ApiServer.Account account : server.accountsByToken.values()) {
            if (account.uid == uid && account.userInfo != null) {
                return new JSONObject().put("uid", uid).put("avatar", account.userInfo.optString("avatar"))
                        .put("nick_name", account.userInfo.optString("nick_name", account.userInfo.optString("nickname")));
            }
        }
        return user(uid);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Union union(ApiServer.Request request) throws ApiServer.Failure {
        Union union = unions.get(parseLong(request.param("alliance_id")));
        if (union == null) {
            throw new ApiServer.Failure(7009, "公会不存在");
        }
        return union;
    }

    private Union managed(ApiServer.Request request) throws Exception {
        Union union = union(request);
        String role = union.members.get(request.requireAccount().uid);
        if (!"OWNER".equals(role) && !"MANAGER".equals(role)) {
            throw new ApiServer.Failure(7010, "只有会长和管理员可以操作");
        }
        return union;
    }

    private Union owned(ApiServer.Request request) throws Exception {
        Union union = union(request);
        if (!"OWNER".equals(union.members.get(request.requireAccount().uid))) {
            throw new ApiServer.Failure(7011, "只有会长可以操作");
        }
        return union;
    }

    private long member(Union union, ApiServer.Request request) throws ApiServer.Failure {
        long memberUid = parseLong(request.param("member_uid"));
        if (!union.members.containsKey(memberUid)) {
            throw new ApiServer.Failure(7012, "该用户不是公会成员");
        }
        return memberUid;
    }

    /** Accepts or rejects an application: member_apply_id is the application's apply_id. */
    private JSONObject answer(ApiServer.Request request, String status) throws Exception {
        Union union = managed(request);
        long applyId = parseLong(request.param("member_apply_id"));
        long applicant = -1;
        for (Map.Entry<Long, JSONObject> apply : union.applies.entrySet()) {
            if (apply.getValue().optLong("apply_id") == applyId) {
                applicant = apply.getKey();
            }
        }
        if (!union.applies.containsKey(applicant)) {
            throw new ApiServer.Failure(7004, "申请不存在");
        }
        if ("ACCEPTED".equals(status) && unionOf(applicant) != null) {
            throw new ApiServer.Failure(7003, "对方已经加入了其他公会");
        }
        union.applies.remove(applicant);
        if ("ACCEPTED".equals(status)) {
            union.members.put(applicant, "MEMBER");
        }
        setRecord(applicant, union, status);
        return new JSONObject().put("apply_status", status).put("toast_tip", "ACCEPTED".equals(status) ? "已同意" : "已拒绝");
    }
}
