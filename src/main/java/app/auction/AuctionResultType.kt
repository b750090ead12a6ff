package app.auction

/**
 * How an auction ended: won, failed, or over with no winner.
 */
enum class AuctionResultType {
    SUCCESS,
    FAILED,
    OVER
}
