package rtc

/**
 * The answer of a song request of the KTV engine (accompaniment, lyric, pitch, prelude): the
 * engine's code (0 for success), its message, and the result, null when the request failed.
 */
fun interface SongsInfoCallback<T> {
    fun onResponse(code: Int, message: String?, result: T?)
}

/** The song request answer under the name the pitch listeners use. */
typealias ResponseListener<T> = SongsInfoCallback<T>
