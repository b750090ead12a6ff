/*
 * Manages at most one power wake lock for the player. acquireWakeLock replaces any current lock
 * with one built from the new flags, and updateWakeLock holds or releases it. The permission check
 * and the PowerManager are both looked up lazily on first use.
 */
package app.player2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.PowerManager
import android.util.Log

internal class WakeLockManager(private val context: Context) {

    private val hasWakeLockPermission by lazy {
        context.packageManager.checkPermission(
            Manifest.permission.WAKE_LOCK, context.packageName
        ) == PackageManager.PERMISSION_GRANTED
    }

    val powerManager: PowerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    private var wakeLock: PowerManager.WakeLock? = null

    fun hasWakeLockPermission(): Boolean = hasWakeLockPermission

    fun acquireWakeLock(flags: Int) {
        // Remembers whether the previous lock was held so the new one can take over that state
        val resetHeld = wakeLock?.let { lock ->
            val held = lock.isHeld
            if (held) {
                lock.release()
            }
            wakeLock = null
            held
        } ?: false

        // Without the permission, the old lock has already been dropped and no new one is created,
        // so later updateWakeLock calls do nothing.
        if (!hasWakeLockPermission()) {
            Log.e(TAG, "Unable to acquire WAKE_LOCK due to missing manifest permission \"${Manifest.permission.WAKE_LOCK}\"")
            return
        }

        wakeLock = powerManager.newWakeLock(
            flags or PowerManager.ON_AFTER_RELEASE, WakeLockManager::class.java.name
        )?.apply {
            // The lock is not reference counted, so a single release() ends the hold however many
            // times acquire ran.
            setReferenceCounted(false)
        }

        updateWakeLock(resetHeld)
    }

    fun updateWakeLock(held: Boolean) {
        wakeLock?.let { lock ->
            if (held) {
                if (!lock.isHeld) {
                    // Each acquire ends on its own after WAKE_LOCK_TIMEOUT_MS, which is one
                    // second.
                    lock.acquire(WAKE_LOCK_TIMEOUT_MS)
                }
            } else {
                if (lock.isHeld) {
                    lock.release()
                }
            }
        }
    }

    private companion object {
        const val TAG = "ExoMediaPlayer"
        const val WAKE_LOCK_TIMEOUT_MS = 1000L
    }
}
