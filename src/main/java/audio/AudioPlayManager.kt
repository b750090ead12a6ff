package audio

/** The app's preview player ([AudioPlayer]) under the name the feed's list uses. */
typealias AudioPlayManager = AudioPlayer
