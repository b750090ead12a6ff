/*
 * Holds one online-list user entry as Gson reads it, with each property bound to its JSON key by
 * SerializedName.
 */
package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean

/**
 * Properties are nullable because Gson leaves absent keys null; todayContribute accepts
 * today_contribute or contribute, and the later key wins if both appear.
 */
data class LantaRenOnlineUserBean(
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("uid")
    val uid: Long?,
    @SerializedName("accid")
    val accid: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatar_dress")
    val avatarDress: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("tags")
    val tags: List<MakeFriendsTagBean>?,
    @SerializedName("fans_level")
    val fansLevel: Int?,
    @SerializedName("fans_group")
    val welviLio: LantaRenOnlineUserWelviLioBean?,
    @SerializedName(value = "today_contribute", alternate = ["contribute"])
    val todayContribute: Long?,
    @SerializedName("is_mystery")
    val isMystery: Int?,
    @SerializedName("join")
    val join: LantaRenOnlineListJoinBean?
)
