package rtc

/**
 * The kind of song room the KTV engine runs: KTV, the plain KTV, song grabbing, or the chorus.
 */
enum class KTVMode {
    KTV, NORMAL_KTV, ROB_SONG, TOGETHER_KTV
}
