package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.MakeFriendsTagBean

/**
 *@des VIP听众实体
 */

data class LantaRenVipSeatUserBean(
    @SerializedName("rank") val rank: Int?,
    @SerializedName("uid") val uid: Long?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("avatar_dress") val avatarDress: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("tags") val tags: List<MakeFriendsTagBean>?,
    @SerializedName(value = "special_bg_style", alternate = ["bg_url"]) val specialBgStyle: String?,
    @SerializedName("join") val join: LantaRenOnlineListJoinBean?
)
