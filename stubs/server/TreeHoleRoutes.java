package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the tree holes (DraveNo) of part fun: posting one, the
 * poster's own list, one tree hole with its comments, commenting, hugging and deleting, the
 * home page's tree holes of other users, fishing one of them, the tree hole world's list, and the
 * notices of the hi, replies and hugs sent and received.
 */
final class TreeHoleRoutes {

    /** One tree hole: its detail as the app reads it, and its comments. */
    private static final class Hole {
        final JSONObject detail = new JSONObject();
        final List<JSONObject> comments = new ArrayList<>();
    }

    /** A hi, reply or hug that a user sent on another's tree hole, as the notices of both list it. */
    private static final class Interaction {
        final String type;
        final ApiServer.Account from;
        final Hole hole;
        final String text;
        final long time = System.currentTimeMillis();

        Interaction(String type, ApiServer.Account from, Hole hole, String text) {
            this.type = type;
            this.from = from;
            this.hole = hole;
            this.text = text;
        }
    }

    private static final Map<Long, Hole> HOLES = new ConcurrentHashMap<>();
    private static final List<Interaction> INTERACTIONS = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private TreeHoleRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/tree/hole/public", request -> {
            ApiServer.Account account = request.requireAccount();
            String text = request.param("text_content");
            String voice = request.param("voice_url");
            if (text.isEmpty() && voice.isEmpty()) {
                throw new ApiServer.Failure(3001, "内容不能为空");
            }
            Hole hole = new Hole();
            long id = NEXT_ID.getAndIncrement();
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            hole.detail.put("tree_hole_id", id);
            hole.detail.put("id", id);
            hole.detail.put("uid", account.uid);
            hole.detail.put("nick_name", user.optString("nick_name"));
            hole.detail.put("avatar", user.optString("avatar"));
            hole.detail.put("sex", user.optInt("sex"));
            hole.detail.put("text", text);
            // A tree hole without a recording has no voice_url, as the pages show the voice row for any url given.
            hole.detail.put("voice_url", voice.isEmpty() ? null : voice);
            hole.detail.put("voice_duration", request.json.optLong("voice_duration"));
            hole.detail.put("label_text", request.param("label"));
            hole.detail.put("anonymous_status", request.json.optInt("anonymous_status"));
            hole.detail.put("create_time", System.currentTimeMillis());
            hole.detail.put("status", 1);
            hole.detail.put("hug_num", 0);
            hole.detail.put("repl_num", 0);
            HOLES.put(id, hole);
            return "";
        });

        // The poster's own tree holes, newest first, 20 a page, pages from 1.
        server.route("api/auth/tree/hole/my", request -> {
            long uid = request.requireAccount().uid;
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            JSONArray content = new JSONArray();
            holesNewestFirst().stream().filter(h -> h.detail.optLong("uid") == uid).skip((page - 1) * 20L).limit(20)
                    .forEach(h -> content.put(h.detail));
            return new JSONObject().put("content", content);
        });

        server.route("api/auth/tree/hole/detail", request -> {
            Hole hole = find(request);
            // The app asks for the detail while a hug's request changes it: one request at a time on a hole.
            synchronized (hole) {
                JSONObject detail = new JSONObject(hole.detail.toString());
                detail.put("content", new JSONArray(hole.comments));
                detail.put("total", hole.comments.size());
                return detail;
            }
        });

        server.route("api/auth/tree/hole/comment", request -> {
            ApiServer.Account account = request.requireAccount();
            Hole hole = find(request);
            String text = request.param("text_content");
            if (text.isEmpty()) {
                throw new ApiServer.Failure(3001, "评论不能为空");
            }
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            JSONObject comment = new JSONObject();
            comment.put("comment_id", NEXT_ID.getAndIncrement());
            comment.put("uid", account.uid);
            comment.put("nick_name", user.optString("nick_name"));
            comment.put("avatar", user.optString("avatar"));
            comment.put("sex", user.optInt("sex"));
            comment.put("text_content", text);
            comment.put("create_time", System.currentTimeMillis());
            synchronized (hole) {
                hole.comments.add(0, comment);
                hole.detail.put("repl_num", hole.comments.size());
            }
            INTERACTIONS.add(0, new Interaction("REPLY", account, hole, text));
            return new JSONObject().put("tree_hole_comment_info", comment);
        });

        // Saying hi or hugging: a hug counts once per tree hole.
        server.route("api/auth/tree/hole/operation/msg", request -> {
            ApiServer.Account account = request.requireAccount();
            Hole hole = find(request);
            INTERACTIONS.add(0, new Interaction(request.param("type"), account, hole, hole.detail.optString("text")));
            synchronized (hole) {
                if ("HUG".equals(request.param("type")) && hole.detail.optInt("hug_flag") == 0) {
                    hole.detail.put("hug_flag", 1);
                    hole.detail.put("hug_num", hole.detail.optInt("hug_num") + 1);
                }
            }
            return "";
        });

        server.route("api/auth/tree/hole/delete", request -> {
            long uid = request.requireAccount().uid;
            Hole hole = find(request);
            if (hole.detail.optLong("uid") != uid) {
                throw new ApiServer.Failure(3003, "只能删除自己的树洞");
            }
            HOLES.remove(hole.detail.optLong("tree_hole_id"));
            return "";
        });

        server.route("api/auth/tree/hole/square/pool", TreeHoleRoutes::squarePool);

        // The notices of one kind (type HI, REPLY or HUG): those the user received on its tree holes, or sent (children_type SENT), newest first.
        server.route("api/auth/tree/hole/interaction", request -> {
            long uid = request.requireAccount().uid;
            boolean sent = "SENT".equals(request.param("children_type"));
            JSONArray content = new JSONArray();
            for (Interaction interaction : INTERACTIONS) {
                JSONObject hole = interaction.hole.detail;
                if (!interaction.type.equals(request.param("type")) || (sent ? interaction.from.uid : hole.optLong("uid")) != uid) {
                    continue;
                }
                JSONObject other = sent ? hole : interaction.from.userInfo == null ? new JSONObject() : interaction.from.userInfo;
                content.put(new JSONObject().put("uid", sent ? hole.optLong("uid") : interaction.from.uid)
                        .put("name", other.optString("nick_name")).put("avatar", other.optString("avatar"))
                        .put("sex", other.optInt("sex")).put("text", hole.optString("text"))
                        .put("tree_hole_id", hole.optLong("tree_hole_id")).put("text_content", interaction.text)
                        .put("create_time", interaction.time).put("hug_num", hole.optInt("hug_num"))
                        .put("repl_num", hole.optInt("repl_num")).put("anonymous_status", hole.optInt("anonymous_status")));
            }
            return new JSONObject().put("content", content).put("has_next", false).put("page_index", 1);
        });

        // Fishing: the tree hole of the star tapped, or else the newest one of another user that this user has not fished yet.
        Map<Long, Set<Long>> fished = new ConcurrentHashMap<>();
        server.route("api/auth/tree/hole/fishing", request -> {
            long uid = request.requireAccount().uid;
            Set<Long> seen = fished.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            Hole hole = request.param("tree_hole_id").isEmpty() ? holesNewestFirst().stream()
                    .filter(h -> h.detail.optLong("uid") != uid && !seen.contains(h.detail.optLong("tree_hole_id")))
                    .findFirst().orElse(null) : find(request);
            if (hole == null) {
                throw new ApiServer.Failure(3005, "暂时没有可以捞的树洞了");
            }
            seen.add(hole.detail.optLong("tree_hole_id"));
            return hole.detail;
        });

        // The home page: the other users' tree holes, and whether this user has posted one.
        server.route("api/auth/tree/hole/infos", request -> {
            long uid = request.requireAccount().uid;
            JSONArray others = new JSONArray();
            boolean sent = false;
            for (Hole hole : holesNewestFirst()) {
                if (hole.detail.optLong("uid") == uid) {
                    sent = true;
                } else {
                    others.put(hole.detail);
                }
            }
            return new JSONObject().put("tree_hole_infos", others).put("send_flag", sent ? 1 : 0);
        });
    }

    /** One page of the tree hole world: every tree hole, newest first, 20 a page, pages from 1. */
    private static JSONObject squarePool(ApiServer.Request request) throws Exception {
        request.requireAccount();
        List<Hole> holes = holesNewestFirst();
        int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
        JSONArray content = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(holes.size(), page * 20); i++) {
            content.put(holes.get(i).detail);
        }
        return new JSONObject().put("content", content).put("has_next", page * 20 < holes.size());
    }

    private static Hole find(ApiServer.Request request) throws ApiServer.Failure {
        String id = request.param("tree_hole_id");
        Hole hole = id.isEmpty() ? null : HOLES.get(Long.parseLong(id));
        if (hole == null) {
            throw new ApiServer.Failure(3004, "树洞不存在");
        }
        return hole;
    }

    private static List<Hole> holesNewestFirst() {
        List<Hole> holes = new ArrayList<>(HOLES.values());
        holes.sort((a, b) -> Long.compare(b.detail.optLong("tree_hole_id"), a.detail.optLong("tree_hole_id")));
        return holes;
    }
}
