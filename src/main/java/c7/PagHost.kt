package c7

import android.graphics.drawable.Drawable

/**
 * A view that shows either a loaded PAG animation or a plain drawable.
 */
interface PagHost {

    fun getDrawable(): Drawable?

    /** Shows [content] when it is an animation the host can play; other content is ignored. */
    fun setContent(content: Any?)

    fun setDrawable(drawable: Drawable?)
}
