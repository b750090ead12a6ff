package a8

/** The KTV engine's song request answer, under the name the song pages import. */
typealias SongsInfoCallback<T> = rtc.SongsInfoCallback<T>
