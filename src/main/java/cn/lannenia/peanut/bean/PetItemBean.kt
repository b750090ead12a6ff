/*
 * One pet entry in a list, where only isSelect is mutable, for selection state.
 */
package cn.lannenia.peanut.bean

data class PetItemBean(
    val icon: String?,
    val key: String?,
    val name: String?,
    val tag: String?,
    var isSelect: Boolean = false,
)
