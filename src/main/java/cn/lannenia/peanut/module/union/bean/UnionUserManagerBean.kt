package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

import com.lannenia.work.bean.MakeFriendsTagBean

/**
 * 公会成员管理 成员信息
 */
@Keep
data class UnionUserManagerBean(
    val avatar: String? = "",
    var member_type: String? = "",
    val nick_name: String? = "",
    val sex: Int? = -1,
    val tags: List<MakeFriendsTagBean>?,
    val uid: Long? = 0L,
    val permanent_ban_icon: String? = "",
    val permanent_ban: Int? = 0
)
