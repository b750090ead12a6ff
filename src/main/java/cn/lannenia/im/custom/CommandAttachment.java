/*
 * Holds one custom IM command payload as a typed bean and converts it to and from JSON. parseData
 * takes the inherited type string and resolves it in two steps. A first switch turns the string
 * into an integer index, and a second switch turns that index into a bean class. JsonUtils then
 * builds an instance of that class from the JSON text, and strings with no listed case land on
 * UnSupportAttachmentBean. packData runs the other way and serializes the current bean back into a
 * JSONObject, while getDesc asks the bean for its display text. The bean field is the only state
 * these methods share, so parseData or setData must fill it first; until then packData returns
 * null and getDesc returns an empty string.
 */
package cn.lannenia.im.custom;

import android.text.TextUtils;

import cn.lannenia.im.custom.welratro.AICreateResultNotificationAttachment;
import cn.lannenia.im.custom.welratro.AIUnlockAnchorNotificationAttachment;
import cn.lannenia.im.custom.welratro.AIUnlockAnchorTipsAttachment;
import cn.lannenia.im.custom.welratro.AiCloneChatMsgAttachment;
import cn.lannenia.im.custom.welratro.AiCloneUnlockChanceNotifyAttachment;
import cn.lannenia.im.custom.welratro.AiCloneUnlockProgressAndGiftAttachment;
import cn.lannenia.im.custom.announcement.FamilyGroupChatAnnouncementAttachment;
import cn.lannenia.im.custom.announcement.UnionGroupChatAnnouncementAttachment;
import cn.lannenia.im.custom.blind.ToggleBlindResultAttachment;
import cn.lannenia.im.custom.command.WelraTroUnlockUserAttachment;
import cn.lannenia.im.custom.command.AllianceConformCreateAttachment;
import cn.lannenia.im.custom.command.AnchorMsgWakeupAttachment;
import cn.lannenia.im.custom.command.AppRatingInfoMsgAttachment;
import cn.lannenia.im.custom.command.CPAnnouncementAttachment;
import cn.lannenia.im.custom.command.CPMatchMsgAttachment;
import cn.lannenia.im.custom.command.CPSparkLightAttachment;
import cn.lannenia.im.custom.command.CPTelriNexAttachment;
import cn.lannenia.im.custom.command.ChangeUploadEmoticonRightAttachment;
import cn.lannenia.im.custom.command.ChargeDialogAttachment;
import cn.lannenia.im.custom.command.ChatCropsAttachment;
import cn.lannenia.im.custom.command.ChatGuessAttachment;
import cn.lannenia.im.custom.command.ChatInfoAttachment;
import cn.lannenia.im.custom.command.ChatRoomClearMsgAttachment;
import cn.lannenia.im.custom.command.ChatRoomCountdownAttachment;
import cn.lannenia.im.custom.command.ChatRoomDynamicDataAttachment;
import cn.lannenia.im.custom.command.ChatRoomDynamicDataV2Attachment;
import cn.lannenia.im.custom.command.ChatRoomEmojiAttachment;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;
import cn.lannenia.im.custom.command.ChatRoomGameInteractAttachment;
import cn.lannenia.im.custom.command.ChatRoomGameNoticeMsgAttachment;
import cn.lannenia.im.custom.command.ChatRoomGameScreenMsgAttachment;
import cn.lannenia.im.custom.command.ChatRoomInfoSettingAttachment;
import cn.lannenia.im.custom.command.ChatRoomInteractiveAttachment;
import cn.lannenia.im.custom.command.ChatRoomLotteryAttachment;
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment;
import cn.lannenia.im.custom.command.ChatRoomMusicAttachment;
import cn.lannenia.im.custom.command.ChatRoomScreenMessageSettingAttachment;
import cn.lannenia.im.custom.command.ChatRoomTopMsgAttachment;
import cn.lannenia.im.custom.command.ChatRoomWishHouseInviteMsgAttachment;
import cn.lannenia.im.custom.command.CloseRoomAttach;
import cn.lannenia.im.custom.command.ContractCreateAttachment;
import cn.lannenia.im.custom.command.ContractReceiverUpdateAttachment;
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;
import cn.lannenia.im.custom.command.ContractSenderUpdateAttachment;
import cn.lannenia.im.custom.command.SyvaVikAttachment;
import cn.lannenia.im.custom.command.SyvaVikMikeAttachment;
import cn.lannenia.im.custom.command.DecorationResultAttachment;
import cn.lannenia.im.custom.command.DeleteFriendAttachment;
import cn.lannenia.im.custom.command.DiscosDanceAttachment;
import cn.lannenia.im.custom.command.SelteDexOrderAttachment;
import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;
import cn.lannenia.im.custom.command.GameGiftAttachment;
import cn.lannenia.im.custom.command.GameQuickMatchPromptAttachment;
import cn.lannenia.im.custom.command.GameRewardDialogAttachment;
import cn.lannenia.im.custom.command.GiftAttachment;
import cn.lannenia.im.custom.command.GiftCDNRefreshAttachment;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.GroupUnionApplyAttachment;
import cn.lannenia.im.custom.command.GuardTipAttachment;
import cn.lannenia.im.custom.command.ZaltaDorApplyAttachment;
import cn.lannenia.im.custom.command.HighLightTipAttachment;
import cn.lannenia.im.custom.command.HighLightTipByEmoticonAttachment;
import cn.lannenia.im.custom.command.IMCpCardAttachment;
import cn.lannenia.im.custom.command.ImageTemplateMsgAttachment;
import cn.lannenia.im.custom.command.InfoTipTextAttachment;
import cn.lannenia.im.custom.command.LevelUpMsgAttachment;
import cn.lannenia.im.custom.command.LimitContractRemoveApplyAttachment;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.custom.command.LogPullAttachment;
import cn.lannenia.im.custom.command.Msg9505Attachment;
import cn.lannenia.im.custom.command.NewLantaRenInviteAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;
import cn.lannenia.im.custom.command.NobilityUpMsgAttachment;
import cn.lannenia.im.custom.command.NotifyUnionMemberTaskCompletedAttachment;
import cn.lannenia.im.custom.command.PackageDressUpAttachment;
import cn.lannenia.im.custom.command.PetAssistantUpdateAttachment;
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment;
import cn.lannenia.im.custom.command.PetVitalityAttachment;
import cn.lannenia.im.custom.command.PokeAttachment;
import cn.lannenia.im.custom.command.PrivacyImageAttachment;
import cn.lannenia.im.custom.command.RefreshDynamicBannerAttachment;
import cn.lannenia.im.custom.command.RefreshUserAliasAttachment;
import cn.lannenia.im.custom.command.RefreshUserInfoAttachment;
import cn.lannenia.im.custom.command.RefreshUserRedDotAttachment;
import cn.lannenia.im.custom.command.RelatedTrendAttachment;
import cn.lannenia.im.custom.command.RoomHatGameEndAttachment;
import cn.lannenia.im.custom.command.RoomHatGameStartAttachment;
import cn.lannenia.im.custom.command.RoomNobleUpgradeAttachment;
import cn.lannenia.im.custom.command.RoomUserMsgStyleUpdateAttachment;
import cn.lannenia.im.custom.command.ShareH5GameContentMsgAttachment;
import cn.lannenia.im.custom.command.ShareTemplateMsgAttachment;
import cn.lannenia.im.custom.command.ShareLantaRenAttachment;
import cn.lannenia.im.custom.command.ShareWebContentMsgAttachment;
import cn.lannenia.im.custom.command.SignInAttachment;
import cn.lannenia.im.custom.command.SingNamingSuccessAttachment;
import cn.lannenia.im.custom.command.SingNamingTipAttachment;
import cn.lannenia.im.custom.command.SvipOpenResultAttachment;
import cn.lannenia.im.custom.command.TipActionAttachment;
import cn.lannenia.im.custom.command.TrafficDistributionAttachment;
import cn.lannenia.im.custom.command.DraveNoCardAttachment;
import cn.lannenia.im.custom.command.DraveNoReplyAttachment;
import cn.lannenia.im.custom.command.UnSupportAttachmentBean;
import cn.lannenia.im.custom.command.UnionJoinGuideAttachment;
import cn.lannenia.im.custom.command.VideoSendCardAttachment;
import cn.lannenia.im.custom.command.LantaRenApplySeatAttachment;
import cn.lannenia.im.custom.command.LantaRenAudioMessageAttachment;
import cn.lannenia.im.custom.command.LantaRenCommonBroadcastAttachment;
import cn.lannenia.im.custom.command.LantaRenCommonBroadcastV2Attachment;
import cn.lannenia.im.custom.command.LantaRenConfessionSeatAttachment;
import cn.lannenia.im.custom.command.LantaRenForceRefreshPodcastAttachment;
import cn.lannenia.im.custom.command.LantaRenGuideInviteAttachment;
import cn.lannenia.im.custom.command.LantaRenHideStatusAttachment;
import cn.lannenia.im.custom.command.LantaRenInviteAttachment;
import cn.lannenia.im.custom.command.LantaRenMagnateComingAttachment;
import cn.lannenia.im.custom.command.LantaRenDalbeZoEndAttachment;
import cn.lannenia.im.custom.command.LantaRenDalbeZoStartAttachment;
import cn.lannenia.im.custom.command.LantaRenPcDisableAudioAttachment;
import cn.lannenia.im.custom.command.LantaRenRefreshHeatAttachment;
import cn.lannenia.im.custom.command.LantaRenUnionApplyAttachment;
import cn.lannenia.im.custom.command.LantaRenUserRoleUpdateAttachment;
import cn.lannenia.im.custom.command.LantaRenWelcomeAniAttachment;
import cn.lannenia.im.custom.command.TordeVelGenerateResultAttachment;
import cn.lannenia.im.custom.command.EvdeZaGuideAttachment;
import cn.lannenia.im.custom.command.EvdeZaHeartBeatCardAttachment;
import cn.lannenia.im.custom.command.EvdeZaInviteAttachment;
import cn.lannenia.im.custom.command.EvdeZaReplyAttachment;
import cn.lannenia.im.custom.command.WorldSelteDexAttachment;
import cn.lannenia.im.custom.command.WorldHeadSysAttachment;
import cn.lannenia.im.custom.command.WzMatchOperateAttachment;
import cn.lannenia.im.custom.cp.CPPKInfoAttachment;
import cn.lannenia.im.custom.cp.CPPKUpdateConfessionSeatAttachment;
import cn.lannenia.im.custom.danmu.DanMuMessageAttachment;
import cn.lannenia.im.custom.danmu.GlobalDanMuMessageAttachment;
import cn.lannenia.im.custom.emoticon.EmoticonAttachment;
import cn.lannenia.im.custom.fscreen.AnimalSvgaMsgAttachment;
import cn.lannenia.im.custom.fscreen.BlindFloatScreenMsgAttachment;
import cn.lannenia.im.custom.fscreen.CommonFloatScreenMsgAttachment;
import cn.lannenia.im.custom.fscreen.OnceScreenMsgAttachment;
import cn.lannenia.im.custom.fscreen.TwinScreenMsgAttachment;
import cn.lannenia.im.custom.globalv3.CustomMsgDunInfoAttachment;
import cn.lannenia.im.custom.globalv3.GlobalRalviVioRefreshAttachment;
import cn.lannenia.im.custom.globalv3.GlobalHomeRedAndGiftAttachment;
import cn.lannenia.im.custom.group.GroupReportInfoAttachment;
import cn.lannenia.im.custom.group.family.DisplayCreateFamilyDialogAttachment;
import cn.lannenia.im.custom.group.family.FamilyCallNotificationAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteJoinAttachment;
import cn.lannenia.im.custom.group.family.FamilyInviteLocalJoinAttachment;
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment;
import cn.lannenia.im.custom.group.family.GroupFamilyCallAttachment;
import cn.lannenia.im.custom.group.family.RefreshFamilyInfoAttachment;
import cn.lannenia.im.custom.group.guardian.GroupDravoTraAttachment;
import cn.lannenia.im.custom.group.guardian.DravoTraNotificationAttachment;
import cn.lannenia.im.custom.group.union.GroupUnionCallAttachment;
import cn.lannenia.im.custom.group.union.RefreshUnionInfoAttachment;
import cn.lannenia.im.custom.group.union.RefreshUnionRoomPetAttachment;
import cn.lannenia.im.custom.group.union.UnionCallNotificationAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteAttachment;
import cn.lannenia.im.custom.group.union.UnionShareInviteNeedVerifyAttachment;
import cn.lannenia.im.custom.guardian.BargainSuccessAttachment;
import cn.lannenia.im.custom.highlight.HighlightMomentShareAttachment;
import cn.lannenia.im.custom.ktv.KTVNextTipAttachment;
import cn.lannenia.im.custom.ktv.KTVRandomSongAttachment;
import cn.lannenia.im.custom.ktv.KTVRobAttachment;
import cn.lannenia.im.custom.ktv.KTVRobContinueAttachment;
import cn.lannenia.im.custom.ktv.KTVSheetAttachment;
import cn.lannenia.im.custom.ktv.KTVSkipAttachment;
import cn.lannenia.im.custom.ktv.KTVSongResultAttachment;
import cn.lannenia.im.custom.market.MarketUnReadAttachment;
import cn.lannenia.im.custom.operator.KickLantaRenAttachment;
import cn.lannenia.im.custom.pk.PlayReadyStartPKAttachment;
import cn.lannenia.im.custom.veltaria.VeltaRiaInviteAttachment;
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveApplyAttachment;
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment;
import cn.lannenia.im.custom.veltaria.VeltaRiaSuccessAttachment;
import cn.lannenia.im.custom.veltaria.VeltaRiaTaskAttachment;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.ChatRoomRedPacketAttachment;
import cn.lannenia.im.custom.redpacket.FullServiceRedPacketAttachment;
import cn.lannenia.im.custom.redpacket.OpenRedPackageAttachment;
import cn.lannenia.im.custom.redpacket.RedPacketPublicScreenAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupChatTipsAttachment;
import cn.lannenia.im.custom.redpacket.group.GroupOpenRedPacketTipAttachment;
import cn.lannenia.im.custom.redpacket.group.ReceiveGroupRedPacketAttachment;
import cn.lannenia.im.custom.room.ClientLeaveRoomConfirmAttachment;
import cn.lannenia.im.custom.room.MicCertifiedAnchorAttachment;
import cn.lannenia.im.custom.room.NewUserOneYuanAttachment;
import cn.lannenia.im.custom.room.PetAnimAttachment;
import cn.lannenia.im.custom.room.RoomMsgBannerAttachment;
import cn.lannenia.im.custom.room.SongDailyTaksAttachment;
import cn.lannenia.im.custom.room.UnionPetTipsAttachment;
import cn.lannenia.im.custom.room.LantaRenWelviLioGuideAttachment;
import cn.lannenia.im.custom.room.LantaRenWelviLioMsgAttachment;
import cn.lannenia.im.custom.room.LantaRenWelviLioUpdateAttachment;
import cn.lannenia.im.custom.room.LantaRenInteractPlayAttachment;
import cn.lannenia.im.custom.room.LantaRenPlayAnimationAttachment;
import cn.lannenia.im.custom.room.LantaRenPrivateSummonAttachment;
import cn.lannenia.im.custom.room.LantaRenUpdateAuctionFormAttachment;
import cn.lannenia.im.custom.room.LantaRenUpdateFansAttachment;
import cn.lannenia.im.custom.room.LantaRenVideoCardChangeAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAcceptAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKInviteRefuseAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchInfoV2Attachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchOverAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKMatchSurrenderAttachment;
import cn.lannenia.im.custom.roompk.ChatRoomPKSurrenderAgreeRejectAttachment;
import cn.lannenia.im.custom.roompk.LantaRenMatchChangeAttachment;
import cn.lannenia.im.custom.roompk.PridaTecKillModelAttachment;
import cn.lannenia.im.custom.roompk.LantaRenRtcHotSwitchAttachment;
import cn.lannenia.im.custom.safe.CUSafeNoticeAttachment;
import cn.lannenia.im.custom.safe.H5PopAttachment;
import cn.lannenia.im.custom.safe.PetEggUnlockPopupAttachment;
import cn.lannenia.im.custom.safe.RecallPopAttachment;
import cn.lannenia.im.custom.trend.ShareTrendAttachment;
import cn.lannenia.im.custom.trend.TrendGenerateSuccessAttachment;
import cn.lannenia.im.custom.truth.TruthNotificationAttachment;
import cn.lannenia.im.custom.user.RefreshContractRedDotAttachment;

import java.util.Objects;

import app.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of CustomAttachment whose content lives in a single IAttachmentBean chosen by the
 * command type. type and verCode are handed to the superclass constructor. The inherited fields of
 * those names are what getType, getVerCode and parseData read, since this class declares no copies
 * of its own.
 */
public class CommandAttachment extends CustomAttachment {
    /**
     * The parsed or assigned payload. It starts null and is replaced whenever parseData reaches
     * its assignment or setData is called. It is left untouched when the type is empty or when the
     * JSON conversion throws before the assignment, so a failed parse keeps any earlier bean
     * instead of clearing it.
     */
    private IAttachmentBean attachBean;

    /**
     * Receives the command type string that parseData later matches exactly. A null or empty type
     * makes parseData do nothing, so an instance built that way never gets a bean unless setData
     * supplies one.
     */
    public CommandAttachment(String type, int verCode) {
        // Both values go only to the superclass; later reads in this class use the inherited type
        // and verCode fields rather than anything stored here.
        super(type, verCode);
    }

    /**
     * Returns the bean under its interface type. Callers that need fields of a concrete class must
     * check and cast it themselves. They must also handle null when nothing has been parsed or
     * set, or when parsing stopped before assigning.
     */
    public IAttachmentBean getData() {
        return attachBean;
    }

    /**
     * Delegates to the bean and passes isRefresh through unchanged, so each bean class's own
     * getDesc decides what the flag does.
     */
    public CharSequence getDesc(boolean isRefresh) {
        // The bean is null before any successful parse or setData call, and also after parseData
        // was skipped for an empty type.
        if (attachBean != null) {
            return attachBean.getDesc(isRefresh);
        }
        // Returning an empty string instead of null lets callers append or display the result
        // without a null check, for example before parseData has run.
        return "";
    }

    /**
     * Returns the inherited type field. This is the same value parseData's first switch compares,
     * so it is what decides which bean class a payload becomes.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the inherited verCode. Nothing in this class reads it when choosing or parsing the
     * bean, so one type string maps to the same bean class whatever the version.
     */
    public int getVerCode() {
        return verCode;
    }

    /**
     * Produces the wire form of the current bean. It yields null both when there is no bean and
     * when conversion fails, so callers cannot tell those two cases apart from the return value.
     */
    @Override
    public JSONObject packData() {
        // Stays null unless a bean exists and its JSON text parses as an object.
        JSONObject data = null;
        try {
            if (attachBean != null) {
                // Serializes the bean to JSON text with JsonUtils and then parses that text into a
                // new JSONObject. The result therefore reflects the bean's fields at call time.
                // Later changes to the bean do not reach an object already returned, because it
                // was built from a string.
                data = new JSONObject(JsonUtils.toJson(attachBean));
            }
        } catch (JSONException e) {
            // The org.json constructor throws JSONException when the text is not a JSON object.
            // Here that is only logged, and the method returns null as if there were no bean.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds attachBean from the received JSON in three steps: match the type string to an index,
     * match the index to a bean class, then deserialize the text of data into that class. Any
     * exception along the way is caught and only logged, including a null data argument failing at
     * data.toString().
     */
    @Override
    public void parseData(JSONObject data) {
        // A null or empty type skips everything, so attachBean keeps its previous value. With no
        // earlier bean, getData then returns null and getDesc returns an empty string.
        if (!TextUtils.isEmpty(type)) {
            // One try block covers both switches, the deserialization and the follow-up reads
            // below. Any runtime failure in them is therefore swallowed by the catch at the end
            // instead of reaching the caller.
            try {
                // Map the command type to an index, then the index to the bean class to parse into
                int resultType;
                // A Java switch on a String compares with equals, so matching is exact and
                // case-sensitive. "tip_local" is the only lowercase key, and only that exact
                // spelling matches it. An unknown, misspelled or differently cased type falls to
                // the default index -1. Each string may appear only once in this switch, or the
                // class will not compile.
                switch (type) {
                    // The first six keys get their indices out of order (0, 1, 4, 3, 5, 2), and
                    // only the pairing with the second switch matters. For example,
                    // "ANCHOR_QUEUE_SUCCESS" gets 4, which resolves to VeltaRiaSuccessAttachment.
                    // "SCHEDULE_GROUP_REGISTER_PUBLISH" gets 2, which resolves to
                    // VeltaRiaTaskAttachment.
                    case "SCHEDULE_LEAVE_REPORT":
                        resultType = 0;
                        break;
                    case "SCHEDULE_LEAVE_REPORT_NOTICE":
                        resultType = 1;
                        break;
                    case "ANCHOR_QUEUE_SUCCESS":
                        resultType = 4;
                        break;
                    case "QUEUE_ASSISTANT_INVITE": //助理邀请
                        resultType = 3;
                        break;
                    case "CHANGE_UPLOAD_EMOTICON_RIGHT": //修改表情上传权限
                        resultType = 5;
                        break;
                    case "SCHEDULE_GROUP_REGISTER_PUBLISH":
                        resultType = 2;
                        break;
                    // The index is only an intermediate key, and the class name need not echo the
                    // type string. "tip_local" gives 6 and then LocalTipAttachment, while
                    // "TIP_TEXT_MSG" gives 7 and then TipActionAttachment.
                    case "tip_local":
                        resultType = 6;
                        break;
                    case "TIP_TEXT_MSG":
                        resultType = 7;
                        break;
                    case "CHAT_DELETE_FRIEND_COMMAND":
                        resultType = 8;
                        break;
                    // Trace for the chat tips: "CHAT_TIP" yields 9, and case 9 of the second
                    // switch picks GiftAttachment. The room variant "CHAT_ROOM_TIP" yields 12 and
                    // picks GiftChatRoomAttachment. The two tips therefore deserialize into
                    // different classes.
                    case "CHAT_TIP":
                        resultType = 9;
                        break;
                    case "P2P_POKE_TIP":
                        resultType = 10;
                        break;
                    case "CHAT_REFRESH_COMMAND":
                        resultType = 11;
                        break;
                    case "CHAT_ROOM_TIP":
                        resultType = 12;
                        break;
                    // "P2P_RED_PACK" gives 13 and ChatRoomRedPackageAttachment, and
                    // "P2P_RED_PACK_TIP" gives 14 and OpenRedPackageAttachment. The voice-room red
                    // packet keys further down use other indices (56, 84, 87) and other classes.
                    case "P2P_RED_PACK":
                        resultType = 13;
                        break;
                    case "P2P_RED_PACK_TIP":
                        resultType = 14;
                        break;
                    case "LEVELUP":
                        resultType = 15;
                        break;
                    case "LEVELUP_PET":
                        resultType = 16;
                        break;
                    case "CHAT_ROOM_TOP_MSG":
                        resultType = 17;
                        break;
                    case "GUARD_UPDATE":
                        resultType = 18;
                        break;
                    case "CHAT_ROOM_COMMON_MIDDLE_TIP":
                        resultType = 19;
                        break;
                    case "CHAT_ROOM_COMMON_MIDDLE_TIP_BY_EMOTICON":
                        resultType = 20;
                        break;
                    case "CHAT_ROOM_TEXT_MSG":
                        resultType = 21;
                        break;
                    case "VOICE_LIVE_INTERACTIVE_MSG":
                        resultType = 22;
                        break;
                    // Float screen keys sit on non-adjacent indices. "FLOAT_SCREEN_MSG" is 23 and
                    // "FLOAT_SCREEN_MSG_V2" is 27, with "BLIND_ROOM_SYS", "ACTIVITY_TWIN" and
                    // "ONE_AVATAR" taking 24 to 26 in between. In the second switch, index 23
                    // shares its class with index 83.
                    case "FLOAT_SCREEN_MSG":
                        resultType = 23;
                        break;
                    // The V2 float screen key does not reuse index 23; 27 resolves to
                    // AnimalSvgaMsgAttachment. "FLOAT_SCREEN_MSG_V3" further down uses 190 for
                    // CommonFloatScreenMsgAttachment, so the three versions parse into three
                    // different classes.
                    case "FLOAT_SCREEN_MSG_V2":
                        resultType = 27;
                        break;
                    case "BLIND_ROOM_SYS":
                        resultType = 24;
                        break;
                    case "ACTIVITY_TWIN":
                        resultType = 25;
                        break;
                    case "ONE_AVATAR":
                        resultType = 26;
                        break;
                    case "CHAT_GUESS_MSG":
                        resultType = 28;
                        break;
                    case "CHAT_CROPS_MSG":
                        resultType = 29;
                        break;
                    // From here on most keys take the next number in sequence, which makes each
                    // string easy to pair with its case in the second switch. For example, 30
                    // pairs with RefreshUserInfoAttachment and 31 pairs with CloseRoomAttach.
                    case "REFRESH_USER_INFO":
                        resultType = 30;
                        break;
                    case "CLOSE_VOICE_ROOM":
                        resultType = 31;
                        break;
                    case "CHAT_ROOM_ENTER":
                        resultType = 32;
                        break;
                    case "VOICE_ROOM_USER_ROLE_UPDATE":
                        resultType = 33;
                        break;
                    case "VOICE_ROOM_AWAIT_MIKE_UPDATE":
                        resultType = 34;
                        break;
                    case "CHARGE_DIALOG":
                        resultType = 35;
                        break;
                    case "VOICE_ROOM_INVITE":
                        resultType = 36;
                        break;
                    case "VOICE_ROOM_EMOJI":
                        resultType = 37;
                        break;
                    case "VOICE_ROOM_COUNT_DOWN_NEW":
                        resultType = 38;
                        break;
                    case "VOICE_ROOM_REFRESH_HEAT":
                        resultType = 39;
                        break;
                    case "VOICE_ROOM_PLAY_MUSIC":
                        resultType = 40;
                        break;
                    // "VOICE_ROOM_DYNAMIC_DATA" keeps index 41 and ChatRoomDynamicDataAttachment.
                    // Its V2 string far below gets 142 and ChatRoomDynamicDataV2Attachment, so the
                    // two payload versions are read by separate classes.
                    case "VOICE_ROOM_DYNAMIC_DATA":
                        resultType = 41;
                        break;
                    case "VOICE_ROOM_INFO_SETTING":
                        resultType = 42;
                        break;
                    case "VOICE_ROOM_CLEAN_MESSAGE":
                        resultType = 43;
                        break;
                    case "CHAT_ROOM_LOTTERY_MSG":
                        resultType = 44;
                        break;
                    // Contract keys form a block: create 45, sender update 48, receiver update 49
                    // and remove apply 50, with the CP keys at 46 and 47 between them.
                    // "LIMIT_RELATION_REMOVE_APPLY" much later takes 107 and its own
                    // LimitContractRemoveApplyAttachment.
                    case "CREATE_CONTRACT":
                        resultType = 45;
                        break;
                    case "CP_ANNOUNCE":
                        resultType = 46;
                        break;
                    case "CP_SPARK_LIGHT":
                        resultType = 47;
                        break;
                    case "SENDER_UPDATE_CONTRACT":
                        resultType = 48;
                        break;
                    case "RECEIVER_UPDATE_CONTRACT":
                        resultType = 49;
                        break;
                    case "CONTRACT_REMOVE_APPLY":
                        resultType = 50;
                        break;
                    case "NOBLE_LEVEL_UP":
                        resultType = 51;
                        break;
                    case "PRIVILEGE_UPGRADE_MSG":
                        resultType = 52;
                        break;
                    case "PACKAGE_DRESS_UP":
                        resultType = 53;
                        break;
                    case "P2P_MYSTERY_PHOTO_TIP":
                        resultType = 54;
                        break;
                    case "TREND_CHAT_MSG":
                        resultType = 55;
                        break;
                    // Three voice-room red packet strings lead to three classes. 56 goes to
                    // ChatRoomRedPacketAttachment, "VOICE_ROOM_RED_PACKET_BROADCAST" at 84 goes to
                    // FullServiceRedPacketAttachment, and "VOICE_ROOM_RED_PACKET_PUBLIC_SCREEN" at
                    // 87 goes to RedPacketPublicScreenAttachment.
                    case "VOICE_ROOM_RED_PACKET":
                        resultType = 56;
                        break;
                    case "WORLD_HEAD_SYS":
                        resultType = 57;
                        break;
                    // "DISPATCH_HALL_ORDER" gives 58 and WorldSelteDexAttachment. The similar
                    // "CHAT_ROOM_DISPATCH_HALL_ORDER" near the end gives 218 and
                    // SelteDexOrderAttachment, so the prefix decides which class parses an order.
                    case "DISPATCH_HALL_ORDER":
                        resultType = 58;
                        break;
                    case "VOICE_ROOM_BLIND_DATE_PUBLISH_HEART":
                        resultType = 59;
                        break;
                    case "VOICE_ROOM_PLAY_ANIMATION_MSG":
                        resultType = 60;
                        break;
                    case "GIFT_CDN_REFRESH":
                        resultType = 61;
                        break;
                    case "VOICE_ROOM_BROADCAST":
                        resultType = 62;
                        break;
                    case "VOICE_ROOM_COMMON_MSG":
                        resultType = 63;
                        break;
                    case "VOICE_ROOM_SHARE":
                        resultType = 64;
                        break;
                    // Match keys 65 to 73 all resolve to classes from the roompk imports. For
                    // example, "VOICE_ROOM_MATCH_KILL" gives 67 and PridaTecKillModelAttachment.
                    // "VOICE_ROOM_MATCH_INFO_V2" gives 71 and ChatRoomPKMatchInfoV2Attachment
                    // rather than sharing the class of 70.
                    case "VOICE_ROOM_MATCH_INVITE":
                        resultType = 65;
                        break;
                    case "VOICE_ROOM_MATCH_CHANGE":
                        resultType = 66;
                        break;
                    case "VOICE_ROOM_MATCH_KILL":
                        resultType = 67;
                        break;
                    case "VOICE_ROOM_MATCH_INVITE_REFUSE":
                        resultType = 68;
                        break;
                    case "VOICE_ROOM_MATCH_ACCEPT":
                        resultType = 69;
                        break;
                    case "VOICE_ROOM_MATCH_INFO":
                        resultType = 70;
                        break;
                    case "VOICE_ROOM_MATCH_INFO_V2":
                        resultType = 71;
                        break;
                    case "VOICE_ROOM_MATCH_OVER":
                        resultType = 72;
                        break;
                    case "VOICE_ROOM_RTC_HOT_SWITCH":
                        resultType = 73;
                        break;
                    case "VOICE_ROOM_TRUTH_DARE_MESSAGE":
                        resultType = 74;
                        break;
                    // "DISCOS_GIFT_MSG" gives 75, which picks GameGiftAttachment. "DISCOS_DANCE"
                    // gives 76 for DiscosDanceAttachment.
                    case "DISCOS_GIFT_MSG":
                        resultType = 75;
                        break;
                    case "DISCOS_DANCE":
                        resultType = 76;
                        break;
                    case "SIGN_IN":
                        resultType = 77;
                        break;
                    case "OPERATOR_KICK_VOICE_ROOM":
                        resultType = 78;
                        break;
                    case "CLIENT_LEAVE_ROOM_CONFIRM":
                        resultType = 79;
                        break;
                    case "CP_SPEED_DATING_MSG":
                        resultType = 80;
                        break;
                    case "CP_MATCH":
                        resultType = 81;
                        break;
                    case "NEW_VOICE_ROOM_INVITE":
                        resultType = 82;
                        break;
                    // "VOICE_ROOM_FLOAT_SCREEN_MSG" gets its own index 83, but the second switch
                    // lets 83 fall through together with 23. It therefore parses into
                    // FloatScreenMsgAttachment exactly like "FLOAT_SCREEN_MSG".
                    case "VOICE_ROOM_FLOAT_SCREEN_MSG":
                        resultType = 83;
                        break;
                    case "VOICE_ROOM_RED_PACKET_BROADCAST":
                        resultType = 84;
                        break;
                    // Surrender keys: "MATCH_SURRENDER" at 85 goes to
                    // ChatRoomPKMatchSurrenderAttachment, and "MATCH_SURRENDER_RESULT" at 86 goes
                    // to ChatRoomPKSurrenderAgreeRejectAttachment.
                    case "MATCH_SURRENDER":
                        resultType = 85;
                        break;
                    case "MATCH_SURRENDER_RESULT":
                        resultType = 86;
                        break;
                    case "VOICE_ROOM_RED_PACKET_PUBLIC_SCREEN":
                        resultType = 87;
                        break;
                    case "VOICE_ROOM_FANS_CLUB_REFRESH_MSG":
                        resultType = 88;
                        break;
                    // KTV keys take 89 to 95, but not in the order of their class names.
                    // "KTV_CONTINUE" at 92 maps to KTVRobContinueAttachment and "KTV_SONG_ROB" at
                    // 94 maps to KTVRobAttachment. A new KTV key needs an index that is unused in
                    // both switches.
                    case "KTV_RANDOM_SONG":
                        resultType = 89;
                        break;
                    case "KTV_SONG_SHEET":
                        resultType = 90;
                        break;
                    case "KTV_SKIP_SEGMENT":
                        resultType = 91;
                        break;
                    case "KTV_CONTINUE":
                        resultType = 92;
                        break;
                    case "KTV_SONG_RESULT":
                        resultType = 93;
                        break;
                    case "KTV_SONG_ROB":
                        resultType = 94;
                        break;
                    case "KTV_NEXT_TIP":
                        resultType = 95;
                        break;
                    // Popup keys run from 96 to 101. 96 to 98 and 100 resolve to classes from the
                    // safe imports, for example "POPUP" to CUSafeNoticeAttachment and
                    // "COMMON_H5_POPUP" to H5PopAttachment. 99 and 101 resolve to command classes.
                    case "POPUP":
                        resultType = 96;
                        break;
                    case "COMMON_H5_POPUP":
                        resultType = 97;
                        break;
                    case "PET_EGG_UNLOCK_POPUP":
                        resultType = 98;
                        break;
                    case "ANCHOR_MSG_WAKEUP":
                        resultType = 99;
                        break;
                    case "RECALL_ACTIVITY_RECHARGE":
                        resultType = 100;
                        break;
                    case "DISTRIBUTE_POP":
                        resultType = 101;
                        break;
                    case "VOICE_ROOM_CP_PK":
                        resultType = 102;
                        break;
                    // Danmu keys: the room-scoped "VOICE_ROOM_DANMU_FLOAT" at 103 uses
                    // DanMuMessageAttachment, and "BARRAGE_WORLD" at 104 uses
                    // GlobalDanMuMessageAttachment.
                    case "VOICE_ROOM_DANMU_FLOAT":
                        resultType = 103;
                        break;
                    case "BARRAGE_WORLD":
                        resultType = 104;
                        break;
                    case "VOICE_ROOM_AUDIO_MESSAGE":
                        resultType = 105;
                        break;
                    case "DAILY_TASKS_REWARD":
                        resultType = 106;
                        break;
                    case "LIMIT_RELATION_REMOVE_APPLY":
                        resultType = 107;
                        break;
                    case "CUSTOM_LIVE_ROOM_ANIMATION":
                        resultType = 108;
                        break;
                    // The group red packet classes do not follow the key names.
                    // "GROUP_DIAMOND_RED_PACK" (109) parses into ReceiveGroupRedPacketAttachment,
                    // while "RECEIVE_GROUP_RED_PACK" (110) parses into
                    // GroupOpenRedPacketTipAttachment.
                    case "GROUP_DIAMOND_RED_PACK":
                        resultType = 109;
                        break;
                    case "RECEIVE_GROUP_RED_PACK":
                        resultType = 110;
                        break;
                    // Two strings fall through to one index: the plain and the V2 group text
                    // message both get 111. Both therefore deserialize into
                    // GroupChatTipsAttachment, and each payload shape must fit that one class.
                    case "CHAT_GROUP_TEXT_MSG":
                    case "CHAT_GROUP_TEXT_MSG_V2":
                        resultType = 111;
                        break;
                    case "UNION_ROOM_HIDE":
                        resultType = 113;
                        break;
                    // "ALLIANCE_ASSEMBLE" (114) and "GROUP_ALLIANCE_ASSEMBLE" (116) differ only by
                    // the GROUP_ prefix. They map to UnionCallNotificationAttachment and
                    // GroupUnionCallAttachment. The family pair (117, 118) and the pet summon pair
                    // (115, 119) split the same way into a plain class and a group class.
                    case "ALLIANCE_ASSEMBLE":
                        resultType = 114;
                        break;
                    case "PET_SUMMON":
                        resultType = 115;
                        break;
                    case "GROUP_ALLIANCE_ASSEMBLE":
                        resultType = 116;
                        break;
                    case "FAMILY_ASSEMBLE":
                        resultType = 117;
                        break;
                    case "GROUP_FAMILY_ASSEMBLE":
                        resultType = 118;
                        break;
                    case "GROUP_PET_SUMMON":
                        resultType = 119;
                        break;
                    case "UNION_APPLY":
                        resultType = 120;
                        break;
                    case "GROUP_UNION_APPLY":
                        resultType = 121;
                        break;
                    // Announcement updates: 122 goes to UnionGroupChatAnnouncementAttachment and
                    // 123 goes to FamilyGroupChatAnnouncementAttachment, both from the
                    // announcement imports.
                    case "ALLIANCE_ANNOUNCE_UPDATE":
                        resultType = 122;
                        break;
                    case "FAMILY_ANNOUNCE_UPDATE":
                        resultType = 123;
                        break;
                    case "UNION_SHARE":
                        resultType = 124;
                        break;
                    case "UNION_SHARE_NEED_VERIFY":
                        resultType = 125;
                        break;
                    case "REFRESH_ALLIANCE":
                        resultType = 126;
                        break;
                    case "REFRESH_FAMILY":
                        resultType = 127;
                        break;
                    // The bean name shares no words with this key: "CONFESSION_CARD_GUIDE" gives
                    // 128 and NewUserOneYuanAttachment. Searching by key text alone will not find
                    // the class, so follow the index.
                    case "CONFESSION_CARD_GUIDE":
                        resultType = 128;
                        break;
                    case "ROOM_PK_START":
                        resultType = 129;
                        break;
                    case "FAMILY_CREATE_REMIND":
                        resultType = 130;
                        break;
                    case "FAMILY_INVITE":
                        resultType = 131;
                        break;
                    case "FAMILY_JOIN_HINT":
                        resultType = 132;
                        break;
                    case "SHARE_HIGHLIGHT_MOMENT_TYPE":
                        resultType = 133;
                        break;
                    case "ALLIANCE_CONFORM_CREATE":
                        resultType = 134;
                        break;
                    case "MARKET_CHANNEL_POPUP":
                        resultType = 135;
                        break;
                    case "TREND_MV_GENERATE_STATUS":
                        resultType = 136;
                        break;
                    case "INDEX_FLOW_RED_PACKET_MSG":
                        resultType = 137;
                        break;
                    // "MESSAGE_POST_SHARE" (138) resolves to ShareTrendAttachment, and
                    // "TREND_MV_GENERATE_STATUS" (136) resolves to TrendGenerateSuccessAttachment.
                    // Both classes come from the trend imports.
                    case "MESSAGE_POST_SHARE":
                        resultType = 138;
                        break;
                    case "MSG_MESSAGE_GROUP_REPORT":
                        resultType = 139;
                        break;
                    case "GAME_TAB_CENTER_REFRESH_MSG":
                        resultType = 140;
                        break;
                    case "IMAGE_TEMPLATE_MSG":
                        resultType = 141;
                        break;
                    case "VOICE_ROOM_DYNAMIC_DATA_V2":
                        resultType = 142;
                        break;
                    case "SHARE_TEMPLATE_MSG":
                        resultType = 143;
                        break;
                    case "SHARE_WEB_CONTENT":
                        resultType = 144;
                        break;
                    case "SHARE_GAME":
                        resultType = 145;
                        break;
                    case "VOICE_ROOM_MAGNATE_COMING":
                        resultType = 146;
                        break;
                    case "VOICE_ROOM_VIP_ANI":
                        resultType = 147;
                        break;
                    case "VOICE_ROOM_PASS_FLOWER_START":
                        resultType = 148;
                        break;
                    case "VOICE_ROOM_PASS_FLOWER_END":
                        resultType = 149;
                        break;
                    case "VOICE_ROOM_CONFESSION_SEAT":
                        resultType = 150;
                        break;
                    case "VOICE_ROOM_UPDATE_CONFESSION_SEAT":
                        resultType = 151;
                        break;
                    case "UNION_ROOM_PET_TIP":
                        resultType = 152;
                        break;
                    case "REFRESH_UNION_PET_INFO":
                        resultType = 153;
                        break;
                    // The game screen and notice keys come in pairs that fall through together in
                    // the second switch. 154 and 155 share ChatRoomGameScreenMsgAttachment, and
                    // 156 and 157 share ChatRoomGameNoticeMsgAttachment, so the plain and V2
                    // payloads of each must fit one class.
                    case "GAME_SCREEN_MSG":
                        resultType = 154;
                        break;
                    case "GAME_SCREEN_MSG_V2":
                        resultType = 155;
                        break;
                    case "GAME_NOTICE_MSG":
                        resultType = 156;
                        break;
                    case "GAME_NOTICE_MSG_V2":
                        resultType = 157;
                        break;
                    case "CONTRACT_APPLY_RED_DOT":
                        resultType = 158;
                        break;
                    case "GAME_INTERACT_MSG":
                        resultType = 159;
                        break;
                    case "CALL":
                        resultType = 160;
                        break;
                    case "VIDEO_ROOM_MIKE":
                        resultType = 161;
                        break;
                    case "ROOM_BANNER_MSG":
                        resultType = 162;
                        break;
                    case "VIDEO_SEND_CARD":
                        resultType = 163;
                        break;
                    // "MESSAGE_TREE_HOLE_CARD" (164) and "TREE_HOLE_REPLY" (165) resolve to
                    // DraveNoCardAttachment and DraveNoReplyAttachment.
                    case "MESSAGE_TREE_HOLE_CARD":
                        resultType = 164;
                        break;
                    case "TREE_HOLE_REPLY":
                        resultType = 165;
                        break;
                    case "SING_NAMING_SUCCESS":
                        resultType = 166;
                        break;
                    case "SING_NAMING_TIP":
                        resultType = 167;
                        break;
                    case "CHAT_MESSAGE_EMOTICON":
                        resultType = 168;
                        break;
                    // Keys ending in _LOCAL go through the same lookup as any other key. That
                    // includes this one at 169, "MIC_CERTIFIED_ANCHORS_LOCAL" at 170 and
                    // "VOICE_ROOM_FANS_GROUP_GUIDE_LOCAL" at 171.
                    case "FAMILY_INVITE_LOCAL":
                        resultType = 169;
                        break;
                    case "MIC_CERTIFIED_ANCHORS_LOCAL":
                        resultType = 170;
                        break;
                    case "VOICE_ROOM_FANS_GROUP_GUIDE_LOCAL":
                        resultType = 171;
                        break;
                    case "IM_VOICE_ROOM_PRIVATE_SUMMON":
                        resultType = 172;
                        break;
                    case "PRIVATE_RELATED_TREND_MSG":
                        resultType = 173;
                        break;
                    case "PET_VITALITY_LOW_ALERT":
                        resultType = 174;
                        break;
                    case "SEND_ALLIANCE_GIFT_GUIDE":
                        resultType = 175;
                        break;
                    case "NOTIFY_UNION_MEMBER_TASK_COMPLETED":
                        resultType = 176;
                        break;
                    case "REFRESH_USER_RED_DOT":
                        resultType = 177;
                        break;
                    case "LOG_PULL_COMMAND":
                        resultType = 178;
                        break;
                    // The unlock keys 179 to 181 resolve to welratro classes for 179 and 181, and
                    // to the command class WelraTroUnlockUserAttachment for 180.
                    case "UNLOCK_ANCHOR_TIPS":
                        resultType = 179;
                        break;
                    case "UNLOCK_USER":
                        resultType = 180;
                        break;
                    case "UNLOCK_ANCHOR_NOTIFICATION":
                        resultType = 181;
                        break;
                    // The requirement room keys are numbered out of order: NEW_USER 182, MSG 183,
                    // INVITE_MSG 185, REPLY 184. So "REQUIREMENT_ROOM_INVITE_MSG" parses into
                    // ChatRoomWishHouseInviteMsgAttachment (185), and "REQUIREMENT_ROOM_REPLY"
                    // parses into EvdeZaReplyAttachment (184). Changing the number on only one
                    // side would cross the two classes.
                    case "REQUIREMENT_ROOM_NEW_USER":
                        resultType = 182;
                        break;
                    case "REQUIREMENT_ROOM_MSG":
                        resultType = 183;
                        break;
                    case "REQUIREMENT_ROOM_INVITE_MSG":
                        resultType = 185;
                        break;
                    case "REQUIREMENT_ROOM_REPLY":
                        resultType = 184;
                        break;
                    // "MESSAGE_WISHING_HOUSE_HEART_CARD" at 186 resolves to
                    // EvdeZaHeartBeatCardAttachment, not to the wish house class at 185.
                    case "MESSAGE_WISHING_HOUSE_HEART_CARD":
                        resultType = 186;
                        break;
                    // The result and progress keys 187 to 189 resolve to classes from the welratro
                    // imports, and so does "AI_AGENT_CHAT_MESSAGE" at 195.
                    case "AI_CREATE_RESULT_NOTIFICATION":
                        resultType = 187;
                        break;
                    case "AI_AGENT_PROGRESS_TIPS":
                        resultType = 188;
                        break;
                    case "UNLOCK_ANCHOR_BY_CHANCE":
                        resultType = 189;
                        break;
                    case "FLOAT_SCREEN_MSG_V3":
                        resultType = 190;
                        break;
                    case "ALLIANCE_SUPPLY_STATION_BARGAIN":
                        resultType = 191;
                        break;
                    case "INFO_TIP_TEXT":
                        resultType = 192;
                        break;
                    case "REFRESH_USER_ALIAS":
                        resultType = 193;
                        break;
                    case "VOICE_ROOM_FORCE_REFRESH_PODCAST":
                        resultType = 194;
                        break;
                    case "AI_AGENT_CHAT_MESSAGE":
                        resultType = 195;
                        break;
                    case "RATING_INFO_MSG":
                        resultType = 196;
                        break;
                    case "CREATIVE_EFFECT_GENERATE_FINISH":
                        resultType = 197;
                        break;
                    case "SVIP_OPEN_RESULT":
                        resultType = 198;
                        break;
                    case "CUSTOM_DUN_INFO":
                        resultType = 199;
                        break;
                    // "CP_HUT_REFRESH" at 200 resolves to DecorationResultAttachment, and
                    // "MESSAGE_BIND_RELATION" at 203 resolves to IMCpCardAttachment.
                    case "CP_HUT_REFRESH":
                        resultType = 200;
                        break;
                    case "HAT_GAME_START":
                        resultType = 201;
                        break;
                    case "HAT_GAME_END":
                        resultType = 202;
                        break;
                    case "MESSAGE_BIND_RELATION":
                        resultType = 203;
                        break;
                    case "PET_ASSISTANT_UPDATE":
                        resultType = 204;
                        break;
                    case "GAME_QUICK_MATCH_PROMPT":
                        resultType = 205;
                        break;
                    case "GAME_REWARD_DIALOG":
                        resultType = 206;
                        break;
                    case "VOICE_ROOM_SCREEN_MESSAGE_SETTING":
                        resultType = 207;
                        break;
                    case "ROOM_USER_MSG_STYLE_UPDATE":
                        resultType = 208;
                        break;
                    case "VOICE_ROOM_PC_DISABLE_AUDIO":
                        resultType = 209;
                        break;
                    case "VOICE_ROOM_FANS_GROUP_UPDATE":
                        resultType = 210;
                        break;
                    case "VOICE_ROOM_VIDEO_CARD_CHANGE":
                        resultType = 211;
                        break;
                    case "VOICE_ROOM_INTERACT_PLAY":
                        resultType = 212;
                        break;
                    case "VOICE_ROOM_UPDATE_AUCTION_FORM":
                        resultType = 213;
                        break;
                    case "VOICE_ROOM_GUIDE_INVITE":
                        resultType = 214;
                        break;
                    case "VOICE_ROOM_FANS_GROUP_MSG":
                        resultType = 215;
                        break;
                    // From 216 to 220 each key has its own class. For example,
                    // "GUILD_RECRUIT_APPLY_MSG" at 216 goes to ZaltaDorApplyAttachment and
                    // "WZ_SAIBAO" at 217 goes to WzMatchOperateAttachment.
                    case "GUILD_RECRUIT_APPLY_MSG":
                        resultType = 216;
                        break;
                    case "WZ_SAIBAO":
                        resultType = 217;
                        break;
                    case "CHAT_ROOM_DISPATCH_HALL_ORDER":
                        resultType = 218;
                        break;
                    case "MSG_9505":
                        resultType = 219;
                        break;
                    case "REFRESH_DYNAMIC_BANNER":
                        resultType = 220;
                        break;
                    // Any type string not listed lands here with -1, including a listed key
                    // spelled in a different case. The second switch has no case for -1, so the
                    // payload still gets deserialized, only into UnSupportAttachmentBean.
                    default:
                        resultType = -1;
                        break;
                }
                // A raw Class is used because the branches pick unrelated concrete classes. The
                // compiler does not check that they implement IAttachmentBean; only the cast after
                // deserialization tests that.
                Class classType;
                // Every index the first switch produces needs a case here, or that payload quietly
                // parses into UnSupportAttachmentBean. Case order has no effect, so 4 before 3 and
                // 185 after 184 behave the same as sorted cases.
                switch (resultType) {
                    // Trace: "SCHEDULE_LEAVE_REPORT" gave 0, so its payload parses into
                    // VeltaRiaLeaveApplyAttachment. "SCHEDULE_LEAVE_REPORT_NOTICE" gave 1 and
                    // reaches the next case.
                    case 0:
                        classType = VeltaRiaLeaveApplyAttachment.class;
                        break;
                    case 1:
                        classType = VeltaRiaLeaveNoticeAttachment.class;
                        break;
                    case 4:
                        classType = VeltaRiaSuccessAttachment.class;
                        break;
                    case 3:
                        classType = VeltaRiaInviteAttachment.class;
                        break;
                    case 5:
                        classType = ChangeUploadEmoticonRightAttachment.class;
                        break;
                    case 2:
                        classType = VeltaRiaTaskAttachment.class;
                        break;
                    case 6:
                        classType = LocalTipAttachment.class;
                        break;
                    case 7:
                        classType = TipActionAttachment.class;
                        break;
                    case 8:
                        classType = DeleteFriendAttachment.class;
                        break;
                    // Index 9 comes only from "CHAT_TIP", so that tip parses into the gift class,
                    // separately from the room tip class at 12.
                    case 9:
                        classType = GiftAttachment.class;
                        break;
                    case 10:
                        classType = PokeAttachment.class;
                        break;
                    case 11:
                        classType = ChatInfoAttachment.class;
                        break;
                    case 12:
                        classType = GiftChatRoomAttachment.class;
                        break;
                    case 13:
                        classType = ChatRoomRedPackageAttachment.class;
                        break;
                    case 14:
                        classType = OpenRedPackageAttachment.class;
                        break;
                    case 15:
                        classType = LevelUpMsgAttachment.class;
                        break;
                    case 16:
                        classType = PetLevelUpMsgAttachment.class;
                        break;
                    case 17:
                        classType = ChatRoomTopMsgAttachment.class;
                        break;
                    case 18:
                        classType = GuardTipAttachment.class;
                        break;
                    case 19:
                        classType = HighLightTipAttachment.class;
                        break;
                    case 20:
                        classType = HighLightTipByEmoticonAttachment.class;
                        break;
                    case 21:
                        classType = ChatRoomMultiTipAttachment.class;
                        break;
                    case 22:
                        classType = ChatRoomInteractiveAttachment.class;
                        break;
                    // Falls through: 23 from "FLOAT_SCREEN_MSG" and 83 from
                    // "VOICE_ROOM_FLOAT_SCREEN_MSG" reach the same class, so both payload shapes
                    // must fit FloatScreenMsgAttachment.
                    case 23:
                    case 83:
                        classType = FloatScreenMsgAttachment.class;
                        break;
                    case 24:
                        classType = BlindFloatScreenMsgAttachment.class;
                        break;
                    case 25:
                        classType = TwinScreenMsgAttachment.class;
                        break;
                    case 26:
                        classType = OnceScreenMsgAttachment.class;
                        break;
                    case 27:
                        classType = AnimalSvgaMsgAttachment.class;
                        break;
                    case 28:
                        classType = ChatGuessAttachment.class;
                        break;
                    case 29:
                        classType = ChatCropsAttachment.class;
                        break;
                    case 30:
                        classType = RefreshUserInfoAttachment.class;
                        break;
                    // Index 31 comes from "CLOSE_VOICE_ROOM". CloseRoomAttach is the one class in
                    // this switch without the Attachment suffix, so search for it by its exact
                    // name.
                    case 31:
                        classType = CloseRoomAttach.class;
                        break;
                    case 32:
                        classType = ChatRoomEnterAttachment.class;
                        break;
                    case 33:
                        classType = LantaRenUserRoleUpdateAttachment.class;
                        break;
                    case 34:
                        classType = LantaRenApplySeatAttachment.class;
                        break;
                    case 35:
                        classType = ChargeDialogAttachment.class;
                        break;
                    case 36:
                        classType = LantaRenInviteAttachment.class;
                        break;
                    case 37:
                        classType = ChatRoomEmojiAttachment.class;
                        break;
                    case 38:
                        classType = ChatRoomCountdownAttachment.class;
                        break;
                    case 39:
                        classType = LantaRenRefreshHeatAttachment.class;
                        break;
                    case 40:
                        classType = ChatRoomMusicAttachment.class;
                        break;
                    case 41:
                        classType = ChatRoomDynamicDataAttachment.class;
                        break;
                    case 42:
                        classType = ChatRoomInfoSettingAttachment.class;
                        break;
                    case 43:
                        classType = ChatRoomClearMsgAttachment.class;
                        break;
                    case 44:
                        classType = ChatRoomLotteryAttachment.class;
                        break;
                    case 45:
                        classType = ContractCreateAttachment.class;
                        break;
                    case 46:
                        classType = CPAnnouncementAttachment.class;
                        break;
                    case 47:
                        classType = CPSparkLightAttachment.class;
                        break;
                    case 48:
                        classType = ContractSenderUpdateAttachment.class;
                        break;
                    case 49:
                        classType = ContractReceiverUpdateAttachment.class;
                        break;
                    case 50:
                        classType = ContractRemoveApplyAttachment.class;
                        break;
                    case 51:
                        classType = NobilityUpMsgAttachment.class;
                        break;
                    case 52:
                        classType = RoomNobleUpgradeAttachment.class;
                        break;
                    case 53:
                        classType = PackageDressUpAttachment.class;
                        break;
                    case 54:
                        classType = PrivacyImageAttachment.class;
                        break;
                    // Reached from "TREND_CHAT_MSG". The private related trend key uses 173 and
                    // RelatedTrendAttachment instead.
                    case 55:
                        classType = NewestTrendAttachment.class;
                        break;
                    case 56:
                        classType = ChatRoomRedPacketAttachment.class;
                        break;
                    case 57:
                        classType = WorldHeadSysAttachment.class;
                        break;
                    case 58:
                        classType = WorldSelteDexAttachment.class;
                        break;
                    case 59:
                        classType = ToggleBlindResultAttachment.class;
                        break;
                    case 60:
                        classType = LantaRenPlayAnimationAttachment.class;
                        break;
                    case 61:
                        classType = GiftCDNRefreshAttachment.class;
                        break;
                    case 62:
                        classType = LantaRenCommonBroadcastAttachment.class;
                        break;
                    case 63:
                        classType = LantaRenCommonBroadcastV2Attachment.class;
                        break;
                    case 64:
                        classType = ShareLantaRenAttachment.class;
                        break;
                    case 65:
                        classType = ChatRoomPKInviteAttachment.class;
                        break;
                    case 66:
                        classType = LantaRenMatchChangeAttachment.class;
                        break;
                    case 67:
                        classType = PridaTecKillModelAttachment.class;
                        break;
                    case 68:
                        classType = ChatRoomPKInviteRefuseAttachment.class;
                        break;
                    case 69:
                        classType = ChatRoomPKInviteAcceptAttachment.class;
                        break;
                    case 70:
                        classType = ChatRoomPKMatchInfoAttachment.class;
                        break;
                    case 71:
                        classType = ChatRoomPKMatchInfoV2Attachment.class;
                        break;
                    case 72:
                        classType = ChatRoomPKMatchOverAttachment.class;
                        break;
                    case 73:
                        classType = LantaRenRtcHotSwitchAttachment.class;
                        break;
                    case 74:
                        classType = TruthNotificationAttachment.class;
                        break;
                    case 75:
                        classType = GameGiftAttachment.class;
                        break;
                    case 76:
                        classType = DiscosDanceAttachment.class;
                        break;
                    case 77:
                        classType = SignInAttachment.class;
                        break;
                    case 78:
                        classType = KickLantaRenAttachment.class;
                        break;
                    case 79:
                        classType = ClientLeaveRoomConfirmAttachment.class;
                        break;
                    // 80 comes from "CP_SPEED_DATING_MSG" and 81 from "CP_MATCH". The CP PK keys
                    // use 102 and 151, with classes from the cp imports.
                    case 80:
                        classType = CPTelriNexAttachment.class;
                        break;
                    case 81:
                        classType = CPMatchMsgAttachment.class;
                        break;
                    case 82:
                        classType = NewLantaRenInviteAttachment.class;
                        break;
                    case 84:
                        classType = FullServiceRedPacketAttachment.class;
                        break;
                    case 85:
                        classType = ChatRoomPKMatchSurrenderAttachment.class;
                        break;
                    case 86:
                        classType = ChatRoomPKSurrenderAgreeRejectAttachment.class;
                        break;
                    case 87:
                        classType = RedPacketPublicScreenAttachment.class;
                        break;
                    case 88:
                        classType = LantaRenUpdateFansAttachment.class;
                        break;
                    case 89:
                        classType = KTVRandomSongAttachment.class;
                        break;
                    case 90:
                        classType = KTVSheetAttachment.class;
                        break;
                    case 91:
                        classType = KTVSkipAttachment.class;
                        break;
                    case 92:
                        classType = KTVRobContinueAttachment.class;
                        break;
                    case 93:
                        classType = KTVSongResultAttachment.class;
                        break;
                    case 94:
                        classType = KTVRobAttachment.class;
                        break;
                    case 95:
                        classType = KTVNextTipAttachment.class;
                        break;
                    case 96:
                        classType = CUSafeNoticeAttachment.class;
                        break;
                    case 97:
                        classType = H5PopAttachment.class;
                        break;
                    case 98:
                        classType = PetEggUnlockPopupAttachment.class;
                        break;
                    case 99:
                        classType = AnchorMsgWakeupAttachment.class;
                        break;
                    case 100:
                        classType = RecallPopAttachment.class;
                        break;
                    case 101:
                        classType = TrafficDistributionAttachment.class;
                        break;
                    case 102:
                        classType = CPPKInfoAttachment.class;
                        break;
                    case 103:
                        classType = DanMuMessageAttachment.class;
                        break;
                    case 104:
                        classType = GlobalDanMuMessageAttachment.class;
                        break;
                    case 105:
                        classType = LantaRenAudioMessageAttachment.class;
                        break;
                    case 106:
                        classType = SongDailyTaksAttachment.class;
                        break;
                    case 107:
                        classType = LimitContractRemoveApplyAttachment.class;
                        break;
                    case 108:
                        classType = PetAnimAttachment.class;
                        break;
                    // 109 comes from "GROUP_DIAMOND_RED_PACK", and 110 on the next case comes from
                    // "RECEIVE_GROUP_RED_PACK".
                    case 109:
                        classType = ReceiveGroupRedPacketAttachment.class;
                        break;
                    case 110:
                        classType = GroupOpenRedPacketTipAttachment.class;
                        break;
                    // Both group text message keys arrive here as 111.
                    case 111:
                    case 112:
                        classType = GroupChatTipsAttachment.class;
                        break;
                    case 113:
                        classType = LantaRenHideStatusAttachment.class;
                        break;
                    case 114:
                        classType = UnionCallNotificationAttachment.class;
                        break;
                    // 115 comes from "PET_SUMMON", and 119 below comes from "GROUP_PET_SUMMON".
                    // Both classes come from the group guardian imports.
                    case 115:
                        classType = DravoTraNotificationAttachment.class;
                        break;
                    case 116:
                        classType = GroupUnionCallAttachment.class;
                        break;
                    case 117:
                        classType = FamilyCallNotificationAttachment.class;
                        break;
                    case 118:
                        classType = GroupFamilyCallAttachment.class;
                        break;
                    case 119:
                        classType = GroupDravoTraAttachment.class;
                        break;
                    case 120:
                        classType = LantaRenUnionApplyAttachment.class;
                        break;
                    case 121:
                        classType = GroupUnionApplyAttachment.class;
                        break;
                    case 122:
                        classType = UnionGroupChatAnnouncementAttachment.class;
                        break;
                    case 123:
                        classType = FamilyGroupChatAnnouncementAttachment.class;
                        break;
                    case 124:
                        classType = UnionShareInviteAttachment.class;
                        break;
                    case 125:
                        classType = UnionShareInviteNeedVerifyAttachment.class;
                        break;
                    case 126:
                        classType = RefreshUnionInfoAttachment.class;
                        break;
                    case 127:
                        classType = RefreshFamilyInfoAttachment.class;
                        break;
                    case 128:
                        classType = NewUserOneYuanAttachment.class;
                        break;
                    case 129:
                        classType = PlayReadyStartPKAttachment.class;
                        break;
                    case 130:
                        classType = DisplayCreateFamilyDialogAttachment.class;
                        break;
                    case 131:
                        classType = FamilyInviteJoinAttachment.class;
                        break;
                    case 132:
                        classType = FamilyJoinHintAttachment.class;
                        break;
                    // Reached from "SHARE_HIGHLIGHT_MOMENT_TYPE". The key ends in _TYPE but is
                    // matched like any other string.
                    case 133:
                        classType = HighlightMomentShareAttachment.class;
                        break;
                    case 134:
                        classType = AllianceConformCreateAttachment.class;
                        break;
                    case 135:
                        classType = MarketUnReadAttachment.class;
                        break;
                    case 136:
                        classType = TrendGenerateSuccessAttachment.class;
                        break;
                    case 137:
                        classType = GlobalHomeRedAndGiftAttachment.class;
                        break;
                    case 138:
                        classType = ShareTrendAttachment.class;
                        break;
                    case 139:
                        classType = GroupReportInfoAttachment.class;
                        break;
                    case 140:
                        classType = GlobalRalviVioRefreshAttachment.class;
                        break;
                    case 141:
                        classType = ImageTemplateMsgAttachment.class;
                        break;
                    case 142:
                        classType = ChatRoomDynamicDataV2Attachment.class;
                        break;
                    case 143:
                        classType = ShareTemplateMsgAttachment.class;
                        break;
                    case 144:
                        classType = ShareWebContentMsgAttachment.class;
                        break;
                    case 145:
                        classType = ShareH5GameContentMsgAttachment.class;
                        break;
                    case 146:
                        classType = LantaRenMagnateComingAttachment.class;
                        break;
                    case 147:
                        classType = LantaRenWelcomeAniAttachment.class;
                        break;
                    case 148:
                        classType = LantaRenDalbeZoStartAttachment.class;
                        break;
                    case 149:
                        classType = LantaRenDalbeZoEndAttachment.class;
                        break;
                    case 150:
                        classType = LantaRenConfessionSeatAttachment.class;
                        break;
                    case 151:
                        classType = CPPKUpdateConfessionSeatAttachment.class;
                        break;
                    case 152:
                        classType = UnionPetTipsAttachment.class;
                        break;
                    case 153:
                        classType = RefreshUnionRoomPetAttachment.class;
                        break;
                    // The two cases fall through so that 154 and 155, from "GAME_SCREEN_MSG" and
                    // its V2, parse alike.
                    case 154:
                    case 155:
                        classType = ChatRoomGameScreenMsgAttachment.class;
                        break;
                    case 156:
                    case 157:
                        classType = ChatRoomGameNoticeMsgAttachment.class;
                        break;
                    case 158:
                        classType = RefreshContractRedDotAttachment.class;
                        break;
                    case 159:
                        classType = ChatRoomGameInteractAttachment.class;
                        break;
                    // 160 comes from "CALL" and 161 from "VIDEO_ROOM_MIKE", and both parse into
                    // SyvaVik classes.
                    case 160:
                        classType = SyvaVikAttachment.class;
                        break;
                    case 161:
                        classType = SyvaVikMikeAttachment.class;
                        break;
                    case 162:
                        classType = RoomMsgBannerAttachment.class;
                        break;
                    case 163:
                        classType = VideoSendCardAttachment.class;
                        break;
                    case 164:
                        classType = DraveNoCardAttachment.class;
                        break;
                    case 165:
                        classType = DraveNoReplyAttachment.class;
                        break;
                    case 166:
                        classType = SingNamingSuccessAttachment.class;
                        break;
                    case 167:
                        classType = SingNamingTipAttachment.class;
                        break;
                    // 168 from "CHAT_MESSAGE_EMOTICON" uses the class from the emoticon package.
                    // The emoticon highlight tip at 20 and the upload permission change at 5 use
                    // command classes.
                    case 168:
                        classType = EmoticonAttachment.class;
                        break;
                    case 169:
                        classType = FamilyInviteLocalJoinAttachment.class;
                        break;
                    case 170:
                        classType = MicCertifiedAnchorAttachment.class;
                        break;
                    case 171:
                        classType = LantaRenWelviLioGuideAttachment.class;
                        break;
                    case 172:
                        classType = LantaRenPrivateSummonAttachment.class;
                        break;
                    case 173:
                        classType = RelatedTrendAttachment.class;
                        break;
                    case 174:
                        classType = PetVitalityAttachment.class;
                        break;
                    case 175:
                        classType = UnionJoinGuideAttachment.class;
                        break;
                    case 176:
                        classType = NotifyUnionMemberTaskCompletedAttachment.class;
                        break;
                    case 177:
                        classType = RefreshUserRedDotAttachment.class;
                        break;
                    case 178:
                        classType = LogPullAttachment.class;
                        break;
                    case 179:
                        classType = AIUnlockAnchorTipsAttachment.class;
                        break;
                    case 180:
                        classType = WelraTroUnlockUserAttachment.class;
                        break;
                    case 181:
                        classType = AIUnlockAnchorNotificationAttachment.class;
                        break;
                    case 182:
                        classType = EvdeZaGuideAttachment.class;
                        break;
                    case 183:
                        classType = EvdeZaInviteAttachment.class;
                        break;
                    case 184:
                        classType = EvdeZaReplyAttachment.class;
                        break;
                    case 185:
                        classType = ChatRoomWishHouseInviteMsgAttachment.class;
                        break;
                    case 186:
                        classType = EvdeZaHeartBeatCardAttachment.class;
                        break;
                    case 187:
                        classType = AICreateResultNotificationAttachment.class;
                        break;
                    case 188:
                        classType = AiCloneUnlockProgressAndGiftAttachment.class;
                        break;
                    case 189:
                        classType = AiCloneUnlockChanceNotifyAttachment.class;
                        break;
                    case 190:
                        classType = CommonFloatScreenMsgAttachment.class;
                        break;
                    case 191:
                        classType = BargainSuccessAttachment.class;
                        break;
                    case 192:
                        classType = InfoTipTextAttachment.class;
                        break;
                    case 193:
                        classType = RefreshUserAliasAttachment.class;
                        break;
                    case 194:
                        classType = LantaRenForceRefreshPodcastAttachment.class;
                        break;
                    case 195:
                        classType = AiCloneChatMsgAttachment.class;
                        break;
                    case 196:
                        classType = AppRatingInfoMsgAttachment.class;
                        break;
                    case 197:
                        classType = TordeVelGenerateResultAttachment.class;
                        break;
                    case 198:
                        classType = SvipOpenResultAttachment.class;
                        break;
                    case 199:
                        classType = CustomMsgDunInfoAttachment.class;
                        break;
                    case 200:
                        classType = DecorationResultAttachment.class;
                        break;
                    case 201:
                        classType = RoomHatGameStartAttachment.class;
                        break;
                    case 202:
                        classType = RoomHatGameEndAttachment.class;
                        break;
                    case 203:
                        classType = IMCpCardAttachment.class;
                        break;
                    case 204:
                        classType = PetAssistantUpdateAttachment.class;
                        break;
                    case 205:
                        classType = GameQuickMatchPromptAttachment.class;
                        break;
                    case 206:
                        classType = GameRewardDialogAttachment.class;
                        break;
                    case 207:
                        classType = ChatRoomScreenMessageSettingAttachment.class;
                        break;
                    case 208:
                        classType = RoomUserMsgStyleUpdateAttachment.class;
                        break;
                    case 209:
                        classType = LantaRenPcDisableAudioAttachment.class;
                        break;
                    case 210:
                        classType = LantaRenWelviLioUpdateAttachment.class;
                        break;
                    case 211:
                        classType = LantaRenVideoCardChangeAttachment.class;
                        break;
                    case 212:
                        classType = LantaRenInteractPlayAttachment.class;
                        break;
                    case 213:
                        classType = LantaRenUpdateAuctionFormAttachment.class;
                        break;
                    case 214:
                        classType = LantaRenGuideInviteAttachment.class;
                        break;
                    case 215:
                        classType = LantaRenWelviLioMsgAttachment.class;
                        break;
                    case 216:
                        classType = ZaltaDorApplyAttachment.class;
                        break;
                    case 217:
                        classType = WzMatchOperateAttachment.class;
                        break;
                    case 218:
                        classType = SelteDexOrderAttachment.class;
                        break;
                    // "MSG_9505" gives 219. The digits are only part of the string key and play no
                    // part in choosing the index.
                    case 219:
                        classType = Msg9505Attachment.class;
                        break;
                    // The last listed index. Reusing an index already listed here would make two
                    // keys share one class, as 23 and 83 do.
                    case 220:
                        classType = RefreshDynamicBannerAttachment.class;
                        break;
                    // Reached by -1 from the first switch. When deserialization succeeds, an
                    // unknown command still yields a non-null bean, so getDesc delegates to it
                    // instead of returning the empty string.
                    default:
                        classType = UnSupportAttachmentBean.class;
                        break;
                }
                // Deserializes the text of data, not the JSONObject itself, into the chosen class.
                // data.toString() throws NullPointerException for a null argument. The cast throws
                // ClassCastException if a listed class does not implement IAttachmentBean. Both
                // are caught below, and in both cases attachBean keeps its old value.
                attachBean = (IAttachmentBean) JsonUtils.fromJson(data.toString(), classType);
                // An extra step for the DalbeZo end bean only. instanceof is false for null, so a
                // null result from fromJson skips this block.
                if (attachBean instanceof LantaRenDalbeZoEndAttachment) {
                    LantaRenDalbeZoEndAttachment bean = (LantaRenDalbeZoEndAttachment) attachBean;
                    bean.getRoundId();
                    // Each nested object is null-checked before its getter runs, so a payload that
                    // omits the gift, sender, winner or animation object does not throw here. A
                    // throw would be caught anyway, but attachBean has already been assigned by
                    // this point, so such a failure would not undo it.
                    if (bean.getDalbeZoGift() != null) {
                        bean.getDalbeZoGift().getGiftId();
                    }
                    if (bean.getDalbeZoGift() != null) {
                        bean.getDalbeZoGift().getGiftNum();
                    }
                    if (bean.getSenderUser() != null) {
                        bean.getSenderUser().getUid();
                    }
                    if (bean.getSenderUser() != null) {
                        bean.getSenderUser().getNickName();
                    }
                    if (bean.getWinUser() != null) {
                        bean.getWinUser().getUid();
                    }
                    if (bean.getWinUser() != null) {
                        bean.getWinUser().getNickName();
                    }
                    if (bean.getWinAni() != null) {
                        bean.getWinAni().getUrl();
                    }
                    // The ternary calls JsonUtils.toJson on the slots only when both winAni and
                    // its slots are present. Otherwise it uses Integer 0, so a missing animation
                    // is never dereferenced.
                    Objects.toString(bean.getWinAni() != null && bean.getWinAni().getSlots() != null
                            ? JsonUtils.toJson(bean.getWinAni().getSlots()) : Integer.valueOf(0));
                }
            } catch (Exception e) {
                // Every failure in parsing ends here with only a stack trace, from a null data
                // argument to any exception JsonUtils throws. No exception leaves parseData, so
                // callers can tell a failed parse from a successful one only through getData.
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs a bean directly, bypassing the type lookup, and packData and getDesc then use it.
     * The bean class is not compared with the type string, so the caller must keep the two
     * consistent.
     */
    public void setData(IAttachmentBean bean) {
        this.attachBean = bean;
    }

}
