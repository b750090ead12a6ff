/*
 * Shows banner items, loading each image either as an SVGA animation or as a plain image. convert
 * picks the loader from the URL suffix, and onBindViewHolder then sizes the item container after
 * the normal bind. The container is full width for up to three banners and otherwise a fixed
 * fraction of the screen.
 */
package cn.lannenia.peanut.makefriends.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.peanut.bean.home.makefriend.BannersBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import cn.ralvitor.image.ImageLoader
import lib.app.util.DpUtils
import cn.lannenia.peanut.util.ToastUtils
import java.net.URL

class MakeFriendsBannerAdapter(data: List<BannersBean>) :
    BaseQuickAdapter<BannersBean, BaseViewHolder>(
        R.layout.layout_make_friends_banner_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: BannersBean?) {
        if (item == null) return
        helper.getView<SVGAImageView>(R.id.home_banner_image)?.let { imageView ->
            val url = item.image_url ?: return
            // Only URLs ending in svga go through the SVGA parser; a null image_url leaves the
            // view unbound.
            if (url.endsWith("svga")) {
                loadSvga(imageView, url)
            } else {
                ImageLoader.getInstance().load(imageView.context, imageView, url)
            }

        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val view = holder.getView<ConstraintLayout>(R.id.home_banner_parent)
        val params = view.layoutParams
        // With more than three banners, size each so that a bit over three fit on screen.
        params.width = if (data.isEmpty() || data.size <= 3) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            val screenWidth = DpUtils.screenWidth(mContext)
            val parentPadding = ToastUtils.dpToPx(15)
            val imagePadding = ToastUtils.dpToPx(12)
            ((screenWidth - parentPadding * 2 - imagePadding * 2) / 3.15F).toInt()
        }

    }

    fun loadSvga(imageView: SVGAImageView, url: String): (() -> Unit)? {
        val mURL: URL = URL(url)
        val mParser = SVGAParser.shareParser()
        return mParser.decodeFromURL(mURL, SvgaCallback(imageView))
    }
}
