/*
 * Holds only string constants and a few getters. The getters join the H5 base with a fixed page
 * path. API paths have no leading slash and are resolved against the API host. Web pages are
 * absolute, built by prefixing H5. The strings with the app's scheme are in-app links. Several
 * getters and constants are aliases with equal values, so callers under different names reach the
 * same page.
 */
package app.net;

/**
 * The paths of the app's API, relative to the API host (app.upload.ApiHosts), and the web pages
 * and in-app links that screens open.
 */
public final class ApiUrls {

    /**
     * Ends with a slash, so each H5 plus path concatenation forms a full address without adding a
     * separator. Every web page constant and getter below depends on that slash.
     */
    private static final String H5 = "https://h5.service.example/";

    /**
     * These are compile-time constant strings, so Java callers copy their values in when compiled.
     * A changed path reaches a caller only once that caller is rebuilt.
     */
    public static final String ACCOUNT_STATUS = "api/account/status";
    public static final String ADD_FRIEND = "api/add/friend";
    public static final String AVATAR_LIST = "api/avatar/list";
    public static final String BACK_PACK_LIST = "api/back/pack/list";
    public static final String BIND_AUTH_THREE = "api/bind/auth/three";
    public static final String BIND_PHONE = "api/bind/phone";
    public static final String BIND_PHONE_ONE_KEY = "api/bind/phone/one/key";
    public static final String BIND_PRETTY_NUM = "api/bind/pretty/num";
    public static final String BIND_PUSH_TOKEN = "api/bind/push/token";
    public static final String BLOCK_STATUS = "api/block/status";
    public static final String CANCEL_ACCOUNT = "api/cancel/account";
    public static final String CANCEL_ACCOUNT_CONDITION = "api/cancel/account/condition";
    public static final String CHAT_INFO = "api/chat/info";
    public static final String CHAT_LIMIT_SETTING = "api/chat/limit/setting";
    public static final String CHECK_FRIENDSHIP = "api/check/friendship";
    public static final String CHECK_GOOGLE_PLAY_ORDER = "api/check/google/play/order";
    public static final String CHECK_ORDER = "api/check/order";
    public static final String CLEAR_MESSAGE = "api/clear/message";
    public static final String COMBINE = "api/combine";
    public static final String CONFIGS_DISTRIBUTE = "api/configs/distribute";
    public static final String CUSTOM_EMOTICON_ADD = "api/custom/emoticon/add";
    public static final String CUSTOM_EMOTICON_LIST = "api/custom/emoticon/list";
    public static final String CUSTOM_EMOTICON_OPERATE = "api/custom/emoticon/operate";
    public static final String DIAMOND_GOODS = "api/diamond/goods";
    public static final String FRIEND_LIST = "api/friend/list";
    public static final String FRIEND_RELATION = "api/friend/relation";
    public static final String GAME_EVENT_REPORT = "api/game/event/report";
    public static final String GAME_RULE_URL = "api/game/rule";
    public static final String GAME_SETTLE_GIFT_PACK_URL = "api/game/settle/gift/pack";
    public static final String GARAGE_LIST = "api/garage/list";
    public static final String GIFT_COMBINE = "api/gift/combine";
    public static final String GIFT_IMPRESSIONS = "api/gift/impressions";
    public static final String GUARD_LIST = "api/guard/list";
    public static final String GUILD_ROLE = "api/guild/role";
    public static final String ID_CARD_AUTH = "api/id/card/auth";
    public static final String LIKE_COMMENT_COLLECT_LIST = "api/like/comment/collect/list";
    public static final String LOGIN_BY_TOKEN_URL = "api/login/token";
    /**
     * Holds the same path as loginUrl at the end of the class. A new login path must go into both,
     * since callers may use either name.
     */
    public static final String LOGIN_URL = "api/login/login";
    public static final String MATCH_ROOM = "api/match/room";
    public static final String MESSAGE_COMBINE = "api/message/combine";
    public static final String MINE_TAB_PATH = "api/mine/tab/path";
    public static final String ONLINE_STATUS = "api/online/status";
    public static final String ORDER_URL = "api/order";
    public static final String PK_PROP_RECORD = "api/pk/prop/record";
    public static final String PRAY_INFO_URL = "api/pray/info";
    public static final String PRAY_REWARD_URL = "api/pray/reward";
    public static final String PUBLISH_BLIND_URL = "api/publish/blind";
    public static final String RECEIVE_TAB_REWARD = "api/receive/tab/reward";
    public static final String RECENT_PERSON_LIST = "api/recent/person/list";
    public static final String RED_PACKET_CONFIG = "api/red/packet/config";
    public static final String RED_PACKET_INFO = "api/red/packet/info";
    public static final String RELATION = "api/relation";
    public static final String RELATION_DETAIL = "api/relation/detail";
    public static final String ROOM_FLOW_BY_ID_URL = "api/room/flow/by/id";
    public static final String ROOM_INFO_CARD = "api/room/info/card";
    public static final String SAVE_CHAT_LIMIT = "api/save/chat/limit";
    public static final String SEND_CODE = "api/send/code";
    public static final String SEND_GIFT = "api/send/gift";
    public static final String SEND_GIFT_RETRY = "api/send/gift/retry";
    public static final String SEND_RED_PACKET = "api/send/red/packet";
    public static final String SEND_SMS = "api/send/sms";
    public static final String SEND_SMS_CODE = "api/send/sms/code";
    public static final String SHARE_MESSAGE = "api/share/message";
    public static final String SHARE_URL = "api/share";
    /**
     * The only path under api/common; the rest sit directly under api.
     */
    public static final String SPLASH_AD_CONFIG = "api/common/splash/ad/config";
    public static final String STRANGER_HISTORY = "api/stranger/history";
    public static final String SUD_GHOST_GAME_MATCH = "api/sud/ghost/game/match";
    public static final String SUD_INTERACTIVE_GAME_MATCH = "api/sud/interactive/game/match";
    public static final String SUD_QUICK_INVITE = "api/sud/quick/invite";
    public static final String SUD_QUICK_MATCH = "api/sud/quick/match";
    public static final String SYSTEM_CURRENT_MILLI = "api/system/current/milli";
    public static final String TAB_INFO_URL = "api/tab/info";
    public static final String UPDATE_FRIEND_OPTION = "api/update/friend/option";
    public static final String UPDATE_OPTION = "api/update/option";
    public static final String UPLOAD_SIGN_URL = "api/upload/sign";
    public static final String USE_BACK_PACK_ITEM = "api/use/back/pack/item";
    public static final String VERIFY_INFO_URL = "api/verify/info";
    public static final String VERIFY_URL = "api/verify";
    public static final String VOICE_ROOM_HIDE_SETTING = "api/voice/room/hide/setting";
    public static final String VOICE_ROOM_HIDE_URL = "api/voice/room/hide";
    public static final String WALLET = "api/wallet";
    public static final String loginUrl = "api/login/login";

    /**
     * The private constructor keeps this a holder of statics that is never instantiated.
     */
    private ApiUrls() {
    }

    /** The privacy policy page. */
    public static String privacyPolicyUrl() {
        // The query fixes lang=zh, so the page is always requested in Chinese, whatever the device
        // locale.
        return H5 + "agreement/privacy?lang=zh";
    }

    /**
     * An alias that delegates to privacyPolicyUrl, so the privacy page path is kept in one place.
     */
    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl();
    }

    /** The personal information protection policy: the privacy policy page. */
    public static String personalInfoPolicyUrl() {
        // Returns the same privacy page, so both links open one document.
        return privacyPolicyUrl();
    }

    /** The user agreement page. */
    public static String userAgreementUrl() {
        // Uses the same fixed lang=zh query as the privacy page.
        return H5 + "agreement/user?lang=zh";
    }

    /**
     * This getter and the next three all delegate to userAgreementUrl. Changing the user agreement
     * address therefore only needs the path in that method.
     */
    public static String userProtocolUrl() {
        return userAgreementUrl();
    }

    public static String getUserProtocolUrl() {
        return userAgreementUrl();
    }

    public static String getUserProtocol() {
        return userAgreementUrl();
    }

    public static String getProtocolUrl() {
        return userAgreementUrl();
    }

    /**
     * H5 and each literal are constants, so these concatenations are compile-time constants too
     * and are inlined into callers like the API paths. DEFAULT_SCHEMA is the one in-app link here
     * rather than a web page.
     */
    public static final class GuildRouteConstants {
        public static final String BIND_AGREEMENT = H5 + "bind/agreement";
        /**
         * The link's query selects the main tab at index 0.
         */
        public static final String DEFAULT_SCHEMA = "wlpeanut://main/tab?index=0";
        public static final String DIAMOND_RECORD_URL = H5 + "diamond/record";
        public static final String FAMILY_DISCO_HELP = H5 + "family/disco/help";
        public static final String FANS_RULE = H5 + "fans/rule";
        public static final String FAN_GROUP_INTRO = H5 + "fan/group/intro";
        public static final String GUILD_APPLY = H5 + "guild/apply";
        public static final String GUILD_DESC = H5 + "guild/desc";
        public static final String GUILD_EXIT = H5 + "guild/exit";
        public static final String GUILD_INCOME = H5 + "guild/income";
        public static final String GUILD_POINTS = H5 + "guild/points";
        public static final String GUILD_RANK = H5 + "guild/rank";
        /**
         * GUILD_ROOM and GUILD_ROOM_URL on the next line hold equal addresses. Keep them in step,
         * since callers may use either.
         */
        public static final String GUILD_ROOM = H5 + "guild/room";
        public static final String GUILD_ROOM_URL = H5 + "guild/room";
        public static final String GUILD_USER_LIST = H5 + "guild/user/list";
        public static final String LIMIT_CONTRACT_GUIDE = H5 + "limit/contract/guide";
        public static final String MEMORY_GUIDE = H5 + "memory/guide";
        public static final String NOBILITY_URL = H5 + "nobility";
        public static final String PET_GUIDE_URL = H5 + "pet/guide";
        public static final String PET_HELP_URL = H5 + "pet/help";
        public static final String RECHARGE_AGREEMENT = H5 + "recharge/agreement";
        public static final String ROOM_DATA = H5 + "room/data";
        public static final String ROOM_PK_DETAIL_DIALOG = H5 + "room/pk/detail/dialog";
        public static final String SPLENDOR_HELP = H5 + "splendor/help";
        public static final String TOP_UP_AGREEMENT = H5 + "top/up/agreement";
        public static final String UPLOAD_MUSIC_GUIDE = H5 + "upload/music/guide";
        public static final String VISITOR_URL = H5 + "visitor";
        public static final String WALLET_URL = H5 + "wallet";
    }

    /**
     * Route and RouteConstants hold in-app links with the app's own scheme, not web pages, so they
     * have no H5 prefix.
     */
    public static final class Route {
        public static final String WEREWOLF_BIDDING = "wlpeanut://werewolf/bidding";
    }

    public static final class RouteConstants {
        public static final String DRESS_MALL = "wlpeanut://dress/mall";
        public static final String PACKAGE_HELP = "wlpeanut://package/help";
    }

    /**
     * Web, WebPages and WebUrls are further groups of H5 pages. Callers pick a constant by the
     * nested class name, and all of them share the one prefix.
     */
    public static final class Web {
        public static final String LiveScales = H5 + "livescales";
        public static final String SPACE_RULE = H5 + "space/rule";
    }

    /**
     * Of these pages, only the user info collection address is a format string. For example,
     * String.format with 1 and 0 ends it in storage=1&phone=0. Used unformatted, it would send the
     * literal %d placeholders.
     */
    public static final class WebPages {
        public static final String COMMON_PROBLEM = H5 + "common/problem";
        public static final String LIVE_PROTOCOL = H5 + "live/protocol";
        public static final String SDK_SHARE_LIST = H5 + "sdk/share/list";
        /** Filled with whether storage and phone permissions are granted, 1 or 0. */
        public static final String USER_INFO_COLLECTION = H5 + "user/info/collection?storage=%d&phone=%d";
    }

    public static final class WebUrls {
        public static final String CANCEL_ACCOUNT_NOTICE = H5 + "cancel/account/notice";
        public static final String CANCEL_ACCOUNT_PROTOCOL = H5 + "cancel/account/protocol";
    }
}
