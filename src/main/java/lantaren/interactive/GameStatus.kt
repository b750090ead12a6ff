package lantaren.interactive

/** Where a room's interactive game stands: not started, players preparing, playing, ended. */
enum class GameStatus {
    NOT_STARTED,
    PREPARING,
    PLAYING,
    ENDED
}

/**
 * Where one player of a room's interactive game stands: out of the game, joined, seated but not
 * ready or ready, playing, or done with an ended game.
 */
enum class PlayerGameStatus {
    NOT_JOINED,
    JOINED,
    NOT_READY,
    READY,
    PLAYING,
    ENDED
}
