package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's paths for the pets of part fun: the pet home with its decoration
 * backgrounds (bought with diamonds), feeding and the feed records, the pet's sleep and touch, and the
 * user's pets (detail, renaming, hiding and changing the carried pet into another kind, free at
 * first, then for diamonds), the carried pet on the user's profile, and the check, the login and the
 * pet's skills that the pet game's web page asks for through the app.
 * Each account starts with the first pet of {@link #KINDS} and the first background; the others
 * are to be bought.
 */
final class PetRoutes {

    /** The pet kinds: key, name, diamond price. */
    private static final String[][] KINDS = {{"cat", "小猫", "0"}, {"dog", "小狗", "520"}, {"rabbit", "小兔", "1314"}};
    /** The home backgrounds: key, name, diamond price. */
    private static final String[][] BACKGROUNDS = {{"bg_grass", "草地", "0"}, {"bg_beach", "海滩", "200"}, {"bg_snow", "雪山", "300"}};
    private static final int POINTS_PER_FEED = 10;
    /** The experience each level takes (up_point), of which up_need_point is still missing. */
    private static final int POINTS_PER_LEVEL = 100;
    private static final int MAX_LEVEL = 10;
    /** The pet game's web page (the operators' game, not had here) and its skills' animations. */
    private static final String PET_GAME_PAGE = "https://h5.service.example/pet/home";
    private static final String SKILL_CDN = "https://img.cdn.example/pet/skill/";
    private static final int DAILY_POINT_LIMIT = 300;
    /** The changes of kind that are free, and the price of each change after them, the last for every later one. */
    private static final int FREE_CHANGES = 1;
    private static final long[] CHANGE_PRICES = {500, 2000};

    /** One user's pets and home. */
    private static final class Home {
        final Map<String, JSONObject> pets = new LinkedHashMap<>();
        String carried;
        String homeName = "";
        String bgInUse = BACKGROUNDS[0][0];
        final List<String> bgBought = new ArrayList<>();
        final List<JSONObject> feedRecords = new ArrayList<>();
        int pointsToday;
        /** Whether the home was shown once already, with its guide. */
        boolean guided;
        /** How many times the carried pet was changed into another kind. */
        int changes;
    }

    private static final Map<Long, Home> HOMES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_RECORD = new AtomicLong(1);
    /** The pet game's login codes not yet taken, and the uid each stands for. */
    private static final Map<String, Long> GAME_CODES = new ConcurrentHashMap<>();

    private PetRoutes() {
    }

    static void register(ApiServer server) {
        // The home with the carried pet and its owner; guide_status 0 on the home's first visit (the
        // guide is still to be shown), 1 after.
        server.route("api/auth/pet/home", request -> {
            ApiServer.Account account = request.requireAccount();
            Home home = home(account);
            int guideStatus;
            synchronized (home) {
                guideStatus = home.guided ? 1 : 0;
                home.guided = true;
            }
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            JSONObject bg = background(home, home.bgInUse);
            JSONObject homeInfo = new JSONObject().put("home_name", home.homeName)
                    .put("cur_home_bg", new JSONObject().put("bg_icon", "").put("bg_key", bg.optString("bg_key"))
                            .put("name", bg.optString("name")))
                    // what a feed of water or meat gives, free, and what today's limit leaves
                    .put("pet_feed_info", new JSONObject().put("feed_diamonds", 0).put("water_feed_experience", POINTS_PER_FEED)
                            .put("meat_feed_experience", POINTS_PER_FEED).put("today_remain_experience", DAILY_POINT_LIMIT - home.pointsToday));
            return new JSONObject().put("guide_status", guideStatus).put("pet", home.pets.get(home.carried))
                    .put("pet_home_info", homeInfo).put("user_info", new JSONObject()
                            .put("nick_name", user.optString("nick_name", user.optString("nickname"))).put("avatar", user.optString("avatar")));
        });

        server.route("api/auth/pet/home/decoration", request -> {
            Home home = home(request.requireAccount());
            JSONArray items = new JSONArray();
            for (String[] bg : BACKGROUNDS) {
                items.put(background(home, bg[0]));
            }
            return new JSONObject().put("bg_infos", new JSONArray().put(new JSONObject()
                    .put("type_key", "HOME_BG").put("type_name", "背景").put("pet_home_bg_infos", items)));
        });

        server.route("api/auth/pet/home/bg/buy", request -> {
            Home home = home(request.requireAccount());
            String key = backgroundKey(request.json.optLong("home_id"));
            if (!home.bgBought.contains(key)) {
                pay(request.requireAccount(), Long.parseLong(BACKGROUNDS[(int) request.json.optLong("home_id") - 1][2]));
                home.bgBought.add(key);
            }
            return background(home, key);
        });

        // type 1 names the home; type 3 sets the pet's status (1 asleep, 2 touched), answered with the action it plays;
        // otherwise the given background, which must be bought, goes in use.
        server.route("api/auth/pet/home/setting", request -> {
            Home home = home(request.requireAccount());
            if (request.json.optInt("type") == 1) {
                home.homeName = request.json.optString("home_name");
            } else if (request.json.optInt("type") == 3) {
                int status = request.json.optInt("pet_status");
                if (status != 1 && status != 2) {
                    throw new ApiServer.Failure(1001, "参数错误");
                }
                String action = status == 1 ? "PET_SLEEP" : "PET_TOUCH";
                home.pets.get(home.carried).put("pet_status", status).put("pet_action_key", action);
                return new JSONObject().put("pet_status", status).put("pet_action_key", action);
            } else {
                String key = request.json.has("home_id") ? backgroundKey(request.json.optLong("home_id"))
                        : request.json.optString("bg_key");
                if (!home.bgBought.contains(key)) {
                    throw new ApiServer.Failure(6601, "请先购买该背景");
                }
                home.bgInUse = key;
            }
            return new JSONObject().put("pet_status", request.json.optInt("pet_status")).put("pet_action_key", "");
        });

        server.route("api/auth/pet/feed", request -> {
            Home home = home(request.requireAccount());
            int count = Math.max(1, request.json.optInt("feed_count", 1));
            int added = Math.min(count * POINTS_PER_FEED, DAILY_POINT_LIMIT - home.pointsToday);
            if (added <= 0) {
                throw new ApiServer.Failure(6602, "今天已经喂饱啦");
            }
            home.pointsToday += added;
            JSONObject pet = home.pets.get(home.carried);
            JSONObject level = pet.getJSONObject("level");
            long total = level.optLong("total_point") + added;
            level.put("total_point", total).put("level", 1 + total / POINTS_PER_LEVEL)
                    .put("up_need_point", POINTS_PER_LEVEL - total % POINTS_PER_LEVEL);
            home.feedRecords.add(0, new JSONObject().put("id", NEXT_RECORD.getAndIncrement())
                    .put("actual_experience", added).put("consumed_diamonds", 0)
                    .put("create_time", System.currentTimeMillis()).put("feed_count", count)
                    .put("feed_type", request.json.optString("feed_type")));
            return new JSONObject().put("pet", pet).put("added_experience", added)
                    .put("today_remain_experience", DAILY_POINT_LIMIT - home.pointsToday);
        });

        server.route("api/auth/pet/feed/records", request -> {
            Home home = home(request.requireAccount());
            int page = Math.max(1, parseInt(request.param("page"), 1));
            int size = 20;
            // The records of the kind the page asks for (feedType, as its tabs split them), or all.
            String type = request.param("feedType");
            List<JSONObject> records = new ArrayList<>();
            home.feedRecords.stream().filter(r -> type.isEmpty() || type.equals(r.optString("feed_type"))).forEach(records::add);
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, records.size()); i++) {
                list.put(records.get(i));
            }
            return new JSONObject().put("content", list).put("page_index", page).put("page_size", size)
                    .put("total", records.size()).put("has_next", page * size < records.size());
        });

        // The carried pet, the kinds owned and the ones still locked.
        server.route("api/auth/pet/mine", request -> {
            Home home = home(request.requireAccount());
            JSONArray own = new JSONArray();
            JSONArray lock = new JSONArray();
            for (String[] kind : KINDS) {
                JSONObject entry = new JSONObject().put("type", kind[0]).put("title", kind[1])
                        .put("diamond", Long.parseLong(kind[2])).put("image", "").put("level", 1);
                (home.pets.containsKey(kind[0]) ? own : lock).put(entry);
            }
            return new JSONObject().put("pet", home.pets.get(home.carried)).put("own", own).put("lock", lock)
                    .put("take_back", 0);
        });

        server.route("api/auth/pet/detail", request -> {
            ApiServer.Account account = request.requireAccount();
            String target = request.param("target_uid");
            Home home = HOMES.get(target.isEmpty() ? account.uid : Long.parseLong(target));
            if (home == null) {
                throw new ApiServer.Failure(6603, "TA还没有宠物");
            }
            return home.pets.get(home.carried);
        });

        server.route("api/auth/pet/name", request -> {
            Home home = home(request.requireAccount());
            String name = request.param("name").trim();
            if (name.isEmpty()) {
                throw new ApiServer.Failure(3001, "名字不能为空");
            }
            home.pets.get(home.carried).put("name", name);
            return "";
        });

        server.route("api/auth/pet/hide", request -> {
            Home home = home(request.requireAccount());
            home.pets.get(home.carried).put("hide", request.json.optInt("hide"));
            return "";
        });

        // The kinds the carried pet may change into (the others), and what the next change costs: free while the
        // user's free changes last, then CHANGE_PRICES in turn, the last for every change after.
        server.route("api/auth/pet/change/info", request -> {
            Home home = home(request.requireAccount());
            return new JSONObject().put("diamond", changePrice(home)).put("items", changeItems(home)).put("status", 1);
        });
        server.route("api/auth/pet/change/dialog", request -> changeDialog(home(request.requireAccount())));
        server.route("api/auth/pet/change/config", request -> changeDialog(home(request.requireAccount())));

        // The carried pet changes into another kind, the user's own pet of that kind if there is one; a change that
        // is not free takes its price off the user's diamonds (6600 when they don't reach).
        server.route("api/auth/pet/change", request -> {
            ApiServer.Account account = request.requireAccount();
            Home home = home(account);
            String key = request.param("key");
            String[] kind = null;
            for (String[] option : KINDS) {
                kind = option[0].equals(key) ? option : kind;
            }
            if (kind == null || key.equals(home.carried)) {
                throw new ApiServer.Failure(6604, "请选择要更换的宠物");
            }
            synchronized (home) {
                pay(account, changePrice(home));
                home.changes++;
                if (!home.pets.containsKey(key)) {
                    home.pets.put(key, pet(kind, account.uid, account.userInfo == null ? new JSONObject() : account.userInfo));
                }
                home.carried = key;
            }
            return "";
        });

        // The check before the pet game's page opens: the user's pet home is there (made on first use).
        server.route("api/auth/game/petdok/client/login/check", request -> {
            home(request.requireAccount());
            return "";
        });

        // A skill of the carried pet, cast from its page in the room the user is in (live_record_id, 0 out
        // of a room): FULL_SCREEN plays the pet's full-screen animation there, ROOM_BG dresses the room.
        server.route("api/auth/pet/skill", request -> {
            Home home = home(request.requireAccount());
            String type = request.json.optString("type");
            if (!type.equals("FULL_SCREEN") && !type.equals("ROOM_BG")) {
                throw new ApiServer.Failure(6607, "没有这个技能");
            }
            return new JSONObject().put("full_screen_ani", type.equals("FULL_SCREEN") ? SKILL_CDN + home.carried + "_full_screen.svga" : "")
                    .put("conf", new JSONArray());
        });

        // The login of the pet game's (petdok) and the union guardian beast's (beast) web pages, which
        // the app asks for on the page's behalf: a new one-time code for the account, which the game's
        // side then exchanges for the user it stands for.
        for (String game : new String[]{"petdok", "beast"}) {
            server.route("api/auth/game/" + game + "/client/login", request -> {
                ApiServer.Account account = request.requireAccount();
                String code = game + Long.toHexString(java.util.concurrent.ThreadLocalRandom.current().nextLong()) + account.uid;
                GAME_CODES.put(code, account.uid);
                return new JSONObject().put("js_code", code);
            });
            // The game's side: the user that a login code of this game stands for; each code is taken once.
            server.route("api/game/" + game + "/code/session", request -> {
                String code = request.param("js_code");
                Long uid = code.startsWith(game) ? GAME_CODES.remove(code) : null;
                if (uid == null) {
                    throw new ApiServer.Failure(6606, "登录码无效");
                }
                return new JSONObject().put("uid", uid);
            });
        }
    }

    /**
     * The user's carried pet as a profile shows it (none while hidden), and the pet game's page that it
     * opens: the pet home link with the page's address.
     */
    static void putProfilePet(ApiServer server, long uid, JSONObject profile) throws org.json.JSONException {
        for (ApiServer.Account account : server.accountsByToken.values()) {
            Home home = account.uid == uid ? home(account) : null;
            JSONObject pet = home == null ? null : home.pets.get(home.carried);
            if (pet != null && pet.optInt("hide") == 0) {
                profile.put("pet", new JSONObject().put("key", pet.getString("key")).put("name", pet.getString("name"))
                        .put("level", pet.getJSONObject("level").getInt("level")).put("images", new JSONArray())
                        .put("pet_status", pet.optInt("pet_status")).put("show_float_type", false));
            }
        }
        profile.put("pet_h5_config", new JSONObject().put("pet_home_url", "wlpeanut://mine/pet_v3_home?url="
                + java.net.URLEncoder.encode(PET_GAME_PAGE, java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static synchronized Home home(ApiServer.Account account) {
        Home home = HOMES.get(account.uid);
        if (home == null) {
            home = new Home();
            JSONObject user = account.userInfo == null ? new JSONObject() : account.userInfo;
            home.pets.put(KINDS[0][0], pet(KINDS[0], account.uid, user));
            home.carried = KINDS[0][0];
            home.bgBought.add(BACKGROUNDS[0][0]);
            HOMES.put(account.uid, home);
        }
        return home;
    }

    private static long changePrice(Home home) {
        return home.changes < FREE_CHANGES ? 0 : CHANGE_PRICES[Math.min(home.changes - FREE_CHANGES, CHANGE_PRICES.length - 1)];
    }

    /** The kinds other than the carried one, as the change dialogs list them: key, name, icon, tag. */
    private static JSONArray changeItems(Home home) throws org.json.JSONException {
        JSONArray items = new JSONArray();
        for (String[] kind : KINDS) {
            if (!kind[0].equals(home.carried)) {
                items.put(new JSONObject().put("key", kind[0]).put("name", kind[1]).put("icon", "").put("tag", ""));
            }
        }
        return items;
    }

    private static JSONObject changeDialog(Home home) throws org.json.JSONException {
        return new JSONObject().put("free_times", Math.max(0, FREE_CHANGES - home.changes)).put("items", changeItems(home));
    }

    /** Takes the price off the user's diamonds, answering the pet pages' "not enough diamonds" (6600). */
    private static void pay(ApiServer.Account account, long price) throws ApiServer.Failure {
        try {
            GiftRoutes.pay(account, price);
        } catch (ApiServer.Failure notEnough) {
            throw new ApiServer.Failure(6600, notEnough.getMessage());
        }
    }

    private static JSONObject pet(String[] kind, long uid, JSONObject user) {
        try {
            // each level's experience, from its first point (left) to the next level's (right)
            JSONArray levelExps = new JSONArray();
            for (int level = 1; level <= MAX_LEVEL; level++) {
                levelExps.put(new JSONObject().put("level", level).put("left", (level - 1) * POINTS_PER_LEVEL).put("right", level * POINTS_PER_LEVEL));
            }
            return new JSONObject().put("key", kind[0]).put("name", kind[1]).put("hide", 0).put("images", new JSONArray())
                    .put("level", new JSONObject().put("level", 1).put("max_level", MAX_LEVEL).put("up_need_point", POINTS_PER_LEVEL)
                            .put("up_point", POINTS_PER_LEVEL).put("total_point", 0))
                    .put("level_exps", levelExps)
                    .put("owner", new JSONObject().put("uid", uid).put("nick_name", user.optString("nick_name"))
                            .put("avatar", user.optString("avatar")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A background as the decoration list shows it: status 1 bought, 0 not; is_use for the one in use. */
    private static JSONObject background(Home home, String key) throws org.json.JSONException {
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            if (BACKGROUNDS[i][0].equals(key)) {
                return new JSONObject().put("home_id", i + 1).put("bg_key", key).put("name", BACKGROUNDS[i][1])
                        .put("cover_bg_icon", "").put("diamond", Long.parseLong(BACKGROUNDS[i][2]))
                        .put("status", home.bgBought.contains(key) ? 1 : 0).put("is_use", key.equals(home.bgInUse));
            }
        }
        throw new IllegalArgumentException(key);
    }

    private static String backgroundKey(long homeId) throws ApiServer.Failure {
        if (homeId < 1 || homeId > BACKGROUNDS.length) {
            throw new ApiServer.Failure(6605, "背景不存在");
        }
        return BACKGROUNDS[(int) homeId - 1][0];
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
