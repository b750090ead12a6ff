/*
 * Pairs a quick message's id with its text, and either may be null.
 */
package cn.lannenia.im.bean.keep

data class QuickMessageInfo(

    val id: Long?,

    val content: String?
)
