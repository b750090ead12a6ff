/*
 * Bundles nullable values describing one room pop-up for logging; only img_name has a default, an
 * empty string.
 */
package cn.lannenia.peanut.bean

data class RandomRoomPopLogArg(val room_id: Long?,
                               val button_text: String?,
                               val uid: Long?,
                               val title: String?,
                               val bubble_text: String?,
                               val ui_type: String?,
                               val img_name: String? = "")
