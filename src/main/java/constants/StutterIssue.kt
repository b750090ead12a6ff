package constants

/**
 * The kinds of stutter a room stutter report names; id is the issue_id the server's options use.
 * The audio issues are heard from a seat, so a report of one must name the seats.
 */
enum class StutterIssue(val id: Int, val requiresSeat: Boolean = false) {
    AUDIO_STUTTER(1, true),
    AUDIO_MISSING(2, true),
    AUDIO_NOISE(3, true),
    APP_STUTTER(4),
    OTHER(5),
}
