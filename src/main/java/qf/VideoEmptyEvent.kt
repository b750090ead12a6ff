package qf

/**
 * Posted on the bus when an MV request was taken but no video came back yet (it is being made).
 */
class VideoEmptyEvent
