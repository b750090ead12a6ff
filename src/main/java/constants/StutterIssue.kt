package constants

/**
 * The kinds of stutter a room stutter report names; id is the issue_id the server's options use.
 */
enum class StutterIssue(val id: Int) {
    AUDIO_STUTTER(1),
    AUDIO_MISSING(2),
    AUDIO_NOISE(3),
    APP_STUTTER(4),
    OTHER(5),
}
