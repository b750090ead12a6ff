/*
 * Declares string constants whose texts serve as lookup keys, one constant per key, with nothing
 * else in the type. Code that stores a value under a key and code that reads it back match only
 * when both use exactly the same text, case and underscores included, so sharing one constant
 * between the two sides keeps them in step. The texts mix snake_case, camelCase and upper case,
 * and some names differ in wording from their text, so the text, not the name, decides which entry
 * is hit. Each text is a compile-time constant, so callers compiled against it carry their own
 * copy, and a changed text reaches a caller only after that caller is rebuilt.
 */
package app.chat.extra;

/**
 * Holds only fields and no methods, so a class that implements it takes on no obligations and can
 * use each key name without the ExtraKeys prefix; qualified use works the same way.
 */
public interface ExtraKeys {
    /**
     * Every field of an interface is implicitly public, static and final, so the written modifiers
     * add nothing; each field also needs an initializer, as here, or the code would not compile.
     */
    public static final String activeUser = "active_user";

    public static final String args = "args";
    public static final String object = "object";
    /**
     * Short common text; otherUid, targetUid and replyUid use longer texts and are distinct keys
     * from this one.
     */
    public static final String uid = "uid";
    /**
     * This text is camelCase while most neighbours use snake_case; a lookup with "nim_id" would be
     * a different key.
     */
    public static final String nimId = "nimId";
    public static final String token = "token";
    /**
     * The text is a bare common word; the longer texts game_type, type_group and type_degree are
     * separate keys, not variants of this one.
     */
    public static final String type = "type";
    public static final String isAutoClickAi = "is_auto_click_ai";
    public static final String seat1 = "seat1";
    public static final String seat2 = "seat2";
    public static final String size = "size";
    public static final String pokeTip = "poke_tip";
    public static final String crop = "crop";
    /**
     * This key uses a camelCase text and the next key a snake_case one; each must be copied
     * exactly when looked up by its text.
     */
    public static final String toneId = "toneId";
    public static final String toneExt = "tone_ext";

    public static final String createSongType = "create_song_type";
    public static final String songStyle = "song_style";
    public static final String isVideo = "is_video";
    public static final String videoInfo = "video_info";
    public static final String publish = "publish";
    public static final String ACCID = "ACCID";
    public static final String tabPosition = "tab_position";
    public static final String enterType = "enter_type";
    public static final String inviteCode = "invite_code";
    public static final String buttonText = "button_text";
    public static final String confirmText = "confirm_text";
    public static final String cancelText = "cancel_text";


    public static final String noticeTip = "notice_tip";
    public static final String noticeUrl = "notice_url";
    public static final String tags = "tags";


    public static final String cropRatioY = "crop_ratio_y";
    public static final String cropRatioX = "crop_ratio_x";

    /**
     * Named exactly like its text, in snake_case, while most names elsewhere are camelCase.
     */
    public static final String check_same_id = "check_same_id";
    public static final String maleHl = "male_hl";
    public static final String femaleHl = "female_hl";

    public static final String AUTO_DESC = "auto_desc";

    /**
     * The name is lower case but the text is upper case; because matching is case-sensitive,
     * "order" would not find an entry stored under this key.
     */
    public static final String order = "ORDER";
    public static final String titleType = "title_type";
    public static final String key = "key";
    public static final String scheme = "scheme";


    public static final String showCollegeAuth = "show_college_auth";

    public static final String loginType = "login_type";

    /**
     * Distinct from token above; a lookup with either text never returns the other's value.
     */
    public static final String accessToken = "access_token";
    public static final String openid = "openid";


    public static final String hide = "hide";
    public static final String delay = "delay";

    public static final String scene = "scene";
    public static final String configId = "config_id";

    /**
     * This key and the two that follow share a prefix in their text, but keys match only as whole
     * strings, so the three stay separate entries.
     */
    public static final String TYPE_DEGREE = "type_degree";
    public static final String TYPE_DEGREE_NAME = "type_degree_name";

    public static final String TYPE_DEGREE_LIST = "type_degree_list";
    public static final String typeGroup = "type_group";

    public static final String isAuthDy = "IS_AUTH_DY";
    public static final String isAuthWb = "IS_AUTH_WB";
    public static final String isUserProfileSing = "IS_USER_PROFILE_SING";

    public static final String showCamera = "show_camera";


    public static final String bindPhone = "bind_phone";
    public static final String fromSwitch = "from_switch";
    public static final String oneKeyLogin = "one_key_login";

    public static final String roomJumpFrom = "room_jump_from";
    public static final String CREATE_TYPE = "CREATE_TYPE";
    public static final String load = "load";
    public static final String phone = "phone";
    public static final String account = "account";
    public static final String videoUrl = "video_url";


    /**
     * For these two keys the text equals the constant name, which is not the case for most keys in
     * this type.
     */
    public static final String BUNDLE_SHOW_COUNTRY_CODE = "BUNDLE_SHOW_COUNTRY_CODE";
    public static final String BUNDLE_COUNTRY_CODE = "BUNDLE_COUNTRY_CODE";

    public static final String user_register_mode = "user_register_mode";

    public static final String user_register_birth = "user_register_birth";
    public static final String user_register_sex = "user_register_sex";

    public static final String ticket = "ticket";

    public static final String imageNum = "image_num";
    public static final String ai_tone_my_sing = "ai_tone_my_sing";
    /**
     * Upper-case text under a camelCase name; matching uses the text exactly.
     */
    public static final String webUrl = "WEB_URL";
    public static final String replyNick = "reply_nick";
    public static final String replyUid = "reply_uid";
    public static final String replyId = "reply_id";

    public static final String voiceSize = "voice_size";
    public static final String voiceTime = "voice_time";
    /**
     * The text ends in upper-case MD5 unlike the other voice keys, so it must be spelled exactly
     * as given.
     */
    public static final String voiceMd5 = "voice_MD5";
    public static final String voiceUrl = "voice_url";


    public static final String userInfo = "user_info";
    public static final String profile = "profile";
    public static final String isCancelable = "IS_CANCELABLE";

    public static final String autoJoinGame = "auto_join_game";
    public static final String thirdGameId = "third_game_id";
    public static final String thirdGameUrl = "third_game_url";
    public static final String IS_CENTER = "IS_CENTER";
    public static final String DISPLAY_DY_ID = "DISPLAY_DY_ID";
    public static final String SHOW_DY_ID = "SHOW_DY_ID";
    public static final String musicDynamicType = "music_dynamic_type";
    public static final String switchConfig = "switch_config";
    public static final String pkRidiculeType = "pk_ridicule_type";
    public static final String pkMatchId = "pk_match_id";

    public static final String tabType = "tab_type";
    public static final String thirdGameJumpFrom = "third_game_jump_from";
    public static final String fromMineTab = "from_mine_tab";
    public static final String image_url = "image_url";
    public static final String selectNum = "select_num";

    //查询是否有下一页
    public static final String hasNext = "has_next";

    //---------------------pk设置------------------//
    public static final String pkSetClose = "pk_set_close";
    //关闭随机
    public static final String pkSetRandomClose = "pk_set_random_close";
    //关闭普通随机
    public static final String pkSetNorRandomClose = "pk_set_nor_random_close";
    //关闭蹦迪PK
    public static final String pkSetDiscoRandomClose = "pk_set_disco_random_close";
    public static final String pkSetTime = "pk_set_time";
    //---------------------pk设置------------------//

    public static final String switchRoom = "switch_room";

    public static final String messageNum = "message_num";

    public static final String showGif = "show_gif";


    public static final String userType = "user_type";

    /**
     * The text differs in wording from the name; searching the code for this text finds the
     * declaration, while uses go through the name. Later keys whose texts begin with the same word
     * are separate entries.
     */
    public static final String lantaRen = "voice_room";

    public static final String bundleGroupInfo = "bundle_group_info";
    public static final String imRoomId = "im_room_id";

    public static final String gameId = "game_id";

    public static final String enemyRoomId = "enemy_room_id";
    //---------------------选择状态 --------------------------
    public static final String selectedType = "selected_type";


    public static final String feedBeanList = "feed_bean_list";
    public static final String feedType = "feed_type";
    public static final String lantaRenInfo = "voice_room_info";
    public static final String price = "price";
    /**
     * Upper-case text; lower-case texts elsewhere such as auto_desc are different keys.
     */
    public static final String DESC = "DESC";

    public static final String lantaRenFrom = "voice_room_from";
    public static final String lantaRenFromTab = "voice_room_from_tab";
    public static final String lantaRenFromBannerDex = "voice_room_from_banner_dex";
    public static final String lantaRenFromSubTab = "voice_room_from_sub_tab";
    public static final String lantaRenFromBannerId = "voice_room_from_banner_id";

    public static final String showType = "show_type";
    // 分享类型
    public static final String shareListType = "SHARE_LIST_TYPE";

    public static final String comeFromType = "COME_FROM_TYPE";

    public static final String nick = "nick";
    public static final String title = "title";
    public static final String subTitle = "sub_title";
    public static final String avatar = "avatar";
    public static final String sex = "sex";
    public static final String cid = "cid";


    public static final String fromMini = "from_mini";
    public static final String fromLogin = "from_login";

    public static final String banner = "banner";
    public static final String keyPkBean = "KEY_PK_BEAN";

    /**
     * Its text differs from keyPkBean above, so values stored under the two keys never overwrite
     * each other.
     */
    public static final String keyPridaTecBean = "KEY_VOICE_ROOM_PK_BEAN";

    public static final String songId = "song_id";
    public static final String ACTION_SONG_TASK = "ACTION_SONG_TASK";

    public static final String goodsId = "goods_id";

    public static final String progressDesc = "progress_desc";

    public static final String manualDesc = "manual_desc";
    public static final String trend = "trend";
    public static final String trendDialog = "trend_dialog";
    public static final String seaTurtleModel = "sea_turtle_model";
    //钻石
    public static final String diamond = "diamond";
    //等级
    public static final String level = "level";
    public static final String CHAT_DATA = "chat_data";
    /**
     * mediaListPosition and tabPosition are separate keys; only this exact text reaches this
     * entry.
     */
    public static final String position = "position";
    public static final String from = "from";
    public static final String maxLength = "max_length";
    /**
     * discosRecordId, liveRecordId and lantaRenLiveRecordId use longer texts and remain separate
     * keys from this one.
     */
    public static final String recordId = "record_id";
    public static final String redPacketDiamondNumber = "red_packet_diamond_number";
    //红包ID
    public static final String redPacketId = "red_packet_id";
    public static final String isReceive = "is_receive";
    public static final String EXT_RED_PACKET = "red_packet_info";
    //红包状态
    public static final String redPacketStatus = "RED_PACKET_STATUS";
    /**
     * Like redPacketStatus, this text is upper case while the other red packet keys are lower
     * case; lookups must use the constant or the exact upper-case text.
     */
    public static final String redPacketBg = "RED_PACKET_BG";
    public static final String redPacketDetailList = "red_packet_detail_list";


    public static final String pageCursor = "page_cursor";


    /**
     * The three keys below extend this text with a suffix; each is matched as its own whole
     * string, so reading this key never returns their values.
     */
    public static final String not1000 = "not_1000";
    //url跳转的参数
    public static final String not1000Url = "not_1000_url";
    //code返回码
    public static final String not1000Code = "not_1000_code";
    //msg返回信息
    public static final String not1000Msg = "not_1000_msg";

    /**
     * The name shares no wording with its text, so only the constant links callers to the entry.
     */
    public static final String valneVo = "contract_wall";

    /**
     * 礼物墙的来源
     */
    public static final String argPrinoLiaFrom = "arg_gift_wall_from";

    public static final String defaultBoolean = "default_boolean";
    public static final String id = "id";

    // 房间ID
    public static final String roomId = "room_id";

    public static final String channelName = "channel_name";

    public static final String guildName = "guild_name";
    public static final String guildAvatar = "guild_avatar";
    public static final String guildNotice = "guild_notice";

    public static final String verifyResult = "verify_result";

    // 目标id
    public static final String targetUid = "target_uid";

    public static final String mediaList = "media_list";
    public static final String mediaListPosition = "media_list_position";
    public static final String mediaListDown = "media_list_down";
    public static final String inspiration = "inspiration";
    public static final String inspirationIndex = "inspiration_index";
    public static final String isClose = "is_close";

    public static final String groupRedPackageInfo = "group_red_package_info";

    public static final String groupId = "group_id";
    public static final String newComerPackage = "new_comer_package";
    public static final String thirdGamePageRatio = "third_game_page_ratio";
    public static final String rechargePageFrom = "recharge_page_from";

    /**
     * Unlike most names here this one uses snake_case, the same spelling as its text; renaming it
     * changes only the source, not the key.
     */
    public static final String game_type = "game_type";
    public static final String quickCreate = "quick_create";

    public static final String groupAllianceRedRule = "group_alliance_red_rule";


    public static final String imageList = "image_list";
    public static final String supportCover = "support_cover";

    public static final String roomFollowUser = "room_follow_user";

    public static final String familyRecommend = "family_recommend";

    public static final String messageId = "message_id";

    /**
     * Its text ends in upper case, unlike liveRecordId below, whose text is all lower case, so the
     * two are distinct keys despite the shared words.
     */
    public static final String lantaRenLiveRecordId = "voice_room_LIVE_RECORD_ID";

    public static final String isPerformClick = "is_perform_click";
    public static final String isMyself = "is_myself";
    public static final String list = "list";
    public static final String listLong = "list_long";
    public static final String otherUid = "other_uid";
    //生日
    public static final String birthday = "birthday";

    public static final String isSticker = "is_sticker";
    public static final String textContext = "text_context";
    public static final String emotion = "emotion";
    public static final String imageItem = "image_item";
    public static final String trendId = "trend_id";

    public static final String content = "content"; // 内容


    public static final String attention = "attention";
    public static final String time = "time";

    public static final String topicId = "topic_id";
    public static final String label = "label";
    public static final String photo = "photo";  // 照片

    public static final String videoFlag = "video_flag";
    public static final String videoCover = "video_cover";

    public static final String roomInfoEdit = "room_info_edit";
    public static final String roomInfoGift = "room_info_gift";
    public static final String tabSelected = "tab_selected";
    public static final String roomOpenGame = "room_open_game";
    public static final String number = "number";

    public static final String md = "md";
    public static final String at = "at";
    public static final String discosRecordId = "discos_record_id";

    public static final String categoryId = "category_id";
    public static final String serverId = "server_id";

    public static final String liveRecordId = "live_record_id";
    public static final String roomName = "room_name";


    public static final String dismiss = "dismiss";
    public static final String hint = "hint";
    public static final String body = "body";
    public static final String messageType = "message_type";
    /**
     * Holds the same text as id above, so both constants address one entry; a value stored through
     * either is read back through the other, and changing one text alone would split them.
     */
    public static final String idName = "id";
}
