package app.event

/**
 * Posted when the call's state is cleared, at the end of a call or on a reset; ended is true then.
 */
class CallStatusEvent(val ended: Boolean)
