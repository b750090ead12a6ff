package rtcbase

/** The KTV engine's song request answer, under the name the engine's callbacks import. */
typealias SongsInfoCallback<T> = rtc.SongsInfoCallback<T>

/** The song a KTV request was made for, under the name the engine's callbacks import. */
typealias PlayingSong = rtc.SongRef
