/*
 * Collects preference key strings, login and list filter type names, and small integer defaults
 * and limits. Unlike the other constant holders here, it is not final, has no INSTANCE and carries
 * one mutable static field.
 */
package app.constants2;

/**
 * Not final and declares no constructor, so it gets Java's implicit public no-argument constructor
 * and can be subclassed.
 */
public class PrefKeys {
    public static final String GIFT_STATUS_KEY = "gift_status";
    public static final String SEX_BIRTH_STYLE_KEY = "sex_birth_style";
    public static final String SEX_STYLE_KEY = "sex_style";
    /**
     * Key texts mix a "key_" prefix with bare names; the exact text is what gets stored, so
     * changing a literal makes previously stored data unreachable under the new key.
     */
    public static final String COMBINE_COUNT_KEY = "key_combine_count";
    public static final String MATCH_NOTICE_COUNT_KEY = "match_notice_count";
    public static final String CU_SAFE_UNREAD_KEY = "key_cu_safe_unreadnum";
    public static final String SYSTEM_NOTICE_UNREAD_KEY = "key_system_notice_unreadnum";
    public static final String OFFICIAL_NOTICE_UNREAD_KEY = "key_official_notice_unreadnum";
    public static final String TODAY_SHOWN_AD_COUNT_KEY = "today_shown_ad_count";
    public static final String SPLASH_AD_KEY = "key_splash_ad";
    public static final String SNAP_SHOT_SET_KEY = "snap_shot_set";
    public static final String SNAP_SHOT_INTERVAL_KEY = "snap_shot_interval";
    public static final String MINE_TAB_ITEM_KEY = "mine_tab_item";
    /**
     * Different key text from MINE_TAB_ITEM_KEY, so data written under one is not read back
     * through the other.
     */
    public static final String MINE_TAB_ITEM_V2_KEY = "mine_tab_item_v2";
    public static final int DEFAULT_ZERO = 0;
    public static final int DEFAULT_ONE = 1;
    public static final int DEFAULT_NONE = -1;
    public static final int LIMIT_HUNDRED = 100;
    /**
     * Two page sizes, 50 and 300, alongside LIMIT_HUNDRED at 100.
     */
    public static final int PAGE_LIMIT_SMALL = 50;
    public static final int PAGE_LIMIT_LARGE = 300;
    public static final int ONE_COUNT_B = 1;
    /**
     * Static and not final, so one StringBuilder is shared by every user of the class and can be
     * reassigned; StringBuilder has no internal locking, and appended text remains until someone
     * calls setLength(0).
     */
    public static StringBuilder BUILDER = new StringBuilder();

    public static final String PHONE_LOGIN_KEY = "phone_login";
    /**
     * Three distinct state strings; whichever one is sent out must be compared against the same
     * constant when it comes back.
     */
    public static final String WX_STATE_ONE_KEY = "WX_STATE_GET_AUTH_ONE_KEY_LOGIN";
    public static final String WX_STATE_PHONE = "WX_STATE_GET_AUTH_PHONE_LOGIN";
    public static final String WX_STATE_USERINFO = "WX_STATE_GET_AUTH_AND_USERINFO";
    public static final String GOOGLE_TYPE = "google";
    public static final String FACEBOOK_TYPE = "facebook";
    public static final String EMAIL_TYPE = "email";
    public static final String FOLLOW_TYPE = "FOLLOW";
    public static final String LIVE_GUIDE_TYPE = "LIVE_GUIDE";
    public static final String ALL_TYPE = "ALL";
    public static final String FANS_FILTER_TYPE = "FANS";
    public static final String ATTENTION_TYPE = "ATTENTION";
    public static final String LIVE_CONDUCT_TYPE = "LIVE_CONDUCT";

    public static final String TIKTOK_TYPE = "tiktok";
    public static final String LINE_TYPE = "line";
    public static final String WHATSAPP_TYPE = "whatsapp";

    public static final String FREEDOM_TYPE = "FREEDOM";
    public static final String CONSENT_REQUIRED_TYPE = "CONSENT_REQUIRED";
    /**
     *是否勾选隐私协议
     */
    public static final String LOGIN_AGREEMENT_CHECKED_KEY = "login_agreement_checked";
    public static final String BEGINNER_KEY = "KEY_BEGINNER";

    public static final String HGT_TEST_KEY = "HGT_TEST";
}
