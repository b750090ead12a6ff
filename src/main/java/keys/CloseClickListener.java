/*
 * Holds the string keys that tag room messages by source or action, plus a few lookups that choose
 * among them. The barrage and sync lookups make the same decision, a flag and then a
 * case-insensitive check for "NOBLE", but return keys from different families. resolveMessageType
 * uses mapLegacyType to turn an old message type name into one of these keys when no explicit type
 * is given. The class has no instance fields, so every method's result depends only on its
 * arguments and any instance, including the shared one, behaves the same.
 */
package keys;

import annotations.NonNull2;
import annotations.Nullable2;

import kotlin.text.StringsKt;

/**
 * Stateless holder of key constants and pure lookup methods; callers can use the shared instance
 * or construct their own without any difference in results.
 */
public final class CloseClickListener {
    /**
     * Each key is a static final String initialised from a literal, so it is a compile-time
     * constant that callers copy into their own compiled code; changing a value takes effect in a
     * caller only after that caller is recompiled too.
     */
    @NonNull2
    public static final String awaitMicApplyNormal = "AWAIT_MIC_APPLY_NORMAL";
    @NonNull2
    public static final String awaitMicApplyOneSeat = "AWAIT_MIC_APPLY_ONE_SEAT";
    @NonNull2
    public static final String barrageWorldGlobalCell = "BARRAGE_WORLD_GLOBAL_CELL";
    @NonNull2
    public static final String barrageWorldInput = "BARRAGE_WORLD_INPUT";
    @NonNull2
    public static final String barrageWorldNobleCell = "BARRAGE_WORLD_NOBLE_CELL";
    @NonNull2
    public static final String barrageWorldPage = "BARRAGE_WORLD_PAGE";
    @NonNull2
    public static final String commonTextBlindDateHoldHands = "COMMON_TEXT_BLIND_DATE_HOLD_HANDS";
    @NonNull2
    public static final String commonTextBlindDateModeToggle = "COMMON_TEXT_BLIND_DATE_MODE_TOGGLE";
    @NonNull2
    public static final String commonTextCppkSelectCongrats = "COMMON_TEXT_CPPK_SELECT_CONGRATS";
    @NonNull2
    public static final String commonTextCppkStage = "COMMON_TEXT_CPPK_STAGE";
    @NonNull2
    public static final String commonTextJoinFamily = "COMMON_TEXT_JOIN_FAMILY";
    @NonNull2
    public static final String commonTextOpenRedPacket = "COMMON_TEXT_OPEN_RED_PACKET";
    @NonNull2
    public static final String commonTextPkAddTime = "COMMON_TEXT_PK_ADD_TIME";
    @NonNull2
    public static final String commonTextPkModeEnd = "COMMON_TEXT_PK_MODE_END";
    @NonNull2
    public static final String commonTextPkModeOpen = "COMMON_TEXT_PK_MODE_OPEN";
    @NonNull2
    public static final String commonTextPkSurrenderHandle = "COMMON_TEXT_PK_SURRENDER_HANDLE";
    @NonNull2
    public static final String commonTextShareRoom = "COMMON_TEXT_SHARE_ROOM";
    @NonNull2
    public static final String commonTextUnionBoxReward = "COMMON_TEXT_UNION_BOX_REWARD";
    @NonNull2
    public static final String commonTextUnionPetSkill = "COMMON_TEXT_UNION_PET_SKILL";
    @NonNull2
    public static final String commonTextUnlockLockPhoto = "COMMON_TEXT_UNLOCK_LOCK_PHOTO";
    @NonNull2
    public static final String cppkFromApplyMic = "CPPK_FROM_APPLY_MIC";
    @NonNull2
    public static final String cppkFromSelectReward = "CPPK_FROM_SELECT_REWARD";
    @NonNull2
    public static final String cppkFromSendGift = "CPPK_FROM_SEND_GIFT";
    @NonNull2
    public static final String cppkFromStateSwitch = "CPPK_FROM_STATE_SWITCH";
    @NonNull2
    public static final String cppkFromUpdateMic = "CPPK_FROM_UPDATE_MIC";
    @NonNull2
    public static final String customAudioInput = "CUSTOM_AUDIO_INPUT";
    @NonNull2
    public static final String customBgMusicPlay = "CUSTOM_BG_MUSIC_PLAY";
    @NonNull2
    public static final String customBlindDatePublishHeart = "CUSTOM_BLIND_DATE_PUBLISH_HEART";
    @NonNull2
    public static final String customCleanPublicMsg = "CUSTOM_CLEAN_PUBLIC_MSG";
    @NonNull2
    public static final String customCppkUpdateConfessionSeat = "CUSTOM_CPPK_UPDATE_CONFESSION_SEAT";
    @NonNull2
    public static final String customChatRoomEnter = "CUSTOM_CHAT_ROOM_ENTER";
    @NonNull2
    public static final String customDanmuFloatInput = "CUSTOM_DANMU_FLOAT_INPUT";
    @NonNull2
    public static final String customEmojiInput = "CUSTOM_EMOJI_INPUT";
    @NonNull2
    public static final String customHatGameStart = "CUSTOM_HAT_GAME_START";
    @NonNull2
    public static final String customMagnateComing = "CUSTOM_MAGNATE_COMING";
    @NonNull2
    public static final String customMatchSurrenderResult = "CUSTOM_MATCH_SURRENDER_RESULT";
    /**
     * Returned by mapLegacyType for the legacy name VOICE_ROOM_PASS_FLOWER_START.
     */
    @NonNull2
    public static final String customDalbeZoStart = "CUSTOM_PASS_FLOWER_START";
    @NonNull2
    public static final String customRedPacketSend = "CUSTOM_RED_PACKET_SEND";
    @NonNull2
    public static final String customScreenMsgSetting = "CUSTOM_SCREEN_MSG_SETTING";
    @NonNull2
    public static final String customSeatCountDown = "CUSTOM_SEAT_COUNT_DOWN";
    @NonNull2
    public static final String customSingNamingSuccess = "CUSTOM_SING_NAMING_SUCCESS";
    @NonNull2
    public static final String customSingNamingTip = "CUSTOM_SING_NAMING_TIP";
    @NonNull2
    public static final String customTruthDare = "CUSTOM_TRUTH_DARE";
    /**
     * Unlike most keys here, this one and imageType and textType are title-case category names
     * rather than upper-case action keys.
     */
    @NonNull2
    public static final String customType = "Custom";
    @NonNull2
    public static final String customUnionPetSkillAni = "CUSTOM_UNION_PET_SKILL_ANI";
    @NonNull2
    public static final String customUnionRoomHide = "CUSTOM_UNION_ROOM_HIDE";
    @NonNull2
    public static final String customVipEnterAni = "CUSTOM_VIP_ENTER_ANI";
    @NonNull2
    public static final String customWorldHeadPublish = "CUSTOM_WORLD_HEAD_PUBLISH";
    @NonNull2
    public static final String dynamicBlindDateCleanHeart = "DYNAMIC_BLIND_DATE_CLEAN_HEART";
    @NonNull2
    public static final String dynamicEnterRoomRequest = "DYNAMIC_ENTER_ROOM_REQUEST";
    @NonNull2
    public static final String dynamicEnterRoomUpdateUi = "DYNAMIC_ENTER_ROOM_UPDATE_UI";
    @NonNull2
    public static final String dynamicGiftDanmuGame = "DYNAMIC_GIFT_DANMU_GAME";
    @NonNull2
    public static final String dynamicGiftGraffiti = "DYNAMIC_GIFT_GRAFFITI";
    @NonNull2
    public static final String dynamicGiftOcBridge = "DYNAMIC_GIFT_OC_BRIDGE";
    @NonNull2
    public static final String dynamicGiftSeriesEnd = "DYNAMIC_GIFT_SERIES_END";
    @NonNull2
    public static final String dynamicHeartRateClean = "DYNAMIC_HEART_RATE_CLEAN";
    @NonNull2
    public static final String dynamicHeartRateClose = "DYNAMIC_HEART_RATE_CLOSE";
    @NonNull2
    public static final String dynamicHeartRateOpen = "DYNAMIC_HEART_RATE_OPEN";
    @NonNull2
    public static final String dynamicLeaveRoom = "DYNAMIC_LEAVE_ROOM";
    @NonNull2
    public static final String dynamicPkAddTime = "DYNAMIC_PK_ADD_TIME";
    @NonNull2
    public static final String dynamicPkModeClose = "DYNAMIC_PK_MODE_CLOSE";
    @NonNull2
    public static final String dynamicPkModeOpen = "DYNAMIC_PK_MODE_OPEN";
    @NonNull2
    public static final String dynamicPkModeSave = "DYNAMIC_PK_MODE_SAVE";
    @NonNull2
    public static final String dynamicSingNaming = "DYNAMIC_SING_NAMING";
    @NonNull2
    public static final String dynamicSongPick = "DYNAMIC_SONG_PICK";
    @NonNull2
    public static final String dynamicWebLotteryAggregate = "DYNAMIC_WEB_LOTTERY_AGGREGATE";
    @NonNull2
    public static final String dynamicWebSplitGift = "DYNAMIC_WEB_SPLIT_GIFT";
    @NonNull2
    public static final String giftBar = "GIFT_BAR";
    @NonNull2
    public static final String giftDisco = "GIFT_DISCO";
    @NonNull2
    public static final String giftFanUnlock = "GIFT_FAN_UNLOCK";
    @NonNull2
    public static final String giftFanUpgrade = "GIFT_FAN_UPGRADE";
    @NonNull2
    public static final String giftFanWish = "GIFT_FAN_WISH";
    @NonNull2
    public static final String giftGameProp = "GIFT_GAME_PROP";
    @NonNull2
    public static final String giftInteractList = "GIFT_INTERACT_LIST";
    @NonNull2
    public static final String giftInteractPartial = "GIFT_INTERACT_PARTIAL";
    @NonNull2
    public static final String giftSeries = "GIFT_SERIES";
    @NonNull2
    public static final String prinoLiaInMic = "GIFT_WALL_IN_MIC";
    @NonNull2
    public static final String imagePublicLockPhoto = "IMAGE_PUBLIC_LOCK_PHOTO";
    @NonNull2
    public static final String imagePublicOpen = "IMAGE_PUBLIC_OPEN";
    @NonNull2
    public static final String imageType = "Image";
    /**
     * Built through the int overload; since there is no state, it is interchangeable with any
     * other instance.
     */
    @NonNull2
    public static final CloseClickListener instance = new CloseClickListener(0);
    @NonNull2
    public static final String matchAcceptOneSeatInvite = "MATCH_ACCEPT_ONE_SEAT_INVITE";
    @NonNull2
    public static final String matchAcceptPkInviteAlert = "MATCH_ACCEPT_PK_INVITE_ALERT";
    @NonNull2
    public static final String matchAcceptRoomVs = "MATCH_ACCEPT_ROOM_VS";
    @NonNull2
    public static final String matchInfoPkClearTaunt = "MATCH_INFO_PK_CLEAR_TAUNT";
    @NonNull2
    public static final String matchInfoPkTaunt = "MATCH_INFO_PK_TAUNT";
    @NonNull2
    public static final String matchSurrenderMiniWindow = "MATCH_SURRENDER_MINI_WINDOW";
    @NonNull2
    public static final String matchSurrenderOneSeat = "MATCH_SURRENDER_ONE_SEAT";
    @NonNull2
    public static final String matchSurrenderPkMicQueue = "MATCH_SURRENDER_PK_MIC_QUEUE";
    @NonNull2
    public static final String roomInfoSettingBlindDateSync = "ROOM_INFO_SETTING_BLIND_DATE_SYNC";
    @NonNull2
    public static final String roomInfoSettingUpdate = "ROOM_INFO_SETTING_UPDATE";
    @NonNull2
    public static final String textDanmuGameFire = "TEXT_DANMU_GAME_FIRE";
    @NonNull2
    public static final String textEnterWelcomeAuto = "TEXT_ENTER_WELCOME_AUTO";
    @NonNull2
    public static final String textInputPublic = "TEXT_INPUT_PUBLIC";
    @NonNull2
    public static final String textInteractGiftQuick = "TEXT_INTERACT_GIFT_QUICK";
    @NonNull2
    public static final String textQuickGreet = "TEXT_QUICK_GREET";
    @NonNull2
    public static final String textSyncFromGlobalBarrage = "TEXT_SYNC_FROM_GLOBAL_BARRAGE";
    @NonNull2
    public static final String textSyncFromNobleBarrage = "TEXT_SYNC_FROM_NOBLE_BARRAGE";
    @NonNull2
    public static final String textSyncFromWorldPage = "TEXT_SYNC_FROM_WORLD_PAGE";
    @NonNull2
    public static final String textType = "Text";
    @NonNull2
    public static final String textWorldPublish = "TEXT_WORLD_PUBLISH";
    @NonNull2
    public static final String unionApplyPetPreview = "UNION_APPLY_PET_PREVIEW";
    @NonNull2
    public static final String unionApplyRoom = "UNION_APPLY_ROOM";

    /**
     * Neither constructor does any work, because the class holds no per-instance data.
     */
    public CloseClickListener() {
    }

    // Overload used to create the shared instance.
    public CloseClickListener(int marker) {
    }

    /**
     * Chooses the world-barrage key. When disabled it returns the input key whatever the kind is;
     * when enabled it picks the noble or global cell key.
     */
    @NonNull2
    public final String barrageTypeFor(boolean enabled, @Nullable2 String barrageKind) {
        // The flag is checked first, so barrageKind is ignored entirely when the feature is off,
        // even if it says NOBLE.
        if (!enabled) {
            return barrageWorldInput;
        }
        // Kotlin's nullable equals with ignoreCase true treats null as unequal to "NOBLE", so
        // (true, "noble") gives BARRAGE_WORLD_NOBLE_CELL while (true, null) or (true, "VIP") gives
        // BARRAGE_WORLD_GLOBAL_CELL.
        return StringsKt.equals(barrageKind, "NOBLE", true) ? barrageWorldNobleCell : barrageWorldGlobalCell;
    }

    // Maps a legacy custom message type to its source key; null when it is not known.
    @Nullable2
    public final String mapLegacyType(@Nullable2 String legacyType) {
        // A Java switch on a null String throws NullPointerException, so null input must skip the
        // switch and fall through to the null return.
        if (legacyType != null) {
            // Matching is exact and case-sensitive across 21 legacy names, each mapped to its own
            // CUSTOM_ key; for example "SING_NAMING_TIP" becomes CUSTOM_SING_NAMING_TIP, but
            // "sing_naming_tip" matches nothing.
            switch (legacyType) {
                case "SING_NAMING_TIP":
                    return customSingNamingTip;
                case "CUSTOM_LIVE_ROOM_ANIMATION":
                    return customUnionPetSkillAni;
                case "VOICE_ROOM_COUNT_DOWN_NEW":
                    return customSeatCountDown;
                case "WORLD_HEAD_SYS":
                    return customWorldHeadPublish;
                case "VOICE_ROOM_RED_PACKET":
                    return customRedPacketSend;
                case "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART":
                    return customBlindDatePublishHeart;
                case "CHAT_ROOM_ENTER":
                    return customChatRoomEnter;
                case "VOICE_ROOM_TRUTH_DARE_MESSAGE":
                    return customTruthDare;
                case "VOICE_ROOM_UPDATE_CONFESSION_SEAT":
                    return customCppkUpdateConfessionSeat;
                case "MATCH_SURRENDER_RESULT":
                    return customMatchSurrenderResult;
                case "SING_NAMING_SUCCESS":
                    return customSingNamingSuccess;
                case "VOICE_ROOM_SCREEN_MESSAGE_SETTING":
                    return customScreenMsgSetting;
                case "VOICE_ROOM_CLEAN_MESSAGE":
                    return customCleanPublicMsg;
                case "VOICE_ROOM_MAGNATE_COMING":
                    return customMagnateComing;
                case "VOICE_ROOM_EMOJI":
                    return customEmojiInput;
                case "VOICE_ROOM_AUDIO_MESSAGE":
                    return customAudioInput;
                case "VOICE_ROOM_DANMU_FLOAT":
                    return customDanmuFloatInput;
                case "VOICE_ROOM_VIP_ANI":
                    return customVipEnterAni;
                case "HAT_GAME_START":
                    return customHatGameStart;
                case "VOICE_ROOM_PASS_FLOWER_START":
                    return customDalbeZoStart;
                case "UNION_ROOM_HIDE":
                    return customUnionRoomHide;
                // Any unlisted name, including the empty string or a name that is already a
                // CUSTOM_ key, leaves the switch and yields null.
                default:
                    break;
            }
        }
        // Null lets resolveMessageType tell an unknown legacy name apart from a mapped one.
        return null;
    }

    // Prefers the explicit type, then the mapped legacy type, then the legacy type itself.
    @NonNull2
    public final String resolveMessageType(@Nullable2 String type, @Nullable2 String legacyType) {
        // A type that is null, empty or whitespace-only counts as absent. A non-blank type is
        // returned untrimmed, so " Text " comes back with its spaces and wins over any legacyType.
        if (!(type == null || StringsKt.isBlank(type))) {
            return type;
        }
        // Reached only when type is absent. For example, type "  " with legacyType
        // "CHAT_ROOM_ENTER" maps to CUSTOM_CHAT_ROOM_ENTER.
        String mapLegacyType = mapLegacyType(legacyType);
        // If the legacy name has no mapping it is passed through unchanged, so "FOO" yields "FOO".
        // Only when both arguments are absent does the empty string come back, so the result is
        // never null.
        return mapLegacyType != null ? mapLegacyType : legacyType != null ? legacyType : "";
    }

    /**
     * Same decision as barrageTypeFor but returns the text-sync key family. Keep the two methods
     * in step when adding a barrage kind, or sync and barrage keys will disagree for that kind.
     */
    @NonNull2
    public final String syncTypeFor(boolean enabled, @Nullable2 String barrageKind) {
        // When disabled, the world-page sync key is returned regardless of barrageKind, matching
        // the input-key branch of barrageTypeFor.
        if (!enabled) {
            return textSyncFromWorldPage;
        }
        // Case-insensitive as above: (true, "Noble") gives TEXT_SYNC_FROM_NOBLE_BARRAGE, while
        // (true, null) or (true, "") gives TEXT_SYNC_FROM_GLOBAL_BARRAGE.
        return StringsKt.equals(barrageKind, "NOBLE", true) ? textSyncFromNobleBarrage : textSyncFromGlobalBarrage;
    }
}
