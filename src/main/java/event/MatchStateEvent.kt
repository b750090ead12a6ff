package event

/**
 * Posted on the bus when the match screen gets its match.
 */
class MatchStateEvent @JvmOverloads constructor(val state: Int = 0)
