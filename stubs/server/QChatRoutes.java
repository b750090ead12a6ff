/*
 * Keeps the stars, their groups and the channels in maps owned by the one instance that register
 * makes, so every route shares them. Star ids and group ids come from the same counter, so the
 * first star gets 10001 and its EVERYONE group gets 10002. Creating a star makes the caller its
 * owner and member, gives the EVERYONE group each permission denied, and opens every privacy item.
 * join and addRole also hand each member and group to the chat SDK service. Routes that change a
 * star or its groups go through owned, which turns away anyone but the star's creator.
 */
package server;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.qchat.QChatServiceImpl;
import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the stars (QChat servers) of part im: a star, its members,
 * its identity groups with their permissions, its privacy settings, and its channels' settings.
 * A new star has its owner as member, the group EVERYONE and its privacy settings open. As the
 * app's server does with the chat SDK's server, each member and group is also put into the
 * chat SDK stand-in (QChatServiceImpl), where the member lists read them.
 */
final class QChatRoutes {

    /** One star: its info as the app reads it, its members, groups and privacy settings. */
    private static final class Star {
        final JSONObject info = new JSONObject();
        final Map<Long, Boolean> members = new ConcurrentHashMap<>();
        final JSONArray defaultRoles = new JSONArray();
        final JSONArray customRoles = new JSONArray();
        final Map<Long, JSONObject> permissions = new ConcurrentHashMap<>();
        final JSONArray privacy = new JSONArray();
    }

    private static final String[][] PERMISSIONS = {
            {"manage_server", "管理星球", "修改星球的名称、图标和简介"},
            {"manage_channel", "管理频道", "创建、修改和删除频道"},
            {"manage_role", "管理身份组", "创建、修改和删除身份组"},
            {"send_msg", "发送消息", "在频道里发送消息"},
    };

    private static final String[][] PRIVACY = {
            {"search", "允许被搜索", "其他人可以搜到这个星球"},
            {"visit", "允许访客", "未加入的人可以浏览星球"},
    };

    private final Map<Long, Star> stars = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> channels = new ConcurrentHashMap<>();
    private long nextId = 10001;

    private QChatRoutes() {
    }

    static void register(ApiServer server) {
        QChatRoutes q = new QChatRoutes();
        server.route("api/auth/qchat/server/create", request -> {
            ApiServer.Account account = request.requireAccount();
            if (request.param("name").isEmpty()) {
                throw new ApiServer.Failure(5001, "请输入星球名称");
            }
            Star star = new Star();
            long id = q.newId();
            star.info.put("server_id", id);
            star.info.put("uid", account.uid);
            star.info.put("create_time", System.currentTimeMillis());
            for (String key : new String[]{"name", "icon", "cover", "introduction", "type"}) {
                star.info.put(key, request.param(key));
            }
            q.join(star, account, QChatMemberType.Owner);
            star.defaultRoles.put(q.role("所有人", "EVERYONE", star));
            addRole(star, star.defaultRoles.getJSONObject(0), 1);
            for (String[] item : PRIVACY) {
                star.privacy.put(item(item, "OPEN"));
            }
            q.stars.put(id, star);
            return q.info(star);
        });
        server.route("api/auth/qchat/server/info", request -> q.info(q.star(request)));
        server.route("api/auth/qchat/server/home", request -> {
            Star star = q.star(request);
            boolean member = star.members.containsKey(request.requireAccount().uid);
            return new JSONObject().put("user_scheme", new JSONObject().put("visitor", member ? 0 : 1));
        });
        server.route("api/auth/qchat/server/apply", request -> {
            q.join(q.star(request), request.requireAccount(), QChatMemberType.Normal);
            return "";
        });
        server.route("api/auth/qchat/server/update", request -> {
            Star star = q.owned(request);
            for (String key : new String[]{"name", "icon", "cover", "introduction"}) {
                if (request.json.has(key) && !request.json.isNull(key)) {
                    star.info.put(key, request.json.getString(key));
                }
            }
            setStatuses(star.privacy, request.json.optJSONArray("privacys"));
            return q.info(star);
        });
        server.route("api/auth/qchat/server/invite", request -> {
            Star star = q.star(request);
            if (!star.members.containsKey(request.requireAccount().uid)) {
                throw new ApiServer.Failure(5005, "加入星球后才能邀请好友");
            }
            JSONArray uids = request.json.optJSONArray("invited_uids");
            for (int i = 0; uids != null && i < uids.length(); i++) {
                for (ApiServer.Account invited : server.accountsByToken.values()) {
                    if (invited.uid == uids.getLong(i)) {
                        q.join(star, invited, QChatMemberType.Normal);
                    }
                }
            }
            return "";
        });
        server.route("api/auth/qchat/server/leave", request -> {
            Star star = q.star(request);
            long uid = request.requireAccount().uid;
            if (star.info.getLong("uid") == uid) {
                throw new ApiServer.Failure(5003, "星主不能退出星球");
            }
            star.members.remove(uid);
            return "";
        });
        server.route("api/auth/qchat/server/delete", request -> {
            q.stars.remove(q.owned(request).info.getLong("server_id"));
            return "";
        });
        server.route("api/auth/qchat/server/privacy", request ->
                new JSONObject().put("categorys", new JSONArray().put(category("隐私设置", q.star(request).privacy))));
        server.route("api/auth/qchat/server/member/bar", request -> {
            Star star = q.star(request);
            JSONArray bar = new JSONArray();
            for (JSONArray roles : new JSONArray[]{star.defaultRoles, star.customRoles}) {
                for (int i = 0; i < roles.length(); i++) {
                    bar.put(roles.getJSONObject(i));
                }
            }
            boolean owner = star.info.getLong("uid") == request.requireAccount().uid;
            return new JSONObject().put("bar", bar).put("member_admin", owner ? 1 : 0);
        });
        server.route("api/auth/qchat/role/list", request -> {
            Star star = q.star(request);
            return new JSONObject().put("default_items", star.defaultRoles).put("custom_items", star.customRoles);
        });
        server.route("api/auth/qchat/role/create", request -> {
            Star star = q.owned(request);
            if (request.param("name").isEmpty()) {
                throw new ApiServer.Failure(5004, "请输入身份组名称");
            }
            JSONObject role = q.role(request.param("name"), "CUSTOM", star);
            star.customRoles.put(role);
            addRole(star, role, 2);
            return role;
        });
        server.route("api/auth/qchat/role/delete", request -> {
            Star star = q.owned(request);
            long roleId = request.json.optLong("role_id");
            star.customRoles.remove(indexOf(star.customRoles, roleId));
            star.permissions.remove(roleId);
            return "";
        });
        server.route("api/auth/qchat/role/sort", request -> {
            Star star = q.owned(request);
            JSONArray order = request.json.getJSONArray("roles");
            JSONArray sorted = new JSONArray();
            for (int i = 0; i < order.length(); i++) {
                int at = indexOf(star.customRoles, order.getLong(i));
                if (at >= 0) {
                    sorted.put(star.customRoles.getJSONObject(at));
                }
            }
            while (star.customRoles.length() > 0) {
                star.customRoles.remove(0);
            }
            for (int i = 0; i < sorted.length(); i++) {
                star.customRoles.put(sorted.get(i));
            }
            return "";
        });
        server.route("api/auth/qchat/role/detail", request -> {
            Star star = q.star(request);
            JSONObject role = q.roleOf(star, Long.parseLong(request.param("role_id")));
            return new JSONObject(role.toString())
                    .put("member_number", star.members.size())
                    .put("categorys", new JSONArray().put(category("权限", star.permissions.get(role.getLong("role_id")).getJSONArray("items"))));
        });
        server.route("api/auth/qchat/role/update", request -> {
            Star star = q.owned(request);
            JSONObject role = q.roleOf(star, request.json.optLong("role_id"));
            if (request.json.has("name") && !request.json.isNull("name")) {
                role.put("name", request.json.getString("name"));
            }
            setStatuses(star.permissions.get(role.getLong("role_id")).getJSONArray("items"), request.json.optJSONArray("auths"));
            return role;
        });
        server.route("api/auth/qchat/channel/update", request -> {
            long channelId = request.json.optLong("channel_id");
            JSONObject channel = q.channels.computeIfAbsent(channelId, id -> new JSONObject());
            channel.put("channel_id", channelId);
            channel.put("category_id", request.json.optLong("category_id"));
            if (request.json.has("name") && !request.json.isNull("name")) {
                channel.put("name", request.json.getString("name"));
            }
            if (request.json.has("password") && !request.json.isNull("password")) {
                String password = request.json.getString("password");
                channel.put("password_md", password.isEmpty() ? "" : md5(password));
            }
            return channel;
        });
        server.route("api/auth/qchat/channel/delete", request -> {
            q.channels.remove(request.json.optLong("channel_id"));
            return "";
        });
    }

    private static QChatServiceImpl sdk() {
        return NimCore.service(QChatServiceImpl.class);
    }

    /** The account joins the star, here and at the chat SDK, with its profile's name and avatar. */
    private void join(Star star, ApiServer.Account account, QChatMemberType type) throws Exception {
        star.members.put(account.uid, true);
        JSONObject profile = account.userInfo == null ? new JSONObject() : account.userInfo;
        sdk().addMember(new QChatServerMember(star.info.getLong("server_id"), String.valueOf(account.uid),
                profile.optString("nickname"), profile.optString("avatar"), "", type, System.currentTimeMillis(), ""));
    }

    /** The group at the chat SDK, of the SDK's type (1 everyone, 2 custom), after the star's earlier groups. */
    private static void addRole(Star star, JSONObject role, int type) throws Exception {
        sdk().addRole(new QChatServerRole(role.getLong("role_id"), star.info.getLong("server_id"), role.getString("name"),
                "", "", null, type, star.customRoles.length(), System.currentTimeMillis()));
    }

    private synchronized long newId() {
        return nextId++;
    }

    private JSONObject info(Star star) throws Exception {
        return new JSONObject(star.info.toString()).put("member_number", star.members.size());
    }

    private Star star(ApiServer.Request request) throws ApiServer.Failure {
        String id = request.param("server_id");
        Star star = id.isEmpty() ? null : stars.get(Long.parseLong(id));
        if (star == null) {
            throw new ApiServer.Failure(5002, "星球不存在");
        }
        return star;
    }

    private Star owned(ApiServer.Request request) throws Exception {
        Star star = star(request);
        if (star.info.getLong("uid") != request.requireAccount().uid) {
            throw new ApiServer.Failure(5006, "只有星主可以操作");
        }
        return star;
    }

    /** A new group, with each permission denied to it. */
    private JSONObject role(String name, String type, Star star) throws Exception {
        JSONObject role = new JSONObject().put("name", name).put("role_id", newId()).put("type", type);
        JSONArray items = new JSONArray();
        for (String[] item : PERMISSIONS) {
            items.put(item(item, "deny"));
        }
        star.permissions.put(role.getLong("role_id"), new JSONObject().put("items", items));
        return role;
    }

    private JSONObject roleOf(Star star, long roleId) throws ApiServer.Failure {
        for (JSONArray roles : new JSONArray[]{star.defaultRoles, star.customRoles}) {
            int at = indexOf(roles, roleId);
            if (at >= 0) {
                return roles.optJSONObject(at);
            }
        }
        throw new ApiServer.Failure(5007, "身份组不存在");
    }

    private static int indexOf(JSONArray roles, long roleId) {
        for (int i = 0; i < roles.length(); i++) {
            if (roles.optJSONObject(i).optLong("role_id") == roleId) {
                return i;
            }
        }
        return -1;
    }

    private static JSONObject item(String[] item, String status) throws Exception {
        return new JSONObject().put("type", item[0]).put("title", item[1]).put("desc", item[2]).put("status", status);
    }

    private static JSONObject category(String title, JSONArray items) throws Exception {
        return new JSONObject().put("title", title).put("items", items);
    }

    /** Sets each item's status to the one the request gives for its type. */
    private static void setStatuses(JSONArray items, JSONArray auths) throws Exception {
        if (auths == null) {
            return;
        }
        for (int i = 0; i < auths.length(); i++) {
            JSONObject auth = auths.getJSONObject(i);
            for (int j = 0; j < items.length(); j++) {
                if (items.getJSONObject(j).optString("type").equals(auth.optString("type"))) {
                    items.getJSONObject(j).put("status", auth.optString("status"));
                }
            }
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
