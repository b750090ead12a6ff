/*
 * Shows a recommend tag as a loaded image, optionally with centered white text over it, at a fixed
 * height and a width taken from the image's aspect ratio. bind first puts the view back to hidden,
 * then starts a Glide load into a TagImageTarget. The view stays GONE until that target receives a
 * drawable with a usable size, sets the width and becomes visible. The target field marks the
 * current load, and each callback checks itself against it, so results from a load replaced by a
 * later bind, reset or clearTarget are ignored. A tag without an image URL is never shown.
 */
package cn.lannenia.peanut.module.homev3.recommend.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.TextView
import cn.lannenia.common.utils.safeUrl
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RecommendTagBean
import cn.lannenia.peanut.util.UiUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class RecommendTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val textView: TextView

    /**
     * Compared with the target's own URL in onResourceReady as a second check against stale
     * results.
     */
    private var imageUrl: String? = null
    /**
     * The load whose results are accepted; null when none is pending.
     */
    private var target: Target<*>? = null

    init {
        imageView = ImageView(context)
        textView = TextView(context)

        // Padding set on this view is moved onto the text view, and the frame gets zero padding so
        // the image fills the whole area.
        val textPaddingStart = paddingStart
        val textPaddingEnd = paddingEnd
        setPadding(0, 0, 0, 0)

        imageView.layoutParams = LayoutParams(-1, -1)
        addView(imageView)

        textView.layoutParams = LayoutParams(-1, -1)
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding(textPaddingStart, 0, textPaddingEnd, 0)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.dimen_9_dp))
        addView(textView)

        visibility = View.GONE
    }

    fun bind(tag: RecommendTagBean?) {
        val iconUrl = tag?.imageUrl()
        val fallbackText = tag?.displayText()

        clearTarget()
        imageUrl = iconUrl
        imageView.setImageDrawable(null)
        // Without text the image keeps its aspect ratio; with text it is stretched to the width,
        // which may come from the text.
        imageView.scaleType = if (fallbackText == null) ScaleType.FIT_CENTER else ScaleType.FIT_XY
        textView.text = fallbackText
        textView.visibility = if (fallbackText == null) GONE else VISIBLE
        // The view stays hidden even when it has text, until an image arrives.
        visibility = GONE

        if (iconUrl == null) {
            return
        }

        // The height is 18dp and never below 1 px; the width is capped at a third of the screen
        // width.
        val targetHeight = UiUtils.dp2px(18).coerceAtLeast(1)
        val maxWidth = (resources.displayMetrics.widthPixels / 3).coerceAtLeast(1)
        val target = TagImageTarget(maxWidth, targetHeight, this, iconUrl, fallbackText)
        this.target = target

        // If starting the load throws, the view is hidden, but only when no newer bind has
        // replaced this target.
        runCatching {
            Glide.with(this)
                .load(iconUrl.safeUrl())
                .dontAnimate()
                .into(target)
        }.onFailure {
            if (this.target === target) {
                this.target = null
                visibility = GONE
            }
        }
    }

    fun reset() {
        clearTarget()
        imageUrl = null
        imageView.setImageDrawable(null)
        textView.text = null
        textView.visibility = GONE
        visibility = View.GONE
    }

    fun clearTarget() {
        val target = target ?: return
        // The field is cleared before Glide clears the request, so the target's onLoadCleared
        // fails its identity check and leaves the view alone.
        this.target = null
        runCatching {
            Glide.with(context.applicationContext).clear(target)
        }
    }

    private class TagImageTarget(
        private val maxWidth: Int,
        private val targetHeight: Int,
        private val tagView: RecommendTagView,
        private val imageUrl: String,
        private val text: String?
    ) : CustomTarget<Drawable>(maxWidth, targetHeight) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Skips results from a load that has since been replaced or cleared.
            if (tagView.target !== this || tagView.imageUrl != imageUrl) {
                return
            }
            val sourceWidth = resource.intrinsicWidth
            val sourceHeight = resource.intrinsicHeight
            // Drawables that have no intrinsic size report -1 here, so the tag is hidden instead
            // of being given a zero width.
            if (sourceWidth <= 0 || sourceHeight <= 0) {
                tagView.visibility = View.GONE
                return
            }
            // Example: a 54 px height and a 120x40 source give 162; text measuring 100.2 px with
            // 12 px padding on each side needs 125, so the width is 162, capped at 360 on a 1080
            // px screen.
            val imageWidth = (targetHeight.toFloat() * sourceWidth / sourceHeight).roundToInt()
            val textWidth = if (text == null) {
                0
            } else {
                ceil(tagView.textView.paint.measureText(text).toDouble()).toInt() +
                    tagView.textView.paddingStart +
                    tagView.textView.paddingEnd
            }
            val width = max(imageWidth, textWidth).coerceIn(1, maxWidth)
            // Setting layoutParams again applies the new size, because the setter asks for a new
            // layout.
            tagView.layoutParams = tagView.layoutParams.also {
                it.width = width
                it.height = targetHeight
            }
            tagView.imageView.setImageDrawable(resource)
            tagView.visibility = View.VISIBLE
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Hidden only when this is still the current load.
            if (tagView.target === this) {
                tagView.imageView.setImageDrawable(null)
                tagView.visibility = View.GONE
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A failed current load hides the tag even when it has text.
            if (tagView.target === this) {
                tagView.imageView.setImageDrawable(null)
                tagView.visibility = View.GONE
            }
        }
    }
}
