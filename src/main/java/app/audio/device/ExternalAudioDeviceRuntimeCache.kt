/*
 * Holds the latest external audio device snapshot and summaries derived from it, and pushes each
 * new snapshot to registered listeners. updateSnapshot swaps in a new immutable state: usable
 * routed devices give the sound-card flag and display names, and USB input devices that the
 * library maps to a type give timestamped library matches. Readers take values from the current
 * state, and library matches are handed out only while fresh. reset and a failed update return to
 * the empty state and notify listeners with null. Exceptions are caught and passed to logError.
 */
package app.audio.device

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

object ExternalAudioDeviceRuntimeCache {

    private const val TAG = "ExternalAudioDeviceRuntimeCache"
    /**
     * The 120_000 ms (two minute) lifetime is measured with SystemClock.elapsedRealtime
     * differences.
     */
    private const val CACHE_TTL_MS = 120_000L
    /**
     * A stamp of 0 means no match time, and a read treats it as expired.
     */
    private const val UNSET_TIME = 0L

    interface Listener {
        fun onSnapshot(snapshot: ExternalAudioDeviceSnapshot?)
    }

    /**
     * The state is replaced as a whole and never mutated, so a reader holding one reference sees
     * fields that belong together.
     */
    private data class CacheState(
        val hasLikelySoundCardDevice: Boolean = false,
        val soundCardDeviceNames: List<String> = emptyList(),
        val libraryMatchedSoundCardDeviceNames: List<String> = emptyList(),
        val libraryMatchedUpdateElapsedRealtime: Long = UNSET_TIME,
        val snapshot: ExternalAudioDeviceSnapshot? = null,
    )

    /**
     * Volatile makes a new state visible to every thread, and the copy-based writes synchronize on
     * the object so that concurrent updates are not lost.
     */
    @Volatile
    private var state = CacheState()
    /**
     * Copy-on-write lets notifyListeners iterate while listeners are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
        /**
         * The current snapshot, which may be null, is replayed at once, so a new listener need not
         * wait for the next update.
         */
        notifyListener(listener, state.snapshot)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun reset() {
        runCatching {
            state = CacheState()
            notifyListeners(null)
        }.onFailure { throwable ->
            logError("reset: reset device cache failed.", throwable)
        }
    }

    fun clearLibraryMatches() {
        runCatching {
            synchronized(this) {
                state = state.copy(
                    libraryMatchedSoundCardDeviceNames = emptyList(),
                    libraryMatchedUpdateElapsedRealtime = UNSET_TIME,
                )
            }
        }.onFailure { throwable ->
            logError("clearLibraryMatches: clear sound-card match cache failed.", throwable)
        }
    }

    fun updateSnapshot(snapshot: ExternalAudioDeviceSnapshot) {
        runCatching {
            // Only usable devices feed the sound-card flag and the display names.
            val routedDevices = snapshot.routedDevices.filter { it.isUsable }
            // Library matching looks at every routed device that the sound-card library matches and that has input, even ones
            // that are not usable.
            val soundCardNames =
                snapshot.routedDevices
                    .mapNotNull { device ->
                        device.takeIf { item -> item.isUsbAudioDevice && item.hasInput }
                            ?.let(SoundCardDeviceLibraryCache::findSoundCardType)
                    }
                    .distinct()
            // For example, with no matches the stamp stays 0, so reads treat the empty list as
            // expired.
            val matchUpdateTime = if (soundCardNames.isEmpty()) {
                UNSET_TIME
            } else {
                SystemClock.elapsedRealtime()
            }
            synchronized(this) { state = CacheState(
                hasLikelySoundCardDevice = routedDevices.isNotEmpty(),
                soundCardDeviceNames =
                    routedDevices
                        .mapNotNull { it.bestDisplayName }
                        .distinct(),
                libraryMatchedSoundCardDeviceNames = soundCardNames,
                libraryMatchedUpdateElapsedRealtime = matchUpdateTime,
                snapshot = snapshot,
            ) }
            // Listeners are called outside the lock, after the new state is visible.
            notifyListeners(snapshot)
        }.onFailure { throwable ->
            logError("updateSnapshot: update device cache failed.", throwable)
            // On failure the cache empties itself and listeners receive null.
            reset()
        }
    }

    fun hasLikelySoundCardDevice(): Boolean {
        return runCatching { state.hasLikelySoundCardDevice }
            .onFailure { throwable ->
                logError("hasLikelySoundCardDevice: read cache failed.", throwable)
            }
            .getOrDefault(false)
    }

    fun getSoundCardDeviceNames(): List<String> {
        return runCatching { state.soundCardDeviceNames }
            .onFailure { throwable ->
                logError("getSoundCardDeviceNames: read cache failed.", throwable)
            }
            .getOrDefault(emptyList())
    }

    fun getLibraryMatchedSoundCardDeviceNames(): List<String> {
        return runCatching {
            // The state is read once so the list and its stamp come from the same update.
            val cachedState = state
            if (cachedState.libraryMatchedSoundCardDeviceNames.isEmpty()) {
                return@runCatching emptyList<String>()
            }
            val matchUpdateTime = cachedState.libraryMatchedUpdateElapsedRealtime
            // For example, matches stamped at 10_000 and read at 130_001 differ by 120_001, so
            // they are expired; read at 130_000, they are still returned.
            val isExpired = matchUpdateTime == UNSET_TIME ||
                    SystemClock.elapsedRealtime() - matchUpdateTime > CACHE_TTL_MS
            // The matches are cleared on every read, so fresh ones are handed out only once.
            val deviceNames = if (isExpired) {
                // Expired matches are dropped too, so later reads stop at the isEmpty check.
                clearLibraryMatches()
                emptyList()
            } else {
                clearLibraryMatches()
                cachedState.libraryMatchedSoundCardDeviceNames
            }
            deviceNames
        }
            .onFailure { throwable ->
                logError("getLibraryMatchedSoundCardDeviceNames: read cache failed.", throwable)
            }
            .getOrDefault(emptyList())
    }

    /**
     * This returns null before the first update and after a reset.
     */
    fun getSnapshot(): ExternalAudioDeviceSnapshot? = state.snapshot

    private fun notifyListener(listener: Listener, snapshot: ExternalAudioDeviceSnapshot?) {
        // Each listener's exception is caught, so the remaining listeners are still notified.
        runCatching { listener.onSnapshot(snapshot) }
            .onFailure { throwable ->
                logError("notifyListener: notify external audio device listener failed.", throwable)
            }
    }

    private fun notifyListeners(snapshot: ExternalAudioDeviceSnapshot?) {
        listeners.forEach { listener ->
            notifyListener(listener, snapshot)
        }
    }

    private fun logError(message: String, throwable: Throwable) {
    }
}
