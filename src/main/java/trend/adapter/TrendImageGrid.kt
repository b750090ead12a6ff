/*
 * Fills a container with the images of a trend post. It inflates a layout picked by image count,
 * stores the list in the container's tag, and posts the binding so it runs after the inflated
 * views are in place. inflateImageLayout feeds a grid whose TrendImageView slots take the items in
 * order. inflateTrendImageLayout shows at most two images plus a count of the rest, and sizes a
 * lone image from its known dimensions. Each tap hands the listener a copy of the whole list with
 * the tapped index, and a single image's async load is dropped if the container was rebound
 * meanwhile.
 */
package trend.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.image2.ImageLoader.ImageOptions
import callback.ImageLoadCallback
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.trend.ui.TrendImageView
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import com.lannenia.work.bean.MediaItemBean

object TrendImageGrid {
    fun inflateImageLayout(context: Context, list: List<MediaItemBean>?, viewGroup: ViewGroup, listener: OnImageClickListener?) {
        // A null or empty list hides the container entirely instead of leaving stale images.
        if (list.isNullOrEmpty()) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.removeAllViews()
        // The tag records which list this container currently shows. TrendImageLoadCallback
        // compares against it to drop loads that finish after a rebind.
        viewGroup.tag = list
        viewGroup.visibility = View.VISIBLE
        val layoutId = when (list.size) {
            1 -> R.layout.publish_images_one
            2 -> R.layout.publish_images_two
            3 -> R.layout.publish_images_three
            4 -> R.layout.publish_images_four
            // Five and six images share one layout; bindImageViewGroup makes any surplus slot
            // invisible.
            5, 6 -> R.layout.publish_images_six
            else -> R.layout.publish_images_seven_and_more
        }
        if (layoutId != 0) {
            View.inflate(context, layoutId, viewGroup)
            // Binding waits for a posted message, so the context may be gone by the time it runs;
            // the bind step checks that first.
            viewGroup.post { bindImagesIfEnabled(context, viewGroup, list, listener) }
        }
    }

    /**
     * isSmallImage defaults to false. Passing null or true forces the square layout for a single
     * image.
     */
    fun inflateTrendImageLayout(context: Context, list: List<MediaItemBean>?, viewGroup: ViewGroup, listener: OnImageClickListener?,isSmallImage: Boolean? = false) {
        if (list.isNullOrEmpty()) {
            viewGroup.visibility = View.GONE
            return
        }
        viewGroup.removeAllViews()
        viewGroup.tag = list
        viewGroup.visibility = View.VISIBLE
        val layoutId = when (list.size) {
            0 -> 0
            1 -> R.layout.publish_images_one
            else -> R.layout.publish_images_two_new
        }
        if (layoutId != 0) {
            View.inflate(context, layoutId, viewGroup)
            viewGroup.post { bindTrendImages(context, viewGroup, list, isSmallImage, listener) }
        }
    }

    private fun bindImagesIfEnabled(context: Context, rootLayout: ViewGroup, list: List<MediaItemBean>, listener: OnImageClickListener?) {
        if (!SystemUtils.isContextAlive(context)) {
            return
        }
        try {
            bindImageViewGroup(context, rootLayout, list, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindTrendImages(context: Context, rootLayout: ViewGroup, list: List<MediaItemBean>, isSmallImage: Boolean?, listener: OnImageClickListener?) {
        if (!SystemUtils.isContextAlive(context)) {
            return
        }
        try {
            rootLayout.findViewById<TrendImageView>(R.id.image_1)?.let { imageView ->
                if (list.isNotEmpty()) {
                    val firstItem = list[0]
                    if (list.size == 1) {
                        // 单张图片：宽高已知且不是小图时按原图比例布局；否则使用正方形布局
                        if (firstItem.width > 0 && firstItem.height > 0 && isSmallImage == false) {
                            resizeImageView(context, imageView, firstItem)
                        } else {
                            applySquareLayout(imageView, true)
                        }
                    } else {
                        // 多张图片：使用正方形布局
                        applySquareLayout(imageView, false)
                    }
                    // Only the single-image path needs a callback, to swap the frame background
                    // once the drawable arrives.
                    if (list.size == 1) {
                        val placeholder = ImageOptions(R.drawable.shape_f5f5f5_r12, R.drawable.shape_f5f5f5_r12)
                        val imgUrl = firstItem.imageUrl
                        ImageLoader.getInstance().loadDrawable(context, imgUrl, placeholder,
                            TrendImageLoadCallback(context, imageView, rootLayout, imgUrl, firstItem, isSmallImage))
                    } else {
                        imageView.loadImage(firstItem.imageUrl)
                    }
                    imageView.setLivePhoto(!firstItem.videoUrl.isNullOrEmpty())
                    imageView.setOnClickListener { view ->
                        dispatchFirstImageClick(list, listener, view)
                    }
                }
            }
            if (list.size > 1) {
                rootLayout.findViewById<TrendImageView>(R.id.image_2)?.let { imageView ->
                    val secondItem = list[1]
                    imageView.loadImage(secondItem.imageUrl)
                    imageView.setLivePhoto(!secondItem.videoUrl.isNullOrEmpty())
                    imageView.setOnClickListener { view ->
                        dispatchSecondImageClick(list, listener, view)
                    }
                }
            }
            if (list.size > 2) {
                rootLayout.findViewById<TextView>(R.id.imageNumberTv)?.let { textView ->
                    textView.visibility = View.VISIBLE
                    // Counts the images not shown. For example, 5 images give 3, formatted through
                    // txt_boost.
                    textView.text = context.getString(R.string.txt_boost, list.size - 2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindImageViewGroup(context: Context, rootLayout: ViewGroup, list: List<MediaItemBean>, listener: OnImageClickListener?) {
        rootLayout.findViewById<ViewGroup>(R.id.image_view_group)?.let { viewGroup ->
            var index = 0
            // Only TrendImageView children count as slots, so other views in the group do not use
            // up an index.
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i) ?: continue
                if (child !is TrendImageView) {
                    continue
                }
                if (index < list.size) {
                    child.visibility = View.VISIBLE
                    val item = list[index]
                    child.loadImage(item.imageUrl)
                    child.setLivePhoto(!item.videoUrl.isNullOrEmpty())
                    // Copies index for the lambda, because the loop keeps incrementing the
                    // captured var and every click would otherwise see its final value.
                    val currentIndex = index
                    child.setOnClickListener { view ->
                        dispatchImageItemClick(list, listener, currentIndex, view)
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the grid
                    // geometry stays fixed. Items beyond the last slot are not drawn but are still
                    // passed to the listener.
                    child.visibility = View.INVISIBLE
                }
                index++
            }
        }
    }

    private fun applySquareLayout(imageView: TrendImageView?, fixedSize: Boolean) {
        try {
            // Only an attached view with ConstraintLayout params is changed; any other case, and
            // any exception, leaves the view as it was.
            val params = imageView?.takeIf { it.parent != null }?.layoutParams
            if (imageView != null && params is ConstraintLayout.LayoutParams) {
                // Zero width and height mean match-constraint, so the 1:1 ratio and the percent
                // width decide the size: 66% of the parent for a lone small image, full width for
                // a grid cell.
                params.width = 0
                params.height = 0
                params.dimensionRatio = "1:1"
                params.matchConstraintPercentWidth = if (fixedSize) 0.66f else 1f
                imageView.layoutParams = params
                imageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        } catch (e: Exception) {

        }
    }

    private fun resizeImageView(context: Context?, imageView: TrendImageView?, imageItem: MediaItemBean?) {
        if (context == null || imageView == null || imageItem == null) {
            return
        }
        try {
            val width = imageItem.width
            val height = imageItem.height
            if (width <= 0 || height <= 0) {
                return
            }
            val screenWidth = ScreenUtil.getScreenWidth(context)
            if (screenWidth <= 0) {
                return
            }
            val ratio = width.toFloat() / height
            // A square image counts as portrait, because its ratio is exactly 1.
            val isLandscape = ratio > 1f
            val targetWidth: Int
            val targetHeight: Int
            // 横图宽取屏宽 75%，高度不小于 9:16；竖图宽取屏宽 52%，高度限制在宽度与 16:9 之间
            if (isLandscape) {
                // Example on a 1080 px screen with a 2000x1000 image: width 810, ratio height 405,
                // raised to the 16:9 minimum 455.
                targetWidth = (screenWidth * 0.75f).toInt().coerceAtLeast(1)
                val minHeight = (targetWidth * 9f / 16f).toInt().coerceAtLeast(1)
                val ratioHeight = if (ratio > 0f) (targetWidth / ratio).toInt().coerceAtLeast(1) else minHeight
                targetHeight = ratioHeight.coerceAtLeast(minHeight)
            } else {
                // Example on a 1080 px screen with a 1000x3000 image: width 561, ratio height
                // 1683, clamped to the maximum 997. A 1000x1000 image gets 561x561.
                targetWidth = (screenWidth * 0.52f).toInt().coerceAtLeast(1)
                val minHeight = targetWidth.coerceAtLeast(1)
                val maxHeight = (targetWidth * 16f / 9f).toInt().coerceAtLeast(minHeight)
                val ratioHeight = if (ratio > 0f) (targetWidth / ratio).toInt().coerceAtLeast(1) else minHeight
                targetHeight = ratioHeight.coerceIn(minHeight, maxHeight)
            }
            val parent = imageView.parent
            if (parent != null) {
                val params = imageView.layoutParams
                if (params != null) {
                    if (params is ConstraintLayout.LayoutParams) {
                        params.width = targetWidth
                        params.height = targetHeight
                        // Clears any 1:1 ratio left by applySquareLayout on a reused view;
                        // otherwise the ratio would override the fixed height.
                        params.dimensionRatio = null
                        imageView.layoutParams = params
                    } else {
                        params.width = targetWidth
                        params.height = targetHeight
                        imageView.layoutParams = params
                    }
                    imageView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            }
        } catch (e:Exception) {

        }
    }

    private fun dispatchFirstImageClick(list: List<MediaItemBean>, listener: OnImageClickListener?, view: View) {
        // The listener takes an ArrayList, so the list is copied and the whole set goes with the
        // tapped position.
        val imageList = ArrayList<MediaItemBean>().apply { addAll(list) }
        listener?.onImageClick(imageList, 0)
    }

    private fun dispatchSecondImageClick(list: List<MediaItemBean>, listener: OnImageClickListener?, view: View) {
        val imageList = ArrayList<MediaItemBean>().apply {
            addAll(list)
        }
        listener?.onImageClick(imageList, 1)
    }

    private fun dispatchImageItemClick(list: List<MediaItemBean>, listener: OnImageClickListener?, index: Int, view: View) {
        val imageList = ArrayList<MediaItemBean>().apply {
            addAll(list)
        }
        listener?.onImageClick(imageList, index)
    }

    /**
     * Holds the request's URL and sizing inputs so the result can be checked against the
     * container's current state when it arrives.
     */
    private class TrendImageLoadCallback(
        private val context: Context,
        private val imageView: TrendImageView,
        private val rootLayout: ViewGroup,
        private val imageUrl: String?,
        private val imageItem: MediaItemBean,
        private val isSmallImage: Boolean?
    ) : ImageLoadCallback() {
        override fun onLoadReady(drawable: Drawable?) {
            // The load can finish after the screen is gone or the view is detached; either way the
            // result is dropped.
            if (!SystemUtils.isContextAlive(context) || imageView.parent == null) {
                return
            }

            val imageList = rootLayout.tag as? List<MediaItemBean>
            // If the container now shows another list, the drawable is discarded, so a reused row
            // never shows an old image.
            if (imageList.isNullOrEmpty() || imageList[0].imageUrl != imageUrl) {
                return
            }

            imageView.setImageDrawable(drawable)
            val isBigFrame = imageItem.width > 0 && imageItem.height > 0 && isSmallImage == false
            // A sized large frame gets a white background. A square or small frame keeps the grey
            // that matches the placeholder.
            val bgRes = if (isBigFrame) {
                R.drawable.shape_white_r12
            } else {
                R.drawable.shape_f5f5f5_r12
            }
            imageView.background = ContextCompat.getDrawable(context, bgRes)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnImageClickListener {
        fun onImageClick(list: ArrayList<MediaItemBean>, position: Int)
    }
}
