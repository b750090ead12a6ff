package ext

import android.widget.ImageView
import app.home.funny.setViewVisibility as setImageViewVisibility

/**
 * Sets the view's visibility and hands back the shared image loader, to load into it next.
 */
fun ImageView?.setViewVisibility(visibility: Int): app.image2.ImageLoader = setImageViewVisibility(visibility)

@JvmName("setViewVisibilityOf")
fun setViewVisibility(view: ImageView?, visibility: Int): app.image2.ImageLoader = view.setViewVisibility(visibility)
