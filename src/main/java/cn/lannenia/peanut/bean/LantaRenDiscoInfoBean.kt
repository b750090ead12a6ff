/*
 * Holds a code, its expire_date and a sud_uid.
 */
package cn.lannenia.peanut.bean

data class LantaRenDiscoInfoBean(
    val code: String? = "",
    val expire_date: Long?,
    val sud_uid: String? = ""
)
