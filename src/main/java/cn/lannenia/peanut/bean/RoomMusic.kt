/*
 * Describes one room music track.
 */
package cn.lannenia.peanut.bean

/**
 * Only status and playState are var; because they are data-class properties, changing them also
 * changes equals and hashCode.
 */
data class RoomMusic(
    val id: Long = 0,
    val create_time: Long = 0,
    val desc: String? = "",
    val name: String? = "",
    val song_name: String? = "",
    val singer: String? = "",
    val uploader: String? = "",
    val content_size: Long = 0,
    val url: String? = "",
    var status: Int = 0,
    var playState: Boolean = false,
)
