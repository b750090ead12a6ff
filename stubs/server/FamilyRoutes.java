package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the families of part groups: create and edit a family, its
 * home, the lists (all, joined, applied to, search), join applications with their answers, and
 * members (managers, removal, quitting, dissolving) and the family's group chat. The list has a tab per family kind. A new
 * family has its creator as owner; a family whose join limit type is 0 takes an applicant at once,
 * any other one waits for the owner or a manager to accept.
 */
final class FamilyRoutes {

    /** One family: its info as the app reads it, its members' roles and the open applications. */
    private static final class Family {
        final JSONObject info = new JSONObject();
        final Map<Long, String> members = new ConcurrentHashMap<>();
        final Map<Long, JSONObject> applies = new ConcurrentHashMap<>();
        int joinLimitType;
    }

    private static final String[][] KINDS = {{"CHAT", "聊天交友"}, {"SING", "唱歌"}, {"GAME", "游戏"}};

    private final Map<Long, Family> families = new ConcurrentHashMap<>();
    private final ApiServer server;
    private long nextId = 20001;

    private FamilyRoutes(ApiServer server) {
        this.server = server;
    }

    static void register(ApiServer server) {
        FamilyRoutes f = new FamilyRoutes(server);
        server.route("api/auth/family/create", request -> {
            ApiServer.Account account = request.requireAccount();
            if (request.param("name").trim().isEmpty()) {
                throw new ApiServer.Failure(6001, "请输入家族名称");
            }
            for (Family family : f.families.values()) {
                if ("OWNER".equals(family.members.get(account.uid))) {
                    throw new ApiServer.Failure(6002, "你已经创建了家族");
                }
            }
            Family family = new Family();
            long id = f.newId();
            family.info.put("family_id", id).put("family_flag", "F" + id);
            f.edit(family, request);
            family.members.put(account.uid, "OWNER");
            f.families.put(id, family);
            return new JSONObject().put("family_id", id);
        });
        server.route("api/auth/family/edit", request -> {
            f.edit(f.managed(request), request);
            return "";
        });
        server.route("api/auth/family/detail", request -> {
            JSONArray kinds = new JSONArray();
            for (String[] kind : KINDS) {
                kinds.put(new JSONObject().put("kind_type", kind[0]).put("kind_name", kind[1]));
            }
            JSONObject detail = new JSONObject().put("family_kinds", kinds);
            if (!request.param("family_id").isEmpty()) {
                JSONObject info = f.family(request).info;
                for (String key : new String[]{"family_id", "name", "avatar", "announcement", "family_kind"}) {
                    detail.put(key, info.opt(key));
                }
            }
            return detail;
        });
        server.route("api/auth/family/info", request -> f.info(f.family(request)));
        // A family's group chat, for its members: the family, its group in the chat SDK (which has
        // the family's id) and the member's role.
        server.route("api/auth/family/chat/info", request -> {
            Family family = f.family(request);
            String role = family.members.get(request.requireAccount().uid);
            if (role == null) {
                throw new ApiServer.Failure(6011, "你不是该家族成员");
            }
            return f.info(family).put("group_nim_id", String.valueOf(family.info.getLong("family_id")))
                    .put("member_type", role).put("online_user_cnt", 0);
        });
        server.route("api/auth/family/home", request -> {
            Family family = f.family(request);
            long uid = request.requireAccount().uid;
            String role = family.members.get(uid);
            int operateType = role != null ? 2 : family.applies.containsKey(uid) ? 4 : 1;
            JSONArray members = new JSONArray();
            for (Map.Entry<Long, String> member : family.members.entrySet()) {
                members.put(f.user(member.getKey()).put("member_type", member.getValue()));
            }
            boolean manages = "OWNER".equals(role) || "MANAGER".equals(role);
            return new JSONObject()
                    .put("family_info", f.info(family))
                    .put("user_joined_family_ids", f.joinedIds(uid))
                    .put("operate_type", operateType)
                    .put("member_type", role == null ? "" : role)
                    .put("wait_verify_apply_cnt", manages ? family.applies.size() : 0)
                    .put("family_members", members)
                    .put("member_cnt", family.members.size())
                    .put("join_family_limit_type", family.joinLimitType);
        });
        server.route("api/auth/family/list", request -> {
            long uid = request.requireAccount().uid;
            String tabType = request.param("tab_type");
            List<JSONObject> all = new ArrayList<>();
            for (Family family : f.families.values()) {
                if (tabType.isEmpty() || tabType.equals(family.info.optString("family_kind"))) {
                    all.add(f.info(family));
                }
            }
            JSONObject page = f.page(all, request);
            JSONArray tabs = new JSONArray();
            for (String[] kind : KINDS) {
                tabs.put(new JSONObject().put("tab_type", kind[0]).put("tab_name", kind[1]));
            }
            page.put("list_tabs", tabs);
            JSONArray joined = new JSONArray();
            for (Family family : f.families.values()) {
                if (family.members.containsKey(uid)) {
                    joined.put(f.info(family));
                }
            }
            return page.put("joined_families", joined).put("show_create_entrance", 1).put("more_family_entrance", 1);
        });
        server.route("api/auth/family/info/page", request -> f.page(f.joined(request.requireAccount().uid), request));
        server.route("api/auth/family/mine", request -> new JSONArray(f.joined(request.requireAccount().uid)));
        server.route("api/auth/family/page", request -> {
            long uid = request.requireAccount().uid;
            List<JSONObject> applied = new ArrayList<>();
            for (Family family : f.families.values()) {
                JSONObject apply = family.applies.get(uid);
                if (apply != null) {
                    applied.add(f.info(family).put("apply_status", apply.getString("apply_status")));
                }
            }
            return f.page(applied, request);
        });
        server.route("api/auth/family/search", request -> {
            String keyWord = request.param("key_word").trim();
            JSONArray found = new JSONArray();
            for (Family family : f.families.values()) {
                JSONObject info = family.info;
                if (!keyWord.isEmpty() && (info.optString("name").contains(keyWord) || info.optString("family_flag").equals(keyWord))) {
                    found.put(f.info(family));
                }
            }
            return new JSONObject().put("familys", found);
        });
        server.route("api/auth/family/member/list", request -> {
            Family family = f.family(request);
            List<JSONObject> members = new ArrayList<>();
            for (Map.Entry<Long, String> member : family.members.entrySet()) {
                members.add(f.user(member.getKey()).put("member_type", member.getValue()));
            }
            String role = family.members.get(request.requireAccount().uid);
            return f.page(members, request).put("operator_member_type", role == null ? "" : role);
        });
        server.route("api/auth/family/member/apply", request -> {
            Family family = f.family(request);
            long uid = request.requireAccount().uid;
            if (family.members.containsKey(uid)) {
                throw new ApiServer.Failure(6003, "你已经是家族成员");
            }
            if (family.joinLimitType == 0) {
                family.members.put(uid, "MEMBER");
                return new JSONObject().put("join_status", 1);
            }
            family.applies.put(uid, f.user(uid).put("apply_id", uid).put("apply_status", "WAIT_VERIFY")
                    .put("create_time", System.currentTimeMillis()));
            return new JSONObject().put("join_status", 0);
        });
        server.route("api/auth/family/member/apply/cancel", request -> {
            if (f.family(request).applies.remove(request.requireAccount().uid) == null) {
                throw new ApiServer.Failure(6004, "申请不存在");
            }
            return new JSONObject().put("apply_status", "CANCEL").put("toast_tip", "已取消申请");
        });
        server.route("api/auth/family/member/apply/list", request ->
                f.page(new ArrayList<>(f.managed(request).applies.values()), request));
        server.route("api/auth/family/member/apply/accept", request -> f.answer(request, "ACCEPTED"));
        server.route("api/auth/family/member/apply/reject", request -> f.answer(request, "REJECTED"));
        server.route("api/auth/family/join/limit", request -> {
            Family family = f.managed(request);
            family.joinLimitType = request.json.optInt("join_family_limit_type", family.joinLimitType);
            return "";
        });
        server.route("api/auth/family/member/manage/set", request -> {
            Family family = f.owned(request);
            long memberUid = f.member(family, request);
            family.members.put(memberUid, "MANAGER");
            return "";
        });
        server.route("api/auth/family/member/remove", request -> {
            Family family = f.managed(request);
            long memberUid = f.member(family, request);
            if ("OWNER".equals(family.members.get(memberUid))) {
                throw new ApiServer.Failure(6005, "不能移除族长");
            }
            family.members.remove(memberUid);
            return "";
        });
        server.route("api/auth/family/member/quit", request -> {
            Family family = f.family(request);
            long uid = request.requireAccount().uid;
            if ("OWNER".equals(family.members.get(uid))) {
                throw new ApiServer.Failure(6006, "族长不能退出家族");
            }
            family.members.remove(uid);
            return new JSONObject().put("schema_url", "");
        });
        // A member invites a user (the new family's success page, from its friends and fans): the
        // answer is the family's card, which the app sends to that user by chat.
        server.route("api/auth/family/invite", request -> {
            Family family = f.family(request);
            if (!family.members.containsKey(request.requireAccount().uid)) {
                throw new ApiServer.Failure(6011, "你不是该家族成员");
            }
            JSONObject info = family.info;
            return new JSONObject().put("family_id", info.getLong("family_id")).put("invite_id", f.newId())
                    .put("family_avatar", info.optString("avatar")).put("family_name", info.optString("name"))
                    .put("family_flag", info.optString("family_flag")).put("member_cnt_tip", family.members.size() + "人");
        });
        server.route("api/auth/family/dissolve", request -> {
            f.families.remove(f.owned(request).info.getLong("family_id"));
            return new JSONObject().put("schema_url", "");
        });
    }

    private synchronized long newId() {
        return nextId++;
    }

    private void edit(Family family, ApiServer.Request request) throws Exception {
        for (String key : new String[]{"name", "avatar", "announcement", "family_kind"}) {
            if (!request.param(key).isEmpty()) {
                family.info.put(key, request.param(key));
            }
        }
    }

    private JSONObject info(Family family) throws Exception {
        return new JSONObject(family.info.toString()).put("member_cnt", family.members.size());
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

    private List<JSONObject> joined(long uid) throws Exception {
        List<JSONObject> joined = new ArrayList<>();
        for (Family family : families.values()) {
            if (family.members.containsKey(uid)) {
                joined.add(info(family));
            }
        }
        return joined;
    }

    private JSONArray joinedIds(long uid) {
        JSONArray ids = new JSONArray();
        for (Family family : families.values()) {
            if (family.members.containsKey(uid)) {
                ids.put(family.info.optLong("family_id"));
            }
        }
        return ids;
    }

    /** One page of the items, as BasePageBean reads it; pages count from 1. */
    private JSONObject page(List<JSONObject> items, ApiServer.Request request) throws Exception {
        int page = Math.max(1, parse(request.param("page"), 1));
        int size = Math.max(1, parse(request.param("size"), 20));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            content.put(items.get(i));
        }
        return new JSONObject().put("content", content).put("page_index", page).put("page_size", size)
                .put("total", items.size()).put("has_next", page * size < items.size());
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Family family(ApiServer.Request request) throws ApiServer.Failure {
        String id = request.param("family_id");
        Family family = id.isEmpty() ? null : families.get(Long.parseLong(id));
        if (family == null) {
            throw new ApiServer.Failure(6007, "家族不存在");
        }
        return family;
    }

    private Family managed(ApiServer.Request request) throws Exception {
        Family family = family(request);
        String role = family.members.get(request.requireAccount().uid);
        if (!"OWNER".equals(role) && !"MANAGER".equals(role)) {
            throw new ApiServer.Failure(6008, "只有族长和管理员可以操作");
        }
        return family;
    }

    private Family owned(ApiServer.Request request) throws Exception {
        Family family = family(request);
        if (!"OWNER".equals(family.members.get(request.requireAccount().uid))) {
            throw new ApiServer.Failure(6009, "只有族长可以操作");
        }
        return family;
    }

    private long member(Family family, ApiServer.Request request) throws ApiServer.Failure {
        long memberUid = parseLong(request.param("member_uid"));
        if (!family.members.containsKey(memberUid)) {
            throw new ApiServer.Failure(6010, "该用户不是家族成员");
        }
        return memberUid;
    }

    /** Accepts or rejects an application: member_apply_id is the applicant's uid. */
    private JSONObject answer(ApiServer.Request request, String status) throws Exception {
        Family family = managed(request);
        long applicant = parseLong(request.param("member_apply_id"));
        if (family.applies.remove(applicant) == null) {
            throw new ApiServer.Failure(6004, "申请不存在");
        }
        if ("ACCEPTED".equals(status)) {
            family.members.put(applicant, "MEMBER");
        }
        return new JSONObject().put("apply_status", status).put("toast_tip", "ACCEPTED".equals(status) ? "已同意" : "已拒绝");
    }
}
