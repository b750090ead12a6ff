/*
 * Binds each GiftBean to a graffiti gift cell showing its name, its price, an optional rise-level
 * badge and a selected state taken from selectedGiftId. The icon URL comes from the graffiti info
 * that GiftManager builds from giftList and the item. A ".svga" URL goes to the animation view and
 * any other URL goes to the plain image view. Both views are cleared when a holder is recycled.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.bean.GraffitiGiftBean
import app.gift2.GiftManager

class GraffitiAdapter(val  giftList: List<GraffitiGiftBean>?) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.layout_item_graffiti) {
    /**
     * Compared with each item's id in convert. Because this is a plain var, changing it redraws
     * nothing until the caller notifies the adapter. With the default 0, an item whose id is 0
     * shows as selected.
     */
    var selectedGiftId = 0L

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        helper.setText(R.id.gift_name_tv, item.name)
                .setText(
                        R.id.gift_price_tv,
                        item.price.toString()
                )
        val giftImageView: NetImageView = helper.getView(R.id.gift_iv)
        val effectSvga: SVGAImageView = helper.getView(R.id.gift_svga)
        val graffitiGiftInfo = GiftManager.buildGraffitiInfo(giftList, item)
        helper.getView<NetImageView>(R.id.rise_level_iv).visibility =
                if (graffitiGiftInfo.isRiseLevel) View.VISIBLE else View.GONE
        var url = graffitiGiftInfo.giftIconUrl
        // An empty graffiti icon URL falls back to the item's own icon. The !! throws if that icon
        // is also null.
        url = if (url.isEmpty()) item.icon!! else url
        // SVGA icons are shown in the animation view, others in the image view
        if (url.endsWith(".svga")) {
            // Both visibilities are set on every bind because holders are reused, and a cell that
            // last showed an SVGA would otherwise keep it visible over the new image.
            effectSvga.visibility = View.VISIBLE
            giftImageView.visibility = View.GONE
            ImageLoader.getInstance().loadInto(mContext, effectSvga, url, UiUtils.getGiftImageOptions())
        } else {
            effectSvga.visibility = View.GONE
            giftImageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadInto(mContext, giftImageView, url, UiUtils.getGiftImageOptions())
        }
        helper.itemView.isSelected = item.id == selectedGiftId
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Both views are cleared because convert loads into only one of them, while a reused
        // holder may still hold an image in either.
        ImageLoader.getInstance().clear(mContext, holder.getView(R.id.gift_iv))
        ImageLoader.getInstance().clear(mContext, holder.getView(R.id.gift_svga))
    }
}
