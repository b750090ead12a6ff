package events

/**
 * Posted when the recorded-timbre tip's button is pressed: the timbre list goes on to the audition.
 */
class ToneDialogEvent
