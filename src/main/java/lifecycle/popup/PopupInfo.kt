/*
 * Holds one queued popup with its ordering and callbacks.
 */
package lifecycle.popup

import androidx.lifecycle.LifecycleOwner

data class PopupInfo(
    val popup: LifecyclePopup,
    val priority: Int,
    val isForced: Boolean = false,
    val frequencyRule: FrequencyRule? = null,
    val condition: (LifecycleOwner) -> Boolean = { alwaysTrue(it) },
    val onShow: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
): Comparable<PopupInfo> {
    // Orders forced before unforced, then higher priority first: a forced popup of priority 0
    // sorts before an unforced one of priority 10.
    override fun compareTo(other: PopupInfo): Int {
        if (isForced && !other.isForced) return -1
        if (!isForced && other.isForced) return 1
        return other.priority.compareTo(priority)
    }

    companion object {
        /** The default condition: the popup may show for any owner. */
        @JvmStatic
        fun alwaysTrue(owner: LifecycleOwner): Boolean = true
    }
}
