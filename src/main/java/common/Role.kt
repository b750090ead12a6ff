package common

/** A user's part in a KTV song, under the name the media player handlers import. */
typealias Role = rtc.KTVRole
