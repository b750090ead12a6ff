package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the relations (contracts) between two users: a CP invite
 * that one user sends another with a gift (api/auth/contract/cp/invite), the relation record's
 * list of the applications a user received (api/auth/contract/apply/page), and the invitee's
 * answer to an invite (api/auth/contract/cp/invite/opt), which only the invitee gives, once. An
 * agreed invite is a CP relation (its id the relation_id), whose two users keep love notes in it
 * (api/auth/contract/note/save and api/auth/contract/note/list), each note's detail at its own path; the
 * relation's space (api/auth/contract/intimate/space): its two users and the days they have been together.
 */
final class ContractRoutes {

    /** An application waits for the invitee's answer, was agreed to, or was refused. */
    private static final int WAITING = 1;
    private static final int AGREED = 2;
    private static final int REFUSED = 3;
    /** The application's kind that the record list hands on: a CP invite, agreed to with a gift. */
    private static final int OPERATE_CP_INVITE = 3;
    private static final long INVITE_MILLIS = 24L * 3600 * 1000;

    /** The CP invites, oldest first: id, from, to, gift_id, status, create_time. */
    private static final List<JSONObject> INVITES = new CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_INVITE = new AtomicLong(1);

    /** The love notes, oldest first: id, relation_id, uid, title, content, time, verify_status, top_status. */
    private static final List<JSONObject> NOTES = new CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_NOTE = new AtomicLong(1);
    /** How many notes a relation may publish a day. */
    private static final int NOTES_PER_DAY = 3;
    /** A note waits for review when it is saved. */
    private static final int NOTE_IN_REVIEW = 1;

    /** The gifts one sends with a CP invite or with the answer to one. */
    private static final long[] CP_GIFTS = {2, 3, 4};
    /** The ghost-writer's plans: id, title, description, diamonds, days; the diamonds of one note. */
    private static final Object[][] NOTE_PLANS = {{1L, "月度代写", "30天内不限次数代写", 99, 30}};
    private static final int NOTE_SINGLE_PRICE = 10;
    /** The relations that used their free note; and each relation's plans bought, to when they run. */
    private static final Set<Long> FREE_NOTE_USED = ConcurrentHashMap.newKeySet();
    private static final Map<Long, Map<Long, Long>> PLANS_BOUGHT = new ConcurrentHashMap<>();

    private ContractRoutes() {
    }

    static void register(ApiServer server) {
        registerWall(server);
        registerMore(server);
        // The user invites target_uid to be a CP with the gift gift_id: an application that waits
        // for the invitee's answer.
        server.route("api/auth/contract/cp/invite", request -> {
            ApiServer.Account account = request.requireAccount();
            long target = Long.parseLong(request.param("target_uid").isEmpty() ? "0" : request.param("target_uid"));
            if (target == account.uid || account(server, target) == null) {
                throw new ApiServer.Failure(1001, "对方不存在");
            }
            JSONObject invite = new JSONObject().put("id", NEXT_INVITE.getAndIncrement()).put("from", account.uid)
                    .put("to", target).put("gift_id", request.json.optLong("gift_id")).put("status", WAITING)
                    .put("create_time", System.currentTimeMillis());
            INVITES.add(invite);
            return new JSONObject().put("invite_id", invite.getLong("id")).put("invite_type", OPERATE_CP_INVITE)
                    .put("gift_id", invite.getLong("gift_id")).put("expire_ms", invite.getLong("create_time") + INVITE_MILLIS);
        });

        // The applications the user received, newest first, each with the applicant and whether
        // it waits, was agreed to or was refused; pages of size, after last_id from page 2 on.
        server.route("api/auth/contract/apply/page", request -> {
            long uid = request.requireAccount().uid;
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = request.param("size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(request.param("size")));
            long lastId = page > 1 && !request.param("last_id").isEmpty() ? Long.parseLong(request.param("last_id")) : 0;
            List<JSONObject> received = new ArrayList<>();
            for (JSONObject invite : INVITES) {
                if (invite.getLong("to") == uid && (lastId == 0 || invite.getLong("id") < lastId)) {
                    received.add(0, invite);
                }
            }
            JSONArray content = new JSONArray();
            for (int i = 0; i < Math.min(size, received.size()); i++) {
                content.put(applyItem(server, received.get(i)));
            }
            return new JSONObject().put("content", content).put("page_index", page).put("page_size", size)
                    .put("has_next", received.size() > size);
        });

        // The invitee agrees to (opt 1, with the gift gift_id) or refuses (opt 0) a waiting invite.
        server.route("api/auth/contract/cp/invite/opt", request -> {
            long uid = request.requireAccount().uid;
            JSONObject invite = invite(request.param("invite_id"));
            if (invite == null || invite.getLong("to") != uid) {
                throw new ApiServer.Failure(1001, "邀请不存在");
            }
            synchronized (invite) {
                if (invite.getInt("status") != WAITING) {
                    throw new ApiServer.Failure(1002, "邀请已处理");
                }
                boolean agree = "1".equals(request.param("opt"));
                invite.put("status", agree ? AGREED : REFUSED);
                if (agree) {
                    invite.put("answer_gift_id", request.json.optLong("gift_id")).put("agree_time", System.currentTimeMillis());
                }
            }
            return new JSONObject().put("status_txt", statusText(invite.getInt("status")));
        });

        // The space of the CP relation between target_uid (shown on the left) and other_uid: the
        // two users, when they agreed and the days they have been together (the day they agreed
        // is day 1); no note is pinned. Two users without a relation have no space.
        server.route("api/auth/contract/intimate/space", request -> {
            request.requireAccount();
            long target = Long.parseLong(request.param("target_uid").isEmpty() ? "0" : request.param("target_uid"));
            long other = Long.parseLong(request.param("other_uid").isEmpty() ? "0" : request.param("other_uid"));
            JSONObject relation = null;
            for (JSONObject invite : INVITES) {
                if (invite.getInt("status") == AGREED && ((invite.getLong("from") == target && invite.getLong("to") == other)
                        || (invite.getLong("from") == other && invite.getLong("to") == target))) {
                    relation = invite;
                }
            }
            if (relation == null) {
                throw new ApiServer.Failure(1001, "关系不存在");
            }
            long since = relation.getLong("agree_time");
            long days = java.time.temporal.ChronoUnit.DAYS.between(
                    java.time.Instant.ofEpochMilli(since).atZone(java.time.ZoneId.systemDefault()).toLocalDate(),
                    java.time.LocalDate.now()) + 1;
            JSONObject space = new JSONObject().put("contract_groups", new JSONArray())
                    .put("user", new JSONObject().put("relation_time", since).put("together_days", String.valueOf(days))
                            .put("left_user", spaceUser(server, target)).put("right_user", spaceUser(server, other)));
            return space;
        });

        // One of the relation's two users writes a note in it (or, with note_id, rewrites his own
        // note): it waits for review, and counts against the relation's notes of the day.
        server.route("api/auth/contract/note/save", request -> {
            long uid = request.requireAccount().uid;
            long relationId = relationOf(uid, request.param("relation_id"));
            long noteId = request.json.optLong("note_id");
            JSONObject note = null;
            for (JSONObject stored : NOTES) {
                if (noteId != 0 && stored.getLong("id") == noteId && stored.getLong("relation_id") == relationId
                        && stored.getLong("uid") == uid) {
                    note = stored;
                }
            }
            if (noteId != 0 && note == null) {
                throw new ApiServer.Failure(1001, "笔记不存在");
            }
            if (note == null) {
                if (notesToday(relationId) >= NOTES_PER_DAY) {
                    throw new ApiServer.Failure(1003, "今天的笔记已写满");
                }
                note = new JSONObject().put("id", NEXT_NOTE.getAndIncrement()).put("relation_id", relationId)
                        .put("uid", uid).put("top_status", 0).put("created", System.currentTimeMillis());
                NOTES.add(note);
                noteDetail(server, note);
            }
            note.put("title", request.json.optString("title")).put("content", request.json.optString("content"))
                    .put("time", System.currentTimeMillis()).put("verify_status", NOTE_IN_REVIEW);
            return new JSONObject();
        });

        // The relation's notes for one of its two users, pinned first then newest first, in pages of
        // size, with how many notes the relation may still publish today.
        server.route("api/auth/contract/note/list", request -> {
            long uid = request.requireAccount().uid;
            long relationId = relationOf(uid, request.param("relation_id"));
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = request.param("size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(request.param("size")));
            List<JSONObject> notes = new ArrayList<>();
            for (JSONObject note : NOTES) {
                if (note.getLong("relation_id") == relationId) {
                    notes.add(0, note);
                }
            }
            notes.sort((a, b) -> b.optInt("top_status") - a.optInt("top_status"));
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, notes.size()); i++) {
                JSONObject note = new JSONObject(notes.get(i).toString());
                content.put(note.put("can_edit", note.getLong("uid") == uid).put("is_cp_member", true));
            }
            int left = Math.max(0, NOTES_PER_DAY - notesToday(relationId));
            return new JSONObject().put("notes", content).put("has_next", notes.size() > page * size)
                    .put("remained_publish_num", left).put("can_publish_num", left);
        });
    }

    /**
     * The applications' gift dialog (api/auth/contract/chat/gift): the two users, the gifts to send
     * with an invite or an answer to invite_id, and the user's diamonds; the relations that ran
     * out (api/auth/contract/expire/page): none, as no relation here runs out; and the love notes'
     * ghost-writer: its plans (api/auth/contract/note/plan), one free note per relation, buying a
     * plan (.../plan/select) and a note written (.../generate, a plain stand-in for the writer
     * model: the two users and their days together), free, by a plan bought, or paid singly.
     */
    private static void registerMore(ApiServer server) {
        server.route("api/auth/contract/chat/gift", request -> {
            ApiServer.Account account = request.requireAccount();
            long target = Long.parseLong(request.param("target_uid").isEmpty() ? "0" : request.param("target_uid"));
            if (account(server, target) == null) {
                throw new ApiServer.Failure(1001, "对方不存在");
            }
            JSONArray gifts = new JSONArray();
            for (long id : CP_GIFTS) {
                gifts.put(new JSONObject().put("id", id).put("name", GiftRoutes.name(id))
                        .put("price", String.valueOf(GiftRoutes.price(id))).put("select", gifts.length() == 0));
            }
            boolean answer = !request.param("invite_id").isEmpty();
            return new JSONObject().put("left_user", spaceUser(server, account.uid)).put("right_user", spaceUser(server, target))
                    .put("title", answer ? "同意CP邀请" : "邀请成为CP").put("content", "选一份礼物送给对方")
                    .put("gifts", gifts).put("balance", GiftRoutes.diamonds(account)).put("btn_txt", answer ? "送礼并同意" : "送礼并邀请")
                    .put("type", answer ? 1 : 0).put("invite_id", answer ? Long.valueOf(request.param("invite_id")) : null);
        });

        server.route("api/auth/contract/expire/page", request -> {
            request.requireAccount();
            int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
            return new JSONObject().put("content", new JSONArray()).put("page_index", page).put("page_size", 20).put("has_next", false);
        });

        server.route("api/auth/contract/note/plan", request -> {
            long relationId = relationOf(request.requireAccount().uid, request.param("relation_id"));
            JSONArray plans = new JSONArray();
            Map<Long, Long> bought = PLANS_BOUGHT.getOrDefault(relationId, Map.of());
            for (Object[] plan : NOTE_PLANS) {
                Long until = bought.get((Long) plan[0]);
                plans.put(new JSONObject().put("id", plan[0]).put("title", plan[1]).put("desc", plan[2]).put("price", plan[3])
                        .put("owned", until != null).put("expired", until != null && until < System.currentTimeMillis())
                        .put("purchase_title", "购买" + plan[1]).put("purchase_hint", "花费" + plan[3] + "钻石，" + plan[2]));
            }
            return new JSONObject().put("free", !FREE_NOTE_USED.contains(relationId)).put("single_price", NOTE_SINGLE_PRICE)
                    .put("plans", plans);
        });

        server.route("api/auth/contract/note/plan/select", request -> {
            ApiServer.Account account = request.requireAccount();
            long relationId = relationOf(account.uid, request.param("relation_id"));
            for (Object[] plan : NOTE_PLANS) {
                if ((Long) plan[0] == request.json.optLong("plan_id")) {
                    GiftRoutes.pay(account, (Integer) plan[3]);
                    PLANS_BOUGHT.computeIfAbsent(relationId, k -> new ConcurrentHashMap<>())
                            .put((Long) plan[0], System.currentTimeMillis() + (Integer) plan[4] * 24L * 3600 * 1000);
                    return true;
                }
            }
            throw new ApiServer.Failure(1001, "套餐不存在");
        });

        server.route("api/auth/contract/note/generate", request -> {
            ApiServer.Account account = request.requireAccount();
            long relationId = relationOf(account.uid, request.param("relation_id"));
            if (request.json.optInt("type") == 2) {
                GiftRoutes.pay(account, NOTE_SINGLE_PRICE);
            } else if (!FREE_NOTE_USED.add(relationId)) {
                boolean planValid = false;
                for (long until : PLANS_BOUGHT.getOrDefault(relationId, Map.of()).values()) {
                    planValid |= until >= System.currentTimeMillis();
                }
                if (!planValid) {
                    throw new ApiServer.Failure(1003, "免费次数已用完");
                }
            }
            JSONObject relation = invite(String.valueOf(relationId));
            long days = (System.currentTimeMillis() - relation.getLong("agree_time")) / (24L * 3600 * 1000) + 1;
            String me = spaceUser(server, account.uid).optString("nick_name");
            long otherUid = relation.getLong("from") == account.uid ? relation.getLong("to") : relation.getLong("from");
            String other = spaceUser(server, otherUid).optString("nick_name");
            return new JSONObject().put("title", "在一起的第" + days + "天")
                    .put("content", me + "和" + other + "在一起的第" + days + "天，把今天写下来。");
        });
    }

    /**
     * A note's detail (api/auth/contract/note/{id}), as the note list's rows open it: for one of
     * the relation's two users, who may edit only his own notes.
     */
    private static void noteDetail(ApiServer server, JSONObject note) throws Exception {
        server.route("api/auth/contract/note/" + note.getLong("id"), request -> {
            long uid = request.requireAccount().uid;
            relationOf(uid, String.valueOf(note.getLong("relation_id")));
            return new JSONObject(note.toString()).put("can_edit", note.getLong("uid") == uid).put("is_cp_member", true);
        });
    }

    /**
     * A user's relation wall (api/auth/contract/wall, for target_uid): the user's CP relation (the
     * oldest agreed invite the user is one of the two users of), the user on the left and the
     * partner on the right, at the first level since the invite. No other kinds of relation are
     * kept here, so the wall lists none.
     */
    private static void registerWall(ApiServer server) {
        server.route("api/auth/contract/wall", request -> {
            request.requireAccount();
            long uid = Long.parseLong(request.param("target_uid").isEmpty() ? "0" : request.param("target_uid"));
            Object cp = JSONObject.NULL;
            for (JSONObject invite : INVITES) {
                if (cp == JSONObject.NULL && invite.getInt("status") == AGREED
                        && (invite.getLong("from") == uid || invite.getLong("to") == uid)) {
                    long partner = invite.getLong("from") == uid ? invite.getLong("to") : invite.getLong("from");
                    cp = new JSONObject().put("id", invite.getLong("id")).put("uid", partner).put("contract_type", 1)
                            .put("create_time", invite.getLong("create_time")).put("count", 1).put("is_level_hide", 0)
                            .put("level", new JSONObject().put("level", 1).put("name", "Lv.1"))
                            .put("left_user", wallUser(server, uid)).put("right_user", wallUser(server, partner));
                }
            }
            return new JSONObject().put("cp_relation", cp).put("relations", new JSONArray())
                    .put("limit_relation_list", new JSONArray()).put("contract_red_dot", 0);
        });
    }

    /** One of a relation's two users as the wall shows them (CPUserInfoBean's fields). */
    private static JSONObject wallUser(ApiServer server, long uid) throws Exception {
        ApiServer.Account account = account(server, uid);
        JSONObject user = account == null || account.userInfo == null ? new JSONObject() : account.userInfo;
        return new JSONObject().put("uid", uid).put("nick_name", user.optString("nick_name", user.optString("nickname")))
                .put("avatar", user.optString("avatar"));
    }

    /**
     * The chat's CP invite entrance between the user and target: none once the two are a CP (an agreed
     * invite), else the invite with a gift (build_cp_type 1).
     */
    static JSONObject cpEntrance(long uid, long target) throws Exception {
        for (JSONObject invite : INVITES) {
            long from = invite.getLong("from");
            long to = invite.getLong("to");
            if (invite.getInt("status") == AGREED && ((from == uid && to == target) || (from == target && to == uid))) {
                return null;
            }
        }
        return new JSONObject().put("title", "组CP").put("build_cp_type", 1);
    }

    /** The id of the agreed CP relation that the user is one of the two users of, or a failure. */
    private static long relationOf(long uid, String relationId) throws Exception {
        JSONObject invite = invite(relationId);
        if (invite == null || invite.getInt("status") != AGREED
                || (invite.getLong("from") != uid && invite.getLong("to") != uid)) {
            throw new ApiServer.Failure(1001, "关系不存在");
        }
        return invite.getLong("id");
    }

    /** How many notes the relation wrote since midnight. */
    private static int notesToday(long relationId) throws Exception {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (JSONObject note : NOTES) {
            if (note.getLong("relation_id") == relationId && note.getLong("created") >= midnight) {
                count++;
            }
        }
        return count;
    }

    /** An application as the record list shows it (ContractApplyItemBean's fields). */
    private static JSONObject applyItem(ApiServer server, JSONObject invite) throws Exception {
        ApiServer.Account from = account(server, invite.getLong("from"));
        JSONObject user = from == null || from.userInfo == null ? new JSONObject() : from.userInfo;
        int status = invite.getInt("status");
        return new JSONObject().put("id", invite.getLong("id")).put("rid", invite.getLong("id"))
                .put("apply_uid", invite.getLong("from"))
                .put("apply_user_nick_name", user.optString("nick_name", user.optString("nickname")))
                .put("apply_user_avatar", user.optString("avatar")).put("create_time", invite.getLong("create_time"))
                .put("operate", OPERATE_CP_INVITE).put("content", "邀请你成为CP").put("status", status)
                .put("status_desc", statusText(status));
    }

    /** One of a relation's users as its space shows them (ContractUserBean's fields). */
    private static JSONObject spaceUser(ApiServer server, long uid) throws Exception {
        ApiServer.Account account = account(server, uid);
        JSONObject user = account == null || account.userInfo == null ? new JSONObject() : account.userInfo;
        return new JSONObject().put("uid", uid).put("nick_name", user.optString("nick_name", user.optString("nickname")))
                .put("avatar", user.optString("avatar"));
    }

    private static String statusText(int status) {
        return status == AGREED ? "已同意" : status == REFUSED ? "已拒绝" : "待处理";
    }

    private static JSONObject invite(String id) throws Exception {
        for (JSONObject invite : INVITES) {
            if (String.valueOf(invite.getLong("id")).equals(id)) {
                return invite;
            }
        }
        return null;
    }

    private static ApiServer.Account account(ApiServer server, long uid) {
        for (ApiServer.Account account : server.accountsByPhone.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        return null;
    }
}
