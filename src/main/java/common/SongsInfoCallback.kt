package common

/** The KTV engine's song request answer, under the name the chorus pages import. */
typealias SongsInfoCallback<T> = rtc.SongsInfoCallback<T>
