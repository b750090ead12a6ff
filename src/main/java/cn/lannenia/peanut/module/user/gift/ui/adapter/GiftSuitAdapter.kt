/*
 * Binds each GiftGroupBean from a list passed in at construction into a gift suit card. The card
 * is shown at half alpha unless the group is complete, shows two shared background images from
 * ImageUrls, the group's own cover with its placeholder and error drawables, an optional VIP tag
 * icon, the name, and a collected or collecting progress line. onViewRecycled clears the two
 * per-item image loads, the cover and the VIP tag, so that a reused holder does not keep the
 * previous group's images.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.anim.ImageUrls
import cn.ralvitor.image.ImageLoader

class GiftSuitAdapter(giftGroupList: List<GiftGroupBean>) :
    BaseQuickAdapter<GiftGroupBean, BaseViewHolder>(R.layout.item_gift_suit, giftGroupList) {

    @SuppressLint("SetTextI18n")
    public override fun convert(helper: BaseViewHolder, item: GiftGroupBean) {
        // Only complete == true gives full opacity; both false and null dim the card to 0.5.
        helper.setAlpha(R.id.giftSuitRoot, if (item.complete == true) 1.0f else 0.5f)
        helper.getView<ImageView>(R.id.giftSuitBgIv).let {
            ImageLoaderProvider.get().loadBasic(
                it.context, it, ImageUrls.instance.giftGroupCover
            )
        }
        helper.getView<ImageView>(R.id.giftSuitProgressIv).let {
            ImageLoaderProvider.get().loadBasic(
                it.context, it, ImageUrls.instance.giftGroupTitleBg
            )
        }
        helper.getView<RoundedImageView>(R.id.giftSuitCoverIv).let {
            ImageLoaderProvider.get().loadInto(
                mContext,
                it,
                item.bg_url,
                ImageLoader.ImageOptions(
                    R.drawable.space_load_gift_group, R.drawable.space_error_gift_group
                )
            )
        }
        helper.getView<ImageView>(R.id.giftSuitVipTagIv).let {
            val vipTagIcon: String? = item.vipTag?.vip_icon
            // An empty or missing tag icon first cancels any pending load and drops the drawable,
            // then hides the view. This keeps a recycled holder from showing another group's tag
            // once a late load finishes.
            it.visibility = if (vipTagIcon.isNullOrEmpty()) {
                ImageLoaderProvider.get().clearView(mContext, it)
                it.setImageDrawable(null)
                View.GONE
            } else {
                ImageLoaderProvider.get().loadInto(
                    mContext,
                    it,
                    vipTagIcon,
                    ImageLoader.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
                View.VISIBLE
            }
        }
        helper.setText(R.id.giftSuitNameTxt, item.name)
        helper.getView<TextView>(R.id.giftSuitProgressTxt).let {
            // As with the alpha, a null complete selects the collecting text.
            val hintRes = if (item.complete == true) R.string.txt_gift_collected else R.string.txt_gift_collecting
            it.text = "${it.context.getString(hintRes)} ${item.amount_tip}"
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The two background views are reloaded on every convert call and are not cleared here.
        ImageLoaderProvider.get().clearView(mContext, holder.getView(R.id.giftSuitCoverIv))
        ImageLoaderProvider.get().clearView(mContext, holder.getView(R.id.giftSuitVipTagIv))
    }
}
