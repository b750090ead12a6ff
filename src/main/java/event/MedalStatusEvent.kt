package event

/**
 * The medal at [position] of the signed-in user's medal wall was worn or taken off: the medal
 * wall reloads.
 */
class MedalStatusEvent(val position: Int)
