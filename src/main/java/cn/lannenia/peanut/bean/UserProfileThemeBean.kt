/*
 * Holds the user homepage theme, filled from JSON by Gson using the @SerializedName keys and
 * passed between Android components through a Parcel. Two helpers pick one of three size variants
 * of a region background by activity count, and isShowEntrance turns the nullable entrance code
 * into a Boolean. Writing and reading the Parcel must keep one field order.
 */
package cn.lannenia.peanut.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户主页主题
 */
data class UserProfileThemeBean(
    @SerializedName("bg_color")
    val bgColor: String? = null,
    // 大背景图
    @SerializedName("big_bg")
    val bigBg: String? = null,
    // 主页装扮入口是否显示
    @SerializedName("entrance")
    val entrance: Int? = null,
    // 装饰风格跳转链接
    @SerializedName("entrance_scheme")
    val entranceScheme: String? = null,
    // 礼物墙背景图
    @SerializedName("gift_wall_bg")
    val prinoLiaBg: String? = null,
    // 关注区域背景图
    @SerializedName("relation_bg")
    val relationBg: String? = null,
    // 签名区域背景图
    @SerializedName("signature_bg")
    val signatureBg: String? = null,
    // 言值背景图
    @SerializedName("impression_bg")
    val impressionBg: String? = null,
    // 精选歌单区域背景图（大）
    @SerializedName("song_list_bg_large")
    val songListBgLarge: String? = null,
    // 精选歌单区域背景图（中）
    @SerializedName("song_list_bg_medium")
    val songListBgMedium: String? = null,
    // 精选歌单区域背景图（小）
    @SerializedName("song_list_bg_small")
    val songListBgSmall: String? = null,
    // 高亮区域背景图（大）
    @SerializedName("highlight_bg_large")
    val highlightBgLarge: String? = null,
    // 高亮区域背景图（中）
    @SerializedName("highlight_bg_medium")
    val highlightBgMedium: String? = null,
    // 高亮区域背景图（小）
    @SerializedName("highlight_bg_small")
    val highlightBgSmall: String? = null
) : Parcelable {
    /**
     * Arguments follow writeToParcel's order; for entrance a first readInt of 0 means null,
     * otherwise a second readInt supplies the value, so the two reads must stay in this sequence.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // 主页装扮入口，是否可显示
    fun isShowEntrance(): Boolean {
        // True only for exactly 1: null, 0, 2 or any other value hide the entrance.
        return entrance != null && entrance == 1
    }

    // 按活动数量获取高亮区域背景图
    fun getHighlightBgByActivityCount(activityCount: Int): String? {
        // 1 gives the large image, 2 the medium, any other count such as 0, 3 or a negative gives
        // small; the chosen field may itself be null.
        return when (activityCount) {
            1 -> highlightBgLarge
            2 -> highlightBgMedium
            else -> highlightBgSmall
        }
    }

    // 按活动数量获取精选歌单区域背景图
    fun getSongListBgByActivityCount(activityCount: Int): String? {
        // Same mapping as the highlight helper: 1 large, 2 medium, everything else small.
        return when (activityCount) {
            1 -> songListBgLarge
            2 -> songListBgMedium
            else -> songListBgSmall
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(bigBg)
        // A 0 marker alone stands for null; a non-null value is written as marker 1 then the
        // number, e.g. entrance 1 becomes 1, 1.
        if (entrance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entrance)
        }
        parcel.writeString(entranceScheme)
        parcel.writeString(prinoLiaBg)
        parcel.writeString(relationBg)
        parcel.writeString(signatureBg)
        parcel.writeString(impressionBg)
        parcel.writeString(songListBgLarge)
        parcel.writeString(songListBgMedium)
        parcel.writeString(songListBgSmall)
        parcel.writeString(highlightBgLarge)
        parcel.writeString(highlightBgMedium)
        parcel.writeString(highlightBgSmall)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point for rebuilding instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserProfileThemeBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileThemeBean {
            return UserProfileThemeBean(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileThemeBean?> {
            return arrayOfNulls(size)
        }
    }

}
