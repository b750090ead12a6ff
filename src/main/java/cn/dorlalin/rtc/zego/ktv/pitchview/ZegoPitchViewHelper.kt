package cn.dorlalin.rtc.zego.ktv.pitchview

import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch

/**
 * Reads a song's standard pitch answer into the entries the pitch view draws.
 */
object ZegoPitchViewHelper {

    /** The entries in time order; none for a null answer or one without entries. */
    @JvmStatic
    fun parsePitch(pitch: ZGKTVPitch?): List<ZGKTVPitch.Pitch> =
        pitch?.pitch.orEmpty().sortedBy { it.begin_time }
}
