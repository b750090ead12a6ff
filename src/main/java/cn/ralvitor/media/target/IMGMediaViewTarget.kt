/*
 * Takes a loaded Drawable as a MediaTarget and shows it in the wrapped view; loadOptions stays
 * null until assigned.
 */
package cn.ralvitor.media.target

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import animation.pag.LoadOptions
import pag.target.MediaTarget

/**
 * 图片加载目标，绑定一个 View；只有 ImageView 能显示加载结果
 */
class IMGMediaViewTarget<V : View>(val view: V) : MediaTarget<Drawable> {

    override var loadOptions: LoadOptions? = null

    /**
     * The as? cast turns a non-ImageView into null, so the call is skipped instead of throwing.
     */
    override fun onLoadSuccess(resource: Drawable) {
        (view as? ImageView)?.setImageDrawable(resource)
    }
}
