package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for AI music (api/auth/ai/music/...): the timbres that each user
 * sends to training from the recording page (the clone home tells its limits and price), the AI
 * music home (the user's timbre entrance, the count of the user's works, the function grid), the
 * write config (styles, moods and timbres to sing with, the user's own among them), the cost of a
 * song, and writing a song, which takes its cost off the user's diamonds and keeps it among the
 * user's works; a song's detail and rating, its new name or cover, making it again, and making its
 * MV from the MV page's model tabs.
 */
final class AiMusicRoutes {

    /** The status the app reads as "not enough diamonds" on the AI song pages. */
    static final int NOT_ENOUGH = 6600;
    /** What writing one song costs, in diamonds. */
    static final long SONG_PRICE = 20;
    /** What training a timbre costs, in diamonds; a user's first timbre is free. */
    static final long CLONE_PRICE = 100;
    /** The shortest and longest recording that training takes, in seconds. */
    static final int CLONE_MIN_SECONDS = 10;
    static final int CLONE_MAX_SECONDS = 60;

    /** How many timbres a user may have. */
    static final int MAX_TIMBRES = 3;
    /** The recording page's song tabs, and each tab's songs to sing while recording: title, singer, then the lyric's lines. */
    private static final String[] SONG_TABS = {"热门", "经典"};
    private static final String[][][] SONGS = {
            {{"晴天的风", "小安", "风吹过晴天的窗", "把夏天轻轻唱"}, {"月光小路", "阿远", "月光铺满小路", "我走向你的路"}},
            {{"老街", "林一", "老街的灯还亮着", "等一个人回来"}}};

    /** The song styles and moods to pick from: config_name, value. */
    private static final String[][] STYLES = {{"流行", "POP"}, {"民谣", "FOLK"}, {"说唱", "RAP"}};
    private static final String[][] MOODS = {{"快乐", "HAPPY"}, {"伤感", "SAD"}, {"浪漫", "ROMANTIC"}};
    /** The operators' timbres: config_name, value. The user's own ("OWN") comes after them. */
    private static final String[][] TIMBRES = {{"甜美女声", "SWEET_GIRL"}, {"温柔男声", "GENTLE_BOY"}};
    /** The kinds of song (the write page's tabs) and their names. */
    private static final Map<String, String> SONG_TYPES = Map.of(
            "SENTENCE", "一句话写歌", "SELF_CREATE", "自定义写歌", "PICTURE", "看图写歌");
    /** The sentence a song is written from: its shortest and longest length. */
    private static final int SENTENCE_MIN = 5;
    private static final int SENTENCE_MAX = 100;

    /** The MV page's model tabs: type, name, price in diamonds. */
    private static final String[][] MV_TABS = {{"IMAGE_AUTO", "图片MV", "30"}, {"VIDEO_COMMON", "普通视频", "50"},
            {"VIDEO_ADVANCE", "高级视频", "80"}};
    /** The picture MV's styles: name, style; DEFAULT is the song's plain cover, which no MV is made of. */
    private static final String[][] MV_STYLES = {{"默认", "DEFAULT"}, {"局部", "PART"}, {"居中", "NORMAL_CENTER"}};
    /** The pictures a picture MV is made of, and the videos of the video tabs (by tab): id, name. */
    private static final String[] MV_IMAGES = {"https://img.cdn.example/aimusic/mv/1.png", "https://img.cdn.example/aimusic/mv/2.png"};
    private static final long[][] MV_VIDEOS = {{}, {501, 502}, {601, 602}};

    /** Each user's timbres, by uid, oldest first: id, name, content_url, content_duration, status, create_time. */
    static final Map<Long, List<JSONObject>> TIMBRES_BY_UID = new ConcurrentHashMap<>();
    /** Each user's songs, by uid, newest first, under the works list's names. */
    static final Map<Long, List<JSONObject>> WORKS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private AiMusicRoutes() {
    }

    static void register(ApiServer server) {
        // The recording page's head: the price of training (free for a first timbre), the recording's limits, how many
        // timbres a user may have (size) and has (size_limit), whether one is still training (progress 1), and the songs
        // to sing while recording, by tab.
        server.route("api/auth/ai/music/timbre/clone/home", request -> {
            ApiServer.Account account = request.requireAccount();
            List<JSONObject> own = timbres(account);
            boolean training = false;
            for (JSONObject timbre : own) {
                training |= "TRAINING".equals(timbre.optString("status"));
            }
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < SONG_TABS.length; i++) {
                JSONArray songs = new JSONArray();
                for (String[] song : SONGS[i]) {
                    songs.put(new JSONObject().put("title", song[0]).put("singer", song[1])
                            .put("content", new JSONArray(java.util.Arrays.asList(song).subList(2, song.length))));
                }
                tabs.put(new JSONObject().put("id", i + 1).put("title", SONG_TABS[i]).put("song_list", songs));
            }
            boolean free = own.isEmpty();
            return new JSONObject().put("diamond", free ? 0 : CLONE_PRICE).put("origin_diamond", CLONE_PRICE)
                    .put("free", free ? 1 : 0).put("discount_desc", free ? "首次免费" : "")
                    .put("duration_limit_min", CLONE_MIN_SECONDS).put("duration_limit_max", CLONE_MAX_SECONDS)
                    .put("size", MAX_TIMBRES).put("size_limit", own.size()).put("progress", training ? 1 : 0)
                    .put("song_tab_list", tabs);
        });

        // A recording sent to training: checks its length and the user's count of timbres, takes the price (none for a
        // first timbre) and keeps the timbre, training.
        server.route("api/auth/ai/music/timbre/clone/train", request -> {
            ApiServer.Account account = request.requireAccount();
            String url = request.param("content_url");
            long seconds = request.json.optLong("content_duration", 0);
            if (url.isEmpty() && request.json.optLong("highlight_id", 0) == 0) {
                throw new ApiServer.Failure(1001, "请先录制声音");
            }
            if (seconds < CLONE_MIN_SECONDS || seconds > CLONE_MAX_SECONDS) {
                throw new ApiServer.Failure(1001, "录音时长需在" + CLONE_MIN_SECONDS + "-" + CLONE_MAX_SECONDS + "秒之间");
            }
            List<JSONObject> own = timbres(account);
            if (own.size() >= MAX_TIMBRES) {
                throw new ApiServer.Failure(1001, "最多只能复刻" + MAX_TIMBRES + "个音色");
            }
            if (!own.isEmpty()) {
                pay(account, CLONE_PRICE);
            }
            JSONObject timbre = new JSONObject().put("id", NEXT_ID.getAndIncrement()).put("uid", account.uid)
                    .put("name", "我的音色" + (own.size() + 1)).put("content_url", url).put("content_duration", seconds)
                    .put("source", request.param("source")).put("status", "TRAINING")
                    .put("create_time", System.currentTimeMillis());
            own.add(timbre);
            return new JSONObject().put("id", timbre.getLong("id"));
        });

        // The user's timbres, oldest first.
        server.route("api/auth/ai/music/timbre/list", request -> new JSONArray(timbres(request.requireAccount())));

        // The AI music home: the entrance to the user's timbres (with their count), the count of the user's works,
        // whether one of them is still being made, and the function grid that leads to the song pages.
        server.route("api/auth/ai/music/creation", request -> {
            ApiServer.Account account = request.requireAccount();
            List<JSONObject> works = works(account);
            boolean generating = false;
            for (JSONObject work : works) {
                generating |= !"OVER".equals(work.optString("stage"));
            }
            JSONArray grid = new JSONArray()
                    .put(new JSONObject().put("desc", "AI写歌").put("scheme", "/me/ai_create").put("m_id", 1).put("c_id", 1)
                            .put("image", "https://img.cdn.example/aimusic/write.png"))
                    .put(new JSONObject().put("desc", "声音复刻").put("scheme", "/me/ai_tone_recording").put("m_id", 2).put("c_id", 2)
                            .put("image", "https://img.cdn.example/aimusic/clone.png"));
            return new JSONObject()
                    .put("timbre_entrance", new JSONObject().put("desc", "我的音色(" + timbres(account).size() + ")")
                            .put("scheme", "/me/my_voice_tone"))
                    .put("total", works.size()).put("has_generating", generating ? 1 : 0).put("banner_list", grid);
        });

        // The user's songs, newest first.
        server.route("api/auth/ai/music/works/list", request -> new JSONArray(works(request.requireAccount())));

        // The write page's config: the styles, the moods, the timbres (the user's own last, with the user's newest
        // timbre as its default and their count) and the limits of the texts.
        server.route("api/auth/ai/music/write/config", request -> {
            ApiServer.Account account = request.requireAccount();
            List<JSONObject> own = timbres(account);
            JSONObject latest = own.isEmpty() ? null : own.get(own.size() - 1);
            JSONObject ownDefault = new JSONObject().put("total_timbre", own.size())
                    .put("default_timbre_id", latest == null ? 0 : latest.getLong("id"))
                    .put("default_timbre_name", latest == null ? JSONObject.NULL : latest.getString("name"));
            JSONArray timbres = options(TIMBRES).put(new JSONObject().put("config_name", "我的音色").put("value", "OWN")
                    .put("extra", new JSONObject().put("timbre_default", ownDefault)));
            return new JSONObject().put("song_style", options(STYLES)).put("emotion", options(MOODS)).put("timbre", timbres)
                    .put("sentence_min_length", SENTENCE_MIN).put("sentence_max_length", SENTENCE_MAX)
                    .put("self_create_min_length", SENTENCE_MIN).put("self_create_max_length", SENTENCE_MAX * 5);
        });

        // What a song of the kind costs, and what the user's diamonds are.
        server.route("api/auth/ai/music/cost", request -> {
            ApiServer.Account account = request.requireAccount();
            songType(request.param("create_song_type"));
            return new JSONObject().put("msg", "消耗" + SONG_PRICE + "钻石（余" + GiftRoutes.diamonds(account) + "）")
                    .put("price", SONG_PRICE);
        });

        // A song written from the user's text (or sections, or picture) in the picked style, mood and timbre: checks
        // the text and the picks against the config, takes its cost, and keeps it among the user's works, its lyric
        // written (GEN_LYRIC_OVER); answers the song.
        server.route("api/auth/ai/music/write", request -> {
            ApiServer.Account account = request.requireAccount();
            String type = request.param("create_song_type");
            String typeName = songType(type);
            String prompt = request.param("song_prompt");
            JSONArray sections = request.json.optJSONArray("contents");
            if (prompt.isEmpty() && sections != null && sections.length() > 0) {
                prompt = sections.getJSONObject(0).optString("content");
            }
            if ("PICTURE".equals(type) && request.param("picture").isEmpty()) {
                throw new ApiServer.Failure(1001, "请上传图片");
            }
            if (prompt.trim().length() < SENTENCE_MIN || prompt.trim().length() > SENTENCE_MAX * 5) {
                throw new ApiServer.Failure(1001, "文字长度不符合要求");
            }
            String style = request.param("song_style");
            String mood = request.param("emotion");
            if (!has(STYLES, style) || !has(MOODS, mood)) {
                throw new ApiServer.Failure(1001, "请选择风格和情绪");
            }
            String timbre = request.param("timbre");
            if ("OWN".equals(timbre) && timbres(account).isEmpty()) {
                throw new ApiServer.Failure(1001, "请先复刻你的声音");
            }
            if (!"OWN".equals(timbre) && !has(TIMBRES, timbre)) {
                throw new ApiServer.Failure(1001, "请选择音色");
            }
            pay(account, SONG_PRICE);
            String name = prompt.trim().length() > 8 ? prompt.trim().substring(0, 8) : prompt.trim();
            long id = NEXT_ID.getAndIncrement();
            JSONObject work = new JSONObject().put("id", id).put("songId", id).put("songName", name).put("displaySongName", name)
                    .put("singerNickName", account.userInfo == null ? "" : account.userInfo.optString("nickname"))
                    .put("songPrompt", prompt).put("songStyle", style).put("emotion", mood).put("timbre", timbre)
                    .put("createSongType", type).put("createSongTypeName", typeName).put("stage", "GEN_LYRIC_OVER")
                    .put("contentDuration", 0).put("createTime", System.currentTimeMillis());
            works(account).add(0, work);
            return new JSONObject().put("id", id).put("songName", name).put("contentUrl", "").put("contentDuration", 0);
        });

        // A song's detail: the song under the works list's names, the user's own text, the names of its style and mood,
        // the cost of making it again and the user's rating of it (0 not yet).
        server.route("api/auth/ai/music/detail", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject song = song(account, request.param("id"));
            return new JSONObject(song.toString()).put("song_prompt", song.optString("songPrompt"))
                    .put("song_style_name", name(STYLES, song.optString("songStyle")))
                    .put("emotion_name", name(MOODS, song.optString("emotion"))).put("evaluate", song.optInt("evaluate"))
                    .put("cost", new JSONObject().put("msg", "消耗" + SONG_PRICE + "钻石").put("price", SONG_PRICE));
        });

        // The user rates a song once: 1 dislike, 2 like.
        server.route("api/auth/ai/music/evaluate", request -> {
            JSONObject song = song(request.requireAccount(), request.param("id"));
            String evaluate = request.param("evaluate");
            if (!"1".equals(evaluate) && !"2".equals(evaluate)) {
                throw new ApiServer.Failure(1001, "参数错误");
            }
            if (song.optInt("evaluate") != 0) {
                throw new ApiServer.Failure(1001, "已经评价过了");
            }
            song.put("evaluate", Integer.parseInt(evaluate));
            return new JSONObject();
        });

        // A song's new cover: mode 2 the picture the user uploaded (song_cover), mode 1 one drawn for the song; answers
        // the song with it.
        server.route("api/auth/ai/music/edit/cover", request -> {
            JSONObject song = song(request.requireAccount(), request.param("id"));
            String cover = request.param("song_cover");
            if ("1".equals(request.param("mode"))) {
                cover = "https://img.cdn.example/aimusic/cover/" + song.getLong("id") + "-" + NEXT_ID.getAndIncrement() + ".png";
            } else if (!"2".equals(request.param("mode")) || cover.isEmpty()) {
                throw new ApiServer.Failure(1001, "请上传封面");
            }
            return song.put("songCover", cover);
        });

        // A song's new name; answers the song with it.
        server.route("api/auth/ai/music/edit/name", request -> {
            JSONObject song = song(request.requireAccount(), request.param("id"));
            String name = request.param("song_name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.Failure(1001, "请输入歌名");
            }
            return song.put("songName", name).put("displaySongName", name);
        });

        // The song made again from its text, style, mood and timbre, at the price of a song: a new work among the
        // user's works, its lyric written; answers the new song.
        server.route("api/auth/ai/music/arrange", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject song = song(account, request.param("id"));
            pay(account, SONG_PRICE);
            long id = NEXT_ID.getAndIncrement();
            JSONObject work = new JSONObject(song.toString()).put("id", id).put("songId", id).put("stage", "GEN_LYRIC_OVER")
                    .put("evaluate", 0).put("createTime", System.currentTimeMillis());
            work.remove("mv");
            works(account).add(0, work);
            return new JSONObject().put("id", id).put("songName", work.optString("songName")).put("contentUrl", "")
                    .put("contentDuration", 0);
        });

        // The MV page's head: the song, the state of its MV (generate_status of the one being made), and the model tabs
        // with their pictures, styles and videos, the song's last MV request (or the picture tab's default style) picked.
        server.route("api/auth/ai/music/mv/model/info", request -> {
            JSONObject song = song(request.requireAccount(), request.param("id"));
            JSONObject mv = song.optJSONObject("mv");
            String model = mv == null ? MV_TABS[0][0] : mv.getString("model");
            JSONArray tabs = new JSONArray();
            for (int i = 0; i < MV_TABS.length; i++) {
                JSONObject tab = new JSONObject().put("type", MV_TABS[i][0]).put("name", MV_TABS[i][1])
                        .put("diamond", Integer.parseInt(MV_TABS[i][2])).put("select", MV_TABS[i][0].equals(model) ? 1 : 0);
                if (i == 0) {
                    String style = mv == null || !model.equals(MV_TABS[0][0]) ? "DEFAULT" : mv.getString("model_style");
                    JSONArray styles = new JSONArray();
                    for (String[] option : MV_STYLES) {
                        styles.put(new JSONObject().put("name", option[0]).put("style", option[1])
                                .put("select", option[1].equals(style) ? 1 : 0));
                    }
                    tab.put("image_list", new JSONArray(MV_IMAGES)).put("model_list", styles);
                } else {
                    JSONArray videos = new JSONArray();
                    for (long video : MV_VIDEOS[i]) {
                        videos.put(new JSONObject().put("video_id", video).put("video_duration", 15000)
                                .put("video_url", "https://img.cdn.example/aimusic/mv/" + video + ".mp4")
                                .put("video_cover", "https://img.cdn.example/aimusic/mv/" + video + ".png"));
                    }
                    tab.put("video_list", videos);
                }
                tabs.put(tab);
            }
            return new JSONObject().put("info", song).put("model_tab_list", tabs)
                    .put("draft", new JSONObject().put("generate_status", mv == null ? JSONObject.NULL : mv.get("generate_status")));
        });

        // Making the song's MV from a tab's style (with the pictures) or video: checks them against the tabs, refuses a
        // second one while one is being made, takes the tab's price and keeps the request on the song, being made
        // (PROGRESS: no video yet). A retry makes the song's last request again.
        server.route("api/auth/ai/music/mv/generate", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject song = song(account, request.param("id"));
            JSONObject last = song.optJSONObject("mv");
            if (last != null && "PROGRESS".equals(last.optString("generate_status"))) {
                throw new ApiServer.Failure(1001, "视频生成中，请稍后");
            }
            JSONObject body = "1".equals(request.param("retry")) && last != null ? last : request.json;
            String model = body.optString("model");
            int tab = 0;
            while (tab < MV_TABS.length && !MV_TABS[tab][0].equals(model)) {
                tab++;
            }
            if (tab == MV_TABS.length) {
                throw new ApiServer.Failure(1001, "请选择模板");
            }
            String style = body.optString("model_style");
            long video = body.optLong("video_id", 0);
            boolean known = false;
            if (tab == 0) {
                known = !"DEFAULT".equals(style) && name(MV_STYLES, style) != null;
            }
            for (long option : MV_VIDEOS[tab]) {
                known |= option == video;
            }
            if (!known) {
                throw new ApiServer.Failure(1001, "请选择模板");
            }
            pay(account, Long.parseLong(MV_TABS[tab][2]));
            song.put("mv", new JSONObject().put("model", model).put("model_style", style).put("video_id", video)
                    .put("image_list", body.optJSONArray("image_list") == null ? new JSONArray() : body.optJSONArray("image_list")).put("generate_status", "PROGRESS"));
            return new JSONObject();
        });
    }

    static List<JSONObject> timbres(ApiServer.Account account) {
        return TIMBRES_BY_UID.computeIfAbsent(account.uid, uid -> new CopyOnWriteArrayList<>());
    }

    static List<JSONObject> works(ApiServer.Account account) {
        return WORKS.computeIfAbsent(account.uid, uid -> new CopyOnWriteArrayList<>());
    }

    /** The user's song of the id; refuses one that is not the user's. */
    private static JSONObject song(ApiServer.Account account, String id) throws ApiServer.Failure {
        for (JSONObject work : works(account)) {
            if (String.valueOf(work.optLong("id")).equals(id)) {
                return work;
            }
        }
        throw new ApiServer.Failure(7001, "歌曲不存在");
    }

    /** The name of an option's value; null if none has it. */
    private static String name(String[][] options, String value) {
        for (String[] option : options) {
            if (option[1].equals(value)) {
                return option[0];
            }
        }
        return null;
    }

    /** The name of a kind of song; refuses a kind the write page has no tab for. */
    private static String songType(String type) throws ApiServer.Failure {
        String name = SONG_TYPES.get(type);
        if (name == null) {
            throw new ApiServer.Failure(1001, "不支持的写歌方式");
        }
        return name;
    }

    /** Takes the price off the user's diamonds, answering the AI pages' status when they don't reach. */
    private static void pay(ApiServer.Account account, long price) throws ApiServer.Failure {
        try {
            GiftRoutes.pay(account, price);
        } catch (ApiServer.Failure failure) {
            throw new ApiServer.Failure(NOT_ENOUGH, failure.getMessage());
        }
    }

    private static boolean has(String[][] options, String value) {
        for (String[] option : options) {
            if (option[1].equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray options(String[][] options) throws org.json.JSONException {
        JSONArray list = new JSONArray();
        for (String[] option : options) {
            list.put(option(option));
        }
        return list;
    }

    private static JSONObject option(String[] option) throws org.json.JSONException {
        return new JSONObject().put("config_name", option[0]).put("value", option[1]);
    }
}
