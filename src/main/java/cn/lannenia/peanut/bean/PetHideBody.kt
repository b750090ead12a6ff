/*
 * Carries a single integer hide value, with no Parcel support.
 */
package cn.lannenia.peanut.bean

data class PetHideBody(
    val hide: Int
)
