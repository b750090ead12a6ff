package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's paths for the start: the app's configuration at launch, the SMS code
 * and the sign-in with a phone number and that code or with WeChat, the profile that a new account
 * fills in.
 */
final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String AVATAR = "https://img.cdn.example/avatar/";
    /** WeChat's codes that were taken, its users by access token, and the accounts of its users by openid. */
    private static final Set<String> WECHAT_CODES = ConcurrentHashMap.newKeySet();
    private static final Map<String, JSONObject> WECHAT_USERS = new ConcurrentHashMap<>();
    static final Map<String, ApiServer.Account> WECHAT_ACCOUNTS = new ConcurrentHashMap<>();
    /** Each account's open uid, by uid, made when its own info is first answered. */
    private static final Map<Long, String> OPEN_UIDS = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    static void register(ApiServer server) {
        // Configuration read at launch: the backpack's tabs; for the rest the app's defaults.
        // The init info: the backpack's tabs, and the scheme that the square's tree hole entrance opens.
        // The image hosts that no server here answers and that a page waits on (the wish house's art,
        // img.example) are listed as blocked, so that the app shows its own placeholder for them.
        server.route("api/common/init/info", request -> new JSONObject().put("backpack", UserRoutes.backpackTabs())
                .put("tree_hole_config", new JSONObject().put("scheme", "wlpeanut://common/tree_hole/home"))
                .put("image_domain_config", new JSONObject().put("black_domains", new JSONArray().put("img.example"))
                        .put("place_holder_url", "")));
        server.route("api/login/config", request -> new JSONObject());
        server.route("api/common/splash/ad/config", request -> new JSONObject());
        // The configs' addresses that the app reads at launch (ConfigsDistributeBean): each names a
        // file on the app's CDN; only the live rooms' config (RoomRoutes' config/live_room) is held
        // here, so the others are not given and each reader keeps its own defaults.
        server.route("api/configs/distribute", request -> new JSONObject().put("live_room_config", server.baseUrl() + "config/live_room"));

        // The countries a phone number may be from, as the country picker lists them.
        server.route("api/common/init/countries", request -> {
            JSONObject china = new JSONObject();
            china.put("country", "中国");
            china.put("name", "China");
            china.put("code", 86);
            china.put("iso_code", "CN");
            JSONObject list = new JSONObject();
            list.put("countries", new org.json.JSONArray().put(china));
            list.put("iso_code", "CN");
            return list;
        });

        // The SMS code: a new one for each request, kept as the phone would receive it. The answer is
        // the request's ticket, which the login screens take as the sign that the code was sent.
        server.route("api/login/ticket", request -> {
            String phone = request.param("phone");
            if (phone.isEmpty()) {
                throw new ApiServer.Failure(3001, "请输入手机号");
            }
            server.smsSent.put(phone, String.format("%04d", RANDOM.nextInt(10_000)));
            return Long.toHexString(RANDOM.nextLong());
        });

        // The SMS code of a signed-in scene (the old or the new number of a phone change), kept likewise.
        server.route("api/send/sms/code", request -> {
            String phone = request.param("phone");
            if (phone.isEmpty()) {
                throw new ApiServer.Failure(3001, "请输入手机号");
            }
            server.smsSent.put(phone, String.format("%04d", RANDOM.nextInt(10_000)));
            return "";
        });

        // Changing the phone: the account may change it; the current number's code gets a receipt,
        // and the new number's code with that receipt moves the account to the new number.
        Map<String, ApiServer.Account> receipts = new ConcurrentHashMap<>();
        server.route("api/auth/replace/phone/check", request -> {
            request.requireAccount();
            return "";
        });
        server.route("api/auth/replace/phone", request -> {
            ApiServer.Account account = request.requireAccount();
            String phone = request.param("phone");
            checkCode(server, phone, request.param("code"));
            String receipt = request.param("receipt");
            if (receipt.isEmpty()) {
                if (!phone.equals(account.phone)) {
                    throw new ApiServer.Failure(3003, "请验证当前绑定的手机号");
                }
                receipt = Long.toHexString(RANDOM.nextLong());
                receipts.put(receipt, account);
            } else if (receipts.get(receipt) != account) {
                throw new ApiServer.Failure(3004, "请先验证当前手机号");
            } else if (server.accountsByPhone.containsKey(phone)) {
                throw new ApiServer.Failure(3005, "该手机号已绑定其他账号");
            } else {
                receipts.remove(receipt);
                server.changePhone(account, phone);
            }
            return new JSONObject().put("receipt", receipt).put("uid", account.uid).put("real_auth", 0);
        });

        // Binding a phone to the signed-in account (the bind-phone page after a third-party sign-in):
        // the number's code moves the account to the number, unless another account holds it.
        server.route("api/bind/auth/three", request -> {
            ApiServer.Account account = request.requireAccount();
            String phone = request.param("phone");
            checkCode(server, phone, request.param("code"));
            ApiServer.Account holder = server.accountsByPhone.get(phone);
            if (holder != null && holder != account) {
                throw new ApiServer.Failure(3005, "该手机号已绑定其他账号");
            }
            server.changePhone(account, phone);
            return "";
        });

        // Sign-in with the phone number and the code sent to it; a new number gets a new account,
        // which has no profile until it is filled in.
        server.route("api/login/login", request -> {
            String phone = request.param("tel");
            String code = request.param("ticket");
            checkCode(server, phone, code);
            ApiServer.Account account = server.accountsByPhone.get(phone);
            if (account == null) {
                account = server.createAccount(phone);
            }
            return accountInfo(account);
        });

        // The token's own account, or, from the password form (login_type 4), the account of the
        // number whose login password hash (of the password and the number) the body carries.
        server.route("api/login/token", request -> {
            if ("1".equals(request.param("login_type"))) {
                return accountInfo(wechatAccount(server, request));
            }
            if (!"4".equals(request.param("login_type"))) {
                return accountInfo(request.requireAccount());
            }
            ApiServer.Account account = server.accountsByPhone.get(request.param("tel"));
            if (account == null || !request.param("password").equals(UserRoutes.PASSWORDS.get(account.uid))) {
                throw new ApiServer.Failure(3006, "手机号或密码错误");
            }
            return accountInfo(account);
        });

        // A new account's profile: nickname, sex and birthday as the register screen sends them.
        // After the account page's create entrance, the profile is the new sub-account's, which signs in.
        server.route("api/auth/user/register", request -> {
            ApiServer.Account account = UserRoutes.takeSubAccount(server, request.requireAccount());
            saveProfile(account, request);
            return accountInfo(account);
        });

        // WeChat's sign-in API, which the app calls itself and the setting points here too
        // (ApiHosts.wechatUrl): a code that WeChat handed out is taken once, for an access token of
        // a WeChat user of its own (the stand-in's WeChat keeps no user across sign-ins); the token
        // with its openid gives that user's profile.
        server.route("sns/oauth2/access_token", request -> {
            String code = request.param("code");
            if (code.isEmpty() || !WECHAT_CODES.add(code)) {
                throw new ApiServer.Failure(40163, "code been used");
            }
            String openId = "o" + Long.toHexString(RANDOM.nextLong());
            JSONObject user = new JSONObject().put("openid", openId).put("unionid", "u" + openId)
                    .put("nickname", "微信用户" + openId.substring(1, 5)).put("headimgurl", AVATAR + openId + ".png").put("sex", "0");
            String token = Long.toHexString(RANDOM.nextLong());
            WECHAT_USERS.put(token, user);
            return new JSONObject().put("access_token", token).put("openid", openId).put("expires_in", 7200);
        });
        server.route("sns/userinfo", request -> wechatUser(request));

        server.route("api/auth/user/deal/login", request -> "");
        // Signing out ends the token's session; one that has none is out already.
        server.route("api/login/logout", request -> {
            if (request.account != null) {
                server.accountsByToken.remove(request.account.token);
            }
            return "";
        });
    }

    /** The WeChat user of the request's access token and openid; any other pair fails. */
    private static JSONObject wechatUser(ApiServer.Request request) throws ApiServer.Failure {
        JSONObject user = WECHAT_USERS.get(request.param("access_token"));
        if (user == null || !user.optString("openid").equals(request.param("openid"))) {
            throw new ApiServer.Failure(40001, "invalid credential");
        }
        return user;
    }

    /** The account of the WeChat user (by openid), signed in; a new user's account is registered, with no phone. */
    private static ApiServer.Account wechatAccount(ApiServer server, ApiServer.Request request) throws ApiServer.Failure {
        String openId = wechatUser(request).optString("openid");
        return WECHAT_ACCOUNTS.computeIfAbsent(openId, id -> server.createAccount(null));
    }

    /** Passes the code sent to the phone, once; any other fails. */
    static void checkCode(ApiServer server, String phone, String code) throws ApiServer.Failure {
        String sent = server.smsSent.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiServer.Failure(3002, "验证码错误，请重新输入");
        }
        server.smsSent.remove(phone);
    }

    private static void saveProfile(ApiServer.Account account, ApiServer.Request request) throws Exception {
        JSONObject user = new JSONObject();
        user.put("uid", account.uid);
        user.put("nick_name", request.param("nick_name"));
        user.put("sex", request.param("sex").isEmpty() ? 0 : Integer.parseInt(request.param("sex")));
        user.put("birthday", request.param("birthday"));
        user.put("avatar", request.param("avatar"));
        account.userInfo = user;
        ChatRoutes.writeProfile(account);
    }

    static JSONObject accountInfo(ApiServer.Account account) throws Exception {
        JSONObject info = new JSONObject();
        info.put("uid", account.uid);
        info.put("acctk", account.token);
        // A phone is to be bound only by an account that signed up without one.
        info.put("bind_phone", account.phone == null || account.phone.isEmpty());
        info.put("complete", account.userInfo != null);
        info.put("account_status", 0);
        // A main account with sub-accounts picks the one to sign in as.
        info.put("sub_account_cnt", UserRoutes.subAccountCount(account.uid));
        if (account.userInfo != null) {
            info.put("user_info", ownUserInfo(account));
        } else {
            info.put("login_ui_type", account.registerUiType);
            randomProfiles(info);
        }
        return info;
    }

    /**
     * One's own info, as a sign-in and one's own info answer it: one's profile with one's phone number
     * and wallet; an account is a main one (type 1) or a sub-account (type 2), has an open uid of its
     * own, and may sign in with a login password once it has set one; its chat SDK account (accid: the
     * uid) logs in with the account's token; video cards are open to every account (video_card_auth 1).
     */
    static JSONObject ownUserInfo(ApiServer.Account account) throws Exception {
        return new JSONObject(account.userInfo.toString()).put("phone", account.phone).put("video_card_auth", 1)
                .put("account_type", UserRoutes.mainAccountOf(account.uid) == account.uid ? 1 : 2)
                .put("open_uid", OPEN_UIDS.computeIfAbsent(account.uid, uid -> Long.toHexString(RANDOM.nextLong())))
                .put("support_pwd_login", 1).put("wallet", new JSONObject().put("diamond", GiftRoutes.diamonds(account)))
                .put("im_account", new JSONObject().put("accid", String.valueOf(account.uid)).put("token", account.token));
    }

    /** What the register screen offers a new account until it picks its own. */
    static JSONObject randomProfiles(JSONObject info) throws Exception {
        info.put("male_random_avatars", new JSONArray().put(AVATAR + "male1.png").put(AVATAR + "male2.png"));
        info.put("female_random_avatars", new JSONArray().put(AVATAR + "female1.png").put(AVATAR + "female2.png"));
        info.put("male_random_nicks", new JSONArray().put("路过的风").put("山间少年"));
        info.put("female_random_nicks", new JSONArray().put("晚风轻轻").put("小满"));
        return info;
    }
}
