package c7

import android.graphics.drawable.Drawable

/**
 * A view that shows what it is handed: a PAG composition as its content, or a plain drawable in its
 * place.
 */
interface PagHost {

    fun getDrawable(): Drawable?

    fun setContent(content: Any?)

    fun setDrawable(drawable: Drawable?)
}
