package app.models

/**
 * Posted to show (1) or hide (0) the rare gift pack's prize pool entrance.
 */
class RareNordaNixPrizePoolVisibilityMsg(val visibility: Int)
