/*
 * Supplies a blank placeholder view for banners of type UNKNOWN. Binding does nothing, and the
 * lifecycle hooks only defer to the interface defaults.
 */
package app.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.banner.bind.BannerType
import app.banner.bind.ItemLoader
import cn.lannenia.peanut.bean.BannerBean
import com.bumptech.glide.Priority

object EmptyBannerLoader : ItemLoader<BannerBean> {
    override val supportedTypes: Set<BannerType> = setOf(BannerType.UNKNOWN)

    override fun onRecycled(view: View) {
        super.onRecycled(view)
    }

    override fun onAttached(view: View) {
        super.onAttached(view)
    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    /**
     * A plain View filling its FrameLayout parent, so the banner slot keeps its size while showing
     * no content.
     */
    override fun createView(context: Context): View {
        return View(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Returns -1, which differs from the view types 0, 1, 2 and 4 used by the other banner loaders
     * in this package.
     */
    override fun getViewType(): Int {
        return -1
    }

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        // 空白占位，无需绑定内容
    }
}
