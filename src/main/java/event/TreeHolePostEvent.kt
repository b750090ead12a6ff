package event

/**
 * Posted on the bus when a tree hole has been published; the tree hole home updates its first-post
 * bubble on it. The state is what the poster gives (0 for a plain post).
 */
class TreeHolePostEvent(val state: Int = 0)
