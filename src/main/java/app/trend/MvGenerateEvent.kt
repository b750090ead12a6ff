package app.trend

/**
 * Posted on the bus when an MV starts generating from a model of the post menu.
 */
class MvGenerateEvent @JvmOverloads constructor(val type: Int = 0)
