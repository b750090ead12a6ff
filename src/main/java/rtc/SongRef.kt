package rtc

/**
 * The song a KTV request was made for: an answer that comes back after the song was switched is
 * dropped, so a request asks it whether its song is still the current one.
 */
fun interface SongRef {
    fun isCurrent(songId: String): Boolean
}
