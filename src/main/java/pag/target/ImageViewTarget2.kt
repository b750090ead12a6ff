/*
 * Shows each loaded Drawable in the ImageView; ViewTarget2 routes Glide's ready, failed and
 * cleared callbacks to these three methods.
 */
package pag.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * 把加载的 Drawable 显示在 ImageView 上：失败时显示错误图，请求被清除时清空图片
 */
class ImageViewTarget2(imageView: ImageView) : ViewTarget2<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable) {
        targetView.setImageDrawable(resource)
    }

    /**
     * A null error drawable leaves the ImageView empty.
     */
    override fun onLoadFailed2(errorDrawable: Drawable?) {
        targetView.setImageDrawable(errorDrawable)
    }

    override fun clearView() {
        targetView.setImageDrawable(null)
    }
}
