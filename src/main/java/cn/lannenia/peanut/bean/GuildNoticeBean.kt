/*
 * Pairs a nullable list of notice contents with a scheme string that defaults to empty.
 */
package cn.lannenia.peanut.bean

data class GuildNoticeBean(
    val infos: List<NoticeContentBean>?,
    val scheme: String? = ""
)
