/*
 * Describes one privilege by its title, icon, condition text and level, with no nullable fields.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansPrivilege(
    val condition: String,
    val icon: String,
    val level: Int,
    val title: String,
)
