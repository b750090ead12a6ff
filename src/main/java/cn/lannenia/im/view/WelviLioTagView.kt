/*
 * Shows a badge tag: an icon plus a name on a rounded, colored background, all inflated from one
 * layout. There are two binding paths. setWelviLioInfo loads the icon through ScopedAnimationHost,
 * falling back to ImageLoader. loadBadgeIcon loads it through Glide and reports completion to an
 * optional callback. reset clears all three image sources and hides the text parts, and a null
 * argument to either binding path resets and hides the whole view. captureBitmap measures the view
 * at its unconstrained size and draws it into a bitmap.
 */
package cn.lannenia.im.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.animation4.ScopedAnimationHost
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMExtension
import cn.lannenia.im.bean.welvilio.WelviLioMsgBadgeInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cn.ralvitor.image.ImageLoader as ImageLoadConfig
import app.util.DensityUtils
import app.util.SystemUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 粉丝团徽章标签 UI：徽章图标 + 徽章名。
 */
class WelviLioTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved in init from the inflated child layout.
     */
    private val tagBackground: View
    private val iconView: NetImageView
    private val nameView: TextView

    init {
        addView(
            LayoutInflater.from(context).inflate(R.layout.view_fans_group_tag, this, false),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        tagBackground = findViewById(R.id.view_fans_group_tag_bg)
        iconView = findViewById(R.id.iv_fans_group_tag_icon)
        nameView = findViewById(R.id.tv_fans_group_tag_name)
    }

    /**
     * Non-null info shows the view. The icon is first tried as a scoped animation. If
     * startScopedAnimation returns false, ImageLoader loads it with the same FIT_CENTER options.
     */
    fun setWelviLioInfo(info: IMExtension.WelviLioInfo?) {
        if (info != null) {
            visibility = VISIBLE
            bindBadgeText(info)
            val options = ImageLoadConfig.ImageOptions(
                0,
                0,
                ImageView.ScaleType.FIT_CENTER
            )
            if (!ScopedAnimationHost.startScopedAnimation(iconView, info.badgeIcon, options)) {
                ImageLoader.getInstance().loadInto(context, iconView, info.badgeIcon, options)
            }
        } else {
            reset()
            visibility = GONE
        }
    }

    /**
     * The name and background appear only when both badgeName and badgeBg are non-empty. Otherwise
     * the else branch clears text and background left from an earlier bind.
     */
    private fun bindBadgeText(info: IMExtension.WelviLioInfo?) {
        if (info == null) {
            return
        }
        if (!TextUtils.isEmpty(info.badgeName) && !TextUtils.isEmpty(info.badgeBg)) {
            nameView.visibility = VISIBLE
            tagBackground.visibility = VISIBLE
            tagBackground.background = createBadgeBackground(info.badgeBg)
            nameView.text = info.badgeName
        } else {
            nameView.text = ""
            nameView.visibility = GONE
            tagBackground.visibility = GONE
            tagBackground.background = null
        }
    }

    /**
     * Any earlier Glide request on iconView is cleared first. onFinished fires once on each path:
     * for a null badge, for a blank icon URL, or when the Glide load succeeds or fails.
     */
    fun loadBadgeIcon(msgBadge: WelviLioMsgBadgeInfo?, onFinished: (() -> Unit)? = null) {
        Glide.with(iconView).clear(iconView)
        if (msgBadge == null) {
            reset()
            visibility = GONE
            onFinished?.invoke()
            return
        }
        visibility = VISIBLE
        bindMsgBadge(msgBadge)

        // completed counts pending loads; with a single icon it is 0 or 1. finished makes sure the
        // callback runs at most once.
        val completed = AtomicInteger(0)
        val finished = AtomicBoolean(false)
        val complete = { finishIfLast(completed, finished, onFinished) }
        val iconUrl = msgBadge.icon
        if (!iconUrl.isNullOrBlank()) {
            completed.incrementAndGet()
        }

        // With a blank URL there is nothing to wait for, so the callback runs immediately.
        if (completed.get() == 0) {
            onFinished?.invoke()
            return
        }

        if (!iconUrl.isNullOrBlank()) {
            Glide.with(context)
                .load(iconUrl)
                .listener(
                    IconLoadListener(
                        this,
                        complete
                    )
                )
                .into(iconView)
        } else {
            iconView.setImageDrawable(null)
        }
    }

    private fun bindMsgBadge(msgBadge: WelviLioMsgBadgeInfo) {
        if (!TextUtils.isEmpty(msgBadge.name) && !TextUtils.isEmpty(msgBadge.badgeBg)) {
            nameView.visibility = VISIBLE
            tagBackground.visibility = VISIBLE
            nameView.text = msgBadge.name
            tagBackground.background = createBadgeBackground(msgBadge.badgeBg)
        } else {
            nameView.text = ""
            nameView.visibility = GONE
            tagBackground.visibility = GONE
            tagBackground.background = null
        }
    }

    /**
     * Both binding paths may have set the icon, so Glide, the scoped animations and ImageLoader
     * are all cleared. This view's own visibility is left to the caller.
     */
    fun reset() {
        Glide.with(iconView).clear(iconView)
        ScopedAnimationHost.clearAllScopedAnimations(iconView)
        ImageLoader.getInstance().clearView(context, iconView)
        nameView.text = ""
        nameView.visibility = GONE
        tagBackground.visibility = GONE
        tagBackground.background = null
    }

    /**
     * Rectangle with a 7dp corner radius, colored by passing the string through
     * CommonUtils2.parseColorOrZero.
     */
    private fun createBadgeBackground(color: String?): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dp2px(context, 7f).toFloat()
            setColor(CommonUtils2.parseColorOrZero(color))
        }
    }

    /**
     * True for any non-null info, even if its fields are empty.
     */
    fun hasBadgeInfo(info: IMExtension.WelviLioInfo?): Boolean {
        return info != null
    }

    /**
     * UNSPECIFIED specs let the view take its wrap-content size without a parent. Returning null
     * for a zero side avoids Bitmap.createBitmap, which rejects non-positive sizes. The layout
     * call at the origin positions the children before draw.
     */
    fun captureBitmap(): Bitmap? {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return null
        }
        layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    private class IconLoadListener(
        private val tagView: WelviLioTagView,
        private val complete: () -> Unit
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves the failure to Glide's normal handling of the target.
            complete()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true stops Glide from setting the drawable itself. The icon is set here
            // only when is2ndSplash is true, but completion is reported either way.
            if (SystemUtils.is2ndSplash(tagView.context)) {
                tagView.iconView.setImageDrawable(resource)
            }
            complete()
            return true
        }
    }

    companion object {
        private fun finishIfLast(
            completed: AtomicInteger,
            finished: AtomicBoolean,
            onFinished: (() -> Unit)?
        ) {
            // The callback fires only when the count drops to zero and the flag is still unset.
            // For example, with one icon the count goes from 1 to 0, the flag changes from false
            // to true, and the callback runs. A later call takes the count to -1, the
            // compareAndSet fails, and the callback does not run again.
            if (completed.decrementAndGet() <= 0 && finished.compareAndSet(false, true)) {
                onFinished?.invoke()
            }
        }
    }
}
