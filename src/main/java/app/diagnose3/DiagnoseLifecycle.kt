/*
 * Sets up diagnostic logging once per process: it gives AnalyticsTracker its directory, attaches a
 * DiagnoseLogSink to EventReporter and links tracking to whether the whole app is in the
 * foreground.
 */
package app.diagnose3

import analytics2.EventReporter
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object DiagnoseLifecycle {
    
    private val lock = Any()
    
    private var initialized = false
    
    @JvmStatic
    fun init(context: Context) {
        synchronized(lock) {
            // A second call returns here, so neither the listener nor the observer is added twice.
            if (initialized) return
            
            // Whatever context the caller passes, the tracker's directory comes from the
            // application context.
            val appContext = context.applicationContext
            
            AnalyticsTracker.init(appContext)
            EventReporter.addListener(DiagnoseLogSink())
            
            // ProcessLifecycleOwner reports ON_STOP and ON_START for the app process as a whole,
            // not for each activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessStopObserver())
            
            initialized = true
        }
    }
    
    // Flushes pending entries and disables tracking once the app goes to the background, and re-enables it on return.
    private class ProcessStopObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_STOP) {
                AnalyticsTracker.flush()
                
                AnalyticsTracker.setEnabled(false)
            } else if (event == Lifecycle.Event.ON_START) {
                AnalyticsTracker.setEnabled(true)
            }
        }
    }
}
