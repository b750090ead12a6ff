package event

/**
 * Posted when the pet get-success dialog has played its animation or could not, so what waits on
 * it may go on.
 */
class PetGetSuccessEvent
