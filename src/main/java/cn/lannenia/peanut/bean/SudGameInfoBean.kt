/*
 * Game info parsed from JSON; SerializedName maps keys whose names differ from the properties.
 */
package cn.lannenia.peanut.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, so reflection still matches the
 * fields.
 */
@Keep
class SudGameInfoBean(
    val game_rules: String? = "",
    @SerializedName("dialog_tip")
    var dialogTip: String? = "",
    @SerializedName("sud_interactive_entrance")
    var gameDynamicPopup: GameDynamicPopup? = null,//房间游戏动态弹框
    @SerializedName("sud_banner_entrance")
    var bannerBlockConfig: BannerBlockConfig? = null//游戏轮播图
)
