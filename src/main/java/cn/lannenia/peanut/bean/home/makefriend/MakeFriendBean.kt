/*
 * Holds a friend-making page response: auto-join info, banners, card status, feed types, feeds,
 * modes and a paging flag.
 */
package cn.lannenia.peanut.bean.home.makefriend

import android.os.Parcelable

import cn.lannenia.peanut.bean.LantaRenListBean

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps snake_case JSON keys onto these camelCase properties for Gson, while
 * banners, feeds and modes use their own names; cardStatus and hasNext default to empty and false
 * when constructor arguments are omitted.
 */
@Parcelize
data class MakeFriendBean(
    @SerializedName("auto_join_info")
    var autoJoinInfo: LantaRenListBean?,
    var banners: List<BannersBean>?,
    @SerializedName("card_status")
    var cardStatus: String = "",
    @SerializedName("feed_types")
    var feedTypes: List<FeedTypesBean>?,
    var feeds: ArrayList<FeedsBean>?,
    var modes: List<String>?,
    @SerializedName("has_next")
    var hasNext: Boolean = false
) : Parcelable
