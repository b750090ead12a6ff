package server;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.uinfo.UserServiceImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for one-to-one chat: the chat page's info (the other user, and
 * whether the two are friends: users who follow each other) and the friend list; the check a
 * one-to-one message passes before it goes out (chat is open to everyone here, and each message
 * gets its ticket; the texts are kept, and the chat page reads them back as the two users' earlier
 * texts) and the reports of users and content, which are kept; whether pictures may be
 * sent, and the lock photos published before their messages; the chat rooms that the operators
 * opened, and the room page's reports of the user coming and going; the AI clones whose chats the
 * user unlocked; each account's chat profile, which it writes on the chat server.
 */
final class ChatRoutes {

    /** The one-to-one texts that passed the check, oldest first: from, to, content, create_time, timestamp. */
    static final List<JSONObject> CHECKED = new CopyOnWriteArrayList<>();
    /** The reports received, as sent. */
    static final List<JSONObject> REPORTS = new CopyOnWriteArrayList<>();
    /** The AI clones' chats that each user unlocked, by uid: the clones' chat accounts (accids), in the order unlocked. */
    static final Map<Long, Set<String>> UNLOCKED_AI_CLONES = new ConcurrentHashMap<>();
    private static final String AI_CLONE_SUFFIX = "_ai";
    private static final AtomicLong NEXT_TICKET = new AtomicLong(1);
    private static final AtomicLong NEXT_PHOTO_ID = new AtomicLong(1);

    private ChatRoutes() {
    }

    /**
     * A chat room that the operators opened: its info (the notice in its title and the page the
     * notice opens, the longest message allowed, whether income animations play) is answered at
     * api/auth/chat_rooms/{id}.
     */
    static void openChatRoom(ApiServer server, long id, JSONObject info) {
        server.route("api/auth/chat_rooms/" + id, request -> {
            request.requireAccount();
            return info;
        });
    }

    /**
     * Writes the account's chat profile on the chat server (the chat SDK stand-in), as an account is
     * made and as its nickname or avatar changes: its nickname (its uid until it has one), avatar and
     * sex, and an extension with its uid, age and the flags that the chat's rows read (UserInfoEx).
     */
    static void writeProfile(ApiServer.Account account) {
        JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
        String nick = info.optString("nick_name", info.optString("nickname"));
        String birthday = info.optString("birthday");
        try {
            JSONObject extension = new JSONObject().put("uid", account.uid).put("status", 0)
                    .put("mystery", info.optInt("mystery")).put("guild", info.optInt("guild_user"))
                    .put("age", birthday.matches("\\d{4}-.*")
                            ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) : 0);
            NimCore.service(UserServiceImpl.class).updateUserInfoByServer(String.valueOf(account.uid),
                    nick.isEmpty() ? String.valueOf(account.uid) : nick, info.optString("avatar"), info.optInt("sex"), extension.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user unlocks the chat with an AI clone (by the clone's chat account, its accid). */
    static void unlockAiClone(ApiServer.Account account, String accid) {
        UNLOCKED_AI_CLONES.computeIfAbsent(account.uid, uid -> new CopyOnWriteArraySet<>()).add(accid);
    }

    static void register(ApiServer server) {
        // The AI clones whose chats the user unlocked (accids), which the AI clone chat list shows
        // apart, below its divider.
        server.route("api/auth/ai_agent/conversation/unlocked/list", request -> {
            long uid = request.requireAccount().uid;
            JSONArray accids = new JSONArray();
            for (String accid : UNLOCKED_AI_CLONES.getOrDefault(uid, Collections.emptySet())) {
                accids.put(accid);
            }
            return new JSONObject().put("accids", accids);
        });

        // A chat room page's report that the user came into it or left it (IN_PAGE, OUT_PAGE).
        server.route("api/auth/chat_rooms/event", request -> {
            request.requireAccount();
            return "";
        });

        // The chat page's info on the other user: who it is, and whether the two are friends
        // (they follow each other), which lets the user send, and the CP invite's entrance where the
        // two may become a CP. An AI clone's chat is asked for by the clone's chat account alone (its
        // owner's uid and "_ai"): the owner, and the clone, which chats with everyone.
        server.route("api/chat/info", request -> {
            request.requireAccount();
            String nimId = request.param("target_nim_id");
            boolean clone = request.param("target_uid").isEmpty() && nimId.endsWith(AI_CLONE_SUFFIX);
            long target = Long.parseLong(clone ? nimId.substring(0, nimId.length() - AI_CLONE_SUFFIX.length()) : request.param("target_uid"));
            JSONObject info = new JSONObject()
                    .put("user", UserRoutes.profile(server, target))
                    .put("friend", clone || UserRoutes.friends(request.account.uid, target) ? 1 : 0);
            return clone ? info.put("ai_agent", AvatarRoutes.agent(target, nimId))
                    : info.put("cp_entrance", ContractRoutes.cpEntrance(request.account.uid, target));
        });

        // The user's friends, one page: the users who follow each other with the user (the chat's
        // friend list; also asked for as api/auth/friend, by the share list's friends tab and the
        // star's invite page).
        ApiServer.Route friendList = request -> {
            long uid = request.requireAccount().uid;
            JSONArray friends = new JSONArray();
            for (ApiServer.Account account : server.accountsByPhone.values()) {
                if (account.uid != uid && UserRoutes.friends(uid, account.uid)) {
                    JSONObject info = UserRoutes.profile(server, account.uid);
                    friends.put(new JSONObject()
                            .put("uid", account.uid)
                            .put("accid", String.valueOf(account.uid))
                            .put("nick_name", info.optString("nickname", String.valueOf(account.uid)))
                            .put("avatar", info.optString("avatar")));
                }
            }
            return new JSONObject().put("content", friends).put("has_next", false);
        };
        server.route("api/friend/list", friendList);
        server.route("api/auth/friend", friendList);

        server.route("api/auth/chat/check", request -> {
            if (request.account != null && request.param("to_uid").matches("\\d+")) {
                long now = System.currentTimeMillis();
                CHECKED.add(new JSONObject().put("from", request.account.uid).put("to", Long.parseLong(request.param("to_uid")))
                        .put("content", request.param("content")).put("create_time", now).put("timestamp", now));
            }
            return new JSONObject()
                    .put("chat_limit", 0)
                    .put("chat_limit_toast", "")
                    .put("msg_ticket", "t" + request.param("to_uid") + "-" + NEXT_TICKET.getAndIncrement());
        });

        // The earlier texts between the user and the other user (stranger_uid), as they passed the
        // check, newest first: a page of "size" before the timestamp cursor (0 for the newest).
        server.route("api/stranger/history", request -> {
            long uid = request.requireAccount().uid;
            long other = Long.parseLong(request.param("stranger_uid"));
            long before = request.param("timestamp").isEmpty() ? 0 : Long.parseLong(request.param("timestamp"));
            int size = request.param("size").isEmpty() ? 20 : Integer.parseInt(request.param("size"));
            JSONArray page = new JSONArray();
            boolean more = false;
            for (int i = CHECKED.size() - 1; i >= 0; i--) {
                JSONObject text = CHECKED.get(i);
                long from = text.getLong("from");
                long to = text.getLong("to");
                boolean between = (from == uid && to == other) || (from == other && to == uid);
                if (!between || (before > 0 && text.getLong("timestamp") >= before)) {
                    continue;
                }
                if (page.length() == size) {
                    more = true;
                    break;
                }
                page.put(text);
            }
            return new JSONObject().put("content", page).put("has_next", more);
        });

        // Pictures may be sent by everyone here, as chat is open to everyone.
        server.route("api/auth/chat/status/config", request -> new JSONObject()
                .put("send_pic", 1)
                .put("send_pic_toast", ""));

        // A lock photo is published before its message goes out; the message carries its id.
        server.route("api/auth/chat/photo/publish", request -> {
            request.requireAccount();
            return new JSONObject().put("photo_id", NEXT_PHOTO_ID.getAndIncrement());
        });

        server.route("api/auth/report/add", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject report = new JSONObject()
                    .put("uid", account.uid)
                    .put("reported_uid", request.param("reported_uid"))
                    .put("type", request.param("type"))
                    .put("reason", request.param("reason"));
            REPORTS.add(report);
            return new JSONObject();
        });
    }
}
