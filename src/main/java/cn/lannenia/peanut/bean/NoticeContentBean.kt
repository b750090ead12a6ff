/*
 * Holds a notice title and integer tag, which default to empty text and zero when omitted.
 */
package cn.lannenia.peanut.bean

data class NoticeContentBean(
    val title: String? = "",
    val tag: Int? = 0,
)
