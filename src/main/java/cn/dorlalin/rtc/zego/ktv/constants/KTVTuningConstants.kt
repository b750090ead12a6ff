/*
 * Fixed maximum and default progress pairs for three tuning settings; TONE_SANDHI starts at 12 of
 * 24, the midpoint.
 */
package cn.dorlalin.rtc.zego.ktv.constants

object KTVTuningConstants {
    const val TONE_SANDHI_MAX: Int = 24
    const val TONE_SANDHI_DEFAULT_PROGRESS: Int = 12
    const val HUMAN_VOICE_MAX: Int = 200
    const val HUMAN_VOICE_DEFAULT_PROGRESS: Int = 126
    const val ACCOMPANIMENT_MAX: Int = 200
    const val ACCOMPANIMENT_DEFAULT_PROGRESS: Int = 60
}
