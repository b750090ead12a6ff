package cn.lannenia.peanut.bean

/**
 *   @Description:     唱片机playing beat bg
 *
 */
data class BgMusicStatus(
    val discos_record_id: Long,
    val live_record_id: Long,
    val music_status: Int
)
