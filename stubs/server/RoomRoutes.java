package server;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.chatroom.ChatRoomServiceImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the voice rooms of part rooms: creating a room (its owner
 * goes live in it), the room list, a room's info as the room page reads it, entering and leaving,
 * collecting a room, the managers the owner names, a random room to enter, the search for rooms
 * and users by a key word, the CP speed dating's cards and matches, the red packets of a room and
 * of a one-to-one chat, and the announcements that a room's owner saves, puts in use, takes
 * out of use and deletes; the backgrounds a room was set with, and the barrages sent in it by the
 * input panel's cards.
 * A room's seats (as many as its seat type gives) are in its info (mic_infos); a user takes an
 * empty one or leaves it (api/auth/voice/rooms/mike), or is kicked out of the room, and the server writes
 * the seat into the room's chat room queue (key mic_<index>), whose members hear of the change, as the
 * room reads its seats.
 * Each room has its own chat room id, which the chat SDK's stand-in enters by name.
 * Each user's fan club (fans_group_id is the owner's uid, named after the owner) is joined from
 * the room's fan club dialog and listed among the clubs one has joined.
 * The contract hut's decorations are bought with diamonds for a number of days and put in use.
 * The effect templates are listed by their tabs; a user's works made from them (a picture given to a
 * template) are listed by the same tabs in the user's generation history, each opening its generation
 * page, which reads the work's state. A room's owner puts the room dress-ups, listed by
 * their tabs, in use, one of each kind.
 * The gifts sent in a room (api/send/gift, with its chat room or live record) are its gift record
 * (api/auth/voice/rooms/{id}/gift/records); each user picks one of the greetings (GREETINGS) for a
 * room and turns it on or off; a room's stutter report is sent with a diagnose task that the user
 * asked for, and the room's config (config/live_room, which the config list points at) turns the
 * report's entry on.
 */
final class RoomRoutes {

    /** One room: what its owner set and who is in it now. */
    private static final class Room {
        long id;
        long liveRecordId;
        long chatRoomId;
        long ownerUid;
        JSONObject owner = new JSONObject();
        String name = "";
        String desc = "";
        String type = "";
        String cover = "";
        String background = "";
        String seatType = "NINE_SEAT";
        String authority = "OPEN";
        String password = "";
        /** The notice and topic the owner set on the edit page. */
        String notice = "";
        String topic = "";
        /** Live until its owner closes it; the owner's create (or edit of it) opens it again. */
        boolean live = true;
        /** What the owner and managers did in the room, the latest first: type (KICK, CLOSE), time, user, target_user. */
        final List<JSONObject> operations = new java.util.concurrent.CopyOnWriteArrayList<>();
        final Set<Long> online = ConcurrentHashMap.newKeySet();
        final Set<Long> collectors = ConcurrentHashMap.newKeySet();
        /** The users the owner made managers, the first made first. */
        final Set<Long> managers = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        /** The owner's announcements by id, the oldest first, and the one in use (0 for none). */
        final Map<Long, JSONObject> announcements = new LinkedHashMap<>();
        long usingAnnouncement;
        /** The backgrounds the owner set the room with, the first set first: id, url. */
        final List<JSONObject> backgrounds = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The barrages sent in the room, the first sent first: id, uid, type, content. */
        final List<JSONObject> barrages = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The seats by index: index, status, on, and the user sitting on it, if any. */
        final List<JSONObject> seats = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The gifts sent in the room, the latest first: the sender (uid, nick_name, avatar), content, time, time_str. */
        final List<JSONObject> gifts = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Each user's greeting here (an id of GREETINGS), and whether it is on (1, unless the user turned it off). */
        final Map<Long, Long> greetings = new ConcurrentHashMap<>();
        final Map<Long, Integer> greetingSwitches = new ConcurrentHashMap<>();
        /** The stutter reports sent from the room, the first sent first, as the app sent them. */
        final List<JSONObject> stutterReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    private static final Map<Long, Room> ROOMS = new ConcurrentHashMap<>();
    private static long nextId = 10001;
    private static final int ANNOUNCEMENT_LIMIT = 10;
    private static final long CP_MATCH_DIAMONDS = 20;
    /** The room red packets by id: sender, amount, number of shares and who opened it. */
    private static final Map<Long, JSONObject> RED_PACKETS = new ConcurrentHashMap<>();
    private static long nextRedPacketId = 1;
    /** The red packets of one-to-one chats by id: sender, target, diamonds and status. */
    private static final Map<Long, JSONObject> CHAT_RED_PACKETS = new ConcurrentHashMap<>();
    private static long nextAnnouncementId = 1;
    /** The fan clubs (by their owner's uid) that each uid has joined, the first joined first. */
    private static final Map<Long, Set<Long>> JOINED_CLUBS = new ConcurrentHashMap<>();
    /** The contract hut's decorations by id (from 1), the days and diamond prices of their purchase gears. */
    private static final String[] HUT_DECORATIONS = {"星空小屋", "花园小屋"};
    private static final int[] HUT_GEAR_DAYS = {7, 30};
    private static final long[] HUT_GEAR_PRICES = {99, 299};
    /** Each uid's decorations: decoration id to the time the purchase runs out; and the one in use. */
    private static final Map<Long, Map<Long, Long>> HUT_OWNED = new ConcurrentHashMap<>();
    private static final Map<Long, Long> HUT_IN_USE = new ConcurrentHashMap<>();
    /** The effect templates' tabs (type = index + 1), and the templates: id, title, type, tab. */
    private static final String[] EFFECT_TABS = {"图片特效", "视频特效"};
    /** The effect templates: id, title, type, tab, price in diamonds once the user's free times are used. */
    private static final Object[][] EFFECT_TEMPLATES = {{101L, "复古胶片", "IMAGE", 1, 20}, {102L, "动漫头像", "IMAGE", 1, 20}, {201L, "慢动作", "VIDEO", 2, 60}};
    /** The works each user may make from one template for free. */
    private static final int EFFECT_FREE_TIMES = 1;
    /** Each uid's works made from the effect templates, the newest first: id, template id, image url, status, how it was paid (cost_type). */
    private static final Map<Long, List<JSONObject>> EFFECT_WORKS = new ConcurrentHashMap<>();
    private static long nextEffectWorkId = 1;
    /** The room dress-ups' tabs (key, title; ALL lists every kind), and the dress-ups by id (from 1): kind, name. */
    private static final String[][] DRESS_UP_TABS = {{"ALL", "全部"}, {"ROOM_ENTRY_STRIP", "进场条"}, {"ROOM_PROFILE_FRAME", "资料卡"}};
    private static final String[][] DRESS_UPS = {{"ROOM_ENTRY_STRIP", "星河进场条"}, {"ROOM_ENTRY_STRIP", "樱花进场条"}, {"ROOM_PROFILE_FRAME", "金色资料卡"},
            {"ROOM_ENTRY_VOCAL", "欢迎进场音"}};
    /** Each uid's room dress-up in use, by kind. */
    private static final Map<Long, Map<String, Long>> DRESS_UP_IN_USE = new ConcurrentHashMap<>();
    /** The barrage cards of the room's input panel: type, barrage_type, the card's text, price in diamonds, longest text. */
    private static final Object[][] BARRAGE_CARDS = {{"ROOM_BARRAGE", "ROOM", "房间弹幕", 10, 30}, {"GLOBAL_BARRAGE", "GLOBAL", "全服弹幕", 50, 30}};
    private static long nextBackgroundId = 1;
    private static long nextBarrageId = 1;
    /** Each user's sing forms (song lists others pick from): id, name, type, song count. */
    private static final Map<Long, JSONArray> SING_FORMS = new ConcurrentHashMap<>();
    private static long nextSingFormId = 1;
    /** The greetings a user picks from for a room: id, content. */
    private static final Object[][] GREETINGS = {{1L, "欢迎来到房间，一起聊聊天吧"}, {2L, "欢迎新朋友，想聊天就上麦吧"}, {3L, "欢迎光临，喜欢的话关注一下房间哦"}};
    /** The stutter report's issues (issue_id as the app names them, title), and the seconds a user waits between two diagnose tasks. */
    private static final String[][] STUTTER_ISSUES = {{"1", "声音卡顿"}, {"2", "听不到声音"}, {"3", "杂音或回声"}, {"4", "App 卡顿"}, {"5", "其他"}};
    private static final long DIAGNOSE_COOLDOWN = 300;
    /** The diagnose tasks by id: the uid that asked for it. */
    private static final Map<String, Long> DIAGNOSE_TASKS = new ConcurrentHashMap<>();
    private static long nextDiagnoseTaskId = 1;

    private RoomRoutes() {
    }

    static void register(ApiServer server) {
        // A new room, or the owner's room with what the owner sets now; the owner is live in it.
        server.route("api/auth/voice/rooms/create", request -> {
            ApiServer.Account account = request.requireAccount();
            String name = request.param("room_name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.Failure(3101, "请输入房间名称");
            }
            Room room = ownedBy(account.uid);
            if (room == null) {
                synchronized (ROOMS) {
                    room = new Room();
                    room.id = nextId++;
                    room.liveRecordId = room.id * 10;
                    room.chatRoomId = room.id * 100;
                }
                room.ownerUid = account.uid;
                ROOMS.put(room.id, room);
                Room created = room;
                server.route("api/auth/voice/rooms/" + room.id + "/gift/records", records -> {
                    records.requireAccount();
                    return giftRecords(created, records);
                });
            }
            room.owner = owner(account);
            room.live = true;
            room.name = name;
            room.desc = request.param("room_desc");
            room.type = request.param("room_type");
            room.cover = request.param("cover_img");
            room.background = request.param("room_bg_img");
            rememberBackground(room);
            room.authority = request.param("authority_type").isEmpty() ? "OPEN" : request.param("authority_type");
            room.seatType = request.param("seat_type").isEmpty() ? "NINE_SEAT" : request.param("seat_type");
            for (int index = room.seats.size(); index < seatCount(room.seatType); index++) {
                room.seats.add(new JSONObject().put("index", index).put("status", 0).put("on", false));
                writeSeat(room, index);
            }
            return combineInfo(server, room, account.uid);
        });

        // The create page's form: the user's own room as it was last set, or for a user with no
        // room yet, one whose cover is the user's avatar; with the room types to choose from.
        server.route("api/auth/voice/rooms/detail", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = ownedBy(account.uid);
            JSONObject detail = new JSONObject().put("room_types", roomTypes());
            if (room == null) {
                return detail.put("cover_img", account.userInfo == null ? "" : account.userInfo.optString("avatar"));
            }
            return detail.put("voice_room_id", room.id).put("room_name", room.name).put("room_desc", room.desc)
                    .put("room_announcement", room.notice).put("topic", room.topic)
                    .put("cover_img", room.cover).put("room_bg_img", room.background).put("room_type", room.type)
                    .put("seat_type", room.seatType).put("authority_type", room.authority).put("password", room.password);
        });

        // The room list: the rooms live now, the fullest first, one page.
        server.route("api/auth/voice/rooms/flow/v2", request ->
                new JSONObject().put("flow", liveFlow(request.param("room_type"))).put("has_next", false));

        // A random room to enter: the fullest room live now, of the room type asked for, if any.
        server.route("api/auth/voice/rooms/flow/random", request -> {
            List<Room> rooms = byOnline();
            rooms.removeIf(room -> !request.param("room_type").isEmpty() && !request.param("room_type").equals(room.type));
            if (rooms.isEmpty()) {
                throw new ApiServer.Failure(3102, "暂时没有合适的房间");
            }
            return listItem(rooms.get(0));
        });

        // A room recommended for a strategy (the CP space's buttons among them): the fullest room
        // live now, as the link that enters it.
        server.route("api/auth/voice/rooms/recommend", request -> {
            List<Room> rooms = byOnline();
            if (rooms.isEmpty()) {
                throw new ApiServer.Failure(3102, "暂时没有合适的房间");
            }
            return new JSONObject().put("scheme_url", "wlpeanut://voice/room/live?room_id=" + rooms.get(0).id);
        });

        // A room's info as the room page reads it, for the user who asks.
        server.route("api/auth/voice/rooms/live/info", request -> {
            ApiServer.Account account = request.requireAccount();
            return combineInfo(server, room(request.param("voice_room_id")), account.uid);
        });

        server.route("api/auth/voice/rooms/live/user/enter", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = byLiveRecord(request.param("live_record_id"));
            if (!room.password.isEmpty() && room.ownerUid != account.uid
                    && !room.password.equals(request.param("password"))) {
                throw new ApiServer.Failure(3103, "房间密码错误");
            }
            room.online.add(account.uid);
            return new JSONObject();
        });

        server.route("api/auth/voice/rooms/live/user/leave", request -> {
            ApiServer.Account account = request.requireAccount();
            byLiveRecord(request.param("live_record_id")).online.remove(account.uid);
            return new JSONObject();
        });

        // A seat taken or left, as the seat menu sends it: APPLY puts the user on the empty seat
        // apply_mike (leaving the one the user sat on), DOWN takes target_uid off its seat.
        server.route("api/auth/voice/rooms/mike", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = byLiveRecord(request.param("live_record_id"));
            String operate = request.param("operate");
            if ("APPLY".equals(operate)) {
                int index = request.json.optInt("apply_mike", -1);
                if (index < 0 || index >= room.seats.size()) {
                    throw new ApiServer.Failure(3110, "麦位不存在");
                }
                synchronized (room.seats) {
                    JSONObject seat = room.seats.get(index);
                    if (seat.has("user") || seat.optInt("status") == 3) {
                        throw new ApiServer.Failure(3111, "麦位已有人");
                    }
                    leaveSeat(room, account.uid);
                    seat.put("on", true).put("user", seatUser(account));
                    writeSeat(room, index);
                }
                return new JSONObject().put("serving_type", "FREEDOM").put("expect_mike", index).put("manager", seatUser(account));
            }
            if ("DOWN".equals(operate)) {
                long target = request.json.optLong("target_uid", account.uid);
                if (target != account.uid && room.ownerUid != account.uid && !room.managers.contains(account.uid)) {
                    throw new ApiServer.Failure(3112, "没有权限");
                }
                synchronized (room.seats) {
                    leaveSeat(room, target);
                }
                return new JSONObject().put("manager", seatUser(account));
            }
            throw new ApiServer.Failure(3113, "不支持的操作");
        });

        // The owner or a manager puts kick_uid out of the room, and off its seat.
        server.route("api/auth/voice/rooms/live/user/kick", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = room(request.param("voice_room_id"));
            if (room.ownerUid != account.uid && !room.managers.contains(account.uid)) {
                throw new ApiServer.Failure(3112, "没有权限");
            }
            long target = Long.parseLong(request.param("kick_uid"));
            room.online.remove(target);
            synchronized (room.seats) {
                leaveSeat(room, target);
            }
            return "";
        });

        // The search box: the rooms whose name holds the key word or whose id it is, the fullest
        // first, and the users whose nickname holds it or whose uid it is.
        server.route("api/auth/search", request -> {
            long asker = request.requireAccount().uid;
            String keyWord = request.param("key_word").trim();
            JSONArray rooms = new JSONArray();
            for (Room room : byOnline()) {
                if (room.name.contains(keyWord) || String.valueOf(room.id).equals(keyWord)) {
                    rooms.put(listItem(room));
                }
            }
            JSONArray users = new JSONArray();
            for (ApiServer.Account account : server.accountsByPhone.values()) {
                // The edit page and the register form save nick_name.
                String nickname = account.userInfo == null ? "" : account.userInfo.optString("nick_name", account.userInfo.optString("nickname"));
                if ((!nickname.isEmpty() && nickname.contains(keyWord)) || String.valueOf(account.uid).equals(keyWord)) {
                    users.put(new JSONObject().put("uid", account.uid).put("nick_name", nickname)
                            .put("avatar", account.userInfo == null ? "" : account.userInfo.optString("avatar"))
                            .put("pid", UserRoutes.peanutId(account.uid, account.userInfo))
                            .put("collect_status", UserRoutes.follows(asker, account.uid)));
                }
            }
            return new JSONObject().put("rooms", rooms).put("users", users);
        });

        // The search page before a search: the rooms live now, the fullest first, to recommend.
        server.route("api/auth/search/recommend/v2", request -> {
            JSONArray recommended = new JSONArray();
            for (Room room : byOnline()) {
                recommended.put(new JSONObject().put("id", String.valueOf(room.id)).put("img", room.cover)
                        .put("name", room.name).put("heat", String.valueOf(room.online.size())));
            }
            return new JSONObject().put("recommendSection", recommended);
        });

        // POST: the owner saves a new announcement, or edits one (announcement_id in the body), for
        // the room review then passes; DELETE: the owner deletes the announcement_id of the query.
        server.route("api/auth/voice/rooms/announcement", request -> {
            if ("DELETE".equals(request.method)) {
                Room room = ownerOf(request, withAnnouncement(request.param("announcement_id")));
                long id = Long.parseLong(request.param("announcement_id"));
                room.announcements.remove(id);
                if (room.usingAnnouncement == id) {
                    room.usingAnnouncement = 0;
                }
                return "";
            }
            Room room = ownerOf(request, room(request.param("voice_room_id")));
            JSONObject announcement = room.announcements.get(request.json.optLong("announcement_id"));
            if (announcement == null) {
                if (room.announcements.size() >= ANNOUNCEMENT_LIMIT) {
                    throw new ApiServer.Failure(3107, "公告数量已达上限");
                }
                announcement = new JSONObject().put("voice_room_id", room.id);
                synchronized (ROOMS) {
                    announcement.put("announcement_id", nextAnnouncementId++);
                }
                room.announcements.put(announcement.getLong("announcement_id"), announcement);
            }
            announcement.put("title", request.param("title")).put("content", request.param("content"))
                    .put("image", request.json.opt("image")).put("rejected", 0)
                    .put("update_time", System.currentTimeMillis() / 1000);
            return withUsing(room, announcement);
        });

        // The room's announcements, the newest first, with the count against the limit and the one in use.
        server.route("api/auth/voice/rooms/announcement/list", request -> {
            Room room = room(request.param("voice_room_id"));
            List<JSONObject> saved = new ArrayList<>(room.announcements.values());
            JSONArray list = new JSONArray();
            for (int i = saved.size() - 1; i >= 0; i--) {
                list.put(withUsing(room, saved.get(i)));
            }
            return new JSONObject().put("quota_used", list.length()).put("quota_limit", ANNOUNCEMENT_LIMIT)
                    .put("current_announcement_id", room.usingAnnouncement == 0 ? JSONObject.NULL : room.usingAnnouncement)
                    .put("list", list);
        });

        // The app names the announcement to put in use by its id, under voice_room_id.
        server.route("api/auth/voice/rooms/announcement/use", request -> {
            Room room = ownerOf(request, withAnnouncement(request.param("voice_room_id")));
            room.usingAnnouncement = Long.parseLong(request.param("voice_room_id"));
            return new JSONObject().put("voice_room_id", room.id)
                    .put("announcement", withUsing(room, room.announcements.get(room.usingAnnouncement)));
        });

        server.route("api/auth/voice/rooms/announcement/unuse", request -> {
            Room room = ownerOf(request, room(request.param("voice_room_id")));
            if (String.valueOf(room.usingAnnouncement).equals(request.param("announcement_id"))) {
                room.usingAnnouncement = 0;
            }
            return new JSONObject();
        });

        // The owner makes target_uid a manager (operate 1) or takes it back (operate 0).
        server.route("api/auth/voice/rooms/managers", request -> {
            Room room = room(request.param("voice_room_id"));
            if (room.ownerUid != request.requireAccount().uid) {
                throw new ApiServer.Failure(3111, "只有房主可以设置管理员");
            }
            long target = Long.parseLong(request.param("target_uid"));
            if ("1".equals(request.param("operate"))) {
                room.managers.add(target);
            } else {
                room.managers.remove(target);
            }
            return "";
        });

        // The CP speed dating's cards: the users of the sex asked for (type 0 women, 1 men), with
        // the diamonds that one match costs; a match takes them off the wallet (6600 when short).
        // The CP speed dating's cards: the users of the sex asked for (type 0 women, 1 men), the
        // newest first, with the diamonds that one match costs; a match (with the card's uid, or
        // 0 for anyone) takes them off the wallet, 6600 when they don't reach.
        server.route("api/auth/cp/list", request -> {
            long uid = request.requireAccount().uid;
            int sex = "1".equals(request.param("type")) ? 1 : 2;
            List<ApiServer.Account> users = new ArrayList<>(server.accountsByPhone.values());
            users.sort((a, b) -> Long.compare(b.uid, a.uid));
            JSONArray cards = new JSONArray();
            for (ApiServer.Account other : users) {
                if (other.uid != uid && other.userInfo != null && other.userInfo.optInt("sex") == sex) {
                    cards.put(new JSONObject().put("uid", other.uid).put("accid", String.valueOf(other.uid)).put("sex", sex)
                            .put("nick_name", other.userInfo.optString("nick_name", other.userInfo.optString("nickname")))
                            .put("avatar", other.userInfo.optString("avatar")).put("card_content", other.userInfo.optString("signature")));
                }
            }
            return new JSONObject().put("cp_list", cards).put("match_mode", "DIAMOND").put("match_diamond", CP_MATCH_DIAMONDS);
        });

        server.route("api/auth/cp/match", request -> {
            ApiServer.Account account = request.requireAccount();
            try {
                GiftRoutes.pay(account, CP_MATCH_DIAMONDS);
            } catch (ApiServer.Failure notEnough) {
                throw new ApiServer.Failure(6600, notEnough.getMessage());
            }
            return new JSONObject().put("match_mode", "DIAMOND").put("match_diamond", CP_MATCH_DIAMONDS);
        });

        // A room red packet: the sender pays its diamonds, which are shared out equally (the
        // remainder to the first) into the wallets of the first `number` users to open it; a user
        // who opens it again gets the share already taken, one who comes after the last gets none.
        server.route("api/auth/voice/rooms/red_packet", request -> {
            ApiServer.Account account = request.requireAccount();
            int amount = request.json.optInt("amount");
            int number = request.json.optInt("number");
            if (amount < number || number <= 0) {
                throw new ApiServer.Failure(3113, "红包金额不能少于个数");
            }
            GiftRoutes.pay(account, amount);
            JSONObject packet = new JSONObject().put("uid", account.uid).put("amount", amount).put("number", number)
                    .put("nick_name", owner(account).optString("nick_name")).put("avatar", owner(account).optString("avatar"))
                    .put("type", "ROOM").put("start_time", System.currentTimeMillis()).put("receivers", new JSONArray());
            synchronized (RED_PACKETS) {
                packet.put("id", nextRedPacketId++);
                RED_PACKETS.put(packet.getLong("id"), packet);
            }
            JSONObject info = new JSONObject(packet.toString());
            info.remove("receivers");
            return info;
        });

        server.route("api/auth/voice/rooms/red_packet/open", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject packet = redPacket(request.param("red_packet_id"));
            synchronized (packet) {
                JSONArray receivers = packet.getJSONArray("receivers");
                for (int i = 0; i < receivers.length(); i++) {
                    if (receivers.getJSONObject(i).getLong("uid") == account.uid) {
                        return new JSONObject().put("status", 2).put("amount", receivers.getJSONObject(i).getInt("amount"));
                    }
                }
                int number = packet.getInt("number");
                if (receivers.length() >= number) {
                    return new JSONObject().put("status", 1).put("amount", 0);
                }
                int share = packet.getInt("amount") / number + (receivers.length() == 0 ? packet.getInt("amount") % number : 0);
                JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
                receivers.put(new JSONObject().put("uid", account.uid).put("amount", share)
                        .put("nick_name", user.optString("nick_name", user.optString("nickname"))).put("avatar", user.optString("avatar"))
                        .put("time", System.currentTimeMillis()));
                GiftRoutes.credit(account, share);
                return new JSONObject().put("status", 2).put("amount", share);
            }
        });

        // Who opened the red packet and what each got, the first first, in one page.
        server.route("api/auth/voice/rooms/red_packet/detail", request -> {
            request.requireAccount();
            JSONObject packet = redPacket(request.param("red_packet_id"));
            synchronized (packet) {
                JSONArray receivers = packet.getJSONArray("receivers");
                return new JSONObject().put("id", packet.getLong("id")).put("amount", packet.getInt("amount"))
                        .put("number", packet.getInt("number")).put("receive_number", receivers.length())
                        .put("content", new JSONArray(receivers.toString())).put("has_next", false);
            }
        });

        // A red packet sent in a one-to-one chat: the sender pays its diamonds, the target alone
        // opens it and gets them; its detail is read on the group red packet detail page.
        server.route("api/send/red/packet", request -> {
            ApiServer.Account account = request.requireAccount();
            long diamonds = request.json.optLong("diamonds");
            long target = request.json.optLong("target_uid");
            if (diamonds <= 0 || target <= 0) {
                throw new ApiServer.Failure(3115, "请输入红包钻石数");
            }
            GiftRoutes.pay(account, diamonds);
            JSONObject packet = new JSONObject().put("uid", account.uid).put("target_uid", target).put("diamonds", diamonds)
                    .put("status", "HAS_BEEN_SENT").put("update_time", System.currentTimeMillis());
            synchronized (RED_PACKETS) {
                packet.put("id", nextRedPacketId++);
                CHAT_RED_PACKETS.put(packet.getLong("id"), packet);
            }
            return new JSONObject().put("diamonds", diamonds).put("red_pack_id", packet.getLong("id"))
                    .put("red_packet_id", packet.getLong("id"));
        });

        server.route("api/auth/activity/red_pack/open", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject packet = chatRedPacket(request.param("red_pack_id"));
            synchronized (packet) {
                if (packet.getLong("target_uid") != account.uid) {
                    throw new ApiServer.Failure(3116, "这不是发给你的红包");
                }
                if ("HAS_BEEN_SENT".equals(packet.getString("status"))) {
                    GiftRoutes.credit(account, packet.getLong("diamonds"));
                    packet.put("status", "RECEIVED").put("update_time", System.currentTimeMillis());
                }
                return new JSONObject().put("red_pack_id", packet.getLong("id")).put("diamonds", packet.getLong("diamonds"))
                        .put("status", packet.getString("status")).put("update_time", packet.getLong("update_time"))
                        .put("send_user", new JSONObject().put("uid", packet.getLong("uid")))
                        .put("target_user", new JSONObject().put("uid", account.uid));
            }
        });

        server.route("api/auth/group/red_packet/detail", request -> {
            long uid = request.requireAccount().uid;
            JSONObject packet = chatRedPacket(request.param("red_packet_id"));
            synchronized (packet) {
                JSONObject sender = UserRoutes.profile(server, packet.getLong("uid"));
                JSONArray content = new JSONArray();
                JSONObject mine = null;
                if ("RECEIVED".equals(packet.getString("status"))) {
                    JSONObject target = UserRoutes.profile(server, packet.getLong("target_uid"));
                    JSONObject received = new JSONObject().put("uid", packet.getLong("target_uid"))
                            .put("nick_name", target.optString("nick_name", target.optString("nickname")))
                            .put("avatar", target.optString("avatar")).put("amount", packet.getLong("diamonds"))
                            .put("time", packet.getLong("update_time"));
                    content.put(received);
                    mine = packet.getLong("target_uid") == uid ? received : null;
                }
                return new JSONObject().put("id", packet.getLong("id")).put("amount", packet.getLong("diamonds")).put("number", 1)
                        .put("receive_number", content.length()).put("content", content).put("has_next", false)
                        .put("status", mine != null ? "RECEIVED" : packet.getString("status"))
                        .put("red_pack_current_users_received", mine == null ? JSONObject.NULL : mine)
                        .put("desc", content.length() == 0 ? "红包未被领取" : "红包已被领完")
                        .put("send_red_pack_uid", packet.getLong("uid"))
                        .put("send_red_pack_user_name", sender.optString("nick_name", sender.optString("nickname")))
                        .put("send_red_pack_user_avatar", sender.optString("avatar"));
            }
        });

        // The backgrounds the owner set the room with (the room of voice_room_id, or the user's own), to set it with
        // again; deleting takes them off the list.
        server.route("api/auth/voice_room/bg/history", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = "0".equals(request.param("voice_room_id")) || request.param("voice_room_id").isEmpty()
                    ? ownedBy(account.uid) : room(request.param("voice_room_id"));
            return room == null || room.ownerUid != account.uid ? new JSONArray() : new JSONArray(room.backgrounds);
        });
        server.route("api/auth/voice_room/bg/history/delete", request -> {
            Room room = ownedBy(request.requireAccount().uid);
            JSONArray ids = request.json.optJSONArray("ids");
            if (room != null && ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    long id = ids.optLong(i);
                    room.backgrounds.removeIf(bg -> bg.optLong("id") == id);
                }
            }
            return "";
        });

        // The input panel's groups: the barrage cards, each paid in diamonds by the barrage, and plain chat, which
        // is picked at first.
        server.route("api/auth/voice/rooms/barrage/card/groups", request -> {
            request.requireAccount();
            JSONArray cards = new JSONArray();
            for (Object[] card : BARRAGE_CARDS) {
                cards.put(new JSONObject().put("id", card[0]).put("type", card[0]).put("barrage_type", card[1])
                        .put("desc", card[2]).put("price", card[3]).put("max_length", card[4]).put("balance", 0).put("enable", 1));
            }
            return new JSONArray().put(new JSONObject().put("title", "弹幕").put("type", "ROOM_BARRAGE").put("list", cards))
                    .put(new JSONObject().put("title", "聊天").put("type", "NORMAL_MESSAGE").put("selected", 1).put("list", new JSONArray()));
        });
        // A barrage sent in a room by a card of the panel: its price comes off the sender's diamonds (6600 when they
        // don't reach), and the room keeps it.
        server.route("api/auth/voice/rooms/barrage/send", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = room(request.param("voice_room_id"));
            Object[] card = null;
            for (Object[] option : BARRAGE_CARDS) {
                card = option[0].equals(request.param("type")) ? option : card;
            }
            String content = request.param("content").trim();
            if (card == null) {
                throw new ApiServer.Failure(1001, "请选择弹幕");
            }
            if (content.isEmpty() || content.length() > (int) card[4]) {
                throw new ApiServer.Failure(1001, "弹幕内容不符合要求");
            }
            try {
                GiftRoutes.pay(account, (int) card[3]);
            } catch (ApiServer.Failure notEnough) {
                throw new ApiServer.Failure(6600, notEnough.getMessage());
            }
            JSONObject barrage;
            synchronized (RoomRoutes.class) {
                barrage = new JSONObject().put("id", nextBarrageId++).put("uid", account.uid).put("type", card[0])
                        .put("content", content).put("create_time", System.currentTimeMillis());
            }
            room.barrages.add(barrage);
            return new JSONObject().put("id", barrage.getLong("id"));
        });

        // The owner's edit of the room (the create page in edit mode): its name, which it needs, its
        // notice and topic, type, cover, background and who may enter; answered as the room's info.
        server.route("api/auth/voice/rooms/update", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = room(request.param("voice_room_id"));
            if (room.ownerUid != account.uid) {
                throw new ApiServer.Failure(3106, "只有房主可以修改房间");
            }
            String name = request.param("room_name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.Failure(3101, "请输入房间名称");
            }
            room.name = name;
            room.notice = request.param("room_announcement");
            room.topic = request.param("topic");
            room.type = request.param("room_type").isEmpty() ? room.type : request.param("room_type");
            room.cover = request.param("cover_img").isEmpty() ? room.cover : request.param("cover_img");
            room.background = request.param("room_bg_img").isEmpty() ? room.background : request.param("room_bg_img");
            rememberBackground(room);
            room.authority = request.param("authority_type").isEmpty() ? room.authority : request.param("authority_type");
            return combineInfo(server, room, account.uid).getJSONObject("voice_room");
        });

        // The owner closes the room: its live ends, everyone in it is counted out, and the close is
        // kept in the room's operation records; answered as the live's summary.
        server.route("api/auth/voice/rooms/live/stop", request -> {
            ApiServer.Account account = request.requireAccount();
            Room room = byLiveRecord(request.param("live_record_id"));
            if (room.ownerUid != account.uid) {
                throw new ApiServer.Failure(3106, "只有房主可以关闭房间");
            }
            int participants = room.online.size();
            room.live = false;
            room.online.clear();
            room.operations.add(0, new JSONObject().put("type", "CLOSE").put("time", System.currentTimeMillis())
                    .put("user", operator(account)).put("target_user", operator(account)));
            return new JSONObject().put("voice_room_id", room.id).put("room_name", room.name).put("cover_img", room.cover)
                    .put("participate_user_cnt", String.valueOf(participants)).put("live_duration", "");
        });

        // The room's operation records of one type (KICK, CLOSE), the latest first, by page.
        server.route("api/auth/voice/rooms/operate/records", request -> {
            request.requireAccount();
            Room room = room(request.param("voice_room_id"));
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject operation : room.operations) {
                if (operation.optString("type").equals(request.param("type"))) {
                    records.add(operation);
                }
            }
            return page(records, request);
        });

        // The online list's tabs for a live record: the users in the room.
        server.route("api/auth/voice/rooms/live/record/tabs", request -> {
            byLiveRecord(request.param("live_record_id"));
            return new JSONObject().put("tabs", new JSONArray().put(new JSONObject().put("title", "在线用户").put("type", "ONLINE_USER")));
        });

        // The users in the room now, by page, each ranked as the list shows it.
        server.route("api/auth/voice/rooms/live/online/users", request -> {
            Room room = room(request.param("voice_room_id"));
            List<Long> uids = new ArrayList<>(room.online);
            java.util.Collections.sort(uids);
            List<JSONObject> users = new ArrayList<>();
            for (long uid : uids) {
                for (ApiServer.Account account : server.accountsByPhone.values()) {
                    if (account.uid == uid) {
                        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
                        users.add(new JSONObject().put("rank", users.size() + 1).put("uid", uid).put("accid", String.valueOf(uid))
                                .put("nickname", info.optString("nick_name", info.optString("nickname")))
                                .put("avatar", info.optString("avatar")).put("today_contribute", 0));
                    }
                }
            }
            return page(users, request);
        });

        // The rooms to go on to from a room's more menu: the others live now, the fullest first.
        server.route("api/room/flow/by/id", request -> {
            JSONArray flow = new JSONArray();
            for (Room room : byOnline()) {
                if (!String.valueOf(room.id).equals(request.param("room_id"))) {
                    flow.put(listItem(room));
                }
            }
            return new JSONObject().put("flow", flow).put("ad_list", new JSONArray()).put("has_next", false);
        });

        // The greetings a user picks from in the room, the user's own marked selected, and whether
        // the user's greeting is on.
        server.route("api/auth/voice/room/welcome/list", request -> {
            long uid = request.requireAccount().uid;
            Room room = room(request.param("voice_room_id"));
            JSONArray content = new JSONArray();
            for (Object[] greeting : GREETINGS) {
                content.put(new JSONObject().put("id", greeting[0]).put("content", greeting[1])
                        .put("selected", greeting[0].equals(room.greetings.get(uid))));
            }
            return new JSONObject().put("content", content).put("has_next", false)
                    .put("switch_status", room.greetingSwitches.getOrDefault(uid, 1));
        });

        server.route("api/auth/voice/room/welcome/save", request -> {
            long uid = request.requireAccount().uid;
            Room room = room(request.param("voice_room_id"));
            long id = request.json.optLong("welcome_id");
            for (Object[] greeting : GREETINGS) {
                if (greeting[0].equals(id)) {
                    room.greetings.put(uid, id);
                    return "";
                }
            }
            throw new ApiServer.Failure(3120, "欢迎语不存在");
        });

        server.route("api/auth/voice/room/welcome/switch", request -> {
            long uid = request.requireAccount().uid;
            room(request.param("voice_room_id")).greetingSwitches.put(uid, request.json.optInt("switch_status") == 1 ? 1 : 0);
            return "";
        });

        // The live rooms' config that the config list points at: the stutter report's entry is on.
        server.route("config/live_room", request -> new JSONObject().put("room_issue_report_toggle", 1));

        // The stutter report's config: its issues, the diagnose task's cooldown and the notice.
        server.route("api/auth/voice/room/stutter/report/config", request -> {
            request.requireAccount();
            room(request.param("voice_room_id"));
            JSONArray issues = new JSONArray();
            for (String[] issue : STUTTER_ISSUES) {
                issues.put(new JSONObject().put("issue_id", issue[0]).put("title", issue[1]));
            }
            return new JSONObject().put("issue_title", "遇到了什么问题").put("issues", issues).put("duration", DIAGNOSE_COOLDOWN)
                    .put("description", "选择问题和受影响的麦位，我们会尽快排查");
        });

        // A diagnose task for the user's report (the app keeps the cooldown between two).
        server.route("api/auth/log/salvage/create_task", request -> {
            ApiServer.Account account = request.requireAccount();
            synchronized (DIAGNOSE_TASKS) {
                String taskId = "task" + nextDiagnoseTaskId++;
                DIAGNOSE_TASKS.put(taskId, account.uid);
                return new JSONObject().put("task_id", taskId);
            }
        });

        // A stutter report, with the diagnose task the user asked for, kept in its room.
        server.route("api/auth/voice/room/stutter/report", request -> {
            ApiServer.Account account = request.requireAccount();
            Long taskUid = DIAGNOSE_TASKS.get(request.json.optString("task_id"));
            if (taskUid == null || taskUid != account.uid || request.json.optLong("uid") != account.uid) {
                throw new ApiServer.Failure(3121, "诊断任务无效");
            }
            room(request.json.optString("room_id")).stutterReports.add(request.json);
            return "";
        });

        server.route("api/auth/voice/rooms/user/collection/add", request -> {
            room(request.param("voice_room_id")).collectors.add(request.requireAccount().uid);
            return "";
        });

        server.route("api/auth/voice/rooms/user/collection/cancel", request -> {
            room(request.param("voice_room_id")).collectors.remove(request.requireAccount().uid);
            return "";
        });

        // Joining a user's fan club answers the club as the dialog shows it (WelviLioBean).
        server.route("api/auth/fans/club/join", request -> {
            long uid = request.requireAccount().uid;
            ApiServer.Account owner = clubOwner(server, request.param("fans_group_id"));
            if (owner.uid == uid) {
                throw new ApiServer.Failure(3110, "不能加入自己的粉丝团");
            }
            JOINED_CLUBS.computeIfAbsent(uid, k -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(owner.uid);
            return new JSONObject().put("group_info", new JSONObject()
                    .put("name", clubName(owner)).put("owner", 0).put("join_status", 1));
        });

        // The page (page, size) of the fan clubs one has joined, under the names of both list screens.
        server.route("api/auth/fans/club/list", request -> {
            List<Long> joined = new ArrayList<>(JOINED_CLUBS.getOrDefault(request.requireAccount().uid, Set.of()));
            int size = Math.max(1, Integer.parseInt(request.param("size").isEmpty() ? "20" : request.param("size")));
            int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
            JSONArray content = new JSONArray();
            for (long ownerUid : joined.subList(Math.min(joined.size(), (page - 1) * size), Math.min(joined.size(), page * size))) {
                ApiServer.Account owner = clubOwner(server, String.valueOf(ownerUid));
                content.put(new JSONObject()
                        .put("fans_group_id", ownerUid)
                        .put("fans_group_name", clubName(owner))
                        .put("fans_group_cover", owner(owner).optString("avatar"))
                        .put("name", clubName(owner)).put("icon", owner(owner).optString("avatar"))
                        .put("is_living", ownedBy(ownerUid) == null ? 0 : 1));
            }
            return new JSONObject().put("content", content).put("total", joined.size())
                    .put("has_next", page * size < joined.size());
        });

        // The contract hut's decorations: each with the user's purchase (till when it is owned),
        // whether it is the one in use, and its purchase gears (goods_id = decoration id * 10 + gear).
        server.route("api/auth/contract/hut/decorations", request -> {
            ApiServer.Account account = request.requireAccount();
            Map<Long, Long> owned = HUT_OWNED.getOrDefault(account.uid, Map.of());
            JSONArray content = new JSONArray();
            for (int i = 0; i < HUT_DECORATIONS.length; i++) {
                long id = i + 1;
                long expiry = owned.getOrDefault(id, 0L);
                JSONArray gears = new JSONArray();
                for (int gear = 0; gear < HUT_GEAR_DAYS.length; gear++) {
                    gears.put(new JSONObject().put("goods_id", id * 10 + gear + 1).put("period", HUT_GEAR_DAYS[gear] + "天")
                            .put("price", HUT_GEAR_PRICES[gear]).put("is_default", gear == 0 ? 1 : 0));
                }
                content.put(new JSONObject().put("decoration_id", id).put("decoration_name", HUT_DECORATIONS[i])
                        .put("purchase_status", expiry == 0 ? 1 : expiry > System.currentTimeMillis() ? 2 : 3)
                        .put("use_status", HUT_IN_USE.getOrDefault(account.uid, 0L) == id ? 2 : 1)
                        .put("expiration_time", expiry).put("purchase_gears", gears));
            }
            return new JSONObject().put("page_index", 1).put("page_size", content.length()).put("has_next", false).put("content", content);
        });
        server.route("api/auth/contract/hut/decorations/purchase", request -> {
            ApiServer.Account account = request.requireAccount();
            long goodsId = request.json.optLong("goods_id");
            long id = goodsId / 10;
            int gear = (int) (goodsId % 10) - 1;
            if (id < 1 || id > HUT_DECORATIONS.length || gear < 0 || gear >= HUT_GEAR_DAYS.length) {
                throw new ApiServer.Failure(6601, "装扮不存在");
            }
            if (GiftRoutes.diamonds(account) < HUT_GEAR_PRICES[gear]) {
                throw new ApiServer.Failure(6600, "钻石不足");
            }
            GiftRoutes.pay(account, HUT_GEAR_PRICES[gear]);
            HUT_OWNED.computeIfAbsent(account.uid, uid -> new ConcurrentHashMap<>()).merge(id,
                    System.currentTimeMillis() + HUT_GEAR_DAYS[gear] * 86_400_000L,
                    (old, added) -> Math.max(old, System.currentTimeMillis()) + HUT_GEAR_DAYS[gear] * 86_400_000L);
            return "";
        });
        server.route("api/auth/contract/hut/decorations/use", request -> {
            ApiServer.Account account = request.requireAccount();
            long id = request.json.optLong("decoration_id");
            if (HUT_OWNED.getOrDefault(account.uid, Map.of()).getOrDefault(id, 0L) <= System.currentTimeMillis()) {
                throw new ApiServer.Failure(6602, "请先购买装扮");
            }
            HUT_IN_USE.put(account.uid, id);
            return "";
        });

        // The room dress-ups of the tab asked for (select_type; none or ALL: all kinds), each marked
        // USING where it is the user's one in use of its kind, with the tabs; one page of all.
        server.route("api/auth/voice/room/dressup/list", request -> {
            ApiServer.Account account = request.requireAccount();
            String tab = request.param("select_type");
            Map<String, Long> inUse = DRESS_UP_IN_USE.getOrDefault(account.uid, Map.of());
            JSONArray content = new JSONArray();
            for (int i = 0; i < DRESS_UPS.length; i++) {
                String kind = DRESS_UPS[i][0];
                if (!tab.isEmpty() && !"ALL".equals(tab) && !kind.equals(tab)) {
                    continue;
                }
                boolean using = inUse.getOrDefault(kind, 0L) == i + 1;
                String kindName = "";
                for (String[] dressTab : DRESS_UP_TABS) {
                    kindName = dressTab[0].equals(kind) ? dressTab[1] : kindName;
                }
                content.put(new JSONObject().put("id", i + 1).put("name", DRESS_UPS[i][1]).put("data_type", kind)
                        .put("item_kind", kindName).put("amount", 1).put("amount_tip", "x1").put("expire_tip", "永久")
                        .put("data_status", using ? "USING" : "UNUSED").put("operate_btn_tip", using ? "使用中" : "使用")
                        .put("operate_btn_tip_left", "取消").put("give_status", 0).put("data_extra", ""));
            }
            JSONArray tabs = new JSONArray();
            for (String[] dressTab : DRESS_UP_TABS) {
                tabs.put(new JSONObject().put("key", dressTab[0]).put("value", dressTab[1]));
            }
            return new JSONObject().put("page_index", 1).put("page_size", content.length()).put("total", content.length())
                    .put("has_next", false).put("content", content).put("tab", tabs);
        });
        server.route("api/auth/voice/room/dressup/use", request -> {
            ApiServer.Account account = request.requireAccount();
            long id = request.json.optLong("id");
            if (id < 1 || id > DRESS_UPS.length) {
                throw new ApiServer.Failure(6603, "装扮不存在");
            }
            DRESS_UP_IN_USE.computeIfAbsent(account.uid, uid -> new ConcurrentHashMap<>()).put(DRESS_UPS[(int) id - 1][0], id);
            return new JSONObject().put("tip_msg", DRESS_UPS[(int) id - 1][1] + "已使用");
        });

        // The effect templates by tab (type): the first request, with no type, also gets the tabs
        // and the first tab's templates; one page of all a tab holds.
        server.route("api/auth/effect/templates/filter", request -> {
            request.requireAccount();
            String type = request.param("type");
            int tab = type.isEmpty() ? 1 : Integer.parseInt(type);
            JSONArray content = new JSONArray();
            for (Object[] template : EFFECT_TEMPLATES) {
                if ((int) template[3] == tab) {
                    content.put(new JSONObject().put("id", template[0]).put("title", template[1]).put("type", template[2]));
                }
            }
            JSONObject list = new JSONObject().put("content", content).put("page", 1).put("total", content.length()).put("has_more", false);
            if (type.isEmpty()) {
                JSONArray tabs = new JSONArray();
                for (int i = 0; i < EFFECT_TABS.length; i++) {
                    tabs.put(new JSONObject().put("type", i + 1).put("title", EFFECT_TABS[i]));
                }
                list.put("tabs", tabs);
            }
            return list;
        });
        // A work made from a template with the user's picture: a task that is being generated.
        server.route("api/auth/posts/tordevel/generate", request -> {
            ApiServer.Account account = request.requireAccount();
            Object[] template = null;
            for (Object[] item : EFFECT_TEMPLATES) {
                if (String.valueOf(item[0]).equals(request.param("template_id")) && item[2].equals(request.param("template_type"))) {
                    template = item;
                }
            }
            if (template == null) {
                throw new ApiServer.Failure(6701, "模板不存在");
            }
            if (request.param("image_url").isEmpty()) {
                throw new ApiServer.Failure(6702, "请上传图片");
            }
            // a work paid with a free time (cost_type FREE_TIMES) takes one of the user's free
            // times of the template; one paid with diamonds (DIAMOND) costs the template's price
            String cost = request.param("cost_type");
            if ("FREE_TIMES".equals(cost) && freeTimesLeft(account, (long) template[0]) <= 0) {
                throw new ApiServer.Failure(10001, "免费次数已用完");
            }
            if ("DIAMOND".equals(cost)) {
                GiftRoutes.pay(account, (int) template[4]);
            }
            JSONObject work;
            synchronized (EFFECT_WORKS) {
                work = new JSONObject().put("id", nextEffectWorkId++).put("template", template[0])
                        .put("image_url", request.param("image_url")).put("status", "PROCESS").put("cost_type", cost);
            }
            EFFECT_WORKS.computeIfAbsent(account.uid, uid -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, work);
            return new JSONObject().put("task_id", work.getLong("id"));
        });
        // One of the user's works (task_id) made from the template (template_id, template_type):
        // the template, and the task with the user's picture and its state; no result while it is
        // being generated.
        // With no task_id: the template as its page shows it, with the user's free times left and
        // its price.
        server.route("api/auth/posts/tordevel/detail", request -> {
            ApiServer.Account account = request.requireAccount();
            if (request.param("task_id").isEmpty()) {
                for (Object[] template : EFFECT_TEMPLATES) {
                    if (String.valueOf(template[0]).equals(request.param("template_id")) && template[2].equals(request.param("template_type"))) {
                        int left = freeTimesLeft(account, (long) template[0]);
                        return new JSONObject().put("template", new JSONObject().put("id", template[0]).put("title", template[1])
                                .put("type", template[2]).put("remain_times", left).put("remain_times_desc", "剩余" + left + "次")
                                .put("price", template[4]).put("origin_price", template[4]));
                    }
                }
                throw new ApiServer.Failure(6701, "模板不存在");
            }
            for (JSONObject work : EFFECT_WORKS.getOrDefault(account.uid, List.of())) {
                if (!String.valueOf(work.getLong("id")).equals(request.param("task_id"))
                        || !String.valueOf(work.getLong("template")).equals(request.param("template_id"))) {
                    continue;
                }
                for (Object[] template : EFFECT_TEMPLATES) {
                    if (template[0].equals(work.getLong("template")) && template[2].equals(request.param("template_type"))) {
                        return new JSONObject()
                                .put("template", new JSONObject().put("id", template[0]).put("title", template[1]).put("type", template[2]))
                                .put("task", new JSONObject().put("id", work.getLong("id")).put("photo", work.getString("image_url"))
                                        .put("status", work.getString("status")).put("result", "").put("width", 0).put("height", 0));
                    }
                }
            }
            throw new ApiServer.Failure(6703, "作品不存在");
        });
        // The user's generation history by tab (type): the user's works made from the tab's
        // templates, the newest first, by page; the first request, with no type, also gets the tabs
        // and the first tab's works.
        server.route("api/auth/effect/templates", request -> {
            ApiServer.Account account = request.requireAccount();
            String type = request.param("type");
            int tab = type.isEmpty() ? 1 : Integer.parseInt(type);
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = request.param("page_size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(request.param("page_size")));
            List<JSONObject> works = new ArrayList<>();
            for (JSONObject work : EFFECT_WORKS.getOrDefault(account.uid, List.of())) {
                for (Object[] template : EFFECT_TEMPLATES) {
                    if (template[0].equals(work.getLong("template")) && (int) template[3] == tab) {
                        // a work opens its generation page: a picture's state page, or a video's
                        String opens = "IMAGE".equals(template[2]) ? "wlpeanut://trend/beautify_state" : "wlpeanut://trend/tordevel/video/effect";
                        works.add(new JSONObject().put("id", work.getLong("id")).put("template_id", String.valueOf(template[0]))
                                .put("title", template[1]).put("type", template[2]).put("status", work.getString("status"))
                                .put("status_tip", "PROCESS".equals(work.getString("status")) ? "生成中" : "")
                                .put("scheme", opens + "?task_id=" + work.getLong("id") + "&template_id=" + template[0] + "&jump_from=HISTORY"));
                    }
                }
            }
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(works.size(), page * size); i++) {
                content.put(works.get(i));
            }
            JSONObject list = new JSONObject().put("content", content).put("page", page).put("page_size", size)
                    .put("total", works.size()).put("has_more", page * size < works.size());
            if (type.isEmpty()) {
                JSONArray tabs = new JSONArray();
                for (int i = 0; i < EFFECT_TABS.length; i++) {
                    tabs.put(new JSONObject().put("type", i + 1).put("title", EFFECT_TABS[i]));
                }
                list.put("tabs", tabs);
            }
            return list;
        });

        // GET: the sing forms of the target user; POST: the signed-in user adds one by its name.
        server.route("api/auth/voice/rooms/sing/play/list", request -> {
            if ("POST".equals(request.method)) {
                ApiServer.Account account = request.requireAccount();
                JSONObject form;
                synchronized (ROOMS) {
                    form = new JSONObject().put("id", nextSingFormId++);
                }
                form.put("name", request.param("name")).put("type", "SING").put("sing_num", 0).put("show_sing_num", true);
                SING_FORMS.computeIfAbsent(account.uid, uid -> new JSONArray()).put(form);
                return form;
            }
            return new JSONObject().put("datas", SING_FORMS.getOrDefault(Long.parseLong(request.param("target")), new JSONArray()));
        });
    }

    /** The user's free times left of the template: the free ones less the works made with them. */
    private static int freeTimesLeft(ApiServer.Account account, long templateId) {
        int left = EFFECT_FREE_TIMES;
        for (JSONObject work : EFFECT_WORKS.getOrDefault(account.uid, List.of())) {
            if (work.optLong("template") == templateId && "FREE_TIMES".equals(work.optString("cost_type"))) {
                left--;
            }
        }
        return left;
    }

    /** The rooms live now, the fullest first, as the list shows each. */
    static JSONArray liveRooms() throws Exception {
        JSONArray rooms = new JSONArray();
        for (Room room : byOnline()) {
            rooms.put(listItem(room));
        }
        return rooms;
    }

    /** The room the user is in now, as a list row; null when in none. */
    static JSONObject roomOf(long uid) throws Exception {
        for (Room room : byOnline()) {
            if (room.online.contains(uid)) {
                return listItem(room);
            }
        }
        return null;
    }

    /** The rooms live now of one room type (all of them for none or "0"), the fullest first, as list rows. */
    static JSONArray liveFlow(String type) throws Exception {
        JSONArray flow = new JSONArray();
        for (Room room : byOnline()) {
            if (type.isEmpty() || type.equals("0") || type.equals(room.type)) {
                flow.put(new JSONObject().put("type", "ROOM").put("room", listItem(room)));
            }
        }
        return flow;
    }

    /** The rooms the user collected, the fullest first, as flow rows. */
    static JSONArray collectedFlow(long uid) throws Exception {
        JSONArray flow = new JSONArray();
        for (Room room : byOnline()) {
            if (room.collectors.contains(uid)) {
                flow.put(new JSONObject().put("type", "ROOM").put("room", listItem(room)));
            }
        }
        return flow;
    }

    /** The room types a new room may take, as the create page lists them: name, value, id. */
    private static JSONArray roomTypes() throws Exception {
        JSONArray types = new JSONArray();
        String[][] offered = {{"聊天", "CHAT"}, {"交友", "FRIEND"}, {"K歌", "KTV"}};
        for (int i = 0; i < offered.length; i++) {
            types.put(new JSONObject().put("name", offered[i][0]).put("value", offered[i][1]).put("cid", i + 1).put("select", 0));
        }
        return types;
    }

    private static List<Room> byOnline() {
        List<Room> rooms = new ArrayList<>(ROOMS.values());
        rooms.removeIf(room -> !room.live);
        rooms.sort((a, b) -> Integer.compare(b.online.size(), a.online.size()));
        return rooms;
    }

    private static ApiServer.Account clubOwner(ApiServer server, String groupId) throws ApiServer.Failure {
        for (ApiServer.Account account : server.accountsByPhone.values()) {
            if (String.valueOf(account.uid).equals(groupId)) {
                return account;
            }
        }
        throw new ApiServer.Failure(3111, "粉丝团不存在");
    }

    private static String clubName(ApiServer.Account owner) {
        return owner.userInfo == null ? "" : owner.userInfo.optString("nick_name", owner.userInfo.optString("nickname"));
    }

    private static JSONObject redPacket(String id) throws ApiServer.Failure {
        JSONObject packet = id.matches("\\d+") ? RED_PACKETS.get(Long.parseLong(id)) : null;
        if (packet == null) {
            throw new ApiServer.Failure(3114, "红包不存在");
        }
        return packet;
    }

    private static JSONObject chatRedPacket(String id) throws ApiServer.Failure {
        JSONObject packet = id.matches("\\d+") ? CHAT_RED_PACKETS.get(Long.parseLong(id)) : null;
        if (packet == null) {
            throw new ApiServer.Failure(3114, "红包不存在");
        }
        return packet;
    }

    /** Puts the room's background on its list of backgrounds, once. */
    private static void rememberBackground(Room room) throws org.json.JSONException {
        if (room.background.isEmpty()) {
            return;
        }
        for (JSONObject bg : room.backgrounds) {
            if (room.background.equals(bg.optString("url"))) {
                return;
            }
        }
        synchronized (RoomRoutes.class) {
            room.backgrounds.add(new JSONObject().put("id", nextBackgroundId++).put("url", room.background));
        }
    }

    /** A gift sent (api/send/gift) in the room of its live record or chat room, if any, to the receiver: the room's gift record. */
    static void giftSent(ApiServer server, ApiServer.Request request, ApiServer.Account sender, long receiver, long giftId, long count) throws Exception {
        for (Room room : ROOMS.values()) {
            if (String.valueOf(room.liveRecordId).equals(request.param("live_record_id"))
                    || String.valueOf(room.chatRoomId).equals(request.param("chat_room_id"))) {
                JSONObject info = sender.userInfo == null ? new JSONObject() : sender.userInfo;
                String receiverName = "";
                for (ApiServer.Account account : server.accountsByPhone.values()) {
                    if (account.uid == receiver && account.userInfo != null) {
                        receiverName = account.userInfo.optString("nick_name", account.userInfo.optString("nickname"));
                    }
                }
                long time = System.currentTimeMillis();
                room.gifts.add(0, new JSONObject().put("uid", sender.uid).put("nick_name", info.optString("nick_name", info.optString("nickname")))
                        .put("avatar", info.optString("avatar")).put("mystery", 0)
                        .put("content", receiverName + " " + GiftRoutes.name(giftId) + "x" + count).put("time", String.valueOf(time))
                        .put("time_str", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(time))));
                return;
            }
        }
    }

    /** One page (page, size; 1 and 15 unless given) of the room's gift record. */
    private static JSONObject giftRecords(Room room, ApiServer.Request request) throws Exception {
        int page = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
        int size = Math.max(1, Integer.parseInt(request.param("size").isEmpty() ? "15" : request.param("size")));
        List<JSONObject> gifts = new ArrayList<>(room.gifts);
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(gifts.size(), page * size); i++) {
            content.put(gifts.get(i));
        }
        return new JSONObject().put("content", content).put("has_next", page * size < gifts.size());
    }

    /** The stutter reports sent from the room of the id, the first sent first. */
    static List<JSONObject> stutterReports(long roomId) {
        Room room = ROOMS.get(roomId);
        return room == null ? List.of() : room.stutterReports;
    }

    private static Room ownedBy(long uid) {
        return ROOMS.values().stream().filter(room -> room.ownerUid == uid).findFirst().orElse(null);
    }

    private static Room room(String id) throws ApiServer.Failure {
        Room room = id.matches("\\d+") ? ROOMS.get(Long.parseLong(id)) : null;
        if (room == null) {
            throw new ApiServer.Failure(3104, "房间不存在");
        }
        return room;
    }

    /** The room that holds the announcement of the id. */
    private static Room withAnnouncement(String announcementId) throws ApiServer.Failure {
        for (Room room : ROOMS.values()) {
            if (announcementId.matches("\\d+") && room.announcements.containsKey(Long.parseLong(announcementId))) {
                return room;
            }
        }
        throw new ApiServer.Failure(3108, "公告不存在");
    }

    /** The room, if the signed-in user owns it: only the owner manages its announcements. */
    private static Room ownerOf(ApiServer.Request request, Room room) throws ApiServer.Failure {
        if (room.ownerUid != request.requireAccount().uid) {
            throw new ApiServer.Failure(3106, "只有房主可以管理公告");
        }
        return room;
    }

    /** The announcement as the app reads it, marked whether it is the room's one in use. */
    private static JSONObject withUsing(Room room, JSONObject announcement) throws Exception {
        return new JSONObject(announcement.toString())
                .put("using", room.usingAnnouncement == announcement.getLong("announcement_id") ? 1 : 0);
    }

    /** One page (page_index, page_size; 1 and 20 unless given) of the items, with whether more follow. */
    private static JSONObject page(List<JSONObject> items, ApiServer.Request request) throws Exception {
        int page = Math.max(1, Integer.parseInt(request.param("page_index").isEmpty() ? "1" : request.param("page_index")));
        int size = Math.max(1, Integer.parseInt(request.param("page_size").isEmpty() ? "20" : request.param("page_size")));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            content.put(items.get(i));
        }
        return new JSONObject().put("page_index", page).put("page_size", size).put("total", items.size())
                .put("has_next", page * size < items.size()).put("content", content);
    }

    /** The user as an operation record names them. */
    private static JSONObject operator(ApiServer.Account account) throws Exception {
        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
        return new JSONObject().put("uid", account.uid).put("name", info.optString("nick_name", info.optString("nickname")));
    }

    /** The seats of a seat type: a NINE_SEAT room (and any other) has 9. */
    private static int seatCount(String seatType) {
        switch (seatType) {
            case "TWO_SEAT": return 2;
            case "FIVE_SEAT": return 5;
            case "SEVEN_SEAT": return 7;
            case "EIGHT_SEAT": return 8;
            case "TEN_SEAT": return 10;
            default: return 9;
        }
    }

    /** The user as a seat carries it: the chat account (accid, the uid), nickname and avatar. */
    private static JSONObject seatUser(ApiServer.Account account) throws Exception {
        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
        return new JSONObject().put("uid", account.uid).put("accid", String.valueOf(account.uid))
                .put("nick", info.optString("nick_name", info.optString("nickname")))
                .put("avatar", info.optString("avatar")).put("sex", info.optInt("sex"));
    }

    /** The user's seat, if any, is left empty. */
    private static void leaveSeat(Room room, long uid) throws Exception {
        for (JSONObject seat : room.seats) {
            JSONObject user = seat.optJSONObject("user");
            if (user != null && user.optLong("uid") == uid) {
                seat.remove("user");
                seat.put("on", false);
                writeSeat(room, seat.getInt("index"));
            }
        }
    }

    /** The seat into the room's chat room queue, as the chat server keeps it for the room's members. */
    private static void writeSeat(Room room, int index) {
        NimCore.service(ChatRoomServiceImpl.class).updateQueueByServer(String.valueOf(room.chatRoomId), "mic_" + index,
                room.seats.get(index).toString());
    }

    private static Room byLiveRecord(String liveRecordId) throws ApiServer.Failure {
        for (Room room : ROOMS.values()) {
            if (String.valueOf(room.liveRecordId).equals(liveRecordId)) {
                return room;
            }
        }
        throw new ApiServer.Failure(3105, "直播已结束");
    }

    private static JSONObject owner(ApiServer.Account account) throws Exception {
        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
        return new JSONObject()
                .put("uid", account.uid)
                .put("nick_name", info.optString("nick_name"))
                .put("avatar", info.optString("avatar"));
    }

    /** The room as the list shows it. */
    private static JSONObject listItem(Room room) throws Exception {
        return new JSONObject()
                .put("voice_room_id", room.id)
                .put("name", room.name)
                .put("cover", room.cover)
                .put("room_type", room.type)
                .put("uid", room.ownerUid)
                .put("room_user_count", room.online.size())
                .put("heat", room.online.size())
                .put("room_owner", room.owner)
                .put("authority_type", room.authority);
    }

    /** The room's info (LantaRenCombineInfo): the room, its chat room, its live record, its owner. */
    private static JSONObject combineInfo(ApiServer server, Room room, long uid) throws Exception {
        JSONArray managers = new JSONArray();
        synchronized (room.managers) {
            for (long manager : room.managers) {
                for (ApiServer.Account account : server.accountsByPhone.values()) {
                    if (account.uid == manager) {
                        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
                        managers.put(new JSONObject().put("uid", manager)
                                .put("nick", info.optString("nick_name", info.optString("nickname")))
                                .put("avatar", info.optString("avatar")));
                    }
                }
            }
        }
        JSONObject voiceRoom = new JSONObject()
                .put("voice_room_id", room.id)
                .put("room_name", room.name)
                .put("room_desc", room.desc)
                .put("room_announcement", room.notice)
                .put("topic", room.topic)
                .put("cover_img", room.cover)
                .put("room_bg_img", room.background)
                .put("room_type", room.type)
                .put("seat_type", room.seatType)
                .put("game_type", "NORMAL")
                .put("authority_type", room.authority)
                .put("password", room.password)
                .put("collect_status", room.collectors.contains(uid))
                .put("manager_user_list", managers);
        JSONArray micInfos = new JSONArray();
        for (JSONObject seat : room.seats) {
            micInfos.put(new JSONObject().put("mic_" + seat.getInt("index"), seat.toString()));
        }
        return new JSONObject()
                .put("mic_infos", micInfos)
                .put("living", room.live)
                .put("voice_room", voiceRoom)
                .put("chat_room", new JSONObject()
                        .put("chat_room_id", room.chatRoomId)
                        .put("nim_chat_room_id", String.valueOf(room.chatRoomId)))
                .put("live_record", new JSONObject()
                        .put("live_record_id", room.liveRecordId)
                        .put("start_time", 0))
                .put("room_owner", room.owner)
                .put("role_type", room.ownerUid == uid ? "ANCHOR" : "AUDIENCE")
                .put("heat", room.online.size())
                .put("first", 0);
    }
}
