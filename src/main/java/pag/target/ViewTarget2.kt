/*
 * Adapts Glide's CustomViewTarget to subclass hooks. A ready resource goes to the one-argument
 * onResourceReady, whether it comes from Glide or from onLoadSuccess; a failure goes to
 * onLoadFailed2, and a cleared resource to clearView. The other open hooks do nothing here, and
 * getController returns null.
 */
package pag.target

import android.graphics.drawable.Drawable
import android.view.View
import animation.pag.LoadOptions
import app.animation2.PagPlayer
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 绑定 View 的 Glide 加载目标：加载结果交给 onResourceReady，失败交给 onLoadFailed2，
 * 请求被清除时清理 View
 */
abstract class ViewTarget2<T : View, R : Any>(val targetView: T) : CustomViewTarget<T, R>(targetView), MediaTarget<R> {

    override var loadOptions: LoadOptions? = null

    /**
     * 由 ServiceRequestBuilder 设置的加载参数
     */
    val options: LoadOptions?
        get() = loadOptions

    abstract fun onResourceReady(resource: R)

    open fun onLoadFailed2(errorDrawable: Drawable?) {
    }

    open fun getController(): PagPlayer? = null

    open fun clearView() {
    }

    open fun onDestroyed() {
    }

    /**
     * 取消进行中的请求并清理 View
     */
    open fun destroy() {
        // Clears any Glide request first, then empties the view and runs onDestroyed; with no
        // request, the view is still emptied.
        request?.clear()
        clearView()
        onDestroyed()
    }

    override fun onLoadSuccess(resource: R) {
        onResourceReady(resource)
    }

    override fun onResourceReady(resource: R, transition: Transition<in R>?) {
        onResourceReady(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onLoadFailed2(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        clearView()
    }
}
