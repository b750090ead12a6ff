package cn.dorlalin.rtc.zego.ktv.pitchview.model

import androidx.annotation.Keep

/**
 * 标准音高: a song's standard pitch line as the copyrighted-music service returns it, one entry a
 * note: where it begins and how long it lasts (ms), and its pitch value.
 */
@Keep
data class ZGKTVPitch(
    val pitch: List<Pitch>? = null
) {
    @Keep
    data class Pitch(
        val begin_time: Long = 0L,
        val duration: Long = 0L,
        val value: Int = 0
    )
}
