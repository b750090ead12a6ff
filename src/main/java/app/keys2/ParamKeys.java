package app.keys2;

/**
 * Interface fields are implicitly public static final and are inlined into callers at compile
 * time, so a changed value takes effect only after callers are recompiled. Whoever reads a key
 * must use the same string as whoever writes it, and matching is case-sensitive.
 */
public interface ParamKeys  {
    String switchConfig = "switch_config";
    String tabSelected = "tab_selected";
    String shareListType = "SHARE_LIST_TYPE";
    String bundleGroupInfo = "bundle_group_info";
    String statusDialogTip = "status_dialog_tip";
    /**
     * Distinct from bundleCountryCode; the values differ only by the SHOW segment, so swapping
     * them reads the wrong entry.
     */
    String bundleShowCountryCode = "BUNDLE_SHOW_COUNTRY_CODE";
    String rule = "rule";
    String defaultInteger = "default_integer";
    String vrLocalSource = "vr_local_source";
    String defaultWidth = "default_width";
    String from = "from";
    String position = "position";
    String defaultBoolean = "default_boolean";
    String showCamera = "show_camera";
    String selectNum = "select_num";
    String singFormName = "sing_form_name";
    String hlTexts = "hl_texts";
    String recordId = "record_id";
    String imageItem = "image_item";
    String argPrinoLiaFrom = "arg_gift_wall_from";
    String selectedType = "selected_type";

    String categoryId = "category_id";
    /**
     * The value has no is_ prefix; only the string matters, not the constant name.
     */
    String isOneKeyLogin = "one_key_login";
    String dataFrom = "data_from";
    String buttonText = "button_text";
    String passRoomPassword = "pass_room_password";
    String photo = "photo";
    String lantaRenFromTab = "voice_room_from_tab";
    String lantaRenFromBannerId = "voice_room_from_banner_id";
    String lantaRenFromBannerDex = "voice_room_from_banner_dex";
    String name = "name";

    String groupNimId = "group_nim_id";
    String activeUser = "active_user";
    String showAiWriteTxt = "show_ai_write_txt";
    String musicDynamicType = "music_dynamic_type";
    String messageNum = "message_num";
    String lantaRenFrom = "voice_room_from";
    String enterType = "enter_type";
    String comeFromType = "COME_FROM_TYPE";
    /**
     * The value is camelCase, unlike most keys here; changing it to snake case makes it a
     * different key.
     */
    String toneId = "toneId";
    String businessType = "business_type";
    String selectP2pUid = "select_p2p_uid";
    String isComment = "is_comment";
    String roomInfoEdit = "room_info_edit";
    String roomInfoGift = "room_info_gift";
    String roomOpenGame = "room_open_game";
    String roomFollowUser = "room_follow_user";
    String roomOpenChooseSong = "room_open_choose_song";
    String roomAuthType = "room_auth_type";
    String serverId = "server_id";
    String isSticker = "is_sticker";
    String redPacketDetailList = "red_packet_detail_list";
    String groupId = "group_id";
    String redPacketId = "red_packet_id";
    String gameId = "game_id";
    String scene = "scene";
    String banner = "banner";
    /**
     * Differs from openIdKey only in letter case, so the two are separate keys.
     */
    String openid = "openid";
    String thirdGameId = "third_game_id";
    String thirdGameUrl = "third_game_url";
    /**
     * seat1 and seat2 are two separate keys; the digit is part of each value.
     */
    String seat2 = "seat2";
    String bundleCountryCode = "BUNDLE_COUNTRY_CODE";
    String title = "title";

    String level = "level";
    String redPacketBg = "RED_PACKET_BG";
    String diamond = "diamond";
    /**
     * Status keys embed a numeric code in the value; keep the digits exactly as written.
     */
    String status9506 = "status_9506";
    String statusUnderageDetection9509 = "status_underage_detection_9509";
    /**
     * The not1000 group shares a prefix. Each suffix names a separate entry, and the bare not1000
     * key is an entry of its own.
     */
    String not1000 = "not_1000";
    String not1000Code = "not_1000_code";
    String not1000Msg = "not_1000_msg";
    String not1000Url = "not_1000_url";
    String index = "index";
    /**
     * Same value as ActionKeys.source, so both constants address one key.
     */
    String source = "source";
    String key = "key";
    String openIdKey = "openId";
    String rightIn = "right_in";
    String redPacketStatus = "RED_PACKET_STATUS";
    String lantaRenId = "voice_room_id";
    String mediaListPosition = "media_list_position";
    String at = "at";
    String isCenter = "IS_CENTER";
    String isCancelable = "IS_CANCELABLE";

    String switchSource = "switch_source";
    String liveRecordId = "live_record_id";
    String redPacketDiamondNumber = "red_packet_diamond_number";
    String roomId = "room_id";
    String content = "content";
    String topicId = "topic_id";
    String replyNick = "reply_nick";
    String replyUid = "reply_uid";

    String videoUrl = "video_url";

    String isMyself = "is_myself";
    String userType = "user_type";

    String showBottomMenu = "show_bottom_menu";
    String rechargePageFrom = "recharge_page_from";
    String guildName = "guild_name";
    String hasNext = "has_next";
    /**
     * The value is upper case; a lower-case desc key would not match.
     */
    String desc = "DESC";
    String feedBeanList = "feed_bean_list";
    String userProfileJumpFrom = "user_profile_jump_from";
    String userChatJumpFrom = "user_chat_jump_from";
    String maxVideoDuration = "max_video_duration";
    String price = "price";
    String songId = "song_id";
    String songStyle = "song_style";
    String quickCreate = "quick_create";
    String accessToken = "access_token";
    String audioUrl = "audio_url";
    String showDyId = "SHOW_DY_ID";
    String displayDyId = "DISPLAY_DY_ID";
    String isReceive = "is_receive";
    String groupAllianceRedRule = "group_alliance_red_rule";
    String maxLength = "max_length";
    String singNamingId = "sing_naming_id";
    String imageUrl = "image_url";
    String allianceId = "alliance_id";
    String showComm = "show_comm";
    String pokeTip = "poke_tip";
    String createSongType = "create_song_type";
    String guildNotice = "guild_notice";
    String thirdGameUrlSpec = "third_game_url_spec";
    String roomName = "room_name";
    /**
     * Named type2, but the value is plain type; match on the value.
     */
    String type2 = "type";
    String isPerformClick = "is_perform_click";

    String showAuthWb = "SHOW_AUTH_WB";
    String showAuthDy = "SHOW_AUTH_DY";
    String isClose = "is_close";
    String aiChatSource = "ai_chat_source";
    String tabType = "tab_type";
    String showAigcWatermark = "show_aigc_watermark";
    String inspiration = "inspiration";
    String videoInfo = "video_info";
    String fromSwitch = "from_switch";
    String size = "size";
    String webUrl = "WEB_URL";
    String configId = "config_id";
    /**
     * The value carries a KEY_ prefix the name lacks. pridaTecBean follows the same pattern
     * with a different value.
     */
    String pkBean = "KEY_PK_BEAN";
    String progressDesc = "progress_desc";
    String list = "list";
    String number = "number";
    String pageCursor = "page_cursor";
    String reportImg = "report_img";
    String loginType = "login_type";
    String switchRoom = "switch_room";
    String imageList = "image_list";
    String jump_from = "jump_from";
    String redPacketInfo = "red_packet_info";
    String nick = "nick";
    String time = "time";
    String trendType = "trend_type";

    String autoJoinGame = "auto_join_game";
    String supportCover = "support_cover";
    String pkMatchId = "pk_match_id";
    String trendId = "trend_id";
    String crop = "crop";
    String subType = "sub_type";
    String requirementId = "requirement_id";
    String otherUid = "other_uid";
    String emotion = "emotion";
    String lantaRenFromSubTab = "voice_room_from_sub_tab";
    String scheme = "scheme";
    String tags = "tags";
    String replyId = "reply_id";
    String darkMode = "dark_mode";
    String userRegisterMode = "user_register_mode";
    String userRegisterBirth = "user_register_birth";
    String userRegisterAgeConfig = "user_register_age_config";
    String fromMineTab = "from_mine_tab";
    String showType = "show_type";
    String createType = "CREATE_TYPE";
    String mediaList = "media_list";
    String seaTurtleModel = "sea_turtle_model";


    String draveNoId = "tree_hole_id";
    /**
     * The name is goodid, but the value is goods_id.
     */
    String goodid = "goods_id";
    String noticeUrl = "notice_url";
    String sex = "sex";
    String commId = "comm_id";
    String crystalSummoningNewReplyFlag = "crystal_summoning_new_reply_flag";
    String imageNum = "image_num";
    String profile = "profile";
    String label = "label";
    String seat1 = "seat1";
    String publish = "publish";
    String hide = "hide";
    String icon = "ICON";
    String tabPosition = "tab_position";
    String userBlockState = "user_block_state";
    String mineResCrystalFrom = "mine_res_crystal_from";
    String confirmText = "confirm_text";
    String userInfo = "user_info";
    String clearUserInfo = "clear_user_info";
    String voiceSize = "voice_size";
    String attention = "attention";
    String verifyResult = "verify_result";
    String isSpecialUser = "is_special_user";
    String bindPhone = "bind_phone";
    String cancelText = "cancel_text";
    String data = "data";
    String object = "object";
    String typeGroup = "type_group";
    String typeDegree = "type_degree";
    String typeDegreeName = "type_degree_name";
    String videoCover = "video_cover";
    String typeDegreeList = "type_degree_list";
    String cropRatioY = "crop_ratio_y";
    String hint = "hint";
    String subTitle = "sub_title";
    /**
     * The value is camelCase nimId, distinct from group_nim_id and im_room_id.
     */
    String nimId = "nimId";
    /**
     * The pkSet keys share a prefix but are separate entries; the random-close variants differ by
     * their middle word.
     */
    String pkSetTime = "pk_set_time";
    String pkSetClose = "pk_set_close";
    String pkSetRandomClose = "pk_set_random_close";
    String pkSetDiscoRandomClose = "pk_set_disco_random_close";
    String thirdGameIgnoreCheck = "third_game_ignore_check";
    String avatar = "avatar";
    String showGif = "show_gif";
    String gameType = "game_type";
    String load = "load";
    String discosRecordId = "discos_record_id";
    String lantaRenInfo = "voice_room_info";
    String lantaRen = "voice_room";
    String dismiss = "dismiss";
    String imRoomId = "im_room_id";
    String showEditSexDialog = "show_edit_sex_dialog";
    String showAiHint = "show_ai_hint";
    String pkSetNorRandomClose = "pk_set_nor_random_close";
    String delay = "delay";
    String familyId = "family_id";
    String familyRecommend = "family_recommend";
    String guildAvatar = "guild_avatar";
    String titleType = "title_type";
    String pridaTecBean = "KEY_VOICE_ROOM_PK_BEAN";
    String userRegisterSex = "user_register_sex";
    String mediaListDown = "media_list_down";
    String cropRatioX = "crop_ratio_x";
    String pkRidiculeType = "pk_ridicule_type";
    String args = "args";
    String trend = "trend";
    String trendDialog = "trend_dialog";
    String toTrendList = "to_trend_list";
    String aiToneMySing = "ai_tone_my_sing";
    String isUserProfileSing = "IS_USER_PROFILE_SING";
    String voiceUrl = "voice_url";
    /**
     * The value mixes cases, voice_MD5, and must be matched exactly.
     */
    String voiceMd5 = "voice_MD5";
    String inspirationIndex = "inspiration_index";
    String upperLimit = "upper_limit";
    String isAuthDy = "IS_AUTH_DY";
    String isAuthWb = "IS_AUTH_WB";
    String fromMessage = "from_message";
    String targetUid = "target_uid";
    String feedType = "feed_type";
    String defaultHeight = "default_height";
    String uid = "uid";
    String businessSource = "business_source";
    /**
     * Name and value order differ: the value is ACTION_SONG_TASK.
     */
    String songTaskACTION = "ACTION_SONG_TASK";
    String actionStr = "ACTION_STR";
    /**
     * The value is upper case ACCID, unlike nimId and group_nim_id.
     */
    String accid = "ACCID";
    String order = "ORDER";
    String channelName = "channel_name";
    String groupRedPackageInfo = "group_red_package_info";
    String noticeTip = "notice_tip";
    String requestTip = "request_tip";
    String fromImageViewer = "from_image_viewer";
    String newComerPackage = "new_comer_package";
    String childType = "child_type";
    String fatherType = "father_type";
    /**
     * The value is the bare string id, not item_id.
     */
    String itemId = "id";
    String messageId = "message_id";
    String messageType = "message_type";
    String fromMini = "from_mini";
    /**
     * Distinct from liveRecordId: this value keeps its suffix in upper case.
     */
    String lantaRenLiveRecordId = "voice_room_LIVE_RECORD_ID";
    String manualDesc = "manual_desc";
    String autoDesc = "auto_desc";
    String enemyRoomId = "enemy_room_id";

    String fromVideoFeed = "from_video_feed";
    String voiceTime = "voice_time";
}
