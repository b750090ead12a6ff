/*
 * Renders PAG banners in a RendaLorImageView that fills its parent and repeats without end. bind
 * hands the item's urlPath to a WeMediaLoader tied to that view, and recycling pauses playback.
 */
package app.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.bind.BannerType
import app.banner.bind.ItemLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.bean.BannerBean
import com.bumptech.glide.Priority
import media.glide.WeMediaLoader

object PagBannerLoader : ItemLoader<BannerBean> {
    override val supportedTypes: Set<BannerType> = setOf(
            BannerType.PAG
        )

    /**
     * Playback is paused when the view is recycled. Views that are not RendaLorImageView are
     * ignored.
     */
    override fun onRecycled(view: View) {
        (view as? RendaLorImageView)?.run {
            pause()
        } ?: return

    }

    override fun onAttached(view: View) {
        super.onAttached(view)

    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    override fun createView(context: Context): View {
        return RendaLorImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setRepeatCount(-1) // 无限循环
        }
    }

    /**
     * Returns 2, which differs from the view types of the other banner loaders in this package.
     */
    override fun getViewType(): Int {
        return 2
    }

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        (view as? RendaLorImageView)?.let {
            // The URL is set on the loader before loadPagImage is called for the same view. The
            // priority argument is not used here.
            WeMediaLoader.withView(it).apply {
                setUrl(item.urlPath)
                loadPagImage(it)
            }
        }
    }
}
