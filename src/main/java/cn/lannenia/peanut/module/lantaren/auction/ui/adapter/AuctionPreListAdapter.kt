/*
 * Binds auction entries to rows showing the applicant, the relation with its icons, the attached
 * gift and a status button. Clicks on the avatar, the status button and the remove icon are
 * forwarded as child clicks, and the host tells them apart by view id. When gift data is
 * incomplete, the row shows an empty placeholder and a no-gift label instead. onViewRecycled
 * releases the images bound to a row before the row is reused.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.CommonNetImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class AuctionPreListAdapter :
    BaseQuickAdapter<AuctionItemBean, DefaultViewHolder>(R.layout.auction_pre_item) {

    override fun convert(helper: DefaultViewHolder, item: AuctionItemBean) {
        val context = helper.itemView.context
        // These registrations are repeated on every bind, so recycled rows keep the same three
        // clickable views.
        helper.addOnClickListener(R.id.auctionOwnerAvatarIv)
        helper.addOnClickListener(R.id.auctionStatusTxt)
        helper.addOnClickListener(R.id.removeIv)

        ImageLoader.getInstance().loadInto(
            context,
            helper.getView(R.id.auctionOwnerAvatarIv),
            item.applicant?.avatar,
            UiUtils.getDefaultAvatar()
        )
        helper.getView<CommonNetImageView>(R.id.auctionRelationIv)
            .loadImage(item.relationIcon, ImageView.ScaleType.FIT_CENTER, 0, false, false, null)
        ImageLoader.getInstance().loadInto(
            context,
            helper.getView(R.id.relationLevelIv),
            item.levelIcon,
            UiUtils.getDefaultLevelIcon()
        )
        helper.setText(R.id.auctionOwnerNameTxt, item.applicant?.nickName)
        helper.setText(R.id.auctionRelationNameTxt, item.relationName)
        // Each relation view is hidden when its source text is null or blank, so a partial
        // relation shows only what is present.
        helper.setVisible(R.id.auctionRelationIv, !item.relationIcon.isNullOrBlank())
        helper.setVisible(R.id.relationLevelIv, !item.levelIcon.isNullOrBlank())
        helper.setVisible(R.id.auctionRelationNameTxt, !item.relationName.isNullOrBlank())

        // A gift counts only if its id is positive and both its icon and its name are non-blank.
        // For example, id 5 with a blank name is treated as no gift.
        val hasGift = item.giftId.let { it != null && it.toLong() > 0L }
                && !item.giftIcon.isNullOrBlank() && !item.giftName.isNullOrBlank()

        val giftView = helper.getView(R.id.auctionGiftIv) as CommonNetImageView
        val giftEmptyView = helper.getView(R.id.auctionGiftEmptyIv) as ImageView
        if (hasGift) {
            giftView.loadImage(item.giftIcon, ImageView.ScaleType.FIT_CENTER, 0, false, false, null)
            // Stretches the inner image to fill its frame, centered.
            setImageViewSize(giftView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            giftView.reset(false, false)
        }
        helper.setText(
            R.id.auctionRelationGiftTxt,
            if (hasGift) item.giftName ?: "" else context.getString(R.string.auction_no_gift)
        )
        // The text falls back to 0, but the price block stays hidden unless there is a gift and an
        // amount is set.
        helper.setText(R.id.auctionGiftPriceTxt, "${item.giftAmount ?: 0}")
        helper.setVisible(R.id.auctionGiftIv, hasGift)
        helper.setVisible(R.id.auctionGiftEmptyIv, !hasGift)
        helper.setVisible(R.id.auctionGiftPriceLl, hasGift && item.giftAmount != null)
        // The gift label is always shown, holding either the gift name or the no-gift text.
        helper.setVisible(R.id.auctionRelationGiftTxt, true)

        val auctionGoing = item.isAuctioning()
        helper.getView<View>(R.id.removeIv).visibility = if (item.status == "PENDING") {
            View.VISIBLE
        } else {
            View.GONE
        } //是否可编辑
        val auctionStatusTxtView = helper.getView<TextView>(R.id.auctionStatusTxt)
        // Running auctions get the ongoing label with muted colors; every other entry gets the
        // action label with the highlighted background.
        auctionStatusTxtView.setText(if (auctionGoing) R.string.auction_ongoing else R.string.auction_action)
        auctionStatusTxtView.setTextColor(
            ContextCompat.getColor(
                context,
                if (auctionGoing) R.color.color_d6c86f
                else R.color.white_90
            )
        )
        auctionStatusTxtView.setBackgroundResource(
            if (auctionGoing) R.drawable.shape_white5_r30
            else R.drawable.shape_d9830f_fbb448_r15
        )
        // The button accepts taps only for PENDING entries or running auctions; any other status
        // disables it.
        auctionStatusTxtView.isEnabled = item.status == "PENDING" || auctionGoing
    }

    /**
     * Clears the avatar and level images loaded through ImageLoader and resets both network image
     * views for this holder.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        val context = holder.itemView.context
        ImageLoader.getInstance().clearView(context, holder.getView<View>(R.id.auctionOwnerAvatarIv))
        ImageLoader.getInstance().clearView(context, holder.getView<View>(R.id.relationLevelIv))
        holder.getView<CommonNetImageView>(R.id.auctionRelationIv).reset(false, false)
        holder.getView<CommonNetImageView>(R.id.auctionGiftIv).reset(false, false)
    }

    /**
     * Does nothing when the wrapper has no inner ImageView. Otherwise it replaces that view's
     * layout params with centered ones of the given width and height.
     */
    fun setImageViewSize(view: CommonNetImageView, width: Int, height: Int) {
        val imageView = view.getImageView() ?: return
        val layoutParams = FrameLayout.LayoutParams(width, height, Gravity.CENTER)
        imageView.layoutParams = layoutParams
    }
}
