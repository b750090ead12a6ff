package events

/**
 * Shows (true) or hides the timbre list's guide to recording a timbre.
 */
class TimbreGuideEvent(private val showGuide: Boolean) {

    fun isShowGuide(): Boolean = showGuide
}
