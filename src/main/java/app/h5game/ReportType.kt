package app.h5game

/**
 * Why a play-time report was made: a whole minute of play, or the seconds left over when the
 * game is left.
 */
enum class ReportType {
    COMPLETE_MINUTE,
    EXIT_REMAINDER
}
