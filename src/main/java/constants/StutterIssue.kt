package constants

import cn.lannenia.sweet.R

/**
 * The kinds of stutter a room stutter report names; id is the issue_id the server's options use.
 * The audio issues are heard from a seat, so a report of one must name the seats; titleRes titles the
 * issue in the default options used when the server's config can't be had.
 */
enum class StutterIssue(val id: Int, val titleRes: Int, val requiresSeat: Boolean = false) {
    AUDIO_STUTTER(1, R.string.voice_room_stutter_issue_audio_stutter, true),
    AUDIO_MISSING(2, R.string.voice_room_stutter_issue_audio_missing, true),
    AUDIO_NOISE(3, R.string.voice_room_stutter_issue_audio_noise, true),
    APP_STUTTER(4, R.string.voice_room_stutter_issue_app_stutter),
    OTHER(5, R.string.voice_room_stutter_issue_other);

    /** How grave the issue is, from 4 for the sound's stutter down to 0 for other: 5 less it is the id, the report's problem_type. */
    val severity: Int get() = 5 - id
}
