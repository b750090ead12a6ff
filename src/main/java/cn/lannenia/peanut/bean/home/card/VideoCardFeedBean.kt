/*
 * Holds one video feed card with its uploader's profile; only currentDuration has no default.
 */
package cn.lannenia.peanut.bean.home.card

/**
 * Only attention, playingStatus and currentDuration can be reassigned.
 */
data class VideoCardFeedBean(
    var attention: String? = "",
    val avatar: String? = "",
    val sex: Int = 0,
    val age: Int = 0,
    val cover: String? = "",
    val duration: String? = "",
    val height: Int? = 0,
    val md5: String? = "",
    val nick_name: String? = "",
    val size: Long? = 0,
    val text: String? = "",
    val uid: Long? = 0L,
    val url: String? = "",
    val width: Int? = 0,
    var playingStatus: Int = 0,
    var currentDuration: Int
)
