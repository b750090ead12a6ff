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
 * The API server stand-in's paths for part user: a user's profile, the impression hall (its page,
 * marking impressions on another user and the visibility switch), the real-name face
 * verification (the verification's parameters for a name and ID number, the report of its order
 * number, and the sex change that a sex differing from the real name asks for), the privacy
 * switches (hiding in voice rooms, the mystery noble), the medal wall and wearing a medal, praising
 * a user's highlight time, saving the tags of one's accompany card and showing the card, following
 * a user and the lists of a user's follows and fans; one's own user info and its editing (with its
 * video card's text), who may chat with one, and the blacklist; the login password and fund
 * protection, each set with the SMS code of the account's phone; confirming the login of a scanned
 * QR code; the steps of cancelling the account; the sub-accounts of a main account, made from its
 * account page, listed there and switched to; the system avatars; a VIP member's stealth
 * switches and the VIP club's home; the pretty number shop and the numbers one bought there; binding
 * a Douyin or Weibo account, or a Douyin ID for review; one's greeting strategy, the greetings it sent
 * (listed by today or all, and deleted) and one's universal
 * greeting strategies; the name and ID number of one's passed verification; the latest release;
 * hiding the holders of one's gift gallery's titles; a user's splendour, from the gifts the user sent, and costume page;
 * a user's cars (bought in the dress-up mall), listed and in the garage, and parking them in its slots;
 * one's backpack (its items listed by kind, what one wears of them, and putting one on); unlocking
 * one more garage slot for diamonds; a noble's privilege switches; the recommended avatars; the
 * server's clock.
 */
final class UserRoutes {

    /** The impressions that can be marked: id and name. */
    private static final String[] IMPRESSIONS = {"温柔", "有趣", "靠谱", "声音好听", "暖心", "大方"};
    private static final int MARKS_PER_DAY = 10;

    /** Marks by target uid, then impression id. */
    private static final Map<Long, Map<Long, Integer>> MARKS = new ConcurrentHashMap<>();
    /** The first to mark each impression, by target uid, then impression id. */
    private static final Map<Long, Map<Long, Long>> NAMERS = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> MARKS_LEFT = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> HALL_SWITCH = new ConcurrentHashMap<>();
    /** The medals of the medal wall, and the index of the one each user wears. */
    private static final String[] MEDALS = {"新人勋章", "活跃勋章", "守护勋章"};
    /** The privileges of the VIP club's common membership: type and title. */
    private static final String[][] VIP_CLUB_PRIVILEGES = {{"stealth", "隐身特权"}, {"badge", "专属标识"}, {"entrance", "进场特效"}};
    private static final Map<Long, Integer> WORN_MEDAL = new ConcurrentHashMap<>();
    /** Highlight time praises by uid. */
    private static final Map<Long, Integer> PRAISES = new ConcurrentHashMap<>();
    /** Highlight time views by uid. */
    private static final Map<Long, Integer> VIEWS = new ConcurrentHashMap<>();
    /** Face verifications by order number: the uid, name and ID number they were asked for. */
    private static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ORDER = new AtomicLong(1);
    /** The verification that each uid passed. */
    private static final Map<Long, JSONObject> VERIFIED = new ConcurrentHashMap<>();
    /** The uids each user follows. */
    private static final Map<Long, Set<Long>> FOLLOWS = new ConcurrentHashMap<>();
    /** The uids that viewed each user's profile. */
    private static final Map<Long, Set<Long>> PROFILE_VISITORS = new ConcurrentHashMap<>();
    /** The uids each user has blocked. */
    private static final Map<Long, Set<Long>> BLOCKS = new ConcurrentHashMap<>();
    /** The accompany card's tags by id, as the app's bundled tag list (assets/make_friends_list.json) names them. */
    private static final Map<Integer, String> ACCOMPANY_TAGS = Map.of(1, "温柔", 2, "开朗", 3, "安静", 11, "唱歌", 12, "游戏", 13, "旅行");
    /** The login password of each uid that has set one: the hash that the app makes of the password and the phone. */
    static final Map<Long, String> PASSWORDS = new ConcurrentHashMap<>();
    /** The login QR codes (their business data) that a user scanned, by the uid that scanned them, until confirmed. */
    private static final Map<String, Long> SCANNED = new ConcurrentHashMap<>();
    /** Each sub-account's main account; and the main accounts whose next profile makes a sub-account. */
    private static final Map<Long, Long> MAIN_OF = new ConcurrentHashMap<>();
    private static final Set<Long> CREATING_SUB = ConcurrentHashMap.newKeySet();
    /** The fields of one's user info that the edit page sends. */
    private static final String[] EDITABLE = {"nick_name", "signature", "avatar", "birthday", "sex", "sound_ray", "medias"};
    /** The system avatars that a user may pick instead of a photo. */
    private static final int SYSTEM_AVATARS = 12;
    /** The pretty numbers of the shop: id, number, diamonds a month, level; and the owner and expiry of those bought. */
    private static final Object[][] PRETTY = {{1L, 88888L, 300L, "GOLD"}, {2L, 66666L, 300L, "GOLD"},
            {3L, 5201314L, 100L, "SILVER"}, {4L, 1314520L, 100L, "SILVER"}};
    private static final String[][] PRETTY_LEVELS = {{"GOLD", "金色靓号"}, {"SILVER", "银色靓号"}};
    private static final Map<Long, Long> PRETTY_OWNER = new ConcurrentHashMap<>();
    private static final Map<Long, Long> PRETTY_EXPIRES = new ConcurrentHashMap<>();
    private static final long MONTH_MILLIS = 30L * 24 * 3600 * 1000;
    /** How many holders of a gift gallery's titles one may hide, of each type; and the uids hidden, by uid and type. */
    private static final int GALLERY_HIDE_LIMIT = 5;
    private static final Map<String, Set<Long>> GALLERY_HIDDEN = new ConcurrentHashMap<>();
    /** The parts of a universal greeting strategy: sort, name, description, whether it must be filled. */
    private static final Object[][] STRATEGY_ITEMS = {{1, "开场白", "第一句打招呼的话", 1},
            {2, "自我介绍", "向对方介绍一下自己", 0}, {3, "兴趣话题", "聊聊你的兴趣爱好", 0}};
    /** The messages of each user's universal greeting strategies, by uid and type. */
    private static final Map<String, JSONArray> STRATEGIES = new ConcurrentHashMap<>();
    /** Each user's greeting strategy, as last saved. */
    static final Map<Long, JSONObject> GREETING_STRATEGIES = new ConcurrentHashMap<>();
    /** The greetings sent for each user by the user's strategy, the latest first: to whom (uid), message, time. */
    private static final Map<Long, List<JSONObject>> GREETINGS_SENT = new ConcurrentHashMap<>();

    private UserRoutes() {
    }

    static void register(ApiServer server) {
        // One path for both: POST follows target_uid, DELETE unfollows; a follow answers the new
        // relation (1, following). GET lists, as api/relation does (the share list's fans tab).
        server.route("api/auth/attentions", request -> {
            if ("GET".equals(request.method)) {
                return relations(server, request);
            }
            long uid = request.requireAccount().uid;
            long target = targetUid(request);
            Set<Long> follows = FOLLOWS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            if ("DELETE".equals(request.method)) {
                return follows.remove(target);
            }
            follows.add(target);
            return new JSONObject().put("relation", 1).put("hi_ani_status", 0);
        });

        // A user's info by uid, one's own as a sign-in answers it; a body from the edit page changes the
        // fields it sends of one's own.
        server.route("api/auth/user/info", request -> {
            ApiServer.Account account = request.requireAccount();
            String uid = request.param("uid");
            if (uid.isEmpty() || Long.parseLong(uid) != account.uid) {
                return userInfo(server, uid.isEmpty() ? account.uid : Long.parseLong(uid));
            }
            JSONObject info = ownInfo(account);
            for (String field : EDITABLE) {
                Object value = request.json.opt(field);
                if (value != null && value != JSONObject.NULL && !"".equals(value)) {
                    info.put(field, value);
                }
            }
            if (request.json.has("complete")) {
                info.put("complete", request.json.optBoolean("complete"));
            }
            if (request.json.has("nick_name") || request.json.has("avatar")) {
                ChatRoutes.writeProfile(account);
            }
            return LoginRoutes.ownUserInfo(account);
        });

        // Every field may still be changed: the server sets no limit on edits.
        server.route("api/auth/user/info/edit/limit", request -> {
            request.requireAccount();
            return new JSONObject();
        });

        // The greeting text of one's video card, which the edit page saves after the profile.
        server.route("api/auth/video/card/text", request -> {
            JSONObject info = ownInfo(request.requireAccount());
            JSONObject card = info.optJSONObject("video_card");
            if (card == null) {
                card = new JSONObject();
                info.put("video_card", card);
            }
            return card.put("text", request.json.optString("text"));
        });

        // The video of one's video card (the edit page's upload, as the upload left it): stored in
        // one's info's card, beside its text; the card as it now stands is answered.
        server.route("api/auth/video/card/video", request -> {
            JSONObject info = ownInfo(request.requireAccount());
            if (request.json.optString("url").isEmpty()) {
                throw new ApiServer.Failure(3001, "参数错误");
            }
            JSONObject card = info.optJSONObject("video_card");
            if (card == null) {
                card = new JSONObject().put("text", "");
                info.put("video_card", card);
            }
            for (String field : new String[]{"url", "md5", "cover", "duration", "width", "height", "size"}) {
                card.put(field, request.json.opt(field) == null ? "" : request.json.get(field));
            }
            return card;
        });

        server.route("api/save/chat/limit", request -> {
            String limit = request.param("chat_limit");
            if (!limit.matches("ALL|ATTENTION|FANS")) {
                throw new ApiServer.Failure(3001, "参数错误");
            }
            settingInfo(request.requireAccount()).put("chat_limit", limit);
            return true;
        });

        // GET lists the blocked uids; POST blocks target_uid, or unblocks one already blocked (as
        // the blacklist's remove button posts it); DELETE unblocks.
        server.route("api/auth/user/block", request -> {
            long uid = request.requireAccount().uid;
            Set<Long> blocked = BLOCKS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            if ("GET".equals(request.method)) {
                return new JSONObject().put("blocked_uids", new JSONArray(blocked));
            }
            long target = request.json.optLong("target_uid");
            if (target == 0 || target == uid) {
                throw new ApiServer.Failure(3001, "参数错误");
            }
            boolean success = "DELETE".equals(request.method) || blocked.contains(target)
                    ? blocked.remove(target) : blocked.add(target);
            return new JSONObject().put("success", success);
        });

        // A user's follows (type ATTENTIONS) or fans (FANS), each as the user's info; one page.
        server.route("api/relation", request -> relations(server, request));

        // The profile with the asking user's relation to its owner (whether one follows them, and
        // whether either blocked the other), the owner's medal hall (every medal of the wall, each
        // held), and the counts of the owner's follows and fans. Viewing another's profile makes
        // one its visitor; one's own profile also counts its visitors, and has one's diamonds with
        // the recharge entry and the entrances of the header (one's gift wall, the family and
        // union lists). The owner's carried pet comes from PetRoutes.
        server.route("api/auth/user/profile", request -> {
            ApiServer.Account account = request.requireAccount();
            long viewer = account.uid;
            long uid = targetUid(request);
            JSONArray hall = new JSONArray();
            for (int i = 0; i < MEDALS.length; i++) {
                hall.put(new JSONObject().put("medal_id", i + 1).put("name", MEDALS[i]).put("desc", MEDALS[i]).put("status", "HAVE"));
            }
            int fans = 0;
            for (Set<Long> follows : FOLLOWS.values()) {
                fans += follows.contains(uid) ? 1 : 0;
            }
            JSONObject ext = new JSONObject().put("attentions", FOLLOWS.getOrDefault(uid, Set.of()).size()).put("fans", fans);
            if (viewer != uid) {
                PROFILE_VISITORS.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(viewer);
            } else {
                ext.put("visitors", PROFILE_VISITORS.getOrDefault(uid, Set.of()).size())
                        .put("recharge", new JSONObject().put("balance", GiftRoutes.diamonds(account)).put("scheme", "wlpeanut://mine/shop/diamond"))
                        .put("sub_items", new JSONArray()
                                .put(new JSONObject().put("type", "GIFT_WALL").put("name", "礼物墙").put("scheme", "wlpeanut://gift/wall?uid=" + uid))
                                .put(new JSONObject().put("type", "FAMILY").put("name", "家族").put("scheme", "wlpeanut://family/list"))
                                .put(new JSONObject().put("type", "ALLIANCE").put("name", "联盟").put("scheme", "wlpeanut://union/list")));
            }
            JSONObject info = new JSONObject(userInfo(server, uid).toString());
            JSONObject profile = new JSONObject().put("user_info", info.put("peanut_id", peanutId(uid, info)))
                    .put("relation", new JSONObject().put("attention", follows(viewer, uid)))
                    .put("block_other", BLOCKS.getOrDefault(viewer, Set.of()).contains(uid) ? 1 : 0)
                    .put("block_me", BLOCKS.getOrDefault(uid, Set.of()).contains(viewer) ? 1 : 0)
                    .put("user_ext_info", ext)
                    .put("user_medal_hall", hall).put("user_have_medal_count", MEDALS.length);
            PetRoutes.putProfilePet(server, uid, profile);
            return profile;
        });

        server.route("api/auth/impression/hall/init", request -> {
            ApiServer.Account account = request.requireAccount();
            long uid = targetUid(request);
            JSONArray entries = entries(server, uid);
            JSONArray marked = new JSONArray();
            for (int i = 0; i < entries.length(); i++) {
                if (entries.getJSONObject(i).getInt("mark_num") > 0) {
                    marked.put(entries.getJSONObject(i));
                }
            }
            return new JSONObject()
                    .put("user_info", userInfo(server, uid))
                    .put("impression_switch", HALL_SWITCH.getOrDefault(uid, 1))
                    .put("impression_types", new JSONArray().put(new JSONObject().put("key", "all").put("name", "全部")))
                    .put("mark_left_times", MARKS_LEFT.getOrDefault(account.uid, MARKS_PER_DAY))
                    .put("mark_type", new JSONArray().put(new JSONObject().put("mark_count", 1).put("title", "标记一次")))
                    .put("user_impressions", marked)
                    .put("tabs", new JSONObject().put("all", new JSONObject().put("content", entries).put("has_next", false)));
        });

        server.route("api/auth/impression/hall/list", request -> {
            request.requireAccount();
            return new JSONObject().put("content", entries(server, targetUid(request))).put("has_next", false);
        });

        // Marks each selected impression num times on the target; one's own hall can't be marked.
        server.route("api/auth/impression/hall/mark", request -> {
            ApiServer.Account account = request.requireAccount();
            long target = request.json.optLong("target_uid");
            int num = Math.max(1, request.json.optInt("num", 1));
            JSONArray selected = request.json.optJSONArray("selected_impression");
            if (target == account.uid) {
                throw new ApiServer.Failure(3001, "不能给自己标记印象");
            }
            if (selected == null || selected.length() == 0) {
                throw new ApiServer.Failure(3001, "请选择印象");
            }
            int left = MARKS_LEFT.getOrDefault(account.uid, MARKS_PER_DAY);
            if (left < num * selected.length()) {
                throw new ApiServer.Failure(3002, "今日标记次数不足");
            }
            Map<Long, Integer> marks = MARKS.computeIfAbsent(target, k -> new ConcurrentHashMap<>());
            for (int i = 0; i < selected.length(); i++) {
                marks.merge(selected.getLong(i), num, Integer::sum);
                NAMERS.computeIfAbsent(target, k -> new ConcurrentHashMap<>()).putIfAbsent(selected.getLong(i), account.uid);
            }
            MARKS_LEFT.put(account.uid, left - num * selected.length());
            return "";
        });

        server.route("api/auth/impression/hall/switch", request -> {
            ApiServer.Account account = request.requireAccount();
            HALL_SWITCH.put(account.uid, request.json.optInt("open", 1));
            return "";
        });

        // The name and ID number are checked for presence and form; a verification order is opened.
        server.route("api/auth/user/face/report/info", request -> {
            ApiServer.Account account = request.requireAccount();
            String name = request.json.optString("name");
            String idNo = request.json.optString("id_no");
            if (!name.isEmpty() || !idNo.isEmpty()) {
                if (name.isEmpty() || !idNo.matches("\\d{17}[\\dXx]")) {
                    throw new ApiServer.Failure(1007, "姓名或身份证号有误");
                }
            }
            String orderNo = "fv" + NEXT_ORDER.getAndIncrement();
            ORDERS.put(orderNo, new JSONObject().put("uid", account.uid).put("name", name).put("id_no", idNo));
            return new JSONObject()
                    .put("order_no", orderNo)
                    .put("nonce", Long.toHexString(System.nanoTime()))
                    .put("face_id", "face" + orderNo)
                    .put("sign", Integer.toHexString((orderNo + account.uid).hashCode()));
        });

        // The device reports each verification it ran by its order number; an unknown order fails.
        server.route("api/auth/user/face/result/callback", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject order = ORDERS.get(request.param("order_no"));
            if (order == null || order.getLong("uid") != account.uid) {
                throw new ApiServer.Failure(1008, "核验未完成");
            }
            VERIFIED.put(account.uid, order);
            ownInfo(account).put("real_auth_status", "PASS");
            return "";
        });

        // The name and ID number of one's passed verification, the number shown only at its ends.
        server.route("api/auth/user/id_auth", request -> {
            JSONObject order = VERIFIED.get(request.requireAccount().uid);
            if (order == null) {
                throw new ApiServer.Failure(1008, "未实名认证");
            }
            String idNo = order.getString("id_no");
            return new JSONObject().put("name", order.getString("name"))
                    .put("id_card", idNo.substring(0, 3) + "*".repeat(idNo.length() - 7) + idNo.substring(idNo.length() - 4));
        });

        // The login password is set with the SMS code that was sent to the account's phone.
        server.route("api/auth/user/password/modify", request -> {
            ApiServer.Account account = request.requireAccount();
            String password = request.param("password");
            if (password.isEmpty()) {
                throw new ApiServer.Failure(3001, "请输入密码");
            }
            LoginRoutes.checkCode(server, account.phone, request.param("ticket"));
            PASSWORDS.put(account.uid, password);
            ownInfo(account).put("safe_password", 1);
            return "";
        });

        // Fund protection is opened (status 1) or closed with the SMS code sent to the account's phone.
        server.route("api/auth/user/property/safe", request -> {
            ApiServer.Account account = request.requireAccount();
            LoginRoutes.checkCode(server, account.phone, request.param("ticket"));
            ownInfo(account).put("safe", "1".equals(request.param("status")) ? 1 : 0);
            return "";
        });

        // A scanned login QR code (business type LOGIN) is kept for the user who scanned it, and
        // answers the scheme of the page that asks that user to confirm the login.
        server.route("api/auth/business/scan/result", request -> {
            ApiServer.Account account = request.requireAccount();
            String data = request.param("business_data");
            if (data.isEmpty() || !"LOGIN".equals(request.param("business_type"))) {
                throw new ApiServer.Failure(3001, "无效的二维码");
            }
            SCANNED.put(data, account.uid);
            return new JSONObject().put("scheme", "wlpeanut://me/scan/login?business_data="
                    + java.net.URLEncoder.encode(data, java.nio.charset.StandardCharsets.UTF_8));
        });

        // The login of a scanned QR code is confirmed by the user who scanned it, once.
        server.route("api/auth/business/data", request -> {
            ApiServer.Account account = request.requireAccount();
            if (!SCANNED.remove(request.param("business_data"), account.uid)) {
                throw new ApiServer.Failure(3001, "二维码已失效，请重新扫码");
            }
            return "";
        });

        // Whether the account is a main one or a sub-account: every account here is a main one.
        server.route("api/account/status", request -> {
            request.requireAccount();
            return new JSONObject().put("multi_account_remind_tip", "");
        });

        // What cancelling the account asks for: diamonds left in the wallet are given up, which the
        // user acknowledges (action type 1) unless the wallet is empty.
        server.route("api/cancel/account/condition", request -> {
            long diamonds = GiftRoutes.diamonds(request.requireAccount());
            JSONObject wallet = new JSONObject().put("condition_title", "账户中无剩余钻石")
                    .put("condition_desc", diamonds > 0 ? "剩余" + diamonds + "钻石将在注销后清空" : "")
                    .put("condition_status", diamonds > 0 ? 0 : 1).put("action_type", 1)
                    .put("btn_text", "放弃钻石").put("handled_btn_text", "已放弃");
            return new JSONObject().put("condition_items", new JSONArray().put(wallet)).put("support_cancel_all_account", 0);
        });

        // Cancelling the account with the SMS code sent to its phone: the account and its sessions
        // are gone, and its number signs up anew.
        server.route("api/cancel/account", request -> {
            ApiServer.Account account = request.requireAccount();
            LoginRoutes.checkCode(server, account.phone, request.param("ticket"));
            server.accountsByPhone.remove(account.phone, account);
            server.accountsByToken.remove(account.token, account);
            return "";
        });

        // The create entrance of the account page: the next profile the main account registers
        // makes a sub-account; the register page gets the random profiles to offer.
        server.route("api/auth/account/info", request -> {
            long main = mainAccountOf(request.requireAccount().uid);
            CREATING_SUB.add(main);
            return LoginRoutes.randomProfiles(new JSONObject().put("uid", main));
        });

        // The accounts of the requester's main account, the main one first, with the entrance to create one more.
        server.route("api/auth/account/list", request -> {
            server.accountListScenes.put(request.requireAccount().uid, String.valueOf(request.param("scene_type")));
            long main = mainAccountOf(request.requireAccount().uid);
            JSONArray accounts = new JSONArray();
            for (ApiServer.Account account : family(server, main)) {
                JSONObject info = account.userInfo == null ? new JSONObject() : account.userInfo;
                accounts.put(new JSONObject().put("uid", account.uid).put("peanut_id", String.valueOf(account.uid))
                        .put("nick_name", info.optString("nick_name", info.optString("nickname")))
                        .put("avatar", info.optString("avatar")).put("sex", info.optInt("sex"))
                        .put("account_type", account.uid == main ? 1 : 2).put("account_status", 0));
            }
            JSONObject entrance = new JSONObject().put("entrance_status", 1).put("create_status", 1)
                    .put("remind_title", "创建小号").put("remind_tip", "小号与当前账号共用手机号").put("confirm_btn_text", "创建");
            return new JSONObject().put("account_infos", accounts).put("create_entrance", entrance);
        });

        // Switching to another account of the same main account: its sign-in.
        server.route("api/auth/account/login", request -> {
            long main = mainAccountOf(request.requireAccount().uid);
            long uid = Long.parseLong(request.param("login_uid"));
            for (ApiServer.Account account : family(server, main)) {
                if (account.uid == uid) {
                    return LoginRoutes.accountInfo(account);
                }
            }
            throw new ApiServer.Failure(3001, "账号不存在");
        });

        // The system avatars, as the avatar picker pages them.
        server.route("api/avatar/list", request -> {
            request.requireAccount();
            JSONArray avatars = new JSONArray();
            for (int i = 1; i <= SYSTEM_AVATARS; i++) {
                avatars.put("https://img.cdn.example/avatar/system" + i + ".png");
            }
            return avatars;
        });

        // The stealth switches of a VIP member (online, visits): the ones sent are saved in the
        // member's info, which is answered.
        server.route("api/auth/user/setting/stealth", request -> {
            JSONObject info = ownInfo(request.requireAccount());
            JSONObject stealth = info.optJSONObject("honour_vip_setting");
            if (stealth == null) {
                throw new ApiServer.Failure(3001, "开通尊贵会员后可设置");
            }
            for (String key : new String[] {"stealth_online", "stealth_visit"}) {
                if (request.json.has(key)) {
                    stealth.put(key, request.json.getInt(key));
                }
            }
            return stealth;
        });

        // The VIP club's home: the membership the user holds (a VIP member holds the common one),
        // with its privileges lit; none for a user who is no member.
        server.route("api/auth/honour/club/home", request -> {
            JSONObject info = ownInfo(request.requireAccount());
            JSONObject home = new JSONObject();
            if (info.has("honour_vip_setting")) {
                JSONArray privileges = new JSONArray();
                for (String[] privilege : VIP_CLUB_PRIVILEGES) {
                    privileges.put(new JSONObject().put("type", privilege[0]).put("title", privilege[1]).put("highlight", 1));
                }
                home.put("common", new JSONObject().put("type", "NORMAL").put("info", new JSONObject().put("status", 1))
                        .put("privileges", privileges));
            }
            return home;
        });

        // The pretty number shop: its levels and rule, the numbers still for sale (of a level or
        // all), the exchange voucher of a level (none here), buying or renewing a number by the
        // month for diamonds, and the numbers one owns.
        server.route("api/auth/pretty/config", request -> {
            request.requireAccount();
            JSONArray levels = new JSONArray();
            for (int i = 0; i < PRETTY_LEVELS.length; i++) {
                levels.put(new JSONObject().put("order", i + 1).put("level", PRETTY_LEVELS[i][0]).put("desc", PRETTY_LEVELS[i][1]));
            }
            return new JSONObject().put("level_config", levels).put("rule", "靓号按月购买，到期前可续费");
        });
        server.route("api/auth/pretty/list", request -> {
            request.requireAccount();
            String level = request.param("pretty_level");
            JSONArray content = new JSONArray();
            for (Object[] pretty : PRETTY) {
                if (!PRETTY_OWNER.containsKey((Long) pretty[0]) && (level.isEmpty() || level.equals(pretty[3]))) {
                    content.put(pretty(pretty));
                }
            }
            return new JSONObject().put("content", content).put("has_next", false);
        });
        server.route("api/auth/pretty/exchange", request -> {
            ApiServer.Account account = request.requireAccount();
            if (!"POST".equals(request.method)) {
                return null;
            }
            Object[] pretty = prettyById(request.json.optLong("good_id"));
            int months = Math.max(1, request.json.optInt("amount", 1));
            long owner = PRETTY_OWNER.getOrDefault((Long) pretty[0], 0L);
            boolean renew = "RENEW".equals(request.json.optString("type"));
            if (renew ? owner != account.uid : owner != 0) {
                throw new ApiServer.Failure(3001, renew ? "不是你的靓号" : "靓号已被购买");
            }
            GiftRoutes.spend(account, (Long) pretty[2] * months);
            PRETTY_OWNER.put((Long) pretty[0], account.uid);
            long from = renew ? PRETTY_EXPIRES.get((Long) pretty[0]) : System.currentTimeMillis();
            PRETTY_EXPIRES.put((Long) pretty[0], from + months * MONTH_MILLIS);
            return "";
        });
        server.route("api/auth/pretty/mine", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONArray content = new JSONArray();
            for (Object[] pretty : PRETTY) {
                if (PRETTY_OWNER.getOrDefault((Long) pretty[0], 0L) == account.uid) {
                    content.put(new JSONObject().put("good_id", pretty[0]).put("number", pretty[1]).put("diamond", pretty[2])
                            .put("expire_time", PRETTY_EXPIRES.get((Long) pretty[0])).put("pretty_level", pretty[3])
                            .put("icon", "").put("source", "NORMAL"));
                }
            }
            return new JSONObject().put("content", content).put("has_next", false);
        });

        // The guild of the requester (its user info's guild_id). Guilds are set up by the operators,
        // outside the app: each under its leader's user info ("guild": guild_id, guild_name,
        // guild_avatar, guild_announcement). The leader sees it with role 2, a member with role 1.
        server.route("api/auth/guilds/detail", request -> {
            ApiServer.Account account = request.requireAccount();
            ApiServer.Account leader = guildLeader(server, account);
            return new JSONObject(leader.userInfo.getJSONObject("guild").toString()).put("role", leader == account ? 2 : 1);
        });

        // The leader edits the guild's announcement.
        server.route("api/auth/guilds/info", request -> {
            ApiServer.Account account = request.requireAccount();
            if (guildLeader(server, account) != account) {
                throw new ApiServer.Failure(3001, "只有会长可以编辑公会信息");
            }
            account.userInfo.getJSONObject("guild").put("guild_announcement", request.json.optString("announcement"));
            return "";
        });

        server.route("api/voice/room/hide", request -> {
            JSONObject settings = settingInfo(request.requireAccount());
            settings.put("voice_room_hide", "1".equals(request.param("hide")) ? 1 : 0);
            return true;
        });

        // The gift gallery's titles that one may hide (type MAX: the top sender of a gift, FIRST:
        // its first sender): the list shows the holders not hidden yet with the gifts they hold;
        // opt 1 hides target_uids (GALLERY_HIDE_LIMIT a type), opt 2 shows them again; the
        // history lists the hidden ones.
        server.route("api/auth/gallery/hidden/list", request -> {
            ApiServer.Account account = request.requireAccount();
            String type = request.param("type");
            return galleryQuota(account.uid, type).put("content", galleryHolders(server, account.uid, type, false)).put("has_next", false);
        });

        server.route("api/auth/gallery/hidden/history", request -> {
            ApiServer.Account account = request.requireAccount();
            return new JSONObject().put("content", galleryHolders(server, account.uid, request.param("type"), true)).put("has_next", false);
        });

        server.route("api/auth/gallery/hidden/opt", request -> {
            ApiServer.Account account = request.requireAccount();
            String type = request.param("type");
            Set<Long> hidden = GALLERY_HIDDEN.computeIfAbsent(account.uid + "/" + type, k -> ConcurrentHashMap.newKeySet());
            JSONArray uids = request.json.optJSONArray("target_uids");
            int opt = request.json.optInt("opt");
            if (uids == null || uids.length() == 0 || opt < 1 || opt > 2) {
                throw new ApiServer.Failure(3001, "参数错误");
            }
            if (opt == 1 && hidden.size() + uids.length() > GALLERY_HIDE_LIMIT) {
                throw new ApiServer.Failure(3001, "隐藏次数不足");
            }
            for (int i = 0; i < uids.length(); i++) {
                if (opt == 1) {
                    hidden.add(uids.getLong(i));
                } else {
                    hidden.remove(uids.getLong(i));
                }
            }
            return galleryQuota(account.uid, type);
        });

        // The latest release, which the app compares with its own version code.
        server.route("api/auth/user/version", request -> {
            request.requireAccount();
            return server.release;
        });

        // The package file of the latest release, which the app downloads to install the update.
        server.route("release/package.apk", request -> {
            byte[] bytes = server.releasePackage;
            if (bytes == null) {
                throw new ApiServer.Failure(404, "no release package");
            }
            return new ApiServer.Blob("application/vnd.android.package-archive", bytes);
        });
        // The same bytes under a zip name, for a download that unpacks what it fetches.
        server.route("release/package.zip", request -> new ApiServer.Blob("application/zip", server.releasePackage));

        // One's universal greeting strategy of a type: GET gives its parts and the messages saved
        // for them; POST saves the messages (type, messages by sort), each required part filled.
        server.route("api/auth/sollatix/universal/strategy", request -> {
            ApiServer.Account account = request.requireAccount();
            String type = request.param("type");
            if ("GET".equals(request.method)) {
                JSONArray items = new JSONArray();
                for (Object[] item : STRATEGY_ITEMS) {
                    items.put(new JSONObject().put("sort", item[0]).put("name", item[1]).put("desc", item[2])
                            .put("required_status", item[3]));
                }
                return new JSONObject().put("items", items)
                        .put("messages", STRATEGIES.getOrDefault(account.uid + "/" + type, new JSONArray()));
            }
            JSONArray messages = request.json.optJSONArray("messages");
            Set<Integer> sorts = new java.util.HashSet<>();
            for (int i = 0; messages != null && i < messages.length(); i++) {
                sorts.add(messages.getJSONObject(i).optInt("sort"));
            }
            for (Object[] item : STRATEGY_ITEMS) {
                if ((int) item[3] == 1 && !sorts.contains((int) item[0])) {
                    throw new ApiServer.Failure(3001, "请填写" + item[1]);
                }
            }
            STRATEGIES.put(account.uid + "/" + type, messages);
            return true;
        });

        server.route("api/auth/user/info/mystery", request -> {
            ApiServer.Account account = request.requireAccount();
            ownInfo(account).put("mystery", "1".equals(request.param("mystery")) ? 1 : 0);
            return "";
        });

        // Binds an account of another app to one's profile ("third_accounts" of one's user info,
        // by type): a Douyin or Weibo account, named by its authorisation, is certified at once
        // (status 1); a Douyin ID that the user typed waits for review (status 0).
        server.route("api/auth/user/info/third", request -> {
            String type = request.param("type");
            String name = request.param("account");
            if (!type.matches("DY|DY_ID|WB") || name.isBlank()) {
                throw new ApiServer.Failure(3001, "参数错误");
            }
            JSONObject info = ownInfo(request.requireAccount());
            JSONObject third = info.optJSONObject("third_accounts");
            if (third == null) {
                third = new JSONObject();
                info.put("third_accounts", third);
            }
            third.put(type, new JSONObject().put("account", name).put("status", "DY_ID".equals(type) ? 0 : 1));
            return true;
        });

        // A user's splendour: the diamonds of the gifts the user sent, the user's place among all
        // senders, and the gifts sent counted by their price.
        server.route("api/auth/user/splendor", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            JSONArray items = new JSONArray();
            for (Map.Entry<Long, Long> sent : GiftRoutes.sentByPrice(uid).entrySet()) {
                items.put(new JSONObject().put("level", sent.getKey() + "钻礼物").put("count", sent.getValue()));
            }
            return splendour(uid).put("personal_image_show_img", "")
                    .put("dress_up_list", new JSONArray().put(new JSONObject().put("title", "送出的礼物").put("stat_items", items)));
        });

        // A user's cars, in pages, in the order bought: each with its name, picture and entrance
        // animation (which the garage list previews).
        server.route("api/auth/user/garage/info", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            int page = Math.max(1, request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page")));
            int size = Math.max(1, request.param("page_size").isEmpty() ? 20 : Integer.parseInt(request.param("page_size")));
            java.util.List<JSONObject> cars = server.cars.getOrDefault(uid, java.util.List.of());
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(cars.size(), page * size); i++) {
                JSONObject car = cars.get(i);
                content.put(new JSONObject().put("name", car.optString("name")).put("icon_url", car.optString("icon"))
                        .put("svga_anim_url", car.optString("ani")));
            }
            return new JSONObject().put("content", content).put("has_next", page * size < cars.size())
                    .put("page_index", page).put("page_size", size).put("total", cars.size());
        });

        // A user's garage: the slots with the cars parked in them, the cars bought but not parked,
        // the user's splendour, and the picture of each rarity.
        server.route("api/auth/user/garage/car", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            java.util.List<JSONObject> cars = server.cars.getOrDefault(uid, java.util.List.of());
            Long[] slots = garageSlots(uid);
            JSONArray garage = new JSONArray();
            JSONArray unshown = new JSONArray();
            int shown = 0;
            synchronized (slots) {
                for (Long parked : slots) {
                    JSONObject car = parked == null ? null : car(cars, parked);
                    garage.put(car == null ? new JSONObject().put("createTime", 0)
                            : new JSONObject().put("createTime", car.optLong("createTime", 1)).put("car", garageCar(car)));
                    shown += car == null ? 0 : 1;
                }
                for (JSONObject car : cars) {
                    if (!java.util.Arrays.asList(slots).contains(car.optLong("id"))) {
                        unshown.put(garageCar(car));
                    }
                }
            }
            JSONObject rarities = new JSONObject();
            for (String rarity : GARAGE_RARITIES) {
                rarities.put(rarity, new JSONObject().put("rarityIcon", server.baseUrl() + "rarity/" + rarity + ".png")
                        .put("dialogBgImg", server.baseUrl() + "rarity/" + rarity + "_bg.png"));
            }
            JSONObject splendour = splendour(uid);
            return new JSONObject().put("garageList", garage).put("unshowCarList", unshown).put("showNum", shown)
                    .put("maxGarageCount", GARAGE_MAX_SLOTS).put("garageDesc", "长按拖动座驾，可停入车库或移出车库")
                    .put("garagePrice", GARAGE_SLOT_PRICE).put("garagePeriod", "永久")
                    .put("splendourScore", splendour.optLong("splendour_score"))
                    .put("splendourScoreRank", splendour.optString("splendour_score_rank")).put("garageRarityRes", rarities);
        });

        // Parks one of one's cars (type 2) in a slot of the garage (order): from the cars not parked
        // (opt 1), where a car already there goes back among them, or from another slot (opt 3),
        // where the two swap; opt 2 takes the car out of the garage.
        server.route("api/auth/user/garage/exhibition", request -> {
            ApiServer.Account account = request.requireAccount();
            long id = request.json.optLong("id");
            int opt = request.json.optInt("opt");
            int order = request.json.optInt("order");
            if (car(server.cars.getOrDefault(account.uid, java.util.List.of()), id) == null) {
                throw new ApiServer.Failure(1001, "座驾不存在");
            }
            Long[] slots = garageSlots(account.uid);
            synchronized (slots) {
                int from = java.util.Arrays.asList(slots).indexOf(id);
                if (opt == 2) {
                    if (from >= 0) {
                        slots[from] = null;
                    }
                    return true;
                }
                if (order < 0 || order >= slots.length) {
                    throw new ApiServer.Failure(1001, "车位未解锁");
                }
                Long there = slots[order];
                slots[order] = id;
                if (from >= 0 && from != order) {
                    slots[from] = opt == 3 ? there : null;
                }
            }
            return true;
        });

        // A user's costume page: the user, the splendour, and the costumes shown (none are sold here).
        server.route("api/auth/user/dressup/exhibition/personal_show", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            JSONObject profile = profile(server, uid);
            return splendour(uid).put("show_num", 0).put("user_info", new JSONObject()
                    .put("nick_name", profile.optString("nick_name", profile.optString("nickname"))).put("avatar", profile.optString("avatar")));
        });

        server.route("api/auth/medal/wall", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            JSONArray medals = medals(uid);
            return new JSONObject()
                    .put("user_info", userInfo(server, uid))
                    .put("receive_count", medals.length())
                    .put("medals", medals);
        });

        // One's greeting strategy (its three messages): GET reads it; POST saves the messages sent,
        // which go to review (TO_VERIFYED), keeping the strategy's id.
        server.route("api/auth/sollatix/strategy", request -> {
            long uid = request.requireAccount().uid;
            if ("GET".equals(request.method)) {
                return new JSONObject().put("strategy", GREETING_STRATEGIES.containsKey(uid) ? GREETING_STRATEGIES.get(uid) : JSONObject.NULL)
                        .put("progress_desc", "");
            }
            JSONArray messages = request.json.optJSONArray("messages");
            if (messages == null || messages.length() != 3) {
                throw new ApiServer.Failure(1001, "请完善招呼语");
            }
            JSONObject strategy = new JSONObject().put("id", GREETING_STRATEGIES.containsKey(uid) ? GREETING_STRATEGIES.get(uid).getInt("id") : uid)
                    .put("verify_status", "TO_VERIFYED").put("use_status", 0).put("messages", messages);
            GREETING_STRATEGIES.put(uid, strategy);
            return strategy;
        });

        // The greetings that one's strategy sent, the latest first, by page: TODAY those sent since
        // midnight, HISTORY all; each with the user greeted (uid, name, avatar) and the message.
        server.route("api/auth/sollatix/record/list", request -> {
            long uid = request.requireAccount().uid;
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = request.param("page_size").isEmpty() ? 20 : Math.max(1, Integer.parseInt(request.param("page_size")));
            List<JSONObject> records = greetings(uid, request.param("type"));
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
                JSONObject record = records.get(i);
                JSONObject user = profile(server, record.getLong("uid"));
                content.put(new JSONObject(record.toString()).put("nick_name", user.optString("nickname"))
                        .put("avatar", user.optString("avatar")));
            }
            return new JSONObject().put("content", content).put("page_index", page).put("page_size", size)
                    .put("total", records.size()).put("has_next", page * size < records.size());
        });
        // Deletes greetings of the list of the type (TODAY or HISTORY): those to target_uid
        // (SINGLE), or all of them (ALL).
        server.route("api/auth/sollatix/record/delete", request -> {
            long uid = request.requireAccount().uid;
            boolean all = "ALL".equals(request.param("delete_type"));
            if (!all && !"SINGLE".equals(request.param("delete_type"))) {
                throw new ApiServer.Failure(1001, "参数错误");
            }
            List<JSONObject> records = greetings(uid, request.param("type"));
            for (JSONObject record : records) {
                if (all || String.valueOf(record.getLong("uid")).equals(request.param("target_uid"))) {
                    GREETINGS_SENT.get(uid).remove(record);
                }
            }
            return true;
        });

        // One's backpack (the "back_packs" of one's user info), by page: the items of the tab's kind
        // (select_type; ALL or none: every kind), each with its kind's name.
        server.route("api/auth/back_packs/list", request -> {
            JSONArray items = ownInfo(request.requireAccount()).optJSONArray("back_packs");
            String kind = request.param("select_type");
            List<JSONObject> chosen = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (kind.isEmpty() || "ALL".equals(kind) || kind.equals(item.optString("data_type"))) {
                    chosen.add(item);
                }
            }
            int page = request.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(request.param("page")));
            int size = 20;
            JSONArray content = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
                JSONObject item = chosen.get(i);
                content.put(new JSONObject(item.toString()).put("item_kind", slotName(item.optString("data_type")))
                        .put("data_status", item.optString("data_status", "NOT_USE")).put("amount", item.optInt("amount", 1))
                        .put("operate_btn_tip", "USING".equals(item.optString("data_status")) ? "取消使用" : "使用")
                        .put("data_extra", item.optString("data_extra")));
            }
            return new JSONObject().put("content", content).put("page_index", page).put("page_size", size)
                    .put("total", chosen.size()).put("has_next", page * size < chosen.size());
        });

        // What one wears from one's backpack: each slot (its kind and name) with the item in use
        // there, if any, and the personal image show in the middle; the mall is a web page, whose
        // entrances are not kept here.
        server.route("api/auth/back_packs/using", request -> {
            JSONArray items = ownInfo(request.requireAccount()).optJSONArray("back_packs");
            JSONArray slots = new JSONArray();
            Object center = JSONObject.NULL;
            for (String[] slot : BACKPACK_SLOTS) {
                JSONArray using = new JSONArray();
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if ("USING".equals(item.optString("data_status")) && slot[0].equals(item.optString("data_type"))) {
                        using.put(item);
                    }
                }
                if ("PERSONAL_IMAGE_SHOW".equals(slot[0])) {
                    center = using.length() > 0 ? using.get(0) : JSONObject.NULL;
                } else {
                    slots.put(new JSONObject().put("type", slot[0]).put("name", slot[1]).put("using_list", using));
                }
            }
            return new JSONObject().put("pos_list", slots).put("pos_center", center).put("mall_entrance", new JSONArray());
        });

        server.route("api/auth/back_packs/use", request -> {
            ApiServer.Account account = request.requireAccount();
            String id = request.param("back_pack_data_id");
            if (!request.param("target_uid").isEmpty()) {
                giveBackPack(server, account, id, Long.parseLong(request.param("target_uid")));
                return "";
            }
            JSONObject item = backPack(account, id);
            if (item != null) {
                return useBackPack(account, item);
            }
            int index = medalIndex(id);
            if (index < 0) {
                throw new ApiServer.Failure(1001, "物品不存在");
            }
            // Wearing a medal takes off the one worn before; wearing the worn one takes it off.
            Integer worn = WORN_MEDAL.get(account.uid);
            if (worn != null && worn == index) {
                WORN_MEDAL.remove(account.uid);
                return new JSONObject().put("tip_msg", "已取消佩戴");
            }
            WORN_MEDAL.put(account.uid, index);
            return new JSONObject().put("tip_msg", "佩戴成功");
        });

        // Puts on one of one's cars (the car garage) or another item of one's backpack, as .../use
        // does; using the car in use takes it off.
        server.route("api/auth/back_packs/use/v2", request -> {
            ApiServer.Account account = request.requireAccount();
            String id = request.param("back_pack_data_id");
            java.util.List<JSONObject> cars = server.cars.getOrDefault(account.uid, java.util.List.of());
            JSONObject car = car(cars, Long.parseLong(id.isEmpty() ? "0" : id));
            if (car == null) {
                JSONObject item = backPack(account, id);
                if (item == null) {
                    throw new ApiServer.Failure(1001, "物品不存在");
                }
                return useBackPack(account, item);
            }
            boolean using = car.optInt("use") == 1;
            for (JSONObject owned : cars) {
                owned.put("use", 0);
            }
            car.put("use", using ? 0 : 1);
            return new JSONObject().put("tip_msg", using ? "已取消使用" : "使用成功");
        });

        // A user's highlight time: the page asks for it with a form post, which counts a view; a
        // praise asks with a get (as the app sends each), which counts a praise. Both answer the
        // counts; no voice room records are kept.
        server.route("api/auth/highlight/time", request -> {
            request.requireAccount();
            long uid = targetUid(request);
            (("POST".equals(request.method)) ? VIEWS : PRAISES).merge(uid, 1, Integer::sum);
            return new JSONObject().put("view", VIEWS.getOrDefault(uid, 0)).put("praise", PRAISES.getOrDefault(uid, 0))
                    .put("records", new JSONArray());
        });

        // The account's KTV highlight moments: no KTV recording is kept here (the rooms' recorder is a
        // device), so the list is empty.
        server.route("api/auth/highlight/moments", request -> {
            request.requireAccount();
            return new JSONObject().put("content", new JSONArray()).put("total", 0).put("has_next", false);
        });

        server.route("api/auth/make_friends/accompany/card", request -> {
            ApiServer.Account account = request.requireAccount();
            JSONObject accompany = new JSONObject();
            JSONArray ids = request.json.optJSONArray("tag_ids");
            JSONArray tags = new JSONArray();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                tags.put(new JSONObject().put("id", ids.getInt(i)).put("tag_name", ACCOMPANY_TAGS.getOrDefault(ids.getInt(i), "")));
            }
            accompany.put("tags", tags);
            ownInfo(account).put("accompany", accompany);
            return new JSONObject().put("tag_ids", ids == null ? new JSONArray() : ids);
        });

        // A user's accompany card, as the make-friends edit page shows it: the user and the saved tags.
        server.route("api/auth/make_friends/user/info", request -> {
            request.requireAccount();
            JSONObject user = userInfo(server, Long.parseLong(request.param("uid")));
            JSONObject accompany = user.optJSONObject("accompany");
            return new JSONObject().put("card", new JSONObject()
                    .put("uid", user.getLong("uid"))
                    .put("nick_name", user.optString("nick_name", user.optString("nickname")))
                    .put("avatar", user.optString("avatar"))
                    .put("card_tags", accompany == null ? new JSONArray() : accompany.getJSONArray("tags")));
        });

        server.route("api/auth/change/sex", request -> {
            ApiServer.Account account = request.requireAccount();
            if (account.userInfo == null) {
                account.userInfo = new JSONObject().put("uid", account.uid);
            }
            account.userInfo.put("sex", account.userInfo.optInt("sex", 1) == 1 ? 2 : 1);
            return "";
        });

        // The server's clock, which the web pages' user agent is set by.
        server.route("api/system/current/milli", request -> new JSONObject().put("current_milli", System.currentTimeMillis()));

        // The avatars that the edit page's dialog recommends: the system avatars.
        server.route("api/auth/user/avatar/recommend", request -> {
            request.requireAccount();
            JSONArray content = new JSONArray();
            for (int i = 1; i <= SYSTEM_AVATARS; i++) {
                content.put(new JSONObject().put("id", i).put("url", "https://img.cdn.example/avatar/system" + i + ".png"));
            }
            return new JSONObject().put("content", content);
        });

        // A noble's privilege switches (those of NOBLE_SWITCHES that the noble's privileges hold),
        // each with its status; a body with a type sets that switch's status and answers the item.
        server.route("api/auth/user/privilege/setting", request -> {
            JSONObject info = ownInfo(request.requireAccount());
            JSONObject noble = info.optJSONObject("noble_info");
            JSONArray held = noble == null ? null : noble.optJSONArray("noble_privileges");
            JSONObject statuses = info.optJSONObject("privilege_setting");
            if (statuses == null) {
                statuses = new JSONObject();
                info.put("privilege_setting", statuses);
            }
            JSONArray items = new JSONArray();
            for (String[] privilege : NOBLE_SWITCHES) {
                if (held == null || !held.toString().contains("\"" + privilege[0] + "\"")) {
                    continue;
                }
                if (privilege[0].equals(request.json.optString("type"))) {
                    statuses.put(privilege[0], request.json.optInt("status"));
                }
                items.put(new JSONObject().put("type", privilege[0]).put("title", privilege[1]).put("desc", privilege[2])
                        .put("status", statuses.optInt(privilege[0])));
            }
            if (!request.json.has("type")) {
                return new JSONObject().put("item_infos", items);
            }
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("type").equals(request.json.optString("type"))) {
                    return items.getJSONObject(i);
                }
            }
            throw new ApiServer.Failure(3001, "开通贵族后可设置");
        });

        // The art of each car rarity that the garage links to (operators' uploads, not had here): a
        // plain placeholder of the rarity's colour, its dialog background a lighter one.
        for (int i = 0; i < GARAGE_RARITIES.length; i++) {
            byte[] icon = placeholder(RARITY_COLOURS[i]);
            byte[] background = placeholder(RARITY_COLOURS[i] | 0x808080);
            server.route("rarity/" + GARAGE_RARITIES[i] + ".png", request -> new ApiServer.Blob("image/png", icon));
            server.route("rarity/" + GARAGE_RARITIES[i] + "_bg.png", request -> new ApiServer.Blob("image/png", background));
        }

        // One more slot of one's garage, for GARAGE_SLOT_PRICE diamonds, up to GARAGE_MAX_SLOTS.
        server.route("api/auth/user/garage/unlock", request -> {
            ApiServer.Account account = request.requireAccount();
            synchronized (GARAGE_SLOTS) {
                Long[] slots = garageSlots(account.uid);
                if (slots.length >= GARAGE_MAX_SLOTS) {
                    throw new ApiServer.Failure(1001, "车位已全部解锁");
                }
                GiftRoutes.pay(account, GARAGE_SLOT_PRICE);
                GARAGE_SLOTS.put(account.uid, java.util.Arrays.copyOf(slots, slots.length + 1));
            }
            return true;
        });
    }

    /** The number of sub-accounts made under the uid: none for a sub-account. */
    static int subAccountCount(long uid) {
        return (int) MAIN_OF.values().stream().filter(m -> m == uid).count();
    }

    private static JSONObject pretty(Object[] pretty) throws org.json.JSONException {
        return new JSONObject().put("id", pretty[0]).put("number", pretty[1]).put("diamond", pretty[2])
                .put("days", 30).put("days_str", "30天").put("pretty_level", pretty[3]);
    }

    private static Object[] prettyById(long id) throws ApiServer.Failure {
        for (Object[] pretty : PRETTY) {
            if ((Long) pretty[0] == id) {
                return pretty;
            }
        }
        throw new ApiServer.Failure(1001, "靓号不存在");
    }

    private static JSONObject relations(ApiServer server, ApiServer.Request request) throws Exception {
        request.requireAccount();
        long uid = targetUid(request);
        JSONArray content = new JSONArray();
        if ("FANS".equals(request.param("type"))) {
            for (Map.Entry<Long, Set<Long>> follows : FOLLOWS.entrySet()) {
                if (follows.getValue().contains(uid)) {
                    content.put(userInfo(server, follows.getKey()));
                }
            }
        } else {
            for (long followed : FOLLOWS.getOrDefault(uid, Set.of())) {
                content.put(userInfo(server, followed));
            }
        }
        return new JSONObject().put("content", content).put("has_next", false);
    }

    /**
     * Gives a backpack item that may be given (give_status 1) to another user. Items are bought in
     * the dress-up mall, a web page outside the app: each stands in its owner's user info
     * ("back_packs": id, name, data_type, give_status).
     */
    private static void giveBackPack(ApiServer server, ApiServer.Account account, String id, long target) throws Exception {
        JSONArray items = ownInfo(account).optJSONArray("back_packs");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (id.equals(item.optString("id"))) {
                if (item.optInt("give_status") != 1) {
                    throw new ApiServer.Failure(3001, "该物品不能赠送");
                }
                for (ApiServer.Account receiver : server.accountsByPhone.values()) {
                    if (receiver.uid == target && receiver != account) {
                        JSONArray received = ownInfo(receiver).optJSONArray("back_packs");
                        ownInfo(receiver).put("back_packs", (received == null ? new JSONArray() : received).put(item));
                        items.remove(i);
                        return;
                    }
                }
                throw new ApiServer.Failure(3001, "用户不存在");
            }
        }
        throw new ApiServer.Failure(1001, "物品不存在");
    }

    /** The item of one's backpack with the id, or null. */
    private static JSONObject backPack(ApiServer.Account account, String id) throws org.json.JSONException {
        JSONArray items = ownInfo(account).optJSONArray("back_packs");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (id.equals(items.getJSONObject(i).optString("id"))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Puts on an item of one's backpack, taking off the one of its kind worn before; using the one
     * worn takes it off.
     */
    private static JSONObject useBackPack(ApiServer.Account account, JSONObject item) throws org.json.JSONException {
        if ("USING".equals(item.optString("data_status"))) {
            item.put("data_status", "NOT_USE");
            return new JSONObject().put("tip_msg", "已取消使用");
        }
        JSONArray items = ownInfo(account).getJSONArray("back_packs");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString("data_type").equals(item.optString("data_type"))) {
                items.getJSONObject(i).put("data_status", "NOT_USE");
            }
        }
        item.put("data_status", "USING");
        return new JSONObject().put("tip_msg", "使用成功");
    }

    /** The backpack's tabs, as the app's configuration names them: all items (ALL), then one for each kind. */
    static JSONObject backpackTabs() throws org.json.JSONException {
        JSONArray tabs = new JSONArray().put(new JSONObject().put("key", "ALL").put("value", "全部"));
        for (String[] slot : BACKPACK_SLOTS) {
            tabs.put(new JSONObject().put("key", slot[0]).put("value", slot[1]));
        }
        return new JSONObject().put("type", tabs);
    }

    /** The name of the backpack's slot of the kind, or the kind itself. */
    private static String slotName(String kind) {
        for (String[] slot : BACKPACK_SLOTS) {
            if (slot[0].equals(kind)) {
                return slot[1];
            }
        }
        return kind;
    }

    /** The leader of the guild that the account's user info names. */
    private static ApiServer.Account guildLeader(ApiServer server, ApiServer.Account account) throws Exception {
        String guildId = ownInfo(account).optString("guild_id").trim();
        for (ApiServer.Account leader : server.accountsByPhone.values()) {
            JSONObject guild = leader.userInfo == null ? null : leader.userInfo.optJSONObject("guild");
            if (!guildId.isEmpty() && guild != null && guildId.equals(guild.optString("guild_id"))) {
                return leader;
            }
        }
        throw new ApiServer.Failure(3001, "你还没有加入公会");
    }

    /** The main account of a uid: itself unless it is a sub-account. */
    static long mainAccountOf(long uid) {
        return MAIN_OF.getOrDefault(uid, uid);
    }

    /** The account whose profile the requester registers: a new sub-account after the create entrance, else its own. */
    static ApiServer.Account takeSubAccount(ApiServer server, ApiServer.Account account) {
        long main = mainAccountOf(account.uid);
        if (!CREATING_SUB.remove(main)) {
            return account;
        }
        ApiServer.Account sub = server.createSubAccount(account.phone);
        MAIN_OF.put(sub.uid, main);
        return sub;
    }

    /** The main account and its sub-accounts, the main one first. */
    private static java.util.List<ApiServer.Account> family(ApiServer server, long main) {
        java.util.List<ApiServer.Account> accounts = new java.util.ArrayList<>();
        for (ApiServer.Account account : new java.util.HashSet<>(server.accountsByToken.values())) {
            if (account.uid == main) {
                accounts.add(0, account);
            } else if (MAIN_OF.getOrDefault(account.uid, 0L) == main) {
                accounts.add(account);
            }
        }
        return accounts;
    }

    /** The account's own user info, made on first use. */
    /** The uids the user follows. */
    static Set<Long> follows(long uid) {
        return FOLLOWS.getOrDefault(uid, Set.of());
    }

    private static JSONObject ownInfo(ApiServer.Account account) throws org.json.JSONException {
        if (account.userInfo == null) {
            account.userInfo = new JSONObject().put("uid", account.uid);
        }
        return account.userInfo;
    }

    private static JSONObject settingInfo(ApiServer.Account account) throws org.json.JSONException {
        JSONObject info = ownInfo(account);
        JSONObject settings = info.optJSONObject("setting_info");
        if (settings == null) {
            settings = new JSONObject().put("chat_limit", "ALL").put("voice_room_hide", 0);
            info.put("setting_info", settings);
        }
        return settings;
    }

    /** Every medal of the wall, the one the user wears marked USING. */
    private static JSONArray medals(long uid) throws org.json.JSONException {
        Integer worn = WORN_MEDAL.get(uid);
        JSONArray list = new JSONArray();
        for (int i = 0; i < MEDALS.length; i++) {
            list.put(new JSONObject()
                    .put("backpack_id", "medal-" + (i + 1))
                    .put("name", MEDALS[i])
                    .put("desc", MEDALS[i])
                    .put("data_status", worn != null && worn == i ? "USING" : "NOT_USE")
                    .put("operate_btn_tip", worn != null && worn == i ? "取消佩戴" : "佩戴")
                    .put("operate_btn_tip_left", "我再想想"));
        }
        return list;
    }

    private static int medalIndex(String backpackId) {
        for (int i = 0; i < MEDALS.length; i++) {
            if (("medal-" + (i + 1)).equals(backpackId)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether uid follows target. */
    static boolean follows(long uid, long target) {
        return FOLLOWS.getOrDefault(uid, Set.of()).contains(target);
    }

    /** The ID that a user's profile shows (peanut_id), the uid while the user has none. */
    static String peanutId(long uid, JSONObject info) {
        return info == null ? String.valueOf(uid) : info.optString("peanut_id", String.valueOf(uid));
    }

    /** Whether the two users follow each other: friends. */
    static boolean friends(long uid, long other) {
        return FOLLOWS.getOrDefault(uid, Set.of()).contains(other) && FOLLOWS.getOrDefault(other, Set.of()).contains(uid);
    }

    /**
     * The sender's strategy greets the user: the strategy's first message (its text, or what kind
     * of message it is) is sent, and kept among the sender's greetings of today.
     */
    static void sendGreeting(ApiServer.Account from, ApiServer.Account to) throws org.json.JSONException {
        JSONObject strategy = GREETING_STRATEGIES.get(from.uid);
        if (strategy == null) {
            throw new IllegalStateException("no greeting strategy of " + from.uid);
        }
        JSONArray messages = strategy.getJSONArray("messages");
        JSONObject first = messages.getJSONObject(0);
        for (int i = 1; i < messages.length(); i++) {
            if (messages.getJSONObject(i).optInt("sort") < first.optInt("sort")) {
                first = messages.getJSONObject(i);
            }
        }
        String type = first.optString("type");
        String message = "IMAGE".equals(type) ? "[图片]" : "VOICE".equals(type) ? "[语音]" : first.optString("text_content");
        GREETINGS_SENT.computeIfAbsent(from.uid, uid -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(0, new JSONObject().put("uid", to.uid).put("message", message).put("create_time", System.currentTimeMillis()));
    }

    /** The sender's greetings of the list type: TODAY those sent since midnight, HISTORY all. */
    private static List<JSONObject> greetings(long uid, String type) throws org.json.JSONException {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : GREETINGS_SENT.getOrDefault(uid, List.of())) {
            if (!"TODAY".equals(type) || record.getLong("create_time") >= midnight) {
                found.add(record);
            }
        }
        return found;
    }

    static JSONObject profile(ApiServer server, long uid) throws org.json.JSONException {
        return userInfo(server, uid);
    }

    private static JSONObject galleryQuota(long uid, String type) throws org.json.JSONException {
        int used = GALLERY_HIDDEN.getOrDefault(uid + "/" + type, Set.of()).size();
        return new JSONObject().put("num_limit", GALLERY_HIDE_LIMIT).put("num_used", used)
                .put("num_title", "已隐藏 " + used + "/" + GALLERY_HIDE_LIMIT).put("info_txt", "隐藏后，对方不会出现在你的礼物馆中");
    }

    /** The holders of the titles of the gifts that uid received, each with the number of gifts whose title they hold. */
    private static JSONArray galleryHolders(ApiServer server, long uid, String type, boolean hidden) throws org.json.JSONException {
        Map<Long, Long> held = new java.util.LinkedHashMap<>();
        for (Map<Long, Long> senders : GiftRoutes.SENDERS.getOrDefault(uid, Map.of()).values()) {
            synchronized (senders) {
                Map.Entry<Long, Long> holder = null;
                for (Map.Entry<Long, Long> sender : senders.entrySet()) {
                    if (holder == null || "MAX".equals(type) && sender.getValue() > holder.getValue()) {
                        holder = sender;
                    }
                }
                if (holder != null) {
                    held.merge(holder.getKey(), 1L, Long::sum);
                }
            }
        }
        Set<Long> hiddenUids = GALLERY_HIDDEN.getOrDefault(uid + "/" + type, Set.of());
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, Long> holder : held.entrySet()) {
            if (hiddenUids.contains(holder.getKey()) == hidden) {
                JSONObject user = userInfo(server, holder.getKey());
                list.put(new JSONObject().put("gift_num", holder.getValue()).put("user_info", new JSONObject().put("uid", holder.getKey())
                        .put("nick_name", user.optString("nick_name", user.optString("nickname"))).put("avatar", user.optString("avatar"))));
            }
        }
        return list;
    }

    /** The cars parked in each user's garage, by slot (null for an empty one): their ids. */
    private static final Map<Long, Long[]> GARAGE_SLOTS = new ConcurrentHashMap<>();
    /** The slots a garage starts with unlocked, and the most it can have. */
    private static final int GARAGE_SLOTS_UNLOCKED = 6;
    private static final int GARAGE_MAX_SLOTS = 9;
    /** The diamonds that one more slot costs. */
    private static final long GARAGE_SLOT_PRICE = 500;
    /** The noble privileges that have a switch on the noble settings: type, title, description. */
    private static final String[][] NOBLE_SWITCHES = {{"NOBEL_TEXT", "炫彩公屏", "公屏发言显示炫彩文字"},
            {"NOBEL_INVISIBLE", "进房隐身", "进入房间时不显示进场提示"}};
    /** The slots of what one wears from one's backpack: kind and name. */
    private static final String[][] BACKPACK_SLOTS = {{"AVATAR_DRESS", "头像框"}, {"TAIL_LIGHT", "尾灯"},
            {"ROOM_ENTRY_STRIP", "进场条"}, {"ROOM_PROFILE_FRAME", "资料卡"}, {"COLORFUL_NICK_NAME", "炫彩昵称"},
            {"INCOME_ANIMATION", "座驾"}, {"CHAT_BUBBLE", "聊天气泡"}, {"PERSONAL_IMAGE_SHOW", "形象秀"}};

    /** The rarities of the cars. */
    private static final String[] GARAGE_RARITIES = {"COMMON", "RARE", "EPIC", "LEGEND"};
    /** Their colours: grey, blue, purple, gold. */
    private static final int[] RARITY_COLOURS = {0x9E9E9E, 0x2F7DE1, 0x8E3FD1, 0xD4A017};

    /** A small PNG of one solid colour. */
    private static byte[] placeholder(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private static Long[] garageSlots(long uid) {
        return GARAGE_SLOTS.computeIfAbsent(uid, key -> new Long[GARAGE_SLOTS_UNLOCKED]);
    }

    /** The user's car of the id, or null. */
    private static JSONObject car(java.util.List<JSONObject> cars, long id) {
        for (JSONObject car : cars) {
            if (car.optLong("id") == id) {
                return car;
            }
        }
        return null;
    }

    /** A car as the garage shows it: id, name, picture, entrance animation, rarity, whether driven. */
    private static JSONObject garageCar(JSONObject car) throws org.json.JSONException {
        return new JSONObject().put("id", car.optLong("id")).put("name", car.optString("name")).put("icon", car.optString("icon"))
                .put("ani", car.optString("ani")).put("rarity", car.optString("rarity", "COMMON")).put("use", car.optInt("use"))
                .put("createTime", car.optLong("createTime", 1));
    }

    /** A user's splendour score (the diamonds of the gifts the user sent) and place among all senders. */
    private static JSONObject splendour(long uid) throws org.json.JSONException {
        Map<Long, Long> given = GiftRoutes.givenBySender();
        long score = given.getOrDefault(uid, 0L);
        long above = given.values().stream().filter(diamonds -> diamonds > score).count();
        return new JSONObject().put("splendour_score", score)
                .put("splendour_score_rank", score > 0 ? "第" + (above + 1) + "名" : "未上榜");
    }

    private static long targetUid(ApiServer.Request request) throws ApiServer.Failure {
        String uid = request.param("target_uid");
        if (uid.isEmpty()) {
            uid = request.param("targetUid");
        }
        return uid.isEmpty() || "0".equals(uid) ? request.requireAccount().uid : Long.parseLong(uid);
    }

    private static JSONObject userInfo(ApiServer server, long uid) throws org.json.JSONException {
        for (ApiServer.Account account : server.accountsByPhone.values()) {
            if (account.uid == uid && account.userInfo != null) {
                return account.userInfo;
            }
        }
        return new JSONObject().put("uid", uid);
    }

    /** Every impression with the number of times the user has been marked with it, and who marked it first. */
    private static JSONArray entries(ApiServer server, long uid) throws org.json.JSONException {
        Map<Long, Integer> marks = MARKS.getOrDefault(uid, Map.of());
        Map<Long, Long> namers = NAMERS.getOrDefault(uid, Map.of());
        JSONArray list = new JSONArray();
        for (int i = 0; i < IMPRESSIONS.length; i++) {
            long id = i + 1;
            list.put(new JSONObject()
                    .put("id", id)
                    .put("type_id", id)
                    .put("name", IMPRESSIONS[i])
                    .put("mark_num", marks.getOrDefault(id, 0))
                    .put("naming_user", namers.containsKey(id) ? namingUser(server, namers.get(id)) : null));
        }
        return list;
    }

    private static JSONObject namingUser(ApiServer server, long uid) throws org.json.JSONException {
        JSONObject info = userInfo(server, uid);
        return new JSONObject().put("uid", uid).put("nick_name", info.optString("nick_name", info.optString("nickname")))
                .put("avatar", info.optString("avatar"));
    }
}
