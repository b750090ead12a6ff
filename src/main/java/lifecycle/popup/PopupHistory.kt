/*
 * Holds the times, in epoch milliseconds, a popup key was shown.
 */
package lifecycle.popup

data class PopupHistory(
    val showTimestamps: MutableList<Long> = mutableListOf()
)
