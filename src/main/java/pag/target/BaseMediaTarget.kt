/*
 * Forwards Glide's callbacks to four subclass hooks. A finished load reaches deliverPag, whether
 * it comes from Glide or from a MediaTarget delivery; a start reaches resetLoad, a failure
 * reportFailure, and a clear clearLoad.
 */
package pag.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 不绑定 View 的 Glide 加载目标，把 Glide 的回调转给子类
 */
abstract class BaseMediaTarget<T : Any> : CustomTarget<T>(), MediaTarget<T> {

    abstract fun deliverPag(resource: T)

    abstract fun resetLoad()

    abstract fun clearLoad()

    abstract fun reportFailure(errorDrawable: Drawable?)

    override fun onLoadSuccess(resource: T) {
        deliverPag(resource)
    }

    /**
     * The transition is dropped, so no Glide transition is played.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
        deliverPag(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        resetLoad()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        reportFailure(errorDrawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        clearLoad()
    }
}
