/*
 * Holds a nullable list of gift groups, each a ClassicGiftGroupItem.
 */
package cn.lannenia.peanut.bean.gift

data class ClassicGiftGroup(
    val gift_groups: List<ClassicGiftGroupItem>?
)
