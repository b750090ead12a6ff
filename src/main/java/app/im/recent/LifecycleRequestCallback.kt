/*
 * Wraps a request callback so that results, failures and exceptions are forwarded only while the
 * owner's lifecycle has not been destroyed.
 */
package app.im.recent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.netease.nimlib.sdk.RequestCallback

class LifecycleRequestCallback<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: RequestCallback<T>,
) : RequestCallback<T> {
    private fun isLifecycleActive(): Boolean {
        // DESTROYED is the only state ordered below INITIALIZED, so this is false only once the
        // owner is destroyed.
        return lifecycleOwner.lifecycle.currentState >= Lifecycle.State.INITIALIZED
    }

    override fun onSuccess(result: T?) {
        if (!isLifecycleActive()) return
        callback.onSuccess(result)
    }

    override fun onFailed(code: Int) {
        if (!isLifecycleActive()) return
        callback.onFailed(code)
    }

    override fun onException(e: Throwable?) {
        if (!isLifecycleActive()) return
        callback.onException(e)
    }
}
