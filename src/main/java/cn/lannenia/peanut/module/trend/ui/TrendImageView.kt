/*
 * Frame layout that wraps the inflated ItemTrendPicBinding. It offers helpers that load a URL
 * through ImageLoader, set a drawable or scale type on the inner image, and show or hide a
 * live-photo badge.
 */
package cn.lannenia.peanut.module.trend.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import app.ui.binding.ItemTrendPicBinding

class TrendImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The binding is inflated into this view at construction, so its child views exist before any
     * setter runs.
     */
    val binding: ItemTrendPicBinding = ItemTrendPicBinding.inflate(LayoutInflater.from(context), this)

    fun loadImage(url: String?) {
        ImageLoader.getInstance().displayImage(context, binding.image, url)
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)
    }

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        binding.image.scaleType = scaleType
    }

    fun setLivePhoto(isLive: Boolean) {
        binding.iconLivePhoto.visibility = if (isLive) VISIBLE else GONE
        // Resource 0 clears the badge image when it is hidden.
        binding.iconLivePhoto.setImageResource(if (isLive) R.drawable.icon_live_photo else 0)
    }
}
