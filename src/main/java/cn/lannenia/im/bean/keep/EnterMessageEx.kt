/*
 * Message extra data: followed user, tip type, secret flag, origin.
 */
package cn.lannenia.im.bean.keep

data class EnterMessageEx(
    val followUser: BaseUser?,
    val enterTipType: String?,
    val secret: Int,
    val from: String?,
)
