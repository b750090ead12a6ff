/*
 * Holds one praise entry as read-only properties, with the nested PraiseUser carrying the praising
 * user's profile.
 */
package cn.lannenia.peanut.bean.trend

/**
 * 给动态点赞的一个人和点赞时间
 */
class TrendPraiseUsersBean(
    val create_time: Long = 0L,
    val user_info: PraiseUser? = null
) {
    class PraiseUser(
        val uid: Long = 0L,
        val nick_name: String? = "",
        val avatar: String? = "",
        val sex: Int = 0,
        val age: Int = 0,
        val constellation: String? = ""
    )
}
