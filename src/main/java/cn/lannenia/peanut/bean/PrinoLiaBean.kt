package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 礼物墙（api/auth/gift/wall）：等级、用户、横幅、分类标签、收到和送出的礼物，以及礼物套装和幸运礼物。
 * show_progress 为 1 时，别人看这面墙也显示点亮进度。
 */
data class PrinoLiaBean(
    val level: PrinoLiaLevelBean? = null,
    val user_info: UserInfo? = null,
    val banners: ArrayList<BannerBean>? = null,
    val tabs: ArrayList<PrinoLiaTabBean>? = null,
    val gifts: ArrayList<GiftItemBean>? = null,
    val gift_groups: ArrayList<GiftGroupBean>? = null,
    val lucky_gifts: ArrayList<LuckyGiftsBean>? = null,
    val gift_level_configs: ArrayList<GiftLevelConfigBean>? = null,
    @SerializedName("show_progress")
    val showProgress: Int = 0,
    /** The title of the manage sheet's hidden-gift entry; none hides the entry. */
    @SerializedName("noble_switch_title")
    val nobleSwitchTitle: String? = null
) {
    /** [showProgress] under the JSON name the gift list reads it by. */
    val show_progress: Int get() = showProgress
}
