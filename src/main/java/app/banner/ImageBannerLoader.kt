/*
 * Shows static and animated image banners (IMAGE, GIF, WEBP) in a center-cropped ImageView that
 * fills its parent. It loads the item's urlPath through the shared ImageLoader and clears the
 * Glide request when the view is recycled.
 */
package app.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.banner.bind.BannerType
import app.banner.bind.ItemLoader
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.bean.BannerBean
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority

object ImageBannerLoader : ItemLoader<BannerBean> {
    override val supportedTypes: Set<BannerType> = setOf(
            BannerType.IMAGE,
            BannerType.GIF,
            BannerType.WEBP
        )

    override fun onRecycled(view: View) {
        // Cancels any pending Glide load and releases its resource, so a reused view does not show
        // the previous image. The cast assumes the view came from createView.
        Glide.with(view as ImageView).clear(view)
    }

    override fun onAttached(view: View) {
        super.onAttached(view)
    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    override fun createView(context: Context): View {
        return ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun getViewType() = 0

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        (view as? ImageView)?.let {
            // A non-null priority goes to loadSequential with that priority, while null falls back
            // to loadBasic.
            when {
                priority != null -> ImageLoader.getInstance().loadSequential(it.context, it, item.urlPath, priority = priority)
                else -> ImageLoader.getInstance().loadBasic(it.context, it, item.urlPath)
            }
        }
    }
}
