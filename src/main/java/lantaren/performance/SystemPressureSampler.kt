/*
 * Collects a snapshot of thermal status, power-save mode and memory info on one shared daemon
 * thread and posts it to a DiagnosticMonitor on the main looper. Each reading sits inside
 * runCatching, so a failed service lookup or query leaves that field at its default instead of
 * aborting the sample. The monitor is held weakly, and generation and epoch are handed back
 * unchanged with the result.
 */
package lantaren.performance

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

internal class SystemPressureSampler(context: Context) {
    /**
     * Application context, so queued work does not keep an Activity alive.
     */
    private val appContext = context.applicationContext

    /**
     * Reads thermal, power-save and memory state on a background thread and hands the result
     * to [receiver] on the main thread. Returns false when the sample could not be scheduled.
     */
    fun sample(receiver: DiagnosticMonitor, generation: Long, epoch: Long): Boolean {
        // Weak so a queued or running sample does not keep the monitor alive; if it has been
        // collected, the result is dropped.
        val monitorRef = WeakReference(receiver)
        val context = appContext
        // A null executor, left when its creation failed, yields false through the elvis.
        return executor?.tryExecute {
            var next = LantaRenSystemDiagnostic(thermalSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            val powerManager = runCatching { context.getSystemService(Context.POWER_SERVICE) as? PowerManager }.getOrNull()
            val activityManager = runCatching { context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager }.getOrNull()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Each reading stamps its own elapsedRealtime, so the three timestamps may differ.
                powerManager?.let { runCatching { it.currentThermalStatus }.getOrNull() }?.let {
                    next = next.copy(thermalStatus = it, thermalAtMs = SystemClock.elapsedRealtime())
                }
            }
            powerManager?.let { runCatching { it.isPowerSaveMode }.getOrNull() }?.let {
                next = next.copy(powerSave = it, powerAtMs = SystemClock.elapsedRealtime())
            }
            activityManager?.let {
                runCatching { ActivityManager.MemoryInfo().also(it::getMemoryInfo) }.getOrNull()
            }?.let {
                next = next.copy(
                    lowMemory = it.lowMemory, memoryAtMs = SystemClock.elapsedRealtime(),
                    availableMemoryBytes = it.availMem, totalMemoryBytes = it.totalMem
                )
            }
            runCatching {
                Handler(Looper.getMainLooper()).post {
                    monitorRef.get()?.mergeEvidence(generation, epoch, next)
                }
            }
            Unit
        } ?: false
    }

    companion object {
        /** The sampler's daemon thread, as BackgroundThreadFactory hands it out. */
        @JvmStatic
        fun createThread(runnable: Runnable): Thread =
            Thread(runnable, "voice-room-system-sample").apply { isDaemon = true }

        private val executor: LantaRenSamplingBudget? = runCatching {
            LantaRenSamplingBudget(Executors.newSingleThreadExecutor { createThread(it) })
        }.getOrNull()
    }
}
