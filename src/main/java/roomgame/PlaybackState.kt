package roomgame

/**
 * The room's playback audio as the room hands it to its interactive games: whether it is muted,
 * and the version of that state, so that a game can drop an older state that arrives late.
 */
data class PlaybackState(
    val muted: Boolean,
    val version: Long
)
