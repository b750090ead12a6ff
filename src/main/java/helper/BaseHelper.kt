package helper

import android.content.Context
import lifecycle.LifecycleProvider
import mvp.BaseView

/**
 * Base of the helpers that send a request on a screen's behalf: the request is bound to the
 * lifecycle of the screen that the context is (the app's activities are views that give their
 * lifecycle), and a failure of the helper's own work reaches onError.
 */
abstract class BaseHelper(private val hostContext: Context?) {

    /**
     * Null when the context is no screen with a lifecycle.
     */
    fun getLifecycleProvider(): LifecycleProvider<*>? {
        return (hostContext as? BaseView<*>)?.lifecycleProvider
    }

    abstract fun onError(e: Throwable)
}
