package event

/**
 * Posted on the bus when the main page wants its room lists reloaded; a list fragment that
 * receives it loads its data again.
 */
class MainEvent
