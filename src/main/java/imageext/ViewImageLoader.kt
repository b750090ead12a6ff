package imageext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.image2.ImageLoader.ImageOptions
import callback.ImageLoadCallback
import cn.ralvitor.image.ImageLoader

/**
 * Loads an image into any view: an ImageView shows it as its image, any other view (an animation
 * view, say) gets it as its background. A non-zero placeholder is shown until the image is ready.
 */
class ViewImageLoader private constructor(private val placeholder: Int) {

    fun loadInto(context: Context, target: View, url: String?, options: ImageOptions) {
        if (placeholder != 0) target.setBackgroundResource(placeholder)
        if (target is ImageView) {
            ImageLoader.get().loadInto(context, target, url, options)
            return
        }
        ImageLoader.get().loadBoundDrawable(context, target, url, options, object : ImageLoadCallback() {
            override fun onLoadReady(drawable: Drawable) {
                target.background = drawable
            }
        })
    }

    companion object {
        /** A loader for the view, with the placeholder resource (0 for none). */
        @JvmStatic
        fun from(view: View, placeholder: Int): ViewImageLoader = ViewImageLoader(placeholder)
    }
}
