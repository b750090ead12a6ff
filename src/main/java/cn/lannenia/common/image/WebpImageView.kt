/*
 * An image view for animated WebP drawables from Glide's WebP decoder, set up from two XML
 * attributes: a loop count and a mode. When a drawable is set, each WebpDrawable gets the loop
 * count and one shared inner callback. That callback keeps the animating flag current and passes
 * true or false to the optional listener. startAnimation and stopAnimation act only when the
 * current drawable is a WebpDrawable and do nothing otherwise.
 */
package cn.lannenia.common.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.lannenia.common.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable

class WebpImageView : AppCompatImageView {
    private var animationStateListener: ((Boolean) -> Unit)? = null
    private var animating = false

    private val animationCallback = AnimationStateCallback()
    /**
     * Defaults to 1 when the attribute is absent and is applied to every WebpDrawable passed to
     * setImageDrawable.
     */
    private var loopCount = 1
    private var mode = 0

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // attrs is null when built from code through the one-argument constructor, so both values
        // below fall back to their defaults.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.WebpImageView)
        loopCount = arr.getInt(R.styleable.WebpImageView_webp_loop_count, 1)
        mode = arr.getInt(R.styleable.WebpImageView_webp_mode, 0)
        arr.recycle()
    }

    fun setOnAnimationStateListener(listener: ((Boolean) -> Unit)?) {
        animationStateListener = listener
    }

    fun isAnimating() = animating

    fun startAnimation() {
        (drawable as? WebpDrawable)?.start()
    }

    fun stopAnimation() {
        (drawable as? WebpDrawable)?.stop()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        (drawable as? WebpDrawable)?.let {
            it.setLoopCount(loopCount)
            // Removing before adding keeps the callback registered once if the same drawable is
            // set again, so the listener is not called twice per event.
            it.unregisterAnimationCallback(animationCallback)
            it.registerAnimationCallback(animationCallback)
        }
        // The loop count and callback are set before super so they are already in place when the
        // view takes the drawable.
        super.setImageDrawable(drawable)
        // Mode 1 shows the first frame without playing
        if (mode == 1) {
            (drawable as? WebpDrawable)?.stop()
        }
    }

    /**
     * Inner so it can write animating and reach the enclosing view's listener; the one instance is
     * shared by every drawable set on the view.
     */
    inner class AnimationStateCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            super.onAnimationStart(drawable)
            animating = true
            animationStateListener?.invoke(true)
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
            animating = false
            animationStateListener?.invoke(false)
        }
    }
}
