package cn.lannenia.peanut.module.lantaren.chorus.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.makefriend.UserTagsBean

/**
 * 参唱成员: a user of the chorus member list, with the tags shown beside the name.
 */
@Keep
data class ChorusMemberBean(
    val uid: Long = 0L,
    val avatar: String? = null,
    val nick_name: String? = null,
    val tags: List<UserTagsBean>? = null
)
