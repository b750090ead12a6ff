package event

/**
 * Posted when my AI songs change: the AI music page loads its head again.
 */
class AIMusicChangeEvent
