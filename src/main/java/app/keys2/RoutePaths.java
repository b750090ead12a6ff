/*
 * Holds the route path strings used to address pages, grouped by a leading segment such as "/me/",
 * "/chat/" or "/trend/". Each group has a matching prefix constant ending in a slash. Interface
 * fields are implicitly public static final compile-time constants, so their values are inlined
 * into the code that reads them. Many paths are leading substrings of other paths, so a lookup
 * that matches by prefix rather than by exact string can hit more than one route.
 */
package app.keys2;

public interface  RoutePaths {

    String settingBlacklist = "/setting/blacklist";
    String meBackPack = "/me/back_pack";
    String familyCreateSuccess = "/family/create_success";
    String settingPrivacy = "/setting/privacy";
    String meGuardList = "/me/gurad_list";
    String meFamilyHome = "/me/family_home";
    String settingMessageSet = "/setting/message/set";
    /**
     * Begins with the chatLantaRen value "/chat/voice_room", as do chatLantaRenBg and
     * chatLantaRenSet. A starts-with test on chatLantaRen also matches all three.
     */
    String chatLantaRenOpen = "/chat/voice_room_open";
    String meFamilySearch = "/me/family_search";
    String meInfoEdit = "/me/info/edit";
    String chatLantaRenBg = "/chat/voice_room_bg";
    String meFamilyMemberApply = "/me/family_member_apply";
    /**
     * Is a leading substring of meInfoEdit and meInfoUploadAvatar, so only an exact comparison
     * tells these three apart.
     */
    String meInfo = "/me/info";
    String chatLantaRenSet = "/chat/voice_room_set";
    String meFamilySet = "/me/family_set";
    String meHighlightTime = "/me/highlight/time";
    String chatLantaRen = "/chat/voice_room";
    String meAiMusicCreation = "/me/ai_music_creation";
    String meImpression = "/me/impression";
    String chatRoomDressUp = "/chat/room_dress_up";
    String meAiToneRecording = "/me/ai_tone_recording";
    String meRealAuthResult = "/me/real_auth_result";
    String meGarage = "/me/garage";
    String meAiToneCloneTraining = "/me/ai_tone_clone_training";
    String meNameVerify = "/me/name_verify";
    String mainFansAttentions = "/main/fans_attentions";
    String meAiMusicMakeMv = "/me/ai_music_make_mv";
    /**
     * Is a leading substring of meScanLogin "/me/scan/login".
     */
    String meScan = "/me/scan";
    String mainSlideCardVisitors = "/main/slide_card_visitors";
    String meQueryLocalAudio = "/me/query_local_audio";
    String meScanLogin = "/me/scan/login";
    String mainFendeTixList = "/main/fan_group_list";
    String meMyVoiceTone = "/me/my_voice_tone";
    String messageRecentPerson = "/message/recent_person";
    /**
     * mainFendeTixList is a leading substring of this value, so a starts-with test on the older
     * path also matches this one.
     */
    String mainFendeTixListV2 = "/main/fan_group_list_v2";
    String meAiCreate = "/me/ai_create";
    String messageDanmu = "/message/danmu";
    String meSollatixMessage = "/me/sollatix_message";
    String meAiMusicDetail = "/me/ai_music_detail";
    String messageSystemNotice = "/message/system_notice";
    String meSollatixMessageList = "/me/sollatix_message_list";
    String mainHotRoomList = "/main/hot/room_list";
    String messageFriendList = "/message/friend/list";

    String meUniversalStrategyEdit = "/me/universal_strategy_edit";
    /**
     * Lives under gamePrefix "/game/", even though the constant name does not start with "game".
     */
    String ralviVioList = "/game/topic/list";
    String messageInteractiveList = "/message/interactive/list";
    String meProtectionSettings = "/me/protection_settings";
    String ralviVioPublish = "/game/topic/publish";
    String chatStranger = "/chat/stranger";
    String meLoginPassword = "/me/login_password";
    String meRelationRecord = "/me/relation/record";
    String walletWallet = "/wallet/wallet";
    String trendPost = "/trend/post";
    String thirdGameH5 = "/thirdGame/h5";
    /**
     * Is a leading substring of chatSingleHalf "/chat/single_half".
     */
    String chatSingle = "/chat/single";
    String trendPraiseUserList = "/trend/praise_user_list";
    /**
     * The value is compared exactly as written, including its two consecutive slashes.
     */
    String mainSlideCardVideo = "/main//slide_card_video";
    String chatImDialog = "/chat/im/dialog";
    String trendTopicTrendList = "/trend/topic_trend_list";
    /**
     * The value sits under mainPrefix, while syvaVikMatch and syvaVikMatchRecording sit under
     * syvaVikPrefix "/crush_call/".
     */
    String mainSyvaVik = "/main/crush_call";
    String chatSingleHalf = "/chat/single_half";
    String trendMusicTrendDetailList = "/trend/music_trend_detail_list";
    String mainWelraTroHome = "/main/ai_avatar_home";
    String meInfoUploadAvatar = "/me/info/upload_avatar";
    String chatRedPacketDetail = "/chat/red_packet_detail";
    String mainWelraTroImgSelect = "/main/ai_avatar_img_select";
    String settingUserUnregisterAccount = "/setting/user_un_register_account";
    String chatGroupRedPacketDetail = "/chat/group/red_packet_detail";
    /**
     * Is a leading substring of mainWelraTroCreateProgress. Likewise mainWelraTroTag is a leading
     * substring of mainWelraTroTagEdit.
     */
    String mainWelraTroCreate = "/main/ai_avatar_create";
    /**
     * Is a leading substring of loginLoginEmail and of the two oversea password paths. In turn
     * loginLoginPasswordOversea is a leading substring of loginLoginPasswordOverseaModify.
     */
    String loginLogin = "/login/login";
    /**
     * String comparison is case-sensitive, so upper-case segments such as "CP_SPEED_DATING",
     * "MY_PET_MANAGE" and "ANCHOR_AUTH" must be matched with the same case.
     */
    String chatCpTelriNex = "/chat/CP_SPEED_DATING";
    String mainWelraTroCarousel = "/main/ai_avatar_carousel";
    String loginLoginEmail = "/login/login/email";
    String mePetManage = "/me/MY_PET_MANAGE";
    String mainWelraTroCreateProgress = "/main/ai_avatar_create_progress";
    String loginLoginPasswordOversea = "/login/login/password/oversea";
    String meAnchorAuth = "/me/ANCHOR_AUTH";
    String mainWelraTroTagEdit = "/main/ai_avatar_tag_edit";
    /**
     * Ends in a slash, as every prefix constant here does. A starts-with test on "/me/" therefore
     * does not match a path such as "/metric".
     */
    String mePrefix = "/me/";
    String loginLoginPasswordOverseaModify = "/login/login/password/oversea/modify";
    String meHandleSchemeDialog = "/me/HANDLE_SCHEME_DIALOG";
    String mainWelraTroTag = "/main/ai_avatar_tag";
    String mainPrefix = "/main/";
    String registerRegister = "/register/register";
    String meBindPhone = "/me/bind/phone";
    String syvaVikMatch = "/crush_call/match";
    String webPrefix = "/web/";
    String registerComplete = "/register/complete";
    String meBindChooseCountry = "/me/bind/choose_country";
    String syvaVikMatchRecording = "/crush_call/match_recording";
    String settingPrefix = "/setting/";
    String trendPublishTrend = "/trend/publish_trend";
    String meGuildDetails = "/me/guild_details";
    String draveNoHome = "/tree_hole/home";
    String messagePrefix = "/message/";
    String trendTrendRecommend = "/trend/trend_recommend";
    String meEditGuild = "/me/edit_guild";
    /**
     * Is a leading substring of draveNoMineNotice "/tree_hole/mine_notice". All draveNo paths
     * begin with draveNoPrefix.
     */
    String draveNoMine = "/tree_hole/mine";
    String chatPrefix = "/chat/";
    String trendTrendDetail = "/trend/trend_detail";
    String messageActivityCenter = "/message/activity_center";
    String draveNoPost = "/tree_hole/post";
    String walletPrefix = "/wallet/";
    String settingSelectAvatar = "/setting/select_avatar";
    /**
     * Begins with vipPrefix "/vip/", so it belongs to that group despite its name.
     */
    String cydaZa = "/vip/setting";
    String draveNoDetail = "/tree_hole/detail";
    String loginPrefix = "/login/";
    String settingRecharge = "/setting/recharge";
    String meMedalDetails = "/me/medal_details";
    String draveNoMineNotice = "/tree_hole/mine_notice";
    String trendPrefix = "/trend/";
    /**
     * Is a leading substring of settingMediaViewerTrend. settingMediaAlphaViewer and
     * settingLandscapeMediaViewer are separate strings that do not share that start.
     */
    String settingMediaViewer = "/setting/media_viewer";
    String meCarGarageDetails = "/me/car_garage_details";
    String draveNoList = "/tree_hole/list";
    String vipPrefix = "/vip/";
    String settingMediaViewerTrend = "/setting/media_viewer/trend";
    String meSplendorDetails = "/me/splendor_details";
    String meCostumeDetails = "/me/costume_details";
    String familyPrefix = "/family/";
    String settingMediaAlphaViewer = "/setting/media_alpha_viewer";
    String hiSingHome = "/hi_sing/home";
    String mePetHomeV2 = "/me/pet_home_v2";
    String alliancePrefix = "/alliance/";
    String settingLandscapeMediaViewer = "/setting/landscape_media_viewer";
    String meUnionList = "/me/union_list";
    String mePetHomeV3 = "/me/pet_home_v3";
    /**
     * Its first segment "/pretty/" has no prefix constant here, so prefix-based grouping over
     * these constants does not cover it.
     */
    String valviTraShop = "/pretty/num/shop";
    String settingCancelAccount = "/setting/cancel_account";
    String meUnionGuide = "/me/union_guide";
    String mePetFeedRecord = "/me/pet/feed_record";
    String hiSingPrefix = "/hi_sing/";
    String meUnlockVip = "/me/unlock_vip";
    String meUnionSearch = "/me/union_search";
    String allianceSupplyStation = "/alliance/supply/station";
    String registerPrefix = "/register/";
    String meChatSetting = "/me/chat_setting";
    String meUnionHome = "/me/union_home";
    String chatMineClone = "/chat/mine_clone";
    String gamePrefix = "/game/";
    String chatChatRoom = "/chat/chat_room";
    String meUnionCreate = "/me/union_create";
    String trendWriteText = "/trend/write_text";
    String thirdGamePrefix = "/thirdGame/";
    /**
     * Is a leading substring of meValneVoDetail "/me/contract_wall_detail".
     */
    String meValneVo = "/me/contract_wall";
    String meUnionApplyMessage = "/me/union_apply_message";
    String trendSelectTextTemplateImage = "/trend/select_text_template_image";//选择图片
    String syvaVikPrefix = "/crush_call/";
    String meValneVoDetail = "/me/contract_wall_detail";
    String meUnionUserManager = "/me/union_user_manager";
    /**
     * Is a leading substring of trendEffectVideoCreating and trendEffectVideoCreateResult. A
     * starts-with test on it matches all three effect-video steps.
     */
    String trendEffectVideo = "/trend/effect_video"; //视频特效
    String wishHousePrefix = "/wish_house/";
    String meContractDetailPreview = "/me/contract_detail/preview";
    String chatGroupChat = "/chat/group_chat";
    String trendEffectVideoCreating = "/trend/effect_video_creating"; //视频特效创作中
    String draveNoPrefix = "/tree_hole/";
    String meContractDetailKissPreview = "/me/contract_detail/kiss_preview";
    String meUnionApplyRecord = "/me/union_apply_record";
    String trendEffectVideoCreateResult = "/trend/effect_video_create_result"; //视频特效结果
    String mainMatch = "/main/match";
    String meContractZenreNixList = "/me/contract/love/note/list";

    String meGuardianBeast = "/me/guardian_beast";
    String trendEffectHomePage = "/trend/effect_home_page";
    String mainMain = "/main/main";
    String meContractZenreNixDetail = "/me/contract/love/note/detail";
    String familyListMember = "/family/list_member"; //管理成员
    String trendEffectHistoryPage = "/trend/effect_history_page";
    String webActivity = "/web/activity";
    String mePrinoLia = "/me/gift_wall";
    String familyMyJoinList = "/family/my_join_list";
    /**
     * Is a leading substring of trendBeautifyState "/trend/beautify_state".
     */
    String trendBeautify = "/trend/beautify"; // 变美
    String meRoseBuy = "/me/rose/buy"; // 玫瑰购买
    /**
     * Differs from meHiddenGiftAlbum only in the middle word ("hide" vs "hidden"), so the two are
     * distinct routes.
     */
    String meHideGiftAlbum = "/me/hide_gift_album";
    String familyMemberList = "/family/member_list";
    String trendBeautifyState = "/trend/beautify_state"; // 变美
    String meRoseRecord = "/me/rose/record"; // 玫瑰记录
    String meHiddenGiftAlbum = "/me/hidden_gift_album";
    String familyApplyRecord = "/family/apply_record";
    String trendDecorationCabin = "/trend/decoration_cabin";
    String settingSetting = "/setting/setting";
    String meRealAuth = "/me/real_auth";
    String familyCreate = "/family/create";
    /**
     * Lives under mainPrefix "/main/", although its neighbours in this part of the list belong to
     * the family and setting groups.
     */
    String mainNobleSetting = "/main/noble_setting";
}
