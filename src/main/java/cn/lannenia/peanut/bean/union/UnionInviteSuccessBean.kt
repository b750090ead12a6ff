package cn.lannenia.peanut.bean.union

import com.google.gson.annotations.SerializedName

/**
 * A user who joined the alliance through the current user's invite, with the time of the invite
 * and the user's tags.
 */
data class UnionInviteSuccessBean(
    val uid: Long = 0,
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("invite_time")
    val inviteTime: Long = 0,
    val tags: List<Tag>? = null,
)
