package event

/**
 * Posted on the bus when a crush call's pre-call succeeds and its call screen opens; the user card
 * dialog of the match screen closes on it.
 */
class CrushCallMatchEvent
