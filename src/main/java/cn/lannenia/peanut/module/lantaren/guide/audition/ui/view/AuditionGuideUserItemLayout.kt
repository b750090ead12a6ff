/*
 * Item container whose touch area is limited to a round avatar plus the non-transparent pixels of
 * the background. dispatchTouchEvent rejects an ACTION_DOWN outside that area, so the parent can
 * offer the gesture to other views. Both child views are looked up in onFinishInflate; until then
 * each hit test returns false. The background test samples the bitmap of a fixed drawable
 * resource, not the ImageView's current drawable, decoded once and kept in a companion cache
 * shared by all instances.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R

class AuditionGuideUserItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var backgroundImage: ImageView? = null
    private var avatarImage: ImageView? = null

    companion object {
        /**
         * Alpha runs from 0 to 255; a pixel with alpha 16 or less counts as transparent.
         */
        private const val alphaThreshold = 16

        /**
         * Shared by every instance and never cleared here; a recycled bitmap is reloaded on next
         * use.
         */
        var cachedBitmap: Bitmap? = null
    }

    // Touches starting outside the round avatar and the opaque part of the background are not handled.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !isTouchInside(ev.x, ev.y)) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isTouchInside(x: Float, y: Float): Boolean {
        return isTouchOnAvatar(x, y) || isTouchOnBackground(x, y)
    }

    fun isTouchOnAvatar(x: Float, y: Float): Boolean {
        val image = avatarImage ?: return false
        if (image.width <= 0 || image.height <= 0) return false

        // Centre and radius come from the avatar's frame in this layout's coordinates, the same
        // space as the event; the circle fits the shorter side, so 80 by 100 gives radius 40.
        val centerX = (image.left + image.right) / 2f
        val centerY = (image.top + image.bottom) / 2f
        val radius = minOf(image.width, image.height) / 2f
        val deltaX = x - centerX
        val deltaY = y - centerY
        return deltaX * deltaX + deltaY * deltaY <= radius * radius
    }

    fun isTouchOnBackground(x: Float, y: Float): Boolean {
        val image = backgroundImage ?: return false
        if (image.width <= 0 || image.height <= 0) return false

        // Converts to the background's own coordinates, then scales proportionally to bitmap
        // pixels, e.g. localX 50 in a 100 px view over a 300 px bitmap samples column 150.
        val localX = x - image.left
        val localY = y - image.top
        if (
            localX < 0f ||
            localY < 0f ||
            localX >= image.width ||
            localY >= image.height
        ) {
            return false
        }
        val bitmap = loadDefaultBitmap() ?: return false
        // coerceIn keeps the index inside the bitmap if float rounding reaches its width.
        val bitmapX = ((localX / image.width) * bitmap.width)
            .toInt()
            .coerceIn(0, bitmap.width - 1)
        val bitmapY = ((localY / image.height) * bitmap.height)
            .toInt()
            .coerceIn(0, bitmap.height - 1)
        return Color.alpha(bitmap.getPixel(bitmapX, bitmapY)) > alphaThreshold
    }

    private fun loadDefaultBitmap(): Bitmap? {
        cachedBitmap?.takeUnless { it.isRecycled }?.let { return it }

        // Only a BitmapDrawable can be sampled; any other drawable type makes the background
        // untouchable.
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.audition_guide_user_item_default
        ) as? BitmapDrawable ?: return null
        val sourceBitmap = drawable.bitmap
        if (
            sourceBitmap.isRecycled ||
            sourceBitmap.width <= 0 ||
            sourceBitmap.height <= 0
        ) {
            return null
        }

        // Hardware bitmaps do not allow getPixel, so keep a software copy.
        val safeConfigBitmap = if (sourceBitmap.config == Bitmap.Config.HARDWARE) {
            sourceBitmap.copy(Bitmap.Config.ARGB_8888, false)
        } else {
            sourceBitmap
        } ?: return null
        cachedBitmap = safeConfigBitmap
        return safeConfigBitmap
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        backgroundImage = findViewById(R.id.auditionGuideItemBackgroundIv)
        avatarImage = findViewById(R.id.auditionGuideAvatarIv)
        // Set after inflation so the layout itself does not consume touches; children inside the
        // hit area still receive them.
        isClickable = false
    }
}
