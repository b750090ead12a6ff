package event

/**
 * The medal at [position] of the medal wall was worn or taken off.
 */
class MedalWearEvent(val position: Int)
