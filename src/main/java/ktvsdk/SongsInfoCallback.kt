package ktvsdk

/** The KTV engine's song request answer, under the name the chorus views import. */
typealias SongsInfoCallback<T> = rtc.SongsInfoCallback<T>
