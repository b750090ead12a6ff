package app.keys2;

/**
 * Interface fields are implicitly public static final. String values are inlined into callers at
 * compile time, so a changed value takes effect only after callers are recompiled. Two constants
 * with equal values address the same key.
 */
public interface ActionKeys  {
    String gifCrops = "action_gif_crops";
    String cv = "cv";
    String paramsNeedBind = "PARAMS_NEED_BIND";
    String clickAiRecord = "action_click_ai_record";
    String clickCloneSendGift = "action_click_clone_send_gift";
    String draveNo = "TREE_HOLE";
    String shareRoom = "action_share_room";
    String queueInviteAccept = "action_queue_invite_accept";
    String avatarChildLongClick = "avatar_child_long_click";
    String aiCloneChatAiProgress = "ai_clone_chat_ai_progress";
    String queueInviteReject = "action_queue_invite_reject";
    String displayAtDialog = "action_display_at_dialog";
    /**
     * The value carries a KEY_ prefix that the name omits.
     */
    String imForceLogout = "KEY_IM_FORCE_LOGOUT";
    /**
     * Distinct from isChatSollatix; the two values differ by the UP segment.
     */
    String isJallaLixSollatix = "IS_CHAT_UP_SOLLATIX";
    String aiCloneChatMsgTips = "ai_clone_chat_msg_tips";
    String messageCountChange = "message_count_change";
    String messageCount = "message_count";
    String reportAction = "action_report";
    /**
     * Distinct from videoCard: only this value has the KEY_ prefix.
     */
    String keyVideoCard = "KEY_VIDEO_CARD";
    String aiCloneChatSendGift = "ai_clone_chat_send_gift";
    String trendImLike = "action_trend_im_like";
    String aiTonePraise = "action_ai_tone_praise";
    String half = "half";
    String aiCloneChat = "ai_clone_chat";
    String poke = "action_poke";
    String imageAction = "action_image";
    String aiCloneChatUnlockSuccess = "ai_clone_chat_unlock_success";
    /**
     * A separate key from aiCloneChatUnlockSuccess; the _flag suffix is part of the value.
     */
    String aiCloneChatUnlockSuccessFlag = "ai_clone_chat_unlock_success_flag";
    String aiMusicPraise = "action_ai_music_praise";
    String clickShareTemplate = "action_click_share_template";
    String photoAction = "action_photo";
    String newestTrendAttachmentKey = "newest_trend_attachment_key";
    String loadMessageServer = "load_message_server";
    String aiCloneChatRecord = "ai_clone_chat_record";
    String aiCloneConversationId = "ai_clone_conversation_id";
    String cusNf = "action_cus_nf";
    String aiMusicThumbsUp = "action_ai_music_thumbs_up";
    String draveNoView = "action_tree_hole_view";
    String privacyImageMessage = "action_privacy_image_message";
    String clickAiTone = "action_click_ai_tone";
    String useTaAiTone = "action_use_ta_ai_tone";
    /**
     * The digits are part of the value; keep them exactly as written.
     */
    String status10003 = "status_10003";
    String jumpTrendDetail = "action_jump_trend_detail";
    String statusLogout = "status_logout";
    String imCpCardAgree = "im_cp_card_agree";
    String paramsPostId = "PARAMS_POST_ID";
    String zaltaDorApply = "action_guild_recruit_apply";
    String voiceMessage = "action_voice_message";
    String paramsImId = "PARAMS_IM_ID";
    String paramsUid = "PARAMS_UID";
    String newLantaRenInvite = "new_voice_room_invite";
    String paramsAiCloneUid = "PARAMS_AI_CLONE_UID";
    String newestTrendMessage = "action_newest_trend_message";
    String statusLogined = "status_logined";
    String contactList = "CONTACT_LIST";
    String cpTelriNexClick = "cp_speed_dating_click";
    String videoCard = "VIDEO_CARD";

    String isActiveClickGame = "IS_ACTIVE_CLICK_GAME";
    String videoMatch = "VIDEO_MATCH";
    String clickShareWebContent = "action_click_share_web_content";
    String aiClone = "AI_CLONE";
    String mtk = "mtk";
    String suggestion = "suggestion";
    String lantaRenPrivateSummon = "action_voice_room_private_summon";
    String clickImageTemplate = "action_click_image_template";
    String paramsNickName = "PARAMS_NICK_NAME";
    String paramsAvatar = "PARAMS_AVATAR";
    String familyJoinHint = "action_family_join_hint";
    String keyFamilyJoinHint = "key_family_join_hint";
    String toUnionMsgPage = "action_to_union_msg_page";
    String familyInviteConfirm = "action_family_invite_confirm";
    String living = "LIVING";
    String unionInviteConfirm = "action_union_invite_confirm";
    String avatarClick = "avatar_click";
    String aiCloneSendGiftFlag = "ai_clone_send_gift_flag";
    String loadInfoNotice = "load_info_notice";
    /**
     * The value is upper case ONLINE; matching is case-sensitive.
     */
    String online = "ONLINE";
    /**
     * The value starts with params_, although it sits among action keys.
     */
    String aiCloneUnlockedSuccessDivider = "params_ai_clone_unlocked_success_divider";
    /**
     * These are the only int constants here: 0, 1 and 2, not string keys.
     */
    int modeZero = 0;
    int modeOne = 1;
    int modeTwo = 2;
    String openRedPackage = "action_open_red_package";
    String aiCloneFlag = "ai_clone_flag";
    String clickRelatedTrend = "action_click_related_trend";
    String aiCloneChatSwitchingMode = "ai_clone_chat_switching_mode";
    String gifGuess = "action_gif_guess";
    /**
     * Same value as ParamKeys.source, so both constants address one key.
     */
    String source = "source";
    String imCpCardDisagree = "im_cp_card_disagree";
    String giftShareTrend = "action_gift_share_trend";
    /**
     * Distinct from lantaRenChatDialog, whose value is lower case with a params_ prefix.
     */
    String VOICE_ROOM_CHAT_DIALOG = "VOICE_ROOM_CHAT_DIALOG";
    String gameItemClick = "GAME_ITEM_CLICK";
    String playAudio = "action_play_audio";
    /**
     * The value has underscores the name lacks: IS_CP_SPEED_DATING.
     */
    String IS_CPSPEEDDATING = "IS_CP_SPEED_DATING";
    String aiToneCollect = "action_ai_tone_collect";
    String isChatSollatix = "IS_CHAT_SOLLATIX";
    String im = "im";
    String PEEP = "PEEP";
    String messageResend = "action_message_resend";
    String delaySendMessage = "delay_send_message";
    String antiResult = "anti_result";
    String giftAction = "action_gift";
    String clickShareH5GameContent = "action_click_share_h5_game_content";
    String highlightTry = "action_highlight_try";
    String requirementRoom = "REQUIREMENT_ROOM";
    String unionCall = "action_union_call";
    String sendRedPacket = "action_send_red_packet";
    String sendRedPacketGroup = "action_send_red_packet_group";
    String aiCloneChatCpDialog = "ai_clone_chat_cp_dialog";
    String lantaRenChatDialog = "params_voice_room_chat_dialog";
    String aiCloneAvatarFlag = "ai_clone_avatar_flag";
    String unionInviteRefuse = "action_union_invite_refuse";
    String unionInviteCancel = "action_union_invite_cancel";
    String familyInviteRefuse = "action_family_invite_refuse";
}
