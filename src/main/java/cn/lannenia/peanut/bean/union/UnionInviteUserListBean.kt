package cn.lannenia.peanut.bean.union

import com.lannenia.work.bean.MakeFriendsTagBean

/**
 * A user that the alliance's invite list offers: who they are, whether they are online (im_status
 * "online") and for how long, their tags, and invite_status 1 once they have been invited.
 */
data class UnionInviteUserListBean(
    val uid: Long? = null,
    val avatar: String? = null,
    val nick_name: String? = null,
    val im_status: String? = null,
    val online_time: String? = null,
    val tags: List<MakeFriendsTagBean>? = null,
    var invite_status: Int = 0,
)
