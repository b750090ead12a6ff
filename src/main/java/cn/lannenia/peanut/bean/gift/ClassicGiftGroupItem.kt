/*
 * One named gift group with an id and a nullable gift list.
 */
package cn.lannenia.peanut.bean.gift

data class ClassicGiftGroupItem(
    val name: String?,
    val id: Long,
    val group_gifts: List<GiftSummarize>?
)
