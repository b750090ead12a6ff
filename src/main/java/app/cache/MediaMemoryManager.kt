/*
 * Computes a MemoryBudget from a policy and hands it to PagMemoryManager. After the first
 * initialize with an Application context, it also receives the application's component callbacks
 * and forwards trim and low-memory signals there.
 */
package app.cache

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.belmerio.PagMemoryManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Memory budget and trim routing.
 *
 * <p>Policy decides the numbers. Manager decides who reacts to memory trim.</p>
 */
object MediaMemoryManager : ComponentCallbacks2 {

    @Volatile private var application: Application? = null
    private val registered = AtomicBoolean(false)

    @JvmStatic
    fun applyPolicy(policy: CachePolicy) {
        // Does nothing until initialize has stored the application.
        application?.let { app ->
            PagMemoryManager.setBudget(MemoryBudget.computeFor(app, policy))
        }
    }

    @JvmStatic
    fun initialize(context: Context, policy: CachePolicy) {
        val app = context.applicationContext as? Application ?: return
        PagMemoryManager.setBudget(MemoryBudget.computeFor(app, policy))
        // compareAndSet limits registration to one, even under repeated or concurrent calls; later
        // calls only refresh the budget.
        if (registered.compareAndSet(false, true)) {
            application = app
            app.registerComponentCallbacks(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        PagMemoryManager.clear()
    }

    override fun onTrimMemory(level: Int) {
        PagMemoryManager.onTrimMemory(level)
    }
}
