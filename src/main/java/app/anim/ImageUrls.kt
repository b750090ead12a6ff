/*
 * Holds the addresses of the client's image and video files on the file server, each one shared
 * base folder followed by a file name. The top-level names and the nested Images object are
 * compile-time constants, so callers get the text inlined when they are built. The rank
 * backgrounds are functions that build their string on each call. instance and urls return this
 * same object, and Keys only refers to an Images constant.
 */
package app.anim

/**
 * 客户端图片资源的地址(图片都放在文件服务器 client/images/ 下)
 */
object ImageUrls {
    /**
     * Every address here starts with this; it must stay const because all the const vals below are
     * built from it at compile time, and changing it moves every address in Images and Keys too.
     */
    private const val BASE = "https://files.example/client/images/"

    /**
     * 旧写法 ImageUrls.instance.xxx / ImageUrls.urls.xxx 仍指向同一组地址
     */
    val instance: ImageUrls get() = this
    /**
     * Both return this object itself, so ImageUrls.urls.timeBg and ImageUrls.timeBg are the same
     * string.
     */
    val urls: ImageUrls get() = this

    /** 荣誉活动列表前三名的背景 */
    fun getRankFirstBg() = "${BASE}rank_first_bg.png"
    /**
     * Same pattern as the first: BASE plus the file name, e.g. getRankSecondBg gives BASE followed
     * by rank_second_bg.png.
     */
    fun getRankSecondBg() = "${BASE}rank_second_bg.png"
    fun getRankThirdBg() = "${BASE}rank_third_bg.png"

    /**
     * Names ending in _CN and _TW, or Cn and Tw, come in pairs that point at two different files.
     */
    const val HUNGER_CN = "${BASE}hunger_cn.png"
    const val HUNGER_TW = "${BASE}hunger_tw.png"
    const val VERY_HUNGER_CN = "${BASE}very_hunger_cn.png"
    const val VERY_HUNGER_TW = "${BASE}very_hunger_tw.png"
    const val OFFICIAL_AUTH_ICON = "${BASE}official_auth_icon.png"
    const val PK_WIN_FLOAT_BG = "${BASE}pk_win_float_bg.png"
    const val bigBg = "${BASE}big_bg.png"
    const val contractRule1Img = "${BASE}contract_rule1_img.png"
    const val contractRule2Img = "${BASE}contract_rule2_img.png"
    const val contractRule3Img = "${BASE}contract_rule3_img.png"
    const val contractRule4Img = "${BASE}contract_rule4_img.png"
    /**
     * Images.creativeEffectAiFlag and the petHomeStatus names in Images hold the same strings as
     * these top-level ones, so either name gives one address.
     */
    const val creativeEffectAiFlag = "${BASE}creative_effect_ai_flag.png"
    const val familyInfoIcon = "${BASE}family_info_icon.png"
    const val friendGiftBg = "${BASE}friend_gift_bg.png"
    const val giftContentBg = "${BASE}gift_content_bg.png"
    const val gzBtn = "${BASE}gz_btn.png"
    const val hxjjBtn = "${BASE}hxjj_btn.png"
    const val jklqBtn = "${BASE}jklq_btn.png"
    const val lantaRenUnionPetDialogBg = "${BASE}lanta_ren_union_pet_dialog_bg.png"
    const val petHomeStatusJdjeCn = "${BASE}pet_home_status_jdje_cn.png"
    const val petHomeStatusJdjeTw = "${BASE}pet_home_status_jdje_tw.png"
    const val petHomeStatusJeCn = "${BASE}pet_home_status_je_cn.png"
    const val petHomeStatusJeTw = "${BASE}pet_home_status_je_tw.png"
    const val rareNordaNixEntrance = "${BASE}rare_norda_nix_entrance.png"
    const val timeBg = "${BASE}time_bg.png"
    const val unionEnterImg = "${BASE}union_enter_img.png"
    const val xslbText = "${BASE}xslb_text.png"
    const val giftGroupCover = "${BASE}gift_group_cover.png"
    const val giftGroupTitleBg = "${BASE}gift_group_title_bg.png"
    const val postTopicBg1 = "${BASE}post_topic_bg1.png"
    const val postTopicBg2 = "${BASE}post_topic_bg2.png"
    const val postTopicBg3 = "${BASE}post_topic_bg3.png"
    const val postTopicBg4 = "${BASE}post_topic_bg4.png"
    const val imageshowTagBg = "${BASE}imageshow_tag_bg.png"

    /**
     * More addresses under the same base, reached as ImageUrls.Images.name; not every one is a
     * png.
     */
    object Images {
        /**
         * An mp4 file, not an image.
         */
        const val cppkBgVideo = "${BASE}cppk_bg_video.mp4"
        const val creativeEffectAiFlag = "${BASE}creative_effect_ai_flag.png"
        const val ggskNewImg = "${BASE}ggsk_new_img.png"
        const val gzBg = "${BASE}gz_bg.png"
        const val ktvRandomIcon = "${BASE}ktv_random_icon.png"
        const val newUserReward = "${BASE}new_user_reward.png"
        const val petChangeBg = "${BASE}pet_change_bg.png"
        const val petChangeClose = "${BASE}pet_change_close.png"
        const val petChangeConfirmBtn = "${BASE}pet_change_confirm_btn.png"
        const val petChangeTitleBg = "${BASE}pet_change_title_bg.png"
        const val petHomeStatusJdjeCn = "${BASE}pet_home_status_jdje_cn.png"
        const val petHomeStatusJdjeTw = "${BASE}pet_home_status_jdje_tw.png"
        const val petHomeStatusJeCn = "${BASE}pet_home_status_je_cn.png"
        const val petHomeStatusJeTw = "${BASE}pet_home_status_je_tw.png"
        const val petManagerChangeBtn = "${BASE}pet_manager_change_btn.png"
        const val petManagerHideBtn = "${BASE}pet_manager_hide_btn.png"
        const val petManagerShowBtn = "${BASE}pet_manager_show_btn.png"
        const val pomeloSjppBtn = "${BASE}pomelo_sjpp_btn.png"
        const val prinoLiaMyButton = "${BASE}prino_lia_my_button.png"
        const val prinoLiaTopShadow = "${BASE}prino_lia_top_shadow.png"
        const val randomImg20250814 = "${BASE}random_img20250814.png"
        const val randomImg20250820 = "${BASE}random_img20250820.png"
        /**
         * The address ends in .webp, unlike most of its neighbours.
         */
        const val randomWebp20250623 = "${BASE}random_20250623.webp"
        const val rareNordaNixDescBg = "${BASE}rare_norda_nix_desc_bg.png"
        const val roomPkRecordBg = "${BASE}room_pk_record_bg.png"
        const val specialCareRecentItemBg = "${BASE}special_care_recent_item_bg.png"
        const val thirdAppAuthTitle = "${BASE}third_app_auth_title.png"
        const val topMessageRecentItemBg = "${BASE}top_message_recent_item_bg.png"
        const val ttBlindFloatBtnIcon = "${BASE}tt_blind_float_btn_icon.png"
    }

    /**
     * Keys only refers to Images, so this background has one address under both names.
     */
    object Keys {
        const val SPECIAL_CARE_RECENT_ITEM_BG = Images.specialCareRecentItemBg
    }
}
