package eventbus.throttle

/**
 * Posted when a player starts or stops playing: while one plays ([play] true), the others are
 * muted.
 */
class PlayingChangedEvent(val play: Boolean) {
    val muted: Boolean
        get() = play
}
