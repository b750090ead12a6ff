package app.models

/**
 * Posted when a trend's voice progress bar is released: the item's position in the list and the
 * position to seek its audio to.
 */
class AudioSeekEvent(val position: Int, val seekPosition: Int)
