/*
 * Pairs an access token with the open_id it belongs to, in one immutable value.
 */
package cn.lannenia.peanut.bean

data class AnchorAuthDYUserBody(
    val access_token: String,
    val open_id: String
)
