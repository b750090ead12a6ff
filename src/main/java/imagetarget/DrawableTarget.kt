package imagetarget

import android.graphics.drawable.Drawable
import callback.ImageLoadCallback

/**
 * The target of a drawable load without a view (ImageLoader.loadDrawable): onDrawableReady gets
 * the loaded drawable.
 */
abstract class DrawableTarget : ImageLoadCallback() {

    abstract fun onDrawableReady(drawable: Drawable?)

    override fun onLoadReady(drawable: Drawable?) {
        onDrawableReady(drawable)
    }
}
