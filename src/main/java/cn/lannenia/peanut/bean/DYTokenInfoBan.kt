/*
 * Pairs an optional AnchorAuthInfoBean payload with an optional message; both may be null.
 */
package cn.lannenia.peanut.bean

data class DYTokenInfoBan(
    val data: AnchorAuthInfoBean?,
    val message:String?,
)
