package cn.dorlalin.rtc.zego.ktv

/**
 * The singer's pitch while a KTV song plays: the pitch at a point of the song (ms), and the score
 * of each lyric line as it ends.
 */
interface OnMusicPitchValueListener {
    fun onMusicPitchValue(millisecond: Long, pitch: Int)

    fun onLinePitchValue(value: Int)
}
