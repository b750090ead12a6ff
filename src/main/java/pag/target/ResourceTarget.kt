/*
 * Failure handling is optional, since onLoadFailed defaults to doing nothing.
 */
package pag.target

import android.graphics.drawable.Drawable

/**
 * 只接收加载结果的目标，不绑定 View
 */
interface ResourceTarget<T> {

    /**
     * 资源加载完成
     */
    fun a(resource: T)

    fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
