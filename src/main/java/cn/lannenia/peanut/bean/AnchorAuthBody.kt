/*
 * Holds a client key and secret, grant type and code, the fields of an OAuth 2.0 token request.
 */
package cn.lannenia.peanut.bean

data class AnchorAuthBody(
    val client_secret: String,
    val code: String,
    val grant_type: String,
    val client_key: String
)
