/*
 * Banner item loader for SVGA animations: createView makes a full-size SVGAImageView, bind starts
 * an asynchronous load of the item's urlPath into it and times the load, and onRecycled clears the
 * view when the adapter recycles it.
 */
package app.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.banner.bind.ItemLoader
import app.banner.bind.ItemType
import app.util.Logger2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.utils.loadSVGACompat
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.util.ToastUtils
import com.bumptech.glide.Priority
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.e_2
import callback.SvgaLoadListener

object SvgaBannerLoader : ItemLoader<BannerBean> {

    override fun createView(context: Context): View =
        SVGAImageView(context).apply {
            // -1 is MATCH_PARENT, so the animation fills the banner cell in both directions.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }

    override fun getViewType(): Int = 3

    override fun bind(view: View, item: BannerBean, priority: Priority?) {
        (view as? SVGAImageView)?.let { svgaView ->
            val start = System.currentTimeMillis()
            // Views of any other class are ignored; the start time is taken before the load starts
            // so the callback can report how long it took.
            ImageLoader.getInstance().loadSVGACompat(svgaView.context, svgaView, item.urlPath,
                ToastUtils.getBannerSvgaParam(), true,SvgaLoadCallback(item, start),)
        }
    }

    class SvgaLoadCallback(private val bean: BannerBean, private val startTime: Long) :
        SvgaLoadListener() {
        override fun onLoadReady(svga: e_2) {
            // The logged cost is wall-clock milliseconds from bind to ready, e.g. bind at 1000 and
            // ready at 1250 logs cost:250.
            Logger2.logVerbose("xxx3_tag", "SvgaMediaLoader bind: ${bean.urlPath}, cost:${System.currentTimeMillis() - startTime}")
        }
    }

    override val supportedTypes = setOf(ItemType.SVGA)

    override fun onAttached(view: View) {
        super.onAttached(view)
    }

    override fun onDetached(view: View) {
        super.onDetached(view)
    }

    override fun onRecycled(view: View) {
        (view as? SVGAImageView)?.let { svgaView ->
            try {
                svgaView.A(false)
                svgaView.f()
            } catch (_: Exception) {
            }
        }
    }


}
