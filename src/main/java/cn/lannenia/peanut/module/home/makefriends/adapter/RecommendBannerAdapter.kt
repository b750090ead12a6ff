/*
 * Shows a list of banners by loading each banner's image URL into an SVGA image view through the
 * shared ImageLoader, using the view's own context. Nothing is loaded when the item, the view or
 * its imageUrl is null.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.makefriend.BannersBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

class RecommendBannerAdapter(data: List<BannersBean>) :
    BaseQuickAdapter<BannersBean, BaseViewHolder>(R.layout.item_recommend_banner, data) {

    override fun convert(helper: BaseViewHolder, item: BannersBean?) {
        item?.let {
            helper.getView<SVGAImageView>(R.id.home_banner_image)?.run {
                it.imageUrl?.let { imageUrl ->
                    ImageLoader.getInstance().display(context, this, imageUrl)
                }
            }
        }
    }
}
