/*
 * Holds shared numeric limits, state and mode codes, string keys, type tags, status values and
 * notification payload names as constants. It also has one timeout set at class load and a retry
 * multiplier that depends on the debug flag. Primitive and String fields set from literals are
 * inlined by the Java compiler into the classes that read them, so changing one needs those
 * classes rebuilt. TIMEOUT_MILLIS and getRetryScale are read at runtime instead. A static
 * initializer assigns TIMEOUT_MILLIS and the singleton INSTANCE when the class is first loaded.
 */
package app.constants2;

import app.net.DebugFlags;

import kotlin.jvm.JvmField;

import kotlin.jvm.JvmStatic;

import f41.l_2;

/**
 * Final class with public constructors, so it can be instantiated but not subclassed; every member
 * used for data is static, and INSTANCE supplies one shared object to callers that expect one.
 */
public final class AppConstants {
    public static final int ZERO_VALUE = 0;

    public static final int ONE_VALUE = 1;

    public static final int TWO_VALUE = 2;

    public static final int TEN_LIMIT = 10;

    public static final int TWENTY_LIMIT = 20;

    /**
     * Holds the same value as TWENTY_LIMIT (20) under a separate name, so changing one does not
     * change the other.
     */
    public static final int PAGE_SIZE_DEFAULT = 20;

    public static final int ONE_FLAG = 1;

    /**
     * Blank final, assigned exactly once in the static block below; because it is not initialized
     * with a constant expression, readers fetch 50000 (50 seconds as milliseconds) at runtime
     * rather than having it inlined.
     */
    @JvmField
    public static final long TIMEOUT_MILLIS;

    /**
     * Recomputed on every call by asking DebugFlags.isDebug(): returns 1 when that is true and 2
     * otherwise, so a caller scaling a 3000 ms delay by it waits 3000 ms in debug builds and 6000
     * ms otherwise.
     */
    @JvmStatic
    public static final long getRetryScale() {
        return DebugFlags.isDebug() ? 1L : 2L;
    }

    /**
     * Negative sentinel, distinct from the zero-valued codes, so checks for it must compare
     * against -1 and not 0.
     */
    public static final int NONE_VALUE = -1;

    public static final int ONE_MODE = 1;

    public static final int TWO_MODE = 2;

    public static final int ZERO_CODE = 0;

    /**
     * The state codes defined here are 1, 3, 4, 5, 6, 7, 12, 13 and 14; values 2 and 8 through 11
     * have no named constant in this class.
     */
    public static final int ONE_STATE = 1;

    public static final int THREE_STATE = 3;

    public static final int FOUR_STATE = 4;

    public static final int FIVE_STATE = 5;

    public static final int SIX_STATE = 6;

    public static final int SEVEN_STATE = 7;

    public static final int TWELVE_STATE = 12;

    public static final int THIRTEEN_STATE = 13;

    public static final int FOURTEEN_STATE = 14;

    public static final int ONE_LEVEL = 1;
    /**
     * String values mix upper and lower case ("FREE" beside "friends"); String.equals is
     * case-sensitive, so the exact spelling here must match the data it is compared with.
     */
    @l_2
    public static final String FREE_TYPE = "FREE";
    @l_2
    public static final String FRIENDS_TYPE = "friends";
    /**
     * Numeric codes are kept as Strings, so they only match string data; the text "1008" never
     * equals the int 1008.
     */
    @l_2
    public static final String CODE_1008 = "1008";
    @l_2
    public static final String TYPE_KEY = "type";
    @l_2
    public static final String PAGE_SOURCE_KEY = "page_source";
    @l_2
    public static final String CODE_1009 = "1009";
    /**
     * GAME_TYPE and GAME_ROOM_TYPE hold the same string, so an equals check cannot tell which
     * constant produced a value.
     */
    @l_2
    public static final String GAME_TYPE = "GAME";
    @l_2
    public static final String KEY_LOGIN_TYPE_KEY = "key_login_type";
    /**
     * Login platform names are case-mixed: "wechat" is lower case while QQ and WB are upper case.
     */
    @l_2
    public static final String WECHAT_TYPE = "wechat";
    @l_2
    public static final String QQ_TYPE = "QQ";
    @l_2
    public static final String WB_TYPE = "WB";
    @l_2
    public static final String SQUARE_TYPE = "square";
    @l_2
    public static final String MOMENTS_TYPE = "moments";
    @l_2
    public static final String CHAT_TYPE = "chat";
    @l_2
    public static final String COLLECT_TYPE = "collect";
    @l_2
    public static final String FANS_TYPE = "fans";
    @l_2
    public static final String PROFILE_TYPE = "profile";
    @l_2
    public static final String KOC_TYPE = "KOC";
    @l_2
    public static final String VISTA_TYPE = "vista";
    @l_2
    public static final String DOG_TYPE = "dog";
    @l_2
    public static final String TIGER_TYPE = "tiger";
    @l_2
    public static final String DEER_TYPE = "deer";
    @l_2
    public static final String FOX_TYPE = "fox";
    @l_2
    public static final String DRAGON_TYPE = "dragon";
    @l_2
    public static final String PANDA_TYPE = "panda";
    @l_2
    public static final String KYLIN_TYPE = "kylin";
    @l_2
    public static final String SUSU_TYPE = "susu";
    @l_2
    public static final String CU_TYPE = "cu";
    @l_2
    public static final String SOLO_TYPE = "SOLO";
    @l_2
    public static final String SING_TYPE = "SING";
    @l_2
    public static final String GAME_ROOM_TYPE = "GAME";
    @l_2
    public static final String PLATFORM_TYPE_KEY = "platform_type";
    @l_2
    public static final String RECORD_TYPE = "RECORD";
    @l_2
    public static final String KTV_TYPE = "KTV";
    /**
     * X and Y keys form a pair for one chat position, so code that stores one is expected to store
     * the other under its matching key.
     */
    @l_2
    public static final String ROOM_CHAT_LOCATION_X_KEY = "ROOM_CHAT_LOCATION_X";
    @l_2
    public static final String DAY_HELP_TYPE = "DAY_HELP";
    @l_2
    public static final String ROOM_CHAT_LOCATION_Y_KEY = "ROOM_CHAT_LOCATION_Y";
    @l_2
    public static final String RADIO_TYPE = "RADIO";
    @l_2
    public static final String FROM_TREND_DETAIL_KEY = "FROM_TREND_DETAIL";
    @l_2
    public static final String AUCTION_TYPE = "AUCTION";
    @l_2
    public static final String SHARE_CODE_KEY = "share_code";
    @l_2
    public static final String MATURE_TYPE = "MATURE";
    /**
     * Status values (HAVE, REJECTED, EXPIRE, NEVER_HAD, ACCEPTED, NORMAL) sit among the type
     * strings and are told apart only by the _STATUS suffix of their names.
     */
    @l_2
    public static final String HAVE_STATUS = "HAVE";
    @l_2
    public static final String REJECTED_STATUS = "REJECTED";
    @l_2
    public static final String NORMAL_VIDEO_TYPE = "NORMAL_VIDEO";
    @l_2
    public static final String EXPIRE_STATUS = "EXPIRE";
    @l_2
    public static final String NORMAL_PHOTO_TYPE = "NORMAL_PHOTO";
    @l_2
    public static final String NEVER_HAD_STATUS = "NEVER_HAD";
    @l_2
    public static final String REMOTE_PHOTO_TYPE = "REMOTE_PHOTO";
    @l_2
    public static final String WEALTH_LEVEL_TYPE = "WEALTH_LEVEL";
    @l_2
    public static final String RECHARGE_TYPE = "RECHARGE";
    @l_2
    public static final String POPULAR_LEVEL_TYPE = "POPULAR_LEVEL";
    @l_2
    public static final String GROW_TYPE = "GROW";
    @l_2
    public static final String FAMILY_TYPE = "FAMILY";
    @l_2
    public static final String CHILD_TYPE = "CHILD";
    @l_2
    public static final String DY_TYPE = "DY";
    @l_2
    public static final String ALLIANCE_TYPE = "ALLIANCE";
    @l_2
    public static final String REPLACE_NEW_TYPE = "REPLACE_NEW";
    @l_2
    public static final String POST_TYPE = "POST";
    @l_2
    public static final String HONOUR_VIP_TYPE = "HONOUR_VIP";
    @l_2
    public static final String FUN_TYPE = "FUN";
    @l_2
    public static final String CANCEL_ACCOUNT_TYPE = "CANCEL_ACCOUNT";
    @l_2
    public static final String UPLOAD_TYPE = "UPLOAD";
    @l_2
    public static final String HEART_CARD_TYPE = "HEART_CARD";
    /**
     * The NOTIFY_ and PAYLOAD_ strings each hold their own name as their value, so renaming a
     * field without changing its literal keeps matching on the old text.
     */
    @l_2
    public static final String NOTIFY_TREND_FOLLOW = "NOTIFY_TREND_FOLLOW";
    @l_2
    public static final String NOTIFY_TREND_ROOM_VOICE = "NOTIFY_TREND_ROOM_VOICE";
    @l_2
    public static final String ACCOMPANY_TYPE = "ACCOMPANY";
    @l_2
    public static final String CP_TYPE = "CP";
    @l_2
    public static final String IS_MYSELF_KEY = "is_myself";
    @l_2
    public static final String KEY_WORD_KEY = "key_word";
    @l_2
    public static final String SIZE_KEY = "size";
    @l_2
    public static final String BUSINESS_KEY = "business";
    @l_2
    public static final String POSITION_KEY = "position";
    @l_2
    public static final String GIFT_SUIT_NAME_KEY = "gift_suit_name";
    @l_2
    public static final String MEMBER_APPLY_ID_KEY = "member_apply_id";
    @l_2
    public static final String SOURCE_KEY = "source";
    @l_2
    public static final String GIFT_SUIT_INFO_KEY = "gift_suit_info";
    @l_2
    public static final String CONTENT_DURATION_KEY = "content_duration";
    @l_2
    public static final String GIFT_SUIT_ITEM_INFO_KEY = "gift_suit_item_info";
    @l_2
    public static final String CONTENT_URL_KEY = "content_url";
    @l_2
    public static final String GIFT_SUIT_VIP_FRAME_URL_KEY = "gift_suit_vip_frame_url";
    @l_2
    public static final String VIDEO_CARD_TYPE = "VIDEO_CARD";
    @l_2
    public static final String DY_ID_KEY = "DY_ID";
    @l_2
    public static final String ID_KEY = "id";
    @l_2
    public static final String PAGE_KEY = "page";
    /**
     * Same string as KTV_TYPE, so the two constants are interchangeable in any equals comparison.
     */
    @l_2
    public static final String KTV_ROOM_MODE_TYPE = "KTV";
    @l_2
    public static final String BUSINESS_ID_KEY = "business_id";
    @l_2
    public static final String PAYLOAD_REFRESH_ROOM_TYPE = "PAYLOAD_REFRESH_ROOM_TYPE";
    @l_2
    public static final String PROPERTY_SAFE_TYPE = "PROPERTY_SAFE";
    @l_2
    public static final String UPDATE_PASSWORD_TYPE = "UPDATE_PASSWORD";
    @l_2
    public static final String NOBLE_TYPE = "NOBLE";
    @l_2
    public static final String RECOMMEND_KEY = "recommend";
    @l_2
    public static final String VIDEO_TYPE = "VIDEO";
    @l_2
    public static final String FINISHED_TYPE = "FINISHED";
    @l_2
    public static final String LOCKED_TYPE = "LOCKED";
    @l_2
    public static final String IMAGE_TYPE = "IMAGE";
    @l_2
    public static final String TEXT_TYPE = "TEXT";
    @l_2
    public static final String ACCEPTED_STATUS = "ACCEPTED";
    /**
     * CODE_3 through CODE_8 are consecutive numeric strings; CODE_9 and CODE_13 are defined
     * further down.
     */
    @l_2
    public static final String CODE_3 = "3";
    @l_2
    public static final String CODE_4 = "4";
    @l_2
    public static final String CODE_5 = "5";
    @l_2
    public static final String CODE_6 = "6";
    @l_2
    public static final String CODE_7 = "7";
    @l_2
    public static final String CODE_8 = "8";
    @l_2
    public static final String CP_PK_MODE = "CP_PK";
    @l_2
    public static final String PAYLOAD_REFRESH_MEMBER_APPLY_STATE = "PAYLOAD_REFRESH_MEMBER_APPLY_STATE";
    @l_2
    public static final String NORMAL_STATUS = "NORMAL";
    @l_2
    public static final String AI_SONG_DETAIL_TYPE = "ai_song_detail";
    @l_2
    public static final String SONG_AI_TYPE = "SONG_AI";
    @l_2
    public static final String BGMUSIC_MINE_SONG_ADD_STATE = "BGMUSIC_MINE_SONG_ADD_STATE";
    @l_2
    public static final String BGMUSIC_MINE_PLAYER_STATE = "BGMUSIC_MINE_PLAYER_STATE";
    @l_2
    public static final String BGMUSIC_MINE_PLAYER_TOP_STATE = "BGMUSIC_MINE_PLAYER_TOP_STATE";
    /**
     * Nine Chinese-language literals numbered 1 to 9 in their names; code that maps a numeric
     * level to one of them has to keep that numbering.
     */
    @l_2
    public static final String NOBLE_RANK_1 = "骑士";
    @l_2
    public static final String NOBLE_RANK_2 = "子爵";
    @l_2
    public static final String NOBLE_RANK_3 = "勋爵";
    @l_2
    public static final String NOBLE_RANK_4 = "伯爵";
    @l_2
    public static final String NOBLE_RANK_5 = "侯爵";
    @l_2
    public static final String NOBLE_RANK_6 = "公爵";
    @l_2
    public static final String NOBLE_RANK_7 = "国王";
    @l_2
    public static final String NOBLE_RANK_8 = "帝王";
    @l_2
    public static final String NOBLE_RANK_9 = "帝皇";
    @l_2
    public static final String AB_TEST = "AB_TEST";
    @l_2
    public static final String DOUBLE_COLUMN_LAYOUT = "DOUBLE_COLUMN";
    @l_2
    public static final String REAL_SEAT_TYPE = "REAL_SEAT";
    @l_2
    public static final String NOTIFY_PRAISE = "NOTIFY_PRAISE";
    @l_2
    public static final String NOTIFY_COMMENT = "NOTIFY_COMMENT";
    @l_2
    public static final String NOTIFY_PRAISE_DETAILS = "NOTIFY_PRAISE_DETAILS";
    @l_2
    public static final String NOTIFY_PROGRESS_VIEW_STATUS = "NOTIFY_PROGRESS_VIEW_STATUS";
    @l_2
    public static final String NOTIFY_HIGHLIGHT_AUDIO_PROGRESS = "NOTIFY_HIGHLIGHT_AUDIO_PROGRESS";
    @l_2
    public static final String NOTIFY_VOICE_COMMENT_PROGRESS = "NOTIFY_VOICE_COMMENT_PROGRESS";
    @l_2
    public static final String NOTIFY_HIGHLIGHT_AUDIO = "NOTIFY_HIGHLIGHT_AUDIO";
    @l_2
    public static final String NOTIFY_HIGHLIGHT_CHECK_STATUS_CHANGE = "NOTIFY_HIGHLIGHT_CHECK_STATUS_CHANGE";
    @l_2
    public static final String NOTIFY_LOCAL_AUDIO_CHECK_STATUS_CHANGE = "NOTIFY_LOCAL_AUDIO_CHECK_STATUS_CHANGE";
    @l_2
    public static final String NOTIFY_HIGHLIGHT_SELECT_STATUS = "NOTIFY_HIGHLIGHT_SELECT_STATUS";
    @l_2
    public static final String NOTIFY_PAUSE_HI_ANIMATION = "NOTIFY_PAUSE_HI_ANIMATION";
    @l_2
    public static final String NOTIFY_PLAY_HI_ANIMATION = "NOTIFY_PLAY_HI_ANIMATION";
    @l_2
    public static final String NOTIFY_TREND_VOICE = "NOTIFY_TREND_VOICE";
    @l_2
    public static final String NOTIFY_TREND_ROOM_BARRAGE = "NOTIFY_TREND_ROOM_BARRAGE";
    @l_2
    public static final String NOTIFY_TREND_MUSIC_VOICE = "NOTIFY_TREND_MUSIC_VOICE";
    @l_2
    public static final String NOTIFY_TREND_MUSIC_VOICE_PROGRESS = "NOTIFY_TREND_MUSIC_VOICE_PROGRESS";
    @l_2
    public static final String NOTIFY_MAKE_MV_NEW = "NOTIFY_MAKE_MV_NEW";
    @l_2
    public static final String NOTIFY_TREND_MUSIC_VIDEO = "NOTIFY_TREND_MUSIC_VIDEO";
    @l_2
    public static final String NOTIFY_TREND_BG_MUSIC = "NOTIFY_TREND_BG_MUSIC";
    @l_2
    public static final String NOTIFY_TREND_STRIP_AI_MUSIC = "NOTIFY_TREND_STRIP_AI_MUSIC";
    @l_2
    public static final String NOTIFY_FAST_COMMENT_POP_STATUS = "NOTIFY_FAST_COMMENT_POP_STATUS";
    @l_2
    public static final String NOTIFY_TREND_DETAIL_INFO = "NOTIFY_TREND_DETAIL_INFO";
    @l_2
    public static final String NOTIFY_HOME_CARD_AUDIO_STATUS = "NOTIFY_HOME_CARD_AUDIO_STATUS";
    @l_2
    public static final String NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS = "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS";
    @l_2
    public static final String ROOM_TYPE = "ROOM";
    @l_2
    public static final String HIGHLIGHT_ID_KEY = "highlight_id";
    @l_2
    public static final String PRAISE_KEY = "praise";
    @l_2
    public static final String HIGHLIGHT_TYPE = "HIGHLIGHT";
    @l_2
    public static final String HIGHLIGHT_KTV_TYPE = "HIGHLIGHT_KTV";
    @l_2
    public static final String TARGET_PAGE_KEY = "target_page";
    @l_2
    public static final String CODE_9 = "9";
    @l_2
    public static final String CODE_13 = "13";
    @l_2
    public static final String REPLACE_OLD_TYPE = "REPLACE_OLD";
    @l_2
    public static final String PROGRESS_TYPE = "PROGRESS";
    @l_2
    public static final String RED_PACKET_BROADCAST_TYPE = "RED_PACKET_BROADCAST";
    @l_2
    public static final String LEGACY_PICKER_TYPE = "LEGACY_PICKER";
    /**
     * The base string has no trailing slash, so code that appends a path to it must add the
     * separator itself.
     */
    @l_2
    public static final String DEEPLINK_BASE_URL = "https://deeplink.example";
    /**
     * Blank final assigned in the static block through the int constructor.
     */
    @l_2
    public static final AppConstants INSTANCE;

    static {
        // Runs once during class initialization; neither constructor reads any field, so these two
        // assignments do not depend on each other's order.
        TIMEOUT_MILLIS = 50000L;
        INSTANCE = new AppConstants(0);
    }

    /**
     * Does nothing; gives callers a public no-argument constructor.
     */
    public AppConstants() {}

    /**
     * The int argument is ignored, and the object it builds matches one from the no-argument
     * constructor; the static block uses it to create INSTANCE.
     */
    public AppConstants(int i) {}
}
