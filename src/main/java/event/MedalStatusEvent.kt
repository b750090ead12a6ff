package event

/**
 * A medal of the signed-in user was worn or taken off: the medal wall reloads.
 */
class MedalStatusEvent
