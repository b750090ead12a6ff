package app.models

/**
 * Posted with the rare gift pack's remaining count; 0 once the pack has been bought.
 */
class RareNordaNixCountMsg(val count: Int)
