/*
 * Carries a single nullable id string and does not implement Parcelable.
 */
package cn.lannenia.peanut.bean.recall

data class RecallSystemBean(
    val id: String?
)
