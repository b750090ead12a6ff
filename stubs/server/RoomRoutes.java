package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the voice rooms of part rooms: creating a room (its owner
 * goes live in it), the room list, a room's info as the room page reads it, entering and leaving,
 * collecting a room, a random room to enter, and the search for rooms and users by a key word.
 * Each room has its own chat room id, which the chat SDK's stand-in enters by name.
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
        final Set<Long> online = ConcurrentHashMap.newKeySet();
        final Set<Long> collectors = ConcurrentHashMap.newKeySet();
    }

    private static final Map<Long, Room> ROOMS = new ConcurrentHashMap<>();
    private static long nextId = 10001;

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
            }
            room.owner = owner(account);
            room.name = name;
            room.desc = request.param("room_desc");
            room.type = request.param("room_type");
            room.cover = request.param("cover_img");
            room.background = request.param("room_bg_img");
            room.authority = request.param("authority_type").isEmpty() ? "OPEN" : request.param("authority_type");
            room.seatType = request.param("seat_type").isEmpty() ? "NINE_SEAT" : request.param("seat_type");
            return combineInfo(room, account.uid);
        });

        // The room list: the rooms live now, the fullest first, one page.
        server.route("api/auth/voice/rooms/flow/v2", request ->
                new JSONObject().put("flow", liveFlow(request.param("room_type"))).put("has_next", false));

        // A random room to enter: the fullest room live now.
        server.route("api/auth/voice/rooms/flow/random", request -> {
            List<Room> rooms = byOnline();
            if (rooms.isEmpty()) {
                throw new ApiServer.Failure(3102, "暂时没有合适的房间");
            }
            return listItem(rooms.get(0));
        });

        // A room's info as the room page reads it, for the user who asks.
        server.route("api/auth/voice/rooms/live/info", request -> {
            ApiServer.Account account = request.requireAccount();
            return combineInfo(room(request.param("voice_room_id")), account.uid);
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

        // The search box: the rooms whose name holds the key word or whose id it is, the fullest
        // first, and the users whose nickname holds it or whose uid it is.
        server.route("api/auth/search", request -> {
            request.requireAccount();
            String keyWord = request.param("key_word").trim();
            JSONArray rooms = new JSONArray();
            for (Room room : byOnline()) {
                if (room.name.contains(keyWord) || String.valueOf(room.id).equals(keyWord)) {
                    rooms.put(listItem(room));
                }
            }
            JSONArray users = new JSONArray();
            for (ApiServer.Account account : server.accountsByPhone.values()) {
                String nickname = account.userInfo == null ? "" : account.userInfo.optString("nickname");
                if ((!nickname.isEmpty() && nickname.contains(keyWord)) || String.valueOf(account.uid).equals(keyWord)) {
                    users.put(new JSONObject().put("uid", account.uid).put("nick_name", nickname)
                            .put("avatar", account.userInfo == null ? "" : account.userInfo.optString("avatar")));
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

        server.route("api/auth/voice/rooms/user/collection/add", request -> {
            room(request.param("voice_room_id")).collectors.add(request.requireAccount().uid);
            return "";
        });

        server.route("api/auth/voice/rooms/user/collection/cancel", request -> {
            room(request.param("voice_room_id")).collectors.remove(request.requireAccount().uid);
            return "";
        });
    }

    /** The rooms live now, the fullest first, as the list shows each. */
    static JSONArray liveRooms() throws Exception {
        JSONArray rooms = new JSONArray();
        for (Room room : byOnline()) {
            rooms.put(listItem(room));
        }
        return rooms;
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

    private static List<Room> byOnline() {
        List<Room> rooms = new ArrayList<>(ROOMS.values());
        rooms.sort((a, b) -> Integer.compare(b.online.size(), a.online.size()));
        return rooms;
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
    private static JSONObject combineInfo(Room room, long uid) throws Exception {
        JSONObject voiceRoom = new JSONObject()
                .put("voice_room_id", room.id)
                .put("room_name", room.name)
                .put("room_desc", room.desc)
                .put("cover_img", room.cover)
                .put("room_bg_img", room.background)
                .put("room_type", room.type)
                .put("seat_type", room.seatType)
                .put("authority_type", room.authority)
                .put("password", room.password)
                .put("collect_status", room.collectors.contains(uid));
        return new JSONObject()
                .put("living", true)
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
