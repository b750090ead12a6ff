/*
 * Persists per-device and per-account preferences, UI-guide flags, cached configuration and small
 * records through SpUtils, with a static method pair for each entry. Most entries are plain
 * booleans, ints, longs or strings. Some are composite strings that the read side splits and
 * checks: "uid|token" for push bindings, "millis,type" for the room guide and "value#millis" for
 * today-only values. Day-scoped entries store a timestamp and drop or reset their data when it
 * falls on another day, judged either by DateUtils.isSameDay or by comparing yyyyMMdd strings in
 * the system zone. Many keys end with a uid, either passed in or taken from
 * AccountManager.getUid4(), so each account keeps its own copy; clearAllKeys removes a fixed set
 * of these user entries.
 */
package app.chat.safe;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.datetime.DateUtils;
import app.json.JsonUtils;
import app.util.SpUtils;

import cn.lannenia.im.custom.command.AppRatingInfoMsgAttachment;
import cn.lannenia.peanut.bean.AdjustAttributionData;
import cn.lannenia.peanut.bean.BaseConfigBean;
import cn.lannenia.peanut.bean.CountryListBean;
import cn.lannenia.peanut.bean.HomePopupBean;
import cn.lannenia.peanut.bean.ImagePopupBean;
import cn.lannenia.peanut.bean.WhiteDomainConfig;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class KeyValueManager {

    /**
     * Tag used only by getAppRatingInfo when it logs a parse failure.
     */
    public static final String LOG_TAG = "KeyValueManager";

    /**
     * Production and test configs live under separate keys, so saving one never overwrites the
     * other; saveBaseConfig and getBaseConfig pick the key from their isTest flag.
     */
    public static final String KEY_BASE_CONFIG = "KEY_BASE_CONFIG";
    public static final String KEY_TEST_BASE_CONFIG = "KEY_TEST_BASE_CONFIG";
    public static final String KEY_LOGIN_CONFIG = "KEY_LOGIN_CONFIG";
    public static final String KEY_COUNTRY_LIST = "KEY_COUNTRY_LIST";
    public static final String KEY_TIME = "KEY_TIME";
    public static final String KEY_NOTIFICATION_CLOSE_TIME = "KEY_NOTIFICATION_CLOSE_TIME";
    public static final String KEY_NOTIFICATION_DIALOG_CLOSE_TIME = "KEY_NOTIFICATION_DIALOG_CLOSE_TIME";
    public static final String KEY_CONTRACT_PROGRESS = "KEY_CONTRACT_PROGRESS";//语音房合约进度气泡，是否播放动画
    public static final String KEY_ONE_KEY_SEND = "KEY_ONE_KEY_SEND";
    public static final String KEY_SHOW_FUNNY_GAME_INVITE = "KEY_SHOW_FUNNY_GAME_INVITE";//首页游戏邀请弹窗
    public static final String KEY_SHOW_HOME_GAME_INVITE = "KEY_SHOW_HOME_GAME_INVITE";//家族group首页游戏邀请弹窗
    public static final String KEY_FAMILY_CALL_TIME = "KEY_FAMILY_CALL_TIME";//家族group首页呼叫时间
    public static final String KEY_PET_FEED_MAX_HINT = "KEY_PET_FEED_MAX_HINT";//宠物喂食
    public static final String KEY_UNION_GUIDE_MESSAGE_TIME = "KEY_UNION_GUIDE_MESSAGE_TIME";//我的->公会->指南消息
    public static final String KEY_USER_CUSTOM_TAG_GUIDE_TIME = "KEY_USER_CUSTOM_TAG_GUIDE_TIME";//个人页->自定义标签->指南
    public static final String KEY_UPLOAD_DOMAIN_REPORT_INFO = "KEY_UPLOAD_DOMAIN_REPORT_INFO";//上传域名切换的相关信息
    public static final String KEY_WHITE_DOMAIN_CONFIG_IMAGE = "KEY_WHITE_DOMAIN_CONFIG_IMAGE";//配置的图片白名单信息
    public static final String KEY_WHITE_DOMAIN_CONFIG_WEB = "KEY_WHITE_DOMAIN_CONFIG_WEB";  //配置的webview白名单
    public static final String KEY_SCREEN_CAPTURE_TIP = "KEY_SCREEN_CAPTURE_TIP";//开启屏幕录制的提示信息
    public static final String KEY_SCREEN_CAPTURE_TREND = "KEY_SCREEN_CAPTURE_TREND";//动态开启的屏幕录制提示
    public static final String KEY_SHOW_REALTIME_NETWORK_STATUS = "KEY_SHOW_REALTIME_NETWORK_STATUS";//实时网络状态提示
    public static final String mine_tab_common_function_guide = "mine_tab_common_function_guide";//我的tab通用功能指引是否展示过
    /**
     * Names ending in an underscore are prefixes: the account id is appended to build the real
     * key, as in getPendingBattleAcceptKey and clearAllKeys.
     */
    public static final String KEY_WZ_PENDING_BATTLE_ACCEPT_ = "KEY_WZ_PENDING_BATTLE_ACCEPT_";//未接受的王者对战消息
    public static final String KEY_APP_RATING_INFO = "KEY_APP_RATING_INFO";//RatingInfo信息
    public static final String KEY_LUCKY_GIFT_REWORDS = "KEY_LUCKY_GIFT_REWORDS";//幸运礼物中奖信息
    public static final String AUTO_RECORDING_SWITCH = "AUTO_RECORDING_SWITCH";//自动录音开关
    public static final String MANUAL_RECORDING_SWITCH = "MANUAL_RECORDING_SWITCH";//手动录音开关
    public static final String ai_clone_hub_show_guide_popup_ = "ai_clone_hub_show_guide_popup_";//AI分身中心-新手指导会话
    public static final String ai_tone_recording_desc = "ai_tone_recording_desc";//AI声音复刻录制框弹窗文案是否已经显示过
    public static final String ai_tone_guide = "ai_tone_guide";//AI分身中心-AI声音复刻攻略页 是否已引导弹窗开上传录音开关
    public static final String ai_tone_record_success = "ai_tone_record_success";//AI分身中心-AI声音复刻 是否录制成功
    public static final String KEY_SHOW_HEART_CARD_GUIDE = "KEY_SHOW_HEART_CARD_GUIDE";//聊天界面心动卡片开启引导弹层
    public static final String KEY_SHOW_SLIDE_CARD_GUIDE = "KEY_SHOW_SLIDE_CARD_GUIDE";//聊天界面滑卡开启引导弹层
    public static final String KEY_IS_SHOW_WISHING_HOUSE_HOME_GUIDE = "KEY_IS_SHOW_WISHING_HOUSE_HOME_GUIDE";//是否展示心愿屋引导
    public static final String KEY_IS_SHOW_REMIND_CLEAR_UNREAD_MSG_DIALOG = "KEY_IS_SHOW_REMIND_CLEAR_UNREAD_MSG_DIALOG";//是否展示消息清除弹窗
    public static final String UNREAD_COUNT = "UNREAD_COUNT";//未读消息总数量
    public static final String IS_SHOW_NEW = "IS_SHOW_NEW";//首次下单的动态小标题
    public static final String MUSIC_TREND_POP = "MUSIC_TREND_POP";//AI分身-动态音乐小气泡
    public static final String MUSIC_MAKE_MV = "MUSIC_MAKE_MV";//个人主页-AI分身歌曲列表的点击音乐性标签提示
    public static final String IS_SHOW_FAST_MESSAGE = "IS_SHOW_FAST_MESSAGE";
    public static final String UNLOCK_PHOTOS_DIAMOND_KEY = "UNLOCK_PHOTOS_DIAMOND_KEY";//是否解锁线下图片
    public static final String UNLOCK_PHOTOS_DIAMOND_KEY_LIST = "UNLOCK_PHOTOS_DIAMOND_KEY_LIST";//是否解锁线下图片（批量）
    public static final String VOICE_ROOM_ID = "VOICE_ROOM_ID";//语音房间ID
    public static final String HUMAN_VOICE_VOLUME_NUM = "HUMAN_VOICE_VOLUME_NUM";//人声音量
    public static final String ACCOMPANIMENT_VOLUME_NUM = "ACCOMPANIMENT_VOLUME_NUM";//伴奏音量
    public static final String KEY_NEW_USER_GIFT = "KEY_NEW_USER_GIFT";//语音房新人礼物
    public static final String key_adolescent_hint = "key_adolescent_hint";//青少年模式弹窗时间

    /**
     * Together with the expire key below, this is stored and removed as a pair per uid by
     * saveOnlineSelectedTab and clearOnlineSelectedTab.
     */
    public static final String key_voice_room_online_selected_tab_ = "key_voice_room_online_selected_tab_";//房间内TAB选中时
    public static final String key_voice_room_online_selected_tab_expire_ = "key_voice_room_online_selected_tab_expire_";//房间内TAB选中时下线时间

    /**
     * Holds a string of the form "onceId|token" written by saveBoundPush and compared whole by
     * isKeyValueMatched; there is one slot per push service, not one per uid.
     */
    public static final String key_bound_firebase_push = "key_bound_firebase_push";//onceId绑定的Firebase基础信息
    public static final String key_bound_umeng_push = "key_bound_umeng_push";//onceId绑定的umeng基础信息
    public static final String key_im_chat_popup_set = "key_im_chat_popup_set";//IM关闭聊天气泡是否弹框提示
    public static final String has_show_free_trail_dialog = "has_show_free_trail_dialog";//是否显示过免费试用弹窗
    public static final String has_show_send_pick_up_dialog = "has_show_send_pick_up_dialog";//是否显示过魅力挑选赠送提示
    public static final String no_show_unlock_dialog_again = "no_show_unlock_dialog_again";//是否不再显示解锁弹窗
    public static final String last_check_in_time = "last_check_in_time";//上次签到时间
    public static final String vip_trial_days = "vip_trial_days";

    public static final String HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_PICK_UP = "HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_PICK_UP";//魅力挑选通知权限弹窗
    public static final String HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_LIKE = "HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_LIKE";//点赞通知权限弹窗
    public static final String HAS_CLICK_LIKE = "HAS_CLICK_LIKE";//是否点击过点赞（在启动APP 无配对时显示提示弹窗）
    public static final String SHOW_FOLLOW_DIALOG = "SHOW_FOLLOW_DIALOG";//是否显示过关注弹窗
    public static final String SHOW_DAN_MU_HINT_DIALOG = "SHOW_DAN_MU_HINT_DIALOG";//是否显示过弹幕提示弹窗
    public static final String LEY_SYSTEM_CURRENT_MILLI_DIFF = "LEY_SYSTEM_CURRENT_MILLI_DIFF";
    public static final String DAN_MU_SWITCH_STATUS = "DAN_MU_SWITCH_STATUS";//弹幕开关状态
    public static final String NO_SHOW_AGAIN_PICKUP_BATCH_DIALOG = "NO_SHOW_AGAIN_PICKUP_BATCH_DIALOG";//是否不再显示批量挑选提示弹窗
    public static final String DAN_MU_SELECT_TYPE = "DAN_MU_SELECT_TYPE";//弹幕语音 文字 选择框
    /**
     * Holds epoch millis, not a date string; shouldShowPickUpBatchDialog passes it to
     * DateUtils.isSameDay.
     */
    public static final String SHOW_PICKUP_BATCH_DIALOG_LAST_DATE = "SHOW_PICKUP_BATCH_DIALOG_LAST_DATE";//是否显示批量挑选提示弹窗
    public static final String HIGHLIGHT_GUIDE = "HIGHLIGHT_GUIDE";//聊天界面对方主动打招呼逃课，不显示引导弹窗
    public static final String HIGHLIGHT_CREATE_KTV_ROOM_NOT_PROMPTED = "HIGHLIGHT_CREATE_KTV_ROOM_NOT_PROMPTED";

    public static final String LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG = "LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG";//上次显示语音聊天弹窗时间
    public static final String LAST_SHOW_NO_LOCATION_DIALOG_DATE = "LAST_SHOW_NO_LOCATION_DIALOG_DATE";

    /**
     * Per-account key, suffixed with AccountManager.getUid4(); it stores a HomePopupBean object
     * through SpUtils.putObject.
     */
    public static final String HOME_IMAGE_POPUP_ = "HOME_IMAGE_POPUP_";//首页tab界面弹窗
    /**
     * Per-account day marker in epoch millis; getHomePopup resets the popup bean when this marker
     * is not on the same day.
     */
    public static final String TOADY_HOME_IMAGE_POPUP_TIMES_ = "TOADY_HOME_IMAGE_POPUP_TIMES_";//首页tab弹窗展示次数

    public static final String CP_ROOM_GUIDE = "CP_ROOM_GUIDE";//cp房间引导 false未引导，true已进行引导
    public static final String SOUL_CP_GUIDE = "SOUL_CP_GUIDE";

    public static final String LAST_REQUEST_ALL_PERMISSION_TIME = "LAST_REQUEST_ALL_PERMISSION_TIME";//点击登录或开始才会申请所有权限的时间
    /**
     * Prefix joined with an event name; each event gets its own presence-only entry.
     */
    public static final String KEY_ADJUST_EVENT_TOKEN_ = "KEY_ADJUST_EVENT_TOKEN_";
    public static final String adjust_attribution_data = "adjust_attribution_data";
    public static final String HAS_FIRST_RECHARGE_SUCCESS = "HAS_FIRST_RECHARGE_SUCCESS";//第一次充值成功
    public static final String HAS_SHOW_AUDIO_FATE_GUIDE = "HAS_SHOW_AUDIO_FATE_GUIDE";
    public static final String HAS_SHOW_AUDIO_ROOM_MINI_GUIDE = "HAS_SHOW_AUDIO_ROOM_MINI_GUIDE";
    public static final String KEY_ROOM_ACTIVE_BUBBLE_SHOWED = "KEY_ROOM_ACTIVE_BUBBLE_SHOWED";
    public static final String KEY_ROOM_CP_FIGHT_BUBBLE_SHOWED = "KEY_ROOM_CP_FIGHT_BUBBLE_SHOWED";
    public static final String KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_ = "KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_";
    public static final String KEY_SUD_PROP_GUIDE_SHOWED = "KEY_SUD_PROP_GUIDE_SHOWED";
    public static final String VERB_PRESET_POS = "VERB_PRESET_POS";
    public static final String KEY_ROOM_EFFECT_VOICE_MUTE = "KEY_ROOM_EFFECT_VOICE_MUTE";
    public static final String ACCEPT_RECOMMEND = "ACCEPT_RECOMMEND";
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    /**
     * Same string value as key_bound_umeng_push. saveBoundPushToken appends a uid to it, so its
     * entries are different keys from the unsuffixed one that saveBoundUmengPush writes and
     * clearAllKeys removes.
     */
    public static final String KEY_BOUND_UMENG_PUSH = "key_bound_umeng_push";

    public static final String PET_DRAG_CLOSE_STATUS = "PET_DRAG_CLOSE_STATUS";
    public static final String key_voice_room_bottom_more_click = "key_voice_room_bottom_more_click";

    public static final String VERB_PRESET_MODE_TYPE = "VERB_PRESET_MODE_TYPE";

    /**
     * Stores "millis,type", written by saveRoomGuide and parsed by shouldShowRoomGuide.
     */
    public static final String KEY_ROOM_GUIDE = "KEY_ROOM_GUIDE";
    public static final String KEY_ROOM_WISH_OPEN = "KEY_ROOM_WISH_OPEN";
    public static final String KEY_H5_GAME_MODE_GIFT_EFFECT_TOGGLE = "KEY_H5_GAME_MODE_GIFT_EFFECT_TOGGLE";
    public static final String KEY_H5_GAME_MIKE_ACTION = "KEY_H5_GAME_MIKE_ACTION";
    /**
     * getPridaTecDesc and setPridaTecDesc use a string literal with this same value, so they
     * address this entry.
     */
    public static final String KEY_VOICE_ROOM_PK_DESC = "KEY_VOICE_ROOM_PK_DESC";
    /**
     * getTorriDex, saveTorriDex and clearTorriDex use a literal equal to this value.
     */
    public static final String key_truth_rule = "key_truth_rule";
    public static final String KEY_LUCKY_GIFT_REWORDS_PLACEHOLDER_UNUSED = null;

    /**
     * Full key is this prefix plus uid, "_" and roomUid, built the same way in the save and the
     * check methods.
     */
    public static final String KEY_VOICE_ROOM_FANS_GROUP_GUIDE_SHOW_TIME = "KEY_VOICE_ROOM_FANS_GROUP_GUIDE_SHOW_TIME";
    public static final String KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_TIME = "KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_TIME";
    /**
     * Read as today's count only while the matching entry-guide time key is on the same day;
     * otherwise the stored number is ignored.
     */
    public static final String KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_COUNT = "KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_COUNT";
    public static final String KEY_VIDEO_CARD = "KEY_VIDEO_CARD";//视频卡
    public static final String key_video_card_amplify = "key_video_card_amplify";//视频卡放大镜

    public static final String KEY_GAME_CLOSE_DIALOG_OP = "KEY_GAME_CLOSE_DIALOG_OP";

    public static final String key_apm_plus_switch_open = "key_apm_plus_switch_open";
    public static final String key_login_one_key_login_agreed = "key_login_one_key_login_agreed";
    public static final String KEY_CALL_LIKE_POP = "KEY_CALL_LIKE_POP";
    public static final String KEY_PODCAST_ROOM_SETTING_GUIDE_POP = "KEY_PODCAST_ROOM_SETTING_GUIDE_POP";

    public static final String KEY_AI_AVATAR_SHOW_RECORD_POP_IN_CHAT = "KEY_AI_AVATAR_SHOW_RECORD_POP_IN_CHAT";
    public static final String KEY_AI_AVATAR_AUTH = "KEY_AI_AVATAR_AUTH";
    public static final String KEY_SING_BOSS_UP_SEAT_HINT = "KEY_SING_BOSS_UP_SEAT_HINT";

    /**
     * The literal equals KEY_SUD_PROP_GUIDE_SHOWED, so this reads the same entry as the constant;
     * it is false until set.
     */
    public static boolean isSudPropGuideShowed() {
        return SpUtils.getBoolean("KEY_SUD_PROP_GUIDE_SHOWED", false);
    }

    public static void setSudPropGuideShowed(boolean isShowed) {
        SpUtils.putBoolean("KEY_SUD_PROP_GUIDE_SHOWED", isShowed);
    }

    /**
     * Per-uid flag. For uid 42 the key is "KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_42". clearAllKeys
     * removes only the entry of the current AccountManager.getUid4().
     */
    public static boolean isLantaRenPetEggBubbleShowed(long uid) {
        return SpUtils.getBoolean("KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_" + uid, false);
    }

    /**
     * One-way: only true is written, so the flag stays set until the key is removed.
     */
    public static void setLantaRenPetEggBubbleShowed(long uid) {
        SpUtils.putBoolean("KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_" + uid, true);
    }

    public static boolean isRoomCpFightBubbleShowed() {
        return SpUtils.getBoolean("KEY_ROOM_CP_FIGHT_BUBBLE_SHOWED", false);
    }

    public static void setRoomCpFightBubbleShowed(boolean cpFightBubbleShowed) {
        SpUtils.putBoolean("KEY_ROOM_CP_FIGHT_BUBBLE_SHOWED", cpFightBubbleShowed);
    }

    public static boolean isRoomActiveBubbleShowed() {
        return SpUtils.getBoolean("KEY_ROOM_ACTIVE_BUBBLE_SHOWED", false);
    }

    public static void setRoomActiveBubbleShowed(boolean roomBubbleShowed) {
        SpUtils.putBoolean("KEY_ROOM_ACTIVE_BUBBLE_SHOWED", roomBubbleShowed);
    }

    /**
     * The stored true is never read back; isAdjustEventTokenSet checks only whether the key
     * exists.
     */
    public static void setAdjustEventToken(String event) {
        SpUtils.putBoolean(KEY_ADJUST_EVENT_TOKEN_ + event, true);
    }

    /**
     * Presence test, so any stored value, even false, counts as set.
     */
    public static boolean isAdjustEventTokenSet(String event) {
        return SpUtils.contains(KEY_ADJUST_EVENT_TOKEN_ + event);
    }

    /**
     * getOnlineSelectedTab compares the second value with System.currentTimeMillis(), so it must
     * be an absolute epoch-millis deadline, not a length. For example, passing now + 600000 keeps
     * the tab for ten minutes.
     */
    public static void saveOnlineSelectedTab(long uid, @NonNull String tabName, long duration) {
        SpUtils.putString(key_voice_room_online_selected_tab_ + uid, tabName);
        SpUtils.putLong(key_voice_room_online_selected_tab_expire_ + uid, duration);
    }

    /**
     * Removes both the tab and its deadline so neither is left behind without the other.
     */
    public static void clearOnlineSelectedTab(long uid) {
        SpUtils.remove(key_voice_room_online_selected_tab_ + uid);
        SpUtils.remove(key_voice_room_online_selected_tab_expire_ + uid);
    }

    @Nullable
    public static String getOnlineSelectedTab(long uid) {
        // Any deadline not later than the current time counts as stale. The pair is then removed
        // and null returned, so later calls skip the stale entry.
        long expire = SpUtils.getLong(key_voice_room_online_selected_tab_expire_ + uid);
        if (expire > System.currentTimeMillis()) {
            return SpUtils.getString(key_voice_room_online_selected_tab_ + uid);
        } else {
            KeyValueManager.clearOnlineSelectedTab(uid);
        }
        return null;
    }

    /**
     * 青少年模式弹窗时间
     */
    public static long getAdolescentHint(long time) {
        // The argument is only used as the key suffix; the returned value is the long stored by
        // saveAdolescentHint under the same suffix.
        return SpUtils.getLong(key_adolescent_hint + time);
    }

    public static void saveAdolescentHint(long key, long time) {
        // The first argument picks the key suffix, and the second is the stored value.
        SpUtils.putLong(key_adolescent_hint + key, time);
    }

    public static boolean isShowFunnyGameInvite() {
        // Presence test: the method returns true once setShowFunnyGameInvite has run, whatever
        // value is stored.
        return SpUtils.contains(KEY_SHOW_FUNNY_GAME_INVITE);
    }

    public static void setShowFunnyGameInvite() {
        SpUtils.putBoolean(KEY_SHOW_FUNNY_GAME_INVITE, true);
    }

    public static boolean isShowHomeGameInvite() {
        // Presence test paired with setShowHomeGameInvite; clearAllKeys removes the key, which
        // turns it back to false.
        return SpUtils.contains(KEY_SHOW_HOME_GAME_INVITE);
    }

    public static void setShowHomeGameInvite() {
        SpUtils.putBoolean(KEY_SHOW_HOME_GAME_INVITE, true);
    }

    public static void setFamilyCallTime(long time) {
        SpUtils.putLong(KEY_FAMILY_CALL_TIME, time);
    }

    public static boolean isFamilyCallTimeDue() {
        long time = SpUtils.getLong(KEY_FAMILY_CALL_TIME);
        // The stored value is a deadline: the result turns true once the current time passes it.
        return System.currentTimeMillis() > time;
    }

    public static long getPetFeedMaxHint() {
        return SpUtils.getLong(KEY_PET_FEED_MAX_HINT);
    }

    public static void setPetFeedMaxHint(long time) {
        SpUtils.putLong(KEY_PET_FEED_MAX_HINT, time);
    }

    public static long getUnionGuideMessageTime() {
        return SpUtils.getLong(KEY_UNION_GUIDE_MESSAGE_TIME);
    }

    public static void setUnionGuideMessageTime(long time) {
        SpUtils.putLong(KEY_UNION_GUIDE_MESSAGE_TIME, time);
    }

    public static long getUserCustomTagGuideTime() {
        return SpUtils.getLong(KEY_USER_CUSTOM_TAG_GUIDE_TIME);
    }

    public static void setUserCustomTagGuideTime(long time) {
        SpUtils.putLong(KEY_USER_CUSTOM_TAG_GUIDE_TIME, time);
    }

    public static boolean isMineTabCommonFunctionGuide(long uid) {
        // Per-uid flag, false until setMineTabCommonFunctionGuide marks it for that uid.
        return SpUtils.getBoolean(mine_tab_common_function_guide + uid, false);
    }

    public static void setMineTabCommonFunctionGuide(long uid) {
        SpUtils.putBoolean(mine_tab_common_function_guide + uid, true);
    }

    public static void saveCountryList(CountryListBean countryList) {
        // A null list is ignored, so the previously cached list stays in place.
        if (null == countryList) return;
        String countryListString = JsonUtils.toJson(countryList);
        SpUtils.putString(KEY_COUNTRY_LIST, countryListString);
    }

    public static CountryListBean getCountryList() {
        CountryListBean countryListBean = null;
        try {
            String countryListString = SpUtils.getString(KEY_COUNTRY_LIST);
            // An empty or missing string returns null before parsing; a parse exception is
            // printed, and the method then returns the still-null bean.
            if (TextUtils.isEmpty(countryListString)) return null;
            countryListBean = JsonUtils.fromJson(countryListString, CountryListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryListBean;
    }

    public static void saveLuckyGiftRewords(String content) {
        // Plain string store. KEY_LUCKY_GIFT_REWORDS is not among the keys that clearAllKeys
        // removes.
        SpUtils.putString(KEY_LUCKY_GIFT_REWORDS, content);
    }

    public static String getLuckyGiftRewords() {
        return SpUtils.getString(KEY_LUCKY_GIFT_REWORDS);
    }

    public static void clearLuckyGiftRewords() {
        SpUtils.remove(KEY_LUCKY_GIFT_REWORDS);
    }

    public static void saveLuckySignResult(String content) {
        // Uses a literal key that has no constant here, and clearAllKeys does not remove it.
        SpUtils.putString("key_lucky_sign_result", content);
    }

    public static String getLuckySignResult() {
        return SpUtils.getString("key_lucky_sign_result");
    }

    public static void clearLuckySignResult() {
        SpUtils.remove("key_lucky_sign_result");
    }


    public static boolean isNewUserGift() {
        // Defaults to true, so the gift counts as new until hideNewUserGift writes false; nothing
        // here sets it back to true.
        return SpUtils.getBoolean(KEY_NEW_USER_GIFT, true);
    }

    public static void hideNewUserGift() {
        SpUtils.putBoolean(KEY_NEW_USER_GIFT, false);
    }

    /**
     * 保存配置
     *
     * @param isTest true为测试服，false为正式服
     */
    public static void saveBaseConfig(String json, boolean isTest) {
        SpUtils.putString(isTest ? KEY_TEST_BASE_CONFIG : KEY_BASE_CONFIG, json);
    }

    /**
     * 获取配置
     *
     * @param isTest true为测试服，false为正式服
     */
    @Nullable
    public static BaseConfigBean getBaseConfig(boolean isTest) {
        // Unlike getCountryList, there is no empty check or catch here, so missing or malformed
        // text is handled only by JsonUtils.fromJson.
        return JsonUtils.fromJson(SpUtils.getString(isTest ? KEY_TEST_BASE_CONFIG : KEY_BASE_CONFIG), BaseConfigBean.class);
    }

    public static boolean isKeyValueMatched(String k, long v1, @Nullable String v2) {
        // Guard mirrors saveBoundPush: a non-positive id or empty token is never treated as bound,
        // and the stored value is not read in that case.
        if (v1 <= 0 || TextUtils.isEmpty(v2))
            return false;
        // Rebuilds the exact stored format; onceId 1001 with token "abc" gives "1001|abc", which
        // must equal the stored string character for character.
        String v = v1 + "|" + v2;
        return TextUtils.equals(v, SpUtils.getString(k));
    }

    public static void saveBoundPush(String key, long uid, @Nullable String thirdUserId) {
        // Writes only a pair that isKeyValueMatched would accept, so bad input leaves the previous
        // binding in place rather than erasing it.
        if (uid > 0 && !TextUtils.isEmpty(thirdUserId)) {
            SpUtils.putString(key, uid + "|" + thirdUserId);
        }
    }

    public static void saveBoundFirebasePush(long onceId, @Nullable String firebaseToken) {
        // One slot for the whole device: a later binding with another id or token replaces this
        // one, and isBoundFirebasePush with the old pair then returns false.
        saveBoundPush(key_bound_firebase_push, onceId, firebaseToken);
    }

    public static void saveBoundUmengPush(long onceId, @Nullable String umengToken) {
        saveBoundPush(key_bound_umeng_push, onceId, umengToken);
    }

    /**
     * onceId绑定的友盟基础信息
     */
    public static boolean isBoundUmengPush(long onceId, @Nullable String umengToken) {
        // Delegates the check to isKeyValueMatched on the same key, so it is true only for the
        // exact id and token last saved through saveBoundUmengPush.
        return isKeyValueMatched(key_bound_umeng_push, onceId, umengToken);
    }

    /**
     * onceId绑定的Firebase基础信息
     */
    public static boolean isBoundFirebasePush(long onceId, @Nullable String firebaseToken) {
        return isKeyValueMatched(key_bound_firebase_push, onceId, firebaseToken);
    }

    /**
     * 清用户相关键值缓存
     */
    public static void clearAllKeys() {
        // Only the keys listed here are removed. Per-uid entries that take a uid argument, such as
        // IS_SHOW_NEW + uid or SHOW_FOLLOW_DIALOG + uid, are left in place.
        SpUtils.remove(has_show_free_trail_dialog);
        SpUtils.remove(has_show_send_pick_up_dialog);
        SpUtils.remove(no_show_unlock_dialog_again);
        SpUtils.remove(last_check_in_time);
        SpUtils.remove(vip_trial_days);
        SpUtils.remove(HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_PICK_UP);
        SpUtils.remove(HAS_SHOW_NOTIFICATION_PERMISSION_DIALOG_LIKE);
        SpUtils.remove(HAS_CLICK_LIKE);
        SpUtils.remove(NO_SHOW_AGAIN_PICKUP_BATCH_DIALOG);
        SpUtils.remove(SHOW_PICKUP_BATCH_DIALOG_LAST_DATE);
        SpUtils.remove(LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG);
        SpUtils.remove(HAS_FIRST_RECHARGE_SUCCESS);
        SpUtils.remove(HAS_SHOW_AUDIO_FATE_GUIDE);
        SpUtils.remove(HAS_SHOW_AUDIO_ROOM_MINI_GUIDE);
        SpUtils.remove(UNLOCK_PHOTOS_DIAMOND_KEY);
        SpUtils.remove(UNLOCK_PHOTOS_DIAMOND_KEY_LIST);
        SpUtils.remove(KEY_VIDEO_CARD);
        SpUtils.remove(KEY_SHOW_HOME_GAME_INVITE);
        SpUtils.remove(KEY_SHOW_FUNNY_GAME_INVITE);
        SpUtils.remove(KEY_FAMILY_CALL_TIME);
        SpUtils.remove(KEY_PET_FEED_MAX_HINT);
        SpUtils.remove(KEY_UNION_GUIDE_MESSAGE_TIME);
        SpUtils.remove(KEY_USER_CUSTOM_TAG_GUIDE_TIME);
        SpUtils.remove(KEY_AI_AVATAR_SHOW_RECORD_POP_IN_CHAT);
        // Suffixed entries are removed only for AccountManager.getUid4() at call time, so the
        // account id must still be the one whose data is cleared; entries of other uids stay.
        SpUtils.remove(KEY_AI_AVATAR_AUTH + "_" + AccountManager.getUid4());
        SpUtils.remove(SOUL_CP_GUIDE);
        SpUtils.remove(KEY_APP_RATING_INFO);
        SpUtils.remove(KEY_SING_BOSS_UP_SEAT_HINT);
        SpUtils.remove(KEY_WZ_PENDING_BATTLE_ACCEPT_ + AccountManager.getUid4());
        SpUtils.remove(KEY_VOICE_ROOM_PET_EGG_BUBBLE_SHOWED_ + AccountManager.getUid4());

        // Dropping the push bindings makes isBoundUmengPush and isBoundFirebasePush false, so the
        // next binding check for any id fails until a new pair is saved.
        SpUtils.remove(key_bound_umeng_push);
        SpUtils.remove(key_bound_firebase_push);
    }

    public static void saveRoomGuide(int type) {
        // Stores the current millis and type joined by a comma, for example "12345,2";
        // shouldShowRoomGuide reads index 1 as the type and index 0 as the time.
        SpUtils.putString(KEY_ROOM_GUIDE, System.currentTimeMillis() + "," + type);
    }

    public static boolean shouldShowRoomGuide() {
        String guide = SpUtils.getString(KEY_ROOM_GUIDE);
        // With nothing saved, the guide is shown.
        if (TextUtils.isEmpty(guide)) {
            return true;
        }
        String[] splitStr = guide.split(",");
        try {
            // A value without a comma makes splitStr[1] throw, and a non-numeric type makes
            // parseInt throw; the catch below turns both into true.
            int type = Integer.parseInt(splitStr[1]);
            // Any non-zero type shows the guide regardless of the saved time.
            if (type != 0) {
                return true;
            }
            // For type 0 the result is whatever DateUtils.isSameDay reports for the saved time
            // string.
            return DateUtils.INSTANCE.isSameDay(splitStr[0]);

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 该账号已绑定过同一个推送 token（key 后接 uid）
     */
    public static boolean isPushTokenBound(String key, long uid, String token) {
        // An empty token is never a match; otherwise the entry stored under key + uid must equal
        // the token exactly.
        return !TextUtils.isEmpty(token) && TextUtils.equals(SpUtils.getString(key + uid), token);
    }

    public static void saveBoundPushToken(long uid, String token) {
        // Pairs with isPushTokenBound(KEY_BOUND_UMENG_PUSH, uid, token), which builds the same key
        // + uid.
        SpUtils.putString(KEY_BOUND_UMENG_PUSH + uid, token);
    }

    public static void setLoginType(int type) {
        SpUtils.putInt("key_login_type", type);
    }

    public static int getLoginType() {
        // Returns -1 when no login type was ever saved, which sets that case apart from any stored
        // type.
        return SpUtils.getInt("key_login_type", -1);
    }

    public static void clearLantaRenBottomMoreClick() {
        SpUtils.remove(key_voice_room_bottom_more_click);
    }

    public static void setLantaRenBottomMoreClick(Boolean clicked) {
        SpUtils.putBoolean(key_voice_room_bottom_more_click, clicked);
    }


    public static Boolean getLantaRenBottomMoreClick() {
        // False until setLantaRenBottomMoreClick stores a value; clearLantaRenBottomMoreClick
        // restores that default by removing the key.
        return SpUtils.getBoolean(key_voice_room_bottom_more_click, false);
    }

    public static Boolean getImChatPopupSet() {
        return SpUtils.getBoolean(key_im_chat_popup_set, false);
    }

    /**
     * Generic removal for keys built outside this class, such as those passed to
     * saveTodayBooleanValue.
     */
    public static void removeKey(String key) {
        SpUtils.remove(key);
    }

    public static void setImChatPopupSet(Boolean show) {
        SpUtils.putBoolean(key_im_chat_popup_set, show);
    }

    public static void setPetDragClosed() {
        // One-way flag: only true is written here.
        SpUtils.putBoolean(PET_DRAG_CLOSE_STATUS, true);
    }

    public static boolean isPetDragClosed() {
        return SpUtils.getBoolean(PET_DRAG_CLOSE_STATUS, false);
    }

    public static boolean isApmPlusSwitchOpen() {
        return SpUtils.getBoolean(key_apm_plus_switch_open, false);
    }

    public static void setApmPlusSwitchOpen(boolean open) {
        SpUtils.putBoolean(key_apm_plus_switch_open, open);
    }

    /**
     * 开启屏幕录制的提示信息
     */
    public static void setScreenCaptureTip(boolean isClose) {
        // Keyed per account; false stores the current millis as the reference day, and true
        // removes the entry so the tip counts as expired again.
        String curKey = KEY_SCREEN_CAPTURE_TIP + AccountManager.getUid4();
        if (!isClose) {
            SpUtils.putLong(curKey, System.currentTimeMillis());
        } else {
            SpUtils.remove(curKey);
        }
    }

    public static boolean isScreenCaptureTipExpired() {
        String curKey = KEY_SCREEN_CAPTURE_TIP + AccountManager.getUid4();
        long curTime = SpUtils.getLong(curKey);
        // A missing or non-positive time counts as expired.
        if (curTime <= 0) {
            return true;
        }
        // Compares calendar days in the system zone, not elapsed time: a value stored at 23:59 is
        // expired at 00:01 the next day, only two minutes later.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        String dateString1 = Instant.ofEpochMilli(curTime)
                .atZone(ZoneId.systemDefault())
                .format(formatter);
        String dateString2 = Instant.ofEpochMilli(System.currentTimeMillis())
                .atZone(ZoneId.systemDefault())
                .format(formatter);
        return !TextUtils.equals(dateString1, dateString2);
    }

    public static void setScreenCaptureTrend(boolean isClose) {
        String curKey = KEY_SCREEN_CAPTURE_TREND + AccountManager.getUid4();
        // Stores the argument as is, per account; isScreenCaptureTrend returns it, false when
        // never set.
        SpUtils.putBoolean(curKey, isClose);
    }

    public static boolean isScreenCaptureTrend() {
        String curKey = KEY_SCREEN_CAPTURE_TREND + AccountManager.getUid4();
        return SpUtils.getBoolean(curKey, false);
    }


    /**
     * 开启实时网络状态提示
     */
    public static void setShowRealtimeNetworkStatus(boolean isClose) {
        // The argument is stored as given and read back by isShowRealtimeNetworkStatus, so passing
        // true makes that method return true.
        SpUtils.putBoolean(KEY_SHOW_REALTIME_NETWORK_STATUS, isClose);
    }

    public static boolean isShowRealtimeNetworkStatus() {
        // Defaults to true when nothing has been stored.
        return SpUtils.getBoolean(KEY_SHOW_REALTIME_NETWORK_STATUS, true);
    }

    public static boolean isShowHeartCardGuide() {
        // Defaults to true until hideHeartCardGuide writes false; the slide-card guide below
        // follows the same one-way pattern.
        return SpUtils.getBoolean(KEY_SHOW_HEART_CARD_GUIDE, true);
    }

    public static void hideHeartCardGuide() {
        SpUtils.putBoolean(KEY_SHOW_HEART_CARD_GUIDE, false);
    }

    public static boolean isShowSlideCardGuide() {
        return SpUtils.getBoolean(KEY_SHOW_SLIDE_CARD_GUIDE, true);
    }

    public static void hideSlideCardGuide() {
        SpUtils.putBoolean(KEY_SHOW_SLIDE_CARD_GUIDE, false);
    }

    public static boolean isRemindClearUnreadMsgDialog() {
        // Defaults to true, so the reminder shows until setRemindClearUnreadMsgDialog stores
        // false.
        return SpUtils.getBoolean(KEY_IS_SHOW_REMIND_CLEAR_UNREAD_MSG_DIALOG, true);
    }

    public static void setRemindClearUnreadMsgDialog(boolean isShow) {
        SpUtils.putBoolean(KEY_IS_SHOW_REMIND_CLEAR_UNREAD_MSG_DIALOG, isShow);
    }

    public static boolean isEvdeZaHomeGuideFirstShow() {
        // Per account, with "_" between the key and the uid, matching the style of the
        // KEY_AI_AVATAR_AUTH entries.
        String key = KEY_IS_SHOW_WISHING_HOUSE_HOME_GUIDE + "_" + AccountManager.getUid4();
        // Read and mark in one call: the first call returns false and stores true, so every later
        // call for that account returns true.
        boolean hasShow = SpUtils.getBoolean(key, false);
        if (!hasShow) {
            SpUtils.putBoolean(key, true);
        }
        return hasShow;
    }

    public static int getUnreadCount() {
        // Uses SpUtils.getInt without an explicit default.
        return SpUtils.getInt(UNREAD_COUNT);
    }

    public static void setUnreadCount(int count) {
        SpUtils.putInt(UNREAD_COUNT, count);
    }

    public static Boolean getShowNew(long uid) {
        // Per uid, true until hideNew writes false.
        return SpUtils.getBoolean(IS_SHOW_NEW + uid, true);
    }

    public static void hideNew(long uid) {
        SpUtils.putBoolean(IS_SHOW_NEW + uid, false);
    }

    public static boolean isMusicTrendPop() {
        // Defaults to true until hideMusicTrendPop writes false.
        return SpUtils.getBoolean(MUSIC_TREND_POP, true);
    }

    public static void hideMusicTrendPop() {
        SpUtils.putBoolean(MUSIC_TREND_POP, false);
    }

    public static boolean isMusicMakeMv() {
        // Defaults to true until hideMusicMakeMv writes false.
        return SpUtils.getBoolean(MUSIC_MAKE_MV, true);
    }

    public static void hideMusicMakeMv() {
        SpUtils.putBoolean(MUSIC_MAKE_MV, false);
    }

    public static Boolean getShowFastMessage(long uid, long targetId) {
        // Key is the prefix followed directly by uid and targetId, and hideFastMessage builds the
        // same string.
        return SpUtils.getBoolean(IS_SHOW_FAST_MESSAGE + uid + targetId, true);
    }

    public static void hideFastMessage(long uid, long targetId) {
        SpUtils.putBoolean(IS_SHOW_FAST_MESSAGE + uid + targetId, false);
    }

    public static int getHumanVoiceVolumeNum(long uid) {
        // -1 when unset tells callers that no volume was saved, as opposed to a stored 0.
        return SpUtils.getInt(HUMAN_VOICE_VOLUME_NUM + uid, -1);
    }

    public static void saveHumanVoiceVolumeNum(long uid, int num) {
        SpUtils.putInt(HUMAN_VOICE_VOLUME_NUM + uid, num);
    }

    public static int getAccompanimentVolumeNum(long uid) {
        // -1 when unset, the same convention as the human voice volume.
        return SpUtils.getInt(ACCOMPANIMENT_VOLUME_NUM + uid, -1);
    }

    public static void saveAccompanimentVolumeNum(long uid, int num) {
        SpUtils.putInt(ACCOMPANIMENT_VOLUME_NUM + uid, num);
    }

    public static int getVerbPresetPos(long uid) {
        // Defaults to 1 rather than 0 when nothing has been saved for this uid.
        return SpUtils.getInt(VERB_PRESET_POS + uid, 1);
    }

    public static void saveVerbPresetPos(long uid, int pos) {
        SpUtils.putInt(VERB_PRESET_POS + uid, pos);
    }

    public static int getKeyTime() {
        return SpUtils.getInt(KEY_TIME);
    }

    public static void saveKeyTime(int time) {
        SpUtils.putInt(KEY_TIME, time);
    }

    public static void setLantaRenId(long roomId) {
        SpUtils.putLong(VOICE_ROOM_ID, roomId);
    }

    public static long getLantaRenId() {
        return SpUtils.getLong(VOICE_ROOM_ID);
    }

    public static void setAiToneGuideShown() {
        // The stored true is never read; isAiToneGuide only checks that the key exists.
        SpUtils.putBoolean(ai_tone_guide, true);
    }

    public static boolean isAiToneGuide() {
        // Presence test; the recording-desc and record-success flags below work the same way.
        return SpUtils.contains(ai_tone_guide);
    }

    public static void setAiToneRecordingDesc() {
        SpUtils.putBoolean(ai_tone_recording_desc, true);
    }

    public static boolean isAiToneRecordingDesc() {
        return SpUtils.contains(ai_tone_recording_desc);
    }


    public static void setAiToneRecordSuccess() {
        SpUtils.putBoolean(ai_tone_record_success, true);
    }

    public static boolean isAiToneRecordSuccess() {
        return SpUtils.contains(ai_tone_record_success);
    }

    public static int getNotificationCloseCount(long uid) {
        // Stores an int count per uid under this prefix; saveNotificationCloseCount writes it.
        return SpUtils.getInt(KEY_NOTIFICATION_CLOSE_TIME + uid);
    }

    public static void saveNotificationCloseCount(long uid, int count) {
        SpUtils.putInt(KEY_NOTIFICATION_CLOSE_TIME + uid, count);
    }

    /**
     * @return 获取弹窗屏蔽到期时间
     */
    public static long getNotificationDialogCloseTime(long uid) {
        // Per uid, holding the deadline that saveNotificationDialogCloseTime stored.
        return SpUtils.getLong(KEY_NOTIFICATION_DIALOG_CLOSE_TIME + uid);
    }

    /**
     * 保存弹窗屏蔽到期时间
     */
    public static void saveNotificationDialogCloseTime(long uid, long time) {
        SpUtils.putLong(KEY_NOTIFICATION_DIALOG_CLOSE_TIME + uid, time);
    }

    public static boolean isAutoRecordingSwitch() {
        return SpUtils.getBoolean(AUTO_RECORDING_SWITCH, false);
    }

    public static void setAutoRecordingSwitch(boolean checked) {
        SpUtils.putBoolean(AUTO_RECORDING_SWITCH, checked);
    }

    public static boolean isManualRecordingSwitch() {
        return SpUtils.getBoolean(MANUAL_RECORDING_SWITCH, false);
    }

    public static void setManualRecordingSwitch(boolean checked) {
        SpUtils.putBoolean(MANUAL_RECORDING_SWITCH, checked);
    }

    public static void setRoomEffectVoiceMute(boolean isMute) {
        SpUtils.putBoolean(KEY_ROOM_EFFECT_VOICE_MUTE, isMute);
    }

    public static boolean isRoomEffectVoiceMute() {
        return SpUtils.getBoolean(KEY_ROOM_EFFECT_VOICE_MUTE, false);
    }

    public static void setH5GameModeGiftEffectToggle(boolean isOpen) {
        SpUtils.putBoolean(KEY_H5_GAME_MODE_GIFT_EFFECT_TOGGLE, isOpen);
    }

    public static boolean isH5GameModeGiftEffectToggle() {
        // Defaults to true, so the effect counts as on until false is saved.
        return SpUtils.getBoolean(KEY_H5_GAME_MODE_GIFT_EFFECT_TOGGLE, true);
    }

    public static void setRoomWishOpen(boolean isOpen) {
        SpUtils.putBoolean(KEY_ROOM_WISH_OPEN, isOpen);
    }

    public static boolean isRoomWishOpen() {
        // Defaults to true until setRoomWishOpen stores false.
        return SpUtils.getBoolean(KEY_ROOM_WISH_OPEN, true);
    }

    public static boolean isAcceptRecommend() {
        return SpUtils.getBoolean(ACCEPT_RECOMMEND, false);
    }

    public static void setAcceptRecommend(boolean checked) {
        SpUtils.putBoolean(ACCEPT_RECOMMEND, checked);
    }

    public static int getOneKeySend() {
        return SpUtils.getInt(KEY_ONE_KEY_SEND);
    }

    public static void setOneKeySend(int oneKeySend) {
        SpUtils.putInt(KEY_ONE_KEY_SEND, oneKeySend);
    }

    public static boolean isContractProgress() {
        // Defaults to true until setContractProgress stores false.
        return SpUtils.getBoolean(KEY_CONTRACT_PROGRESS, true);
    }

    public static void setContractProgress(boolean isShow) {
        SpUtils.putBoolean(KEY_CONTRACT_PROGRESS, isShow);
    }

    public static void setAuctionGiftConfirmNotHint(Boolean isShow) {
        // Literal key with no constant here; the getter below uses the same literal and defaults
        // to false.
        SpUtils.putBoolean("key_auction_gift_confirm_not_hint", isShow);
    }

    public static Boolean getAuctionGiftConfirmNotHint() {
        return SpUtils.getBoolean("key_auction_gift_confirm_not_hint", false);
    }

    public static void setDialogNotHint(Boolean isShow) {
        // Literal key shared with getDialogNotHint, which defaults to false.
        SpUtils.putBoolean("key_dialog_not_hint", isShow);
    }

    public static Boolean getDialogNotHint() {
        return SpUtils.getBoolean("key_dialog_not_hint", false);
    }

    public static String getPridaTecDesc() {
        // The literal equals KEY_VOICE_ROOM_PK_DESC, so this shares that entry.
        return SpUtils.getString("KEY_VOICE_ROOM_PK_DESC");
    }

    public static void setPridaTecDesc(String content) {
        SpUtils.putString("KEY_VOICE_ROOM_PK_DESC", content);
    }

    public static void saveWhiteDomainConfigImage(WhiteDomainConfig config) {
        // A null config is skipped, and a serialization failure is swallowed; either way the
        // previously saved config stays.
        if (config != null) {
            try {
                SpUtils.putString(KEY_WHITE_DOMAIN_CONFIG_IMAGE, JsonUtils.toJson(config));
            } catch (Exception ignored) {
            }
        }
    }

    public static WhiteDomainConfig getWhiteDomainConfigImage() {
        try {
            String configStr = SpUtils.getString(KEY_WHITE_DOMAIN_CONFIG_IMAGE);
            // Empty or missing text gives null, and any parse exception also ends in null below.
            if (TextUtils.isEmpty(configStr)) return null;
            return JsonUtils.fromJson(configStr, WhiteDomainConfig.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void saveWhiteDomainConfigWeb(WhiteDomainConfig config) {
        // Same rules as the image config, applied to the web whitelist key.
        if (config != null) {
            try {
                SpUtils.putString(KEY_WHITE_DOMAIN_CONFIG_WEB, JsonUtils.toJson(config));
            } catch (Exception ignored) {
            }
        }
    }

    public static WhiteDomainConfig getWhiteDomainConfigWeb() {
        try {
            String configStr = SpUtils.getString(KEY_WHITE_DOMAIN_CONFIG_WEB);
            // Empty or missing text gives null; parse exceptions fall through to the null return.
            if (TextUtils.isEmpty(configStr)) return null;
            return JsonUtils.fromJson(configStr, WhiteDomainConfig.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 保存上传域名切换的相关信息
     */
    public static void saveUploadDomainReportInfo(String uploadInfo) {
        // A null value is skipped, so it never erases a stored report; clearUploadDomainReportInfo
        // removes it explicitly.
        if (uploadInfo != null) {
            try {
                SpUtils.putString(KEY_UPLOAD_DOMAIN_REPORT_INFO, uploadInfo);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取上传域名切换的相关信息
     */
    public static String getUploadDomainReportInfo() {
        return SpUtils.getString(KEY_UPLOAD_DOMAIN_REPORT_INFO);
    }

    /**
     * 清理上传域名切换的相关信息
     */
    public static void clearUploadDomainReportInfo() {
        try {
            SpUtils.remove(KEY_UPLOAD_DOMAIN_REPORT_INFO);
        } catch (Exception ignored) {
        }
    }

    public static void saveVideoCardAmplify(long uid, long isAmplify) {
        // The flag is stored as a long per uid; getVideoCardAmplify returns it unchanged.
        SpUtils.putLong(key_video_card_amplify + uid, isAmplify);
    }

    public static long getVideoCardAmplify(long uid) {
        return SpUtils.getLong(key_video_card_amplify + uid);
    }

    public static void saveGameCloseDialogOp(int result) {
        SpUtils.putInt(KEY_GAME_CLOSE_DIALOG_OP, result);
    }

    public static int getGameCloseDialogOp() {
        // -1 means no choice has been saved yet.
        return SpUtils.getInt(KEY_GAME_CLOSE_DIALOG_OP, -1);
    }

    public static boolean isWelraTroShowRecordPop() {
        // False until setWelraTroShowRecordPop marks it; this key is one of those that
        // clearAllKeys removes.
        return SpUtils.getBoolean(KEY_AI_AVATAR_SHOW_RECORD_POP_IN_CHAT, false);
    }

    public static void setWelraTroShowRecordPop() {
        SpUtils.putBoolean(KEY_AI_AVATAR_SHOW_RECORD_POP_IN_CHAT, true);
    }

    public static boolean isWelraTroAuth() {
        // Per account, with "_" separator; clearAllKeys builds the same key for removal.
        return SpUtils.getBoolean(KEY_AI_AVATAR_AUTH + "_" + AccountManager.getUid4(), false);
    }

    public static void setWelraTroAuth(boolean isAuth) {
        SpUtils.putBoolean(KEY_AI_AVATAR_AUTH + "_" + AccountManager.getUid4(), isAuth);
    }

    public static Boolean getShowDanMuHintDialog(long uid) {
        // Per uid, true until false is saved.
        return SpUtils.getBoolean(SHOW_DAN_MU_HINT_DIALOG + uid, true);
    }

    public static void setShowDanMuHintDialog(long uid, boolean isShow) {
        SpUtils.putBoolean(SHOW_DAN_MU_HINT_DIALOG + uid, isShow);
    }

    public static Boolean getShowFollowDialog(long uid) {
        // Per uid, true until setShowFollowDialog stores false.
        return SpUtils.getBoolean(SHOW_FOLLOW_DIALOG + uid, true);
    }

    public static boolean shouldShowAudioChatGuide() {
        long lastTime = SpUtils.getLong(LAST_SHOW_AUDIO_CHAT_GUIDE_DIALOG);
        // True once more than 40 minutes (1000 * 60 * 40 = 2,400,000 ms) have passed since the
        // stored millis.
        return (System.currentTimeMillis() - lastTime) > 1000L * 60 * 40;
    }

    public static void setShowFollowDialog(long uid, boolean isShow) {
        SpUtils.putBoolean(SHOW_FOLLOW_DIALOG + uid, isShow);
    }

    public static String getDanMuSelectType(long uid) {
        // Per-uid string; the stored type is returned exactly as saveDanMuSelectType wrote it.
        return SpUtils.getString(DAN_MU_SELECT_TYPE + uid);
    }

    public static void saveDanMuSelectType(long uid, String type) {
        SpUtils.putString(DAN_MU_SELECT_TYPE + uid, type);
    }

    public static Boolean getDanMuSwitchStatus(long uid) {
        // Per uid, false until a status is saved.
        return SpUtils.getBoolean(DAN_MU_SWITCH_STATUS + uid, false);
    }

    public static void saveDanMuSwitchStatus(long uid, boolean status) {
        SpUtils.putBoolean(DAN_MU_SWITCH_STATUS + uid, status);
    }

    public static void saveVerbPresetModeType(long uid, int type) {
        SpUtils.putInt(VERB_PRESET_MODE_TYPE + uid, type);
    }

    public static int getVerbPresetModeType(long uid) {
        // Defaults to 1 when nothing has been saved for this uid, the same default as
        // getVerbPresetPos.
        return SpUtils.getInt(VERB_PRESET_MODE_TYPE + uid, 1);
    }

    @Nullable
    public static String getTorriDex() {
        // The literal equals key_truth_rule, the entry that saveTorriDex writes.
        return SpUtils.getString("key_truth_rule");
    }

    public static void saveTorriDex(@Nullable String content) {
        // Empty or null content removes the entry instead of storing it, so this method never
        // saves an empty rule.
        if (TextUtils.isEmpty(content)) {
            clearTorriDex();
            return;
        }
        SpUtils.putString("key_truth_rule", content);
    }

    public static void clearTorriDex() {
        SpUtils.remove("key_truth_rule");
    }

    public static boolean shouldShowPickUpBatchDialog() {
        long lastTime = SpUtils.getLong(SHOW_PICKUP_BATCH_DIALOG_LAST_DATE);
        // The stored millis go to the long overload of DateUtils.isSameDay; the dialog is due
        // whenever that reports a different day.
        return !DateUtils.INSTANCE.isSameDay(lastTime);
    }

    public static boolean hasVipTrialDays() {
        // Only a positive stored count counts as having trial days.
        return SpUtils.getInt(vip_trial_days) > 0;
    }

    public static long getLastRequestAllPermissionTime() {
        long time = SpUtils.getLong(LAST_REQUEST_ALL_PERMISSION_TIME);
        // A zero value means no time has been recorded yet; the current time is then saved and
        // returned, so later reads get a fixed value.
        if (time == 0) {
            // 首次读取时记录当前时间
            saveLastRequestAllPermissionTime();
            // Returned separately from the stored value, so on that first call the two can differ
            // by the few milliseconds between the calls.
            time = System.currentTimeMillis();
        }
        return time;
    }

    public static void saveLastRequestAllPermissionTime() {
        SpUtils.putLong(LAST_REQUEST_ALL_PERMISSION_TIME, System.currentTimeMillis());
    }

    /**
     * 当天首次读取时重置首页弹窗数据并返回null
     */
    public static HomePopupBean getHomePopup() {
        // The day marker and bean are per account. When the marker is not on the same day, the
        // bean is reset to an empty one and null returned, so callers see a fresh day as having no
        // popups.
        if (!DateUtils.INSTANCE.isSameDay(SpUtils.getLong(TOADY_HOME_IMAGE_POPUP_TIMES_ + AccountManager.getUid4()))) {
            SpUtils.putLong(TOADY_HOME_IMAGE_POPUP_TIMES_ + AccountManager.getUid4(), System.currentTimeMillis());
            SpUtils.putObject(HOME_IMAGE_POPUP_ + AccountManager.getUid4(), new HomePopupBean());
            return null;
        }
        // Same day: the bean saved earlier today is returned through SpUtils.getObject.
        return SpUtils.getObject(HOME_IMAGE_POPUP_ + AccountManager.getUid4(), HomePopupBean.class);
    }

    public static void saveTabImagePopup(ImagePopupBean imagePopup, int tab) {
        // A null popup changes nothing, not even the day marker.
        if (imagePopup == null) {
            return;
        }
        // Calling getHomePopup first applies the new-day reset before the tab is added, so popups
        // from an earlier day are not carried over.
        HomePopupBean homePopup = getHomePopup();
        // Null here means either a fresh day or no stored bean, and both start from an empty bean.
        if (homePopup == null) {
            homePopup = new HomePopupBean();
        }
        homePopup.setTabImagePopup(imagePopup, tab);
        // The day marker and bean are rewritten together so the next getHomePopup today returns
        // this bean.
        SpUtils.putLong(TOADY_HOME_IMAGE_POPUP_TIMES_ + AccountManager.getUid4(), System.currentTimeMillis());
        SpUtils.putObject(HOME_IMAGE_POPUP_ + AccountManager.getUid4(), homePopup);
    }

    public static boolean isHighlightGuide() {
        // One-way flag, false until setHighlightGuide marks it.
        return SpUtils.getBoolean(HIGHLIGHT_GUIDE, false);
    }

    public static void setHighlightGuide() {
        SpUtils.putBoolean(HIGHLIGHT_GUIDE, true);
    }

    public static boolean isHighlightCreateKtvRoomNotPrompted() {
        // Defaults to false until the caller saves a value.
        return SpUtils.getBoolean(HIGHLIGHT_CREATE_KTV_ROOM_NOT_PROMPTED, false);
    }

    public static void setHighlightCreateKtvRoomNotPrompted(boolean notPrompted) {
        SpUtils.putBoolean(HIGHLIGHT_CREATE_KTV_ROOM_NOT_PROMPTED, notPrompted);
    }

    public static void setCpRoomGuide() {
        SpUtils.putBoolean(CP_ROOM_GUIDE, true);
    }


    public static boolean isCpRoomGuide() {
        // False until setCpRoomGuide marks it; nothing here clears it.
        return SpUtils.getBoolean(CP_ROOM_GUIDE, false);
    }

    public static void setSoulCpGuide23900Shown() {
        // Literal key distinct from SOUL_CP_GUIDE, so clearAllKeys, which removes SOUL_CP_GUIDE,
        // leaves this flag in place.
        SpUtils.putBoolean("SOUL_CP_GUIDE23900", true);
    }

    public static boolean isSoulCpGuide23900() {
        return SpUtils.getBoolean("SOUL_CP_GUIDE23900", false);
    }

    public static void setPodcastRoomSettingGuidePop() {
        // The literal equals KEY_PODCAST_ROOM_SETTING_GUIDE_POP; the getter below reads it with
        // false as default.
        SpUtils.putBoolean("KEY_PODCAST_ROOM_SETTING_GUIDE_POP", true);
    }

    public static boolean isPodcastRoomSettingGuidePop() {
        return SpUtils.getBoolean("KEY_PODCAST_ROOM_SETTING_GUIDE_POP", false);
    }

    public static void setLoginOneKeyLoginAgreed(boolean agreed) {
        // The literal equals key_login_one_key_login_agreed.
        SpUtils.putBoolean("key_login_one_key_login_agreed", agreed);
    }

    public static boolean isLoginOneKeyLoginAgreed() {
        return SpUtils.getBoolean("key_login_one_key_login_agreed", false);
    }
    public static void setAgreePrivacy() {
        SpUtils.putBoolean(AGREE_PRIVACY, true);
    }

    public static boolean isAgreePrivacy() {
        // Presence test: setAgreePrivacy stores true, but only the key's existence is checked.
        return SpUtils.contains(AGREE_PRIVACY);
    }

    public static AdjustAttributionData getAdjustAttributionData() {
        // The literal equals adjust_attribution_data; the object goes through SpUtils.getObject
        // and putObject, not JsonUtils.
        return SpUtils.getObject("adjust_attribution_data", AdjustAttributionData.class);
    }

    public static void saveAdjustAttributionData(AdjustAttributionData data) {
        SpUtils.putObject("adjust_attribution_data", data);
    }

    public static boolean isCallLikePop() {
        // Defaults to true until setCallLikePop stores false.
        return SpUtils.getBoolean("KEY_CALL_LIKE_POP", true);
    }

    public static void setCallLikePop(boolean isShow) {
        SpUtils.putBoolean("KEY_CALL_LIKE_POP", isShow);
    }

    public static boolean isSingBossUpSeatHint() {
        // Defaults to true until hideSingBossUpSeatHint writes false; clearAllKeys removing the
        // key brings back true.
        return SpUtils.getBoolean(KEY_SING_BOSS_UP_SEAT_HINT, true);
    }

    public static void hideSingBossUpSeatHint() {
        SpUtils.putBoolean(KEY_SING_BOSS_UP_SEAT_HINT, false);
    }

    public static String getPendingBattleAcceptKey() {
        // Single place that builds the per-account key, so get, save and clear all address the
        // same entry; clearAllKeys builds the same string.
        return KEY_WZ_PENDING_BATTLE_ACCEPT_ + AccountManager.getUid4();
    }

    @Nullable
    public static String getPendingBattleAccept() {
        return SpUtils.getString(getPendingBattleAcceptKey());
    }

    public static void saveWzPendingBattleAccept(@NonNull String content) {
        SpUtils.putString(getPendingBattleAcceptKey(), content);
    }

    public static void clearPendingBattleAccept() {
        SpUtils.remove(getPendingBattleAcceptKey());
    }

    public static AppRatingInfoMsgAttachment getAppRatingInfo() {
        // Read outside the try, so only the parse step is guarded; a parse exception is logged and
        // null returned.
        String jsonRatingInfo = SpUtils.getString(KEY_APP_RATING_INFO);
        try {
            return JsonUtils.fromJson(jsonRatingInfo, AppRatingInfoMsgAttachment.class);
        } catch (Exception e) {
            Log.e(LOG_TAG, "getKeyAppRatingInfo", e);
        }
        return null;
    }

    public static void saveAppRatingInfo(@NonNull AppRatingInfoMsgAttachment ratingInfo) {
        // Stored as JSON so getAppRatingInfo can rebuild the attachment with JsonUtils.fromJson.
        String jsonRatingInfo = JsonUtils.toJson(ratingInfo);
        SpUtils.putString(KEY_APP_RATING_INFO, jsonRatingInfo);
    }

    public static void clearAppRatingInfo() {
        SpUtils.remove(KEY_APP_RATING_INFO);
    }

    public static void saveTodayBooleanValue(String key, boolean value, boolean isClear) {
        if (!isClear) {
            // Stores the value and current millis joined by "#", for example "true#12345";
            // getTodayBooleanValue relies on that exact two-part form.
            String data = value + "#" + System.currentTimeMillis();
            SpUtils.putString(key, data);
        } else {
            SpUtils.remove(key);
        }
    }

    public static Boolean getTodayBooleanValue(String key) {
        String data = SpUtils.getString(key);
        // Null covers a value that was never saved or was cleared.
        if (data == null) {
            return null;
        }
        String[] split = data.split("#");
        // Any text that does not split into exactly two parts gives null.
        if (split.length != 2) {
            return null;
        }
        boolean value = Boolean.parseBoolean(split[0]);
        // A non-numeric time part throws NumberFormatException to the caller, since nothing here
        // catches it.
        long time = Long.parseLong(split[1]);

        // Uses the same yyyyMMdd comparison in the system zone as isScreenCaptureTipExpired.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
        String dateString1 = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).format(formatter);
        String dateString2 = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).format(formatter);

        // The value is returned only on the calendar day it was saved; on a later day the result
        // is null, as if nothing were stored.
        if (TextUtils.equals(dateString1, dateString2)) {
            return value;
        }
        return null;
    }

    public static void saveWelviLioGuideShowTime(long uid, long roomUid, long time) {
        // Key is prefix + uid + "_" + roomUid; uid 7 and roomUid 9 give
        // "KEY_VOICE_ROOM_FANS_GROUP_GUIDE_SHOW_TIME7_9".
        SpUtils.putLong(new StringBuilder(KEY_VOICE_ROOM_FANS_GROUP_GUIDE_SHOW_TIME).append(uid).append("_").append(roomUid).toString()
                , time);
    }

    /**
     * True only when the stored time is on the same day per DateUtils.isSameDay. The key must be
     * built exactly as in saveWelviLioGuideShowTime.
     */
    public static boolean isWelviLioGuideShowTimeValid(long uid, long roomUid) {
        return DateUtils.INSTANCE.isSameDay(SpUtils.getLong(new StringBuilder(KEY_VOICE_ROOM_FANS_GROUP_GUIDE_SHOW_TIME)
                .append(uid).append("_").append(roomUid).toString()));
    }

    /**
     * The count is read before the new timestamp is written, because
     * getWelviLioEntryGuideShowCount decides what counts as today from the stored time. If the
     * guide was last shown on an earlier day, that call gives 0, so the new count is 1. Writing
     * the timestamp first would carry the earlier day's count into today.
     */
    public static void saveWelviLioEntryGuideShowTime(long uid, long roomUid) {
        // Shared suffix for the time and count entries, so both entries of one uid-room pair
        // always go together.
        final String key = uid + "_" + roomUid;
        final int count = getWelviLioEntryGuideShowCount(uid, roomUid) + 1;
        SpUtils.putLong(KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_TIME + key
                , System.currentTimeMillis());
        SpUtils.putInt(KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_COUNT + key, count);
    }

    public static int getWelviLioEntryGuideShowCount(long uid, long roomUid) {
        // The stored time must be on the same day; otherwise the stale count is ignored and 0
        // returned, without removing it.
        if (DateUtils.INSTANCE.isSameDay(SpUtils.getLong(
                KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_TIME + uid + "_" + roomUid))) {
            return SpUtils.getInt(KEY_VOICE_ROOM_FANS_GROUP_ENTRY_GUIDE_SHOW_COUNT + uid + "_" + roomUid);
        }
        return 0;
    }
}
