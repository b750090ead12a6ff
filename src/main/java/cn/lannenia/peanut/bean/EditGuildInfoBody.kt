/*
 * Holds one announcement string that defaults to empty when omitted.
 */
package cn.lannenia.peanut.bean

data class EditGuildInfoBody(
    val announcement: String? = ""
)
