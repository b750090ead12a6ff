package cn.dorlalin.rtc.zego.bean

import androidx.annotation.Keep

/**
 * 前奏结束时间: where a song's prelude ends, in ms from its start.
 */
@Keep
data class PreludeEndTime(
    val prelude_end_time: Long = 0L
)
