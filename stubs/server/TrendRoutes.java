package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the trend feed of part feed: the publish config (topics and
 * the draft), publishing a trend, the recommend, follow and per-user lists that show it, the topic
 * list, deleting the draft, a trend's detail and comments, praising and deleting it, and the praises of a user's trends as the user's interactive notices;
 * the related trends that the slide-through detail list pages through, from the trend it opened on. A trend with a video
 * is a POST_VIDEO.
 * A user's text is made into pictures by the text templates (the first page of them at once, the
 * others when asked for), and a template is checked before its picture is published. The square's
 * first screen (api/auth/posts/overview), the publish card's rows (api/auth/posts/publish/menu) and
 * the background music a trend may carry (api/auth/trend/music/list).
 */
final class TrendRoutes {

    private static final List<JSONObject> TRENDS = Collections.synchronizedList(new ArrayList<>());
    /** Who praised each trend, newest first: create_time and user_info. */
    private static final Map<Long, List<JSONObject>> PRAISES = new ConcurrentHashMap<>();
    /** Each trend's comments, newest first. */
    private static final Map<Long, List<JSONObject>> COMMENTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final String[] TOPICS = {"日常", "唱歌", "交友"};
    /** The publish card's rows: type, title, link. */
    private static final String[][] PUBLISH_MENU = {{"CREATIVE_EFFECTS", "创意特效", "wlpeanut://trend/creative_effect"},
            {"PHOTO_VIDEO", "照片/视频", "wlpeanut://trend/publish_direct"}, {"WRITE_TEXT", "写文字", "wlpeanut://trend/write_text"}};
    /** The background music for trends: music_id, name, artist, duration in seconds. */
    private static final String[][] MUSIC = {{"m1", "晚风", "花生乐队", "62"}, {"m2", "夏日海岸", "花生乐队", "75"}};
    /** The text templates, in their order: id, name, vip_type (1: only for VIP members). */
    private static final Object[][] TEXT_TEMPLATES = {{301L, "便签", 0}, {302L, "信纸", 1}, {303L, "海报", 0}};
    /** How many text templates, from the first, a text gets pictures of at once. */
    private static final int TEXT_FIRST_PAGE = 2;
    /** The pictures made of each uid's texts, the newest first: record_id, template_id, content, image_url. */
    private static final Map<Long, List<JSONObject>> TEXT_IMAGES = new ConcurrentHashMap<>();

    private TrendRoutes() {
    }

    static void register(ApiServer server) {
        server.route("api/auth/posts/config", request -> {
            request.requireAccount();
            return new JSONObject().put("id", 0).put("topic_list", topics()).put("generate_status", "");
        });

        server.route("api/auth/post/topic/list", request -> topics());

        // A draft is not kept, so there is none to delete.
        server.route("api/auth/posts/status", request -> {
            request.requireAccount();
            return "";
        });

        // Text, images, a video or a voice; at least one of them, as the publish page checks.
        server.route("api/auth/posts", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject body = request.json;
            JSONArray images = body.optJSONArray("image_list");
            String text = body.optString("content");
            if (text.isEmpty() && (images == null || images.length() == 0)
                    && body.optString("video_url").isEmpty() && body.optString("voice_url").isEmpty()) {
                throw new ApiServer.Failure(3001, "内容不能为空");
            }
            long id = NEXT_ID.getAndIncrement();
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            JSONObject content = new JSONObject()
                    .put("post_id", id)
                    .put("content", text)
                    .put("images", images == null ? new JSONArray() : images)
                    .put("topics", body.has("label") ? new JSONArray().put(body.getJSONObject("label")) : new JSONArray())
                    .put("comments_count", 0)
                    .put("praise_count", 0)
                    .put("create_time", System.currentTimeMillis());
            if (!body.optString("musicId").isEmpty()) {
                content.put("music", music(body.optString("musicId")));
            }
            if (!body.optString("video_url").isEmpty()) {
                content.put("video", new JSONObject()
                        .put("video_url", body.optString("video_url"))
                        .put("video_cover_url", body.optString("video_cover"))
                        .put("video_duration", body.optLong("video_duration")));
            }
            JSONObject author = new JSONObject()
                    .put("uid", account.uid)
                    .put("nick_name", user.optString("nick_name", user.optString("nickname")))
                    .put("avatar", user.optString("avatar"))
                    .put("sex", user.optInt("sex"));
            boolean video = content.has("video");
            JSONObject item = new JSONObject().put("type", video ? "POST_VIDEO" : "NORMAL").put("author", author).put("content", content);
            TRENDS.add(0, new JSONObject().put("type", video ? "POST_VIDEO" : "POST").put("item", item).put("score", id));
            List<JSONObject> praises = Collections.synchronizedList(new ArrayList<>());
            PRAISES.put(id, praises);
            List<JSONObject> comments = Collections.synchronizedList(new ArrayList<>());
            COMMENTS.put(id, comments);
            // The trend's detail, or, with DELETE (the trend's menu), the trend deleted by its author.
            server.route("api/auth/posts/" + id, detail -> {
                ApiServer.Account viewer = detail.requireAccount();
                if (!PRAISES.containsKey(id)) {
                    throw new ApiServer.Failure(3002, "动态不存在");
                }
                if (!"DELETE".equals(detail.method)) {
                    return viewed(item, viewer);
                }
                if (viewer.uid != account.uid) {
                    throw new ApiServer.Failure(3003, "只能删除自己的动态");
                }
                TRENDS.removeIf(trend -> trend.optJSONObject("item") == item);
                PRAISES.remove(id);
                COMMENTS.remove(id);
                return "";
            });
            // The post's comments, newest first, a page of "size" at a time.
            server.route("api/auth/posts/" + id + "/comments", list -> {
                list.requireAccount();
                int index = Math.max(1, Integer.parseInt(list.param("page").isEmpty() ? "1" : list.param("page")));
                int size = list.param("size").isEmpty() ? 20 : Integer.parseInt(list.param("size"));
                synchronized (comments) {
                    int from = Math.min(comments.size(), (index - 1) * size);
                    int to = Math.min(comments.size(), from + size);
                    return new JSONObject().put("content", new JSONArray(comments.subList(from, to)))
                            .put("has_next", to < comments.size()).put("page_index", index).put("total", comments.size());
                }
            });
            server.route("api/auth/posts/" + id + "/praise/users", users -> {
                users.requireAccount();
                synchronized (praises) {
                    return new JSONObject().put("content", new JSONArray(praises)).put("has_next", false)
                            .put("page_index", 1).put("total", praises.size());
                }
            });
            return "";
        });

        // A text, picture or voice comment on a trend, or a reply to one of its comments.
        server.route("api/auth/posts/comment", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject body = request.json;
            long postId = body.optLong("post_id");
            List<JSONObject> comments = COMMENTS.get(postId);
            if (comments == null) {
                throw new ApiServer.Failure(3002, "动态不存在");
            }
            if (body.optString("content").isEmpty() && body.optString("image_url").isEmpty()
                    && body.optString("voice_url").isEmpty()) {
                throw new ApiServer.Failure(3001, "内容不能为空");
            }
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            JSONObject comment = new JSONObject().put("id", NEXT_ID.getAndIncrement()).put("post_id", postId)
                    .put("content", body.optString("content")).put("image_url", body.optString("image_url"))
                    .put("voiceUrl", body.optString("voice_url")).put("voiceDuration", body.optLong("voice_duration"))
                    .put("create_time", System.currentTimeMillis())
                    .put("author", new JSONObject().put("uid", account.uid)
                            .put("nick_name", user.optString("nickname", user.optString("nick_name")))
                            .put("avatar", user.optString("avatar")).put("sex", user.optInt("sex")));
            if (body.optLong("reply_uid") > 0) {
                comment.put("reply_user", new JSONObject().put("uid", body.optLong("reply_uid"))
                        .put("nick_name", body.optString("reply_nick_name")));
            }
            comments.add(0, comment);
            synchronized (TRENDS) {
                for (JSONObject trend : TRENDS) {
                    JSONObject post = trend.getJSONObject("item").getJSONObject("content");
                    if (post.getLong("post_id") == postId) {
                        post.put("comments_count", comments.size());
                    }
                }
            }
            return comment;
        });

        // opt is the trend's praise status as the app sends it before the toggle: 0 (not yet
        // praised) praises the trend, 1 takes the praise back.
        server.route("api/auth/posts/praise", request -> {
            ApiServer.Account account = request.requireAccount();
            List<JSONObject> praises = PRAISES.get(Long.valueOf(request.param("post_id")));
            if (praises == null) {
                throw new ApiServer.Failure(3002, "动态不存在");
            }
            praises.removeIf(p -> p.optJSONObject("user_info").optLong("uid") == account.uid);
            if ("0".equals(request.param("opt"))) {
                JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
                praises.add(0, new JSONObject().put("create_time", System.currentTimeMillis()).put("user_info",
                        new JSONObject().put("uid", account.uid).put("nick_name", user.optString("nickname", user.optString("nick_name")))
                                .put("avatar", user.optString("avatar")).put("sex", user.optInt("sex"))));
            }
            synchronized (TRENDS) {
                for (JSONObject trend : TRENDS) {
                    JSONObject post = trend.getJSONObject("item").getJSONObject("content");
                    if (post.getLong("post_id") == Long.parseLong(request.param("post_id"))) {
                        post.put("praise_count", praises.size());
                    }
                }
            }
            return new JSONObject();
        });

        // A trend's counts and whether the user praised it, as the picture viewer shows them; no
        // quick comments are offered.
        server.route("api/auth/posts/fast-comment", request -> {
            ApiServer.Account account = request.requireAccount();
            long postId = Long.parseLong(request.param("post_id"));
            List<JSONObject> praises = PRAISES.get(postId);
            if (praises == null) {
                throw new ApiServer.Failure(3002, "动态不存在");
            }
            return new JSONObject().put("preview", new JSONObject().put("praise_status", praised(praises, account) ? 1 : 0)
                    .put("praise_count", praises.size()).put("comments_count", COMMENTS.get(postId).size()));
        });

        // A topic's page: the topic, one tab of its newest trends, and that tab's first page with its time.
        server.route("api/auth/post/topic/overview", request -> {
            request.requireAccount();
            int id = Integer.parseInt(request.param("topic_id"));
            if (id < 1 || id > TOPICS.length) {
                throw new ApiServer.Failure(3002, "话题不存在");
            }
            JSONObject feeds = page(null, request);
            JSONArray content = new JSONArray();
            for (int i = 0; i < feeds.getJSONArray("content").length(); i++) {
                JSONObject trend = feeds.getJSONArray("content").getJSONObject(i);
                JSONArray labels = trend.getJSONObject("item").getJSONObject("content").getJSONArray("topics");
                if (labels.length() > 0 && labels.getJSONObject(0).optInt("id") == id) {
                    content.put(trend);
                }
            }
            return new JSONObject().put("topic", topics().getJSONObject(id - 1).put("desc", "").put("cover", ""))
                    .put("tabs", new JSONArray().put(new JSONObject().put("tab", "new").put("title", "最新").put("select", 1)))
                    .put("feeds", feeds.put("content", content).put("total", content.length()).put("timestamp", System.currentTimeMillis()));
        });

        // The praises and comments others gave the user's trends, newest first: the interactive
        // notices of the trend tab and the message tab (a comment with its text, and its recording
        // if it is a voice comment), each linking to its trend's page.
        server.route("api/like/comment/collect/list", request -> {
            long uid = request.requireAccount().uid;
            List<JSONObject> notices = new ArrayList<>();
            synchronized (TRENDS) {
                for (JSONObject trend : TRENDS) {
                    JSONObject item = trend.getJSONObject("item");
                    JSONObject post = item.getJSONObject("content");
                    if (item.getJSONObject("author").getLong("uid") != uid) {
                        continue;
                    }
                    JSONObject link = new JSONObject().put("schema", "wlpeanut://trend/detail?trend_id=" + post.getLong("post_id"))
                            .put("content", new JSONObject().put("trend_id", post.getLong("post_id")).put("title", post.optString("content")));
                    for (JSONObject praise : new ArrayList<>(PRAISES.get(post.getLong("post_id")))) {
                        notices.add(new JSONObject(praise.getJSONObject("user_info").toString())
                                .put("create_time", praise.getLong("create_time")).put("desc", "赞了你的动态")
                                .put("schema", link.get("schema")).put("content", link.get("content")));
                    }
                    for (JSONObject comment : new ArrayList<>(COMMENTS.get(post.getLong("post_id")))) {
                        if (comment.getJSONObject("author").getLong("uid") == uid) {
                            continue;
                        }
                        JSONObject notice = new JSONObject(comment.getJSONObject("author").toString()).put("id", comment.getLong("id"))
                                .put("create_time", comment.getLong("create_time")).put("desc", comment.optString("content"))
                                .put("schema", link.get("schema")).put("content", link.get("content"));
                        if (!comment.optString("voiceUrl").isEmpty()) {
                            notice.put("voice_comment", new JSONObject().put("voice_url", comment.getString("voiceUrl"))
                                    .put("voice_duration", comment.optLong("voiceDuration")));
                        }
                        notices.add(notice);
                    }
                }
            }
            notices.sort((a, b) -> Long.compare(b.optLong("create_time"), a.optLong("create_time")));
            return new JSONObject().put("content", new JSONArray(notices)).put("has_next", false);
        });

        // The trends related to the one a detail list opened on, newest first, from the list it
        // came from (from: TOPIC with topic_id, FOLLOW, PROFILE with target_uid, else all), only
        // the video posts if recommend_type is POST_VIDEO. The first page (score 0) starts with
        // the trend post_id itself; a later page starts after post_id, the last trend of the page
        // before. A page holds "size" trends.
        server.route("api/auth/posts/related", request -> {
            long uid = request.requireAccount().uid;
            String from = request.param("from");
            long postId = Long.parseLong(request.param("post_id"));
            boolean first = request.param("score").isEmpty() || Long.parseLong(request.param("score")) == 0;
            int size = request.param("size").isEmpty() ? 20 : Integer.parseInt(request.param("size"));
            JSONArray content = new JSONArray();
            // no trend to open on (0): from the newest
            boolean started = postId == 0;
            boolean hasNext = false;
            synchronized (TRENDS) {
                for (JSONObject trend : TRENDS) {
                    JSONObject item = trend.getJSONObject("item");
                    long id = item.getJSONObject("content").getLong("post_id");
                    if (!started) {
                        started = id == postId;
                        if (!started || !first) {
                            continue;
                        }
                    }
                    if (!related(request, from, uid, trend)) {
                        continue;
                    }
                    if (content.length() == size) {
                        hasNext = true;
                        break;
                    }
                    content.put(trend);
                }
            }
            return new JSONObject().put("content", content).put("has_next", hasNext)
                    .put("page_index", Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")))
                    .put("total", content.length());
        });

        // A picture of the user's text (content) by each of the templates asked for (template_ids),
        // or by the first page of them; with all the text templates.
        server.route("api/auth/trend/text-templates", request -> {
            ApiServer.Account account = request.requireAccount();
            String text = request.param("content").trim();
            if (text.isEmpty()) {
                throw new ApiServer.Failure(3005, "请输入文字");
            }
            JSONArray asked = request.json.optJSONArray("template_ids");
            JSONArray templates = new JSONArray();
            JSONArray generated = new JSONArray();
            for (int i = 0; i < TEXT_TEMPLATES.length; i++) {
                Object[] template = TEXT_TEMPLATES[i];
                templates.put(new JSONObject().put("template_id", template[0]).put("template_name", template[1])
                        .put("vip_type", template[2]).put("template_example_image", "https://img.cdn.example/text-template/" + template[0] + ".png"));
                boolean wanted = false;
                for (int j = 0; asked != null && j < asked.length(); j++) {
                    wanted |= asked.getLong(j) == (long) template[0];
                }
                if (asked == null ? i < TEXT_FIRST_PAGE : wanted) {
                    long recordId = NEXT_ID.getAndIncrement();
                    JSONObject record = new JSONObject().put("record_id", recordId).put("template_id", template[0])
                            .put("content", text).put("image_url", "https://img.cdn.example/text-image/" + recordId + ".png");
                    TEXT_IMAGES.computeIfAbsent(account.uid, uid -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, record);
                    generated.put(new JSONObject().put("record_id", recordId).put("template_id", template[0]).put("template_type", "TEXT")
                            .put("image_url", record.getString("image_url")).put("width", 750).put("height", 1000));
                }
            }
            return new JSONObject().put("template_list", templates).put("generated_list", generated);
        });

        // Whether the user may publish the picture of a text template (type TEXT): one the user
        // made a picture of, and a VIP template only for a VIP member.
        server.route("api/auth/trend/text-template-check", request -> {
            ApiServer.Account account = request.requireAccount();
            Object[] template = null;
            for (Object[] item : TEXT_TEMPLATES) {
                if (String.valueOf(item[0]).equals(request.param("template_id")) && "TEXT".equals(request.param("type"))) {
                    template = item;
                }
            }
            if (template == null) {
                throw new ApiServer.Failure(3006, "模板不存在");
            }
            boolean made = false;
            for (JSONObject record : TEXT_IMAGES.getOrDefault(account.uid, List.of())) {
                made |= record.getLong("template_id") == (long) template[0];
            }
            JSONObject check = new JSONObject().put("qualified", 0);
            if (!made) {
                return check.put("message", "请先用该模板生成图片");
            }
            if ((int) template[2] == 1 && (account.userInfo == null || !account.userInfo.has("honour_vip_setting"))) {
                return check.put("message", "开通会员后可使用该模板");
            }
            return check.put("qualified", 1);
        });

        // The publish card's rows: each type with its title and the app's own link (the effects'
        // home, the publish page, the text writing page).
        server.route("api/auth/posts/publish/menu", request -> {
            request.requireAccount();
            JSONArray rows = new JSONArray();
            for (String[] row : PUBLISH_MENU) {
                rows.put(new JSONObject().put("type", row[0]).put("title", row[1]).put("scheme", row[2]));
            }
            return rows;
        });

        // The square's first screen: the first page of the recommended trends, the topics with
        // how many trends each holds, and the tree hole entrance with the home it opens.
        server.route("api/auth/posts/overview", request -> {
            request.requireAccount();
            JSONObject feeds = page(null, request);
            JSONArray topics = topics();
            for (int i = 0; i < topics.length(); i++) {
                int count = 0;
                for (int j = 0; j < feeds.getJSONArray("content").length(); j++) {
                    JSONArray labels = feeds.getJSONArray("content").getJSONObject(j).getJSONObject("item").getJSONObject("content").getJSONArray("topics");
                    count += labels.length() > 0 && labels.getJSONObject(0).optInt("id") == i + 1 ? 1 : 0;
                }
                topics.getJSONObject(i).put("scan_count", String.valueOf(count));
            }
            return new JSONObject().put("feeds", feeds).put("topics", topics)
                    .put("tree_hole_info", new JSONObject().put("scheme", "wlpeanut://common/tree_hole/home"));
        });

        // The background music a trend may carry, a page of page_size at a time.
        server.route("api/auth/trend/music/list", request -> {
            request.requireAccount();
            int index = Math.max(1, Integer.parseInt(request.param("page").isEmpty() ? "1" : request.param("page")));
            int size = request.param("page_size").isEmpty() ? 20 : Integer.parseInt(request.param("page_size"));
            JSONArray content = new JSONArray();
            for (int i = (index - 1) * size; i < Math.min(MUSIC.length, index * size); i++) {
                content.put(music(MUSIC[i][0]));
            }
            return new JSONObject().put("content", content).put("has_next", index * size < MUSIC.length)
                    .put("page_index", index).put("total", MUSIC.length);
        });

        server.route("api/auth/posts/recommend", request -> page(null, request));
        server.route("api/auth/posts/follow", request -> page(null, request));
        // The square's report that the user saw the effects' notice: nothing is answered.
        server.route("api/auth/posts/action/empty", request -> {
            request.requireAccount();
            return "";
        });
        server.route("api/auth/posts/user", request -> {
            String target = request.param("target_uid");
            return page(target.isEmpty() ? null : Long.valueOf(target), request);
        });
    }

    /** A background music by its id; null if there is none of that id. */
    private static JSONObject music(String id) throws Exception {
        for (String[] music : MUSIC) {
            if (music[0].equals(id)) {
                return new JSONObject().put("music_id", music[0]).put("name", music[1]).put("artist", music[2])
                        .put("duration", Integer.parseInt(music[3]))
                        .put("cover_url", "https://img.cdn.example/music/" + music[0] + ".png")
                        .put("play_url", "https://audio.cdn.example/music/" + music[0] + ".mp3");
            }
        }
        return null;
    }

    private static JSONArray topics() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < TOPICS.length; i++) {
            list.put(new JSONObject().put("id", i + 1).put("title", TOPICS[i]).put("hot", 0));
        }
        return list;
    }

    /** Whether the trend belongs to the list a related list came from, of the type asked for. */
    private static boolean related(ApiServer.Request request, String from, long uid, JSONObject trend) throws Exception {
        JSONObject item = trend.getJSONObject("item");
        long author = item.getJSONObject("author").getLong("uid");
        JSONArray labels = item.getJSONObject("content").getJSONArray("topics");
        if ("POST_VIDEO".equals(request.param("recommend_type")) && !"POST_VIDEO".equals(item.getString("type"))) {
            return false;
        }
        switch (from) {
            case "TOPIC":
                return labels.length() > 0 && String.valueOf(labels.getJSONObject(0).optInt("id")).equals(request.param("topic_id"));
            case "FOLLOW":
                return UserRoutes.follows(uid).contains(author);
            case "PROFILE":
                return String.valueOf(author).equals(request.param("target_uid"));
            default:
                return true;
        }
    }

    /** Whether the account is among the trend's praises. */
    private static boolean praised(List<JSONObject> praises, ApiServer.Account account) {
        synchronized (praises) {
            return account != null && praises.stream().anyMatch(p -> p.optJSONObject("user_info").optLong("uid") == account.uid);
        }
    }

    /** A copy of the trend's item as the viewer sees it: praise_status 1 if the viewer praised it. */
    private static JSONObject viewed(JSONObject item, ApiServer.Account viewer) throws Exception {
        JSONObject copy = new JSONObject(item.toString());
        JSONObject post = copy.getJSONObject("content");
        post.put("praise_status", praised(PRAISES.getOrDefault(post.getLong("post_id"), List.of()), viewer) ? 1 : 0);
        return copy;
    }

    /** All trends, newest first, or one author's, as the requesting user sees them; one page holds them all. */
    private static JSONObject page(Long uid, ApiServer.Request request) throws Exception {
        JSONArray content = new JSONArray();
        synchronized (TRENDS) {
            for (JSONObject trend : TRENDS) {
                long author = trend.getJSONObject("item").getJSONObject("author").getLong("uid");
                if (uid == null || uid == author) {
                    content.put(new JSONObject(trend.toString()).put("item", viewed(trend.getJSONObject("item"), request.account)));
                }
            }
        }
        return new JSONObject().put("content", content).put("has_next", false)
                .put("page_index", 1).put("total", content.length());
    }
}
