/*
 * Binds each AuctionItemBean to one auction record row. convert first calls applyGuidelines to
 * pick one of the two companion RecordLayout sets, keyed on whether a winner can be shown. It then
 * loads avatars, relation and gift icons through ImageLoader, and toggles view visibility from the
 * bean's nullable fields. onViewRecycled clears the image views that convert fills, so a reused
 * row does not keep the previous item's images.
 */
package cn.lannenia.peanut.module.lantaren.auction.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils

class AuctionRecordListAdapter :
    BaseQuickAdapter<AuctionItemBean, DefaultViewHolder>(R.layout.auction_record_item) {

    /**
     * Guideline positions as fractions of the parent ConstraintLayout, one start and end pair per
     * column: applicant, first arrow, relation, second arrow, gift.
     */
    data class RecordLayout(
        val applicantStart: Float,
        val applicantEnd: Float,
        val firstArrowStart: Float,
        val firstArrowEnd: Float,
        val relationStart: Float,
        val relationEnd: Float,
        val secondArrowStart: Float,
        val secondArrowEnd: Float,
        val giftStart: Float,
        val giftEnd: Float
    )

    override fun convert(helper: DefaultViewHolder, item: AuctionItemBean) {
        val context = helper.itemView.context
        val isDealt = item.isDealt()
        /**
         * Requires both a dealt result and a non-null winner. A dealt item with a null winner
         * gives false, so its winner avatar is cleared and hidden and the undealt layout is used.
         */
        val winnerAvailable = isDealt && item.winner != null
        /**
         * Both avatars report taps through the adapter's child click listener, not the row click.
         */
        helper.addOnClickListener(R.id.recordOwnerAvatarIv, R.id.recordWinnerAvatarIv)
        applyGuidelines(helper, winnerAvailable)
        cn.ralvitor.image.ImageLoader.getInstance().loadInto(
            context,
            helper.getView(R.id.recordOwnerAvatarIv),
            item.applicant?.avatar,
            UiUtils.avatarOptions()
        )
        if (winnerAvailable) {
            cn.ralvitor.image.ImageLoader.getInstance().loadInto(
                context,
                helper.getView(R.id.recordWinnerAvatarIv),
                item.winner?.avatar,
                UiUtils.avatarOptions()
            )
        } else {
            // Clearing here keeps a reused row from showing an earlier item's winner image.
            cn.ralvitor.image.ImageLoader.getInstance().clearView(
                context,
                helper.getView<View>(R.id.recordWinnerAvatarIv)
            )
        }
        helper.setGone(R.id.recordWinnerAvatarIv, winnerAvailable)
        helper.getView<TextView>(R.id.recordResultTxt).apply {
            // The result badge text and background follow isDealt alone, even when the winner
            // avatar is hidden.
            setText(if (isDealt) R.string.auction_deal else R.string.auction_unsold)
            setBackgroundResource(
                if (isDealt) {
                    R.drawable.shape_341892_645595_r11
                } else {
                    R.drawable.shape_464156_r11
                }
            )
        }
        cn.ralvitor.image.ImageLoader.getInstance().loadInto(
            context,
            helper.getView(R.id.recordRelationIv),
            item.relationIcon,
            UiUtils.iconOptions()
        )
        cn.ralvitor.image.ImageLoader.getInstance().loadInto(
            context,
            helper.getView(R.id.recordRelationLevelIv),
            item.levelIcon,
            UiUtils.iconOptions()
        )
        helper.setText(R.id.recordRelationNameTxt, item.relationName)
        /**
         * Each relation part is hidden on its own when its value is null or blank, so a row can
         * show a name without an icon.
         */
        helper.setGone(
            R.id.recordRelationIv,
            !item.relationIcon.isNullOrBlank()
        )
        helper.setGone(
            R.id.recordRelationLevelIv,
            !item.levelIcon.isNullOrBlank()
        )
        helper.setGone(
            R.id.recordRelationNameTxt,
            !item.relationName.isNullOrBlank()
        )
        /**
         * One non-blank field is enough. A gift name with a null icon still counts as a gift, and
         * the icon load is then passed null.
         */
        val hasGift = !item.giftIcon.isNullOrBlank() || !item.giftName.isNullOrBlank()
        val recordGiftIv = helper.getView<ImageView>(R.id.recordGiftIv)
        if (hasGift) {
            cn.ralvitor.image.ImageLoader.getInstance().loadInto(
                context,
                recordGiftIv,
                item.giftIcon,
                UiUtils.iconOptions()
            )
        } else {
            cn.ralvitor.image.ImageLoader.getInstance().clearView(context, recordGiftIv)
        }
        /**
         * With no gift, the name slot shows the placeholder string instead of a blank.
         */
        helper.setText(
            R.id.recordGiftNameTxt,
            if (hasGift) item.giftName else context.getString(R.string.auction_no_gift)
        )
        helper.setText(R.id.recordGiftPriceTxt, (item.giftAmount ?: 0L).toString())
        /**
         * setVisible keeps the view's space while hidden, so the gift icon and the empty-gift icon
         * swap in the same place.
         */
        helper.setVisible(R.id.recordGiftIv, hasGift)
        helper.setVisible(R.id.recordGiftEmptyIv, !hasGift)
        helper.setGone(R.id.recordGiftPriceLl, hasGift && item.giftAmount != null)
        /**
         * Always shown, because it holds either the gift name or the placeholder.
         */
        helper.setVisible(R.id.recordGiftNameTxt, true)
        helper.getView<ImageView>(R.id.recordResultIconIv).apply {
            setImageResource(
                if (isDealt) R.drawable.icon_auction_hammer_deal
                else R.drawable.icon_auction_hammer_fail
            )
        }
        helper.getView<TextView>(R.id.recordResultDescTxt)
            .setText(if (isDealt) R.string.auction_deal_price else R.string.auction_unsold_desc)
        /**
         * Negative amounts count as missing: -1 becomes null, the text reads "0" and the price
         * block is hidden.
         */
        val finalAmount = item.finalAmount?.takeIf { it >= 0 }
        helper.setText(R.id.recordDealPriceTxt, (finalAmount ?: 0L).toString())
        helper.setGone(R.id.recordDealPriceLl, isDealt && finalAmount != null)
        /**
         * Zero, negative or null all become null. The value is taken as seconds and multiplied by
         * 1000 before formatting, for example 5 becomes 5000.
         */
        val consumptionAt = (item.consumptionAt ?: 0L).takeIf { it > 0 }
        helper.setText(
            R.id.recordTimeTxt,
            consumptionAt?.let { DateUtils.formatDuration(it * 1000, false) }.orEmpty()
        )
        helper.setVisible(R.id.recordTimeTxt, (consumptionAt ?: 0L) > 0)
    }

    /**
     * Clears all six image views, including recordGiftEmptyIv, which convert never loads.
     */
    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        val context = holder.itemView.context
        intArrayOf(
            R.id.recordOwnerAvatarIv,
            R.id.recordWinnerAvatarIv,
            R.id.recordRelationIv,
            R.id.recordRelationLevelIv,
            R.id.recordGiftIv,
            R.id.recordGiftEmptyIv
        ).forEach { viewId ->
            cn.ralvitor.image.ImageLoader.getInstance().clearView(context, holder.getView<View>(viewId))
        }
    }

    /**
     * Sets ten guidelines from the chosen RecordLayout plus the owner end guideline. convert
     * passes winnerAvailable, not isDealt, so a dealt item without a winner gets the undealt
     * layout.
     */
    fun applyGuidelines(holder: DefaultViewHolder, dealt: Boolean) {
        val layout = if (dealt) dealtLayout else undealtLayout
        holder.getView<Guideline>(R.id.auctionRecordApplicantStartGuide)
            .setGuidelinePercent(layout.applicantStart)
        holder.getView<Guideline>(R.id.auctionRecordApplicantEndGuide)
            .setGuidelinePercent(layout.applicantEnd)
        holder.getView<Guideline>(R.id.auctionRecordFirstArrowStartGuide)
            .setGuidelinePercent(layout.firstArrowStart)
        holder.getView<Guideline>(R.id.auctionRecordFirstArrowEndGuide)
            .setGuidelinePercent(layout.firstArrowEnd)
        holder.getView<Guideline>(R.id.auctionRecordRelationStartGuide)
            .setGuidelinePercent(layout.relationStart)
        holder.getView<Guideline>(R.id.auctionRecordRelationEndGuide)
            .setGuidelinePercent(layout.relationEnd)
        holder.getView<Guideline>(R.id.auctionRecordSecondArrowStartGuide)
            .setGuidelinePercent(layout.secondArrowStart)
        holder.getView<Guideline>(R.id.auctionRecordSecondArrowEndGuide)
            .setGuidelinePercent(layout.secondArrowEnd)
        holder.getView<Guideline>(R.id.auctionRecordGiftStartGuide)
            .setGuidelinePercent(layout.giftStart)
        holder.getView<Guideline>(R.id.auctionRecordGiftEndGuide)
            .setGuidelinePercent(layout.giftEnd)
        // The owner end guideline sits at 0.667 when the winner avatar is shown and at the parent
        // edge, 1.0, otherwise.
        holder.getView<Guideline>(R.id.auctionRecordOwnerEndGuide).setGuidelinePercent(
            if (dealt) ownerEndDealtPercent else ownerEndDefaultPercent
        )
    }

    companion object {
        /**
         * The applicant column spans 0.029 to 0.290, a width of 0.261. The relation and gift
         * columns are each 0.174 wide, and the arrows are 0.023.
         */
        val dealtLayout = RecordLayout(
            applicantStart = 0.029f,
            applicantEnd = 0.290f,
            firstArrowStart = 0.313f,
            firstArrowEnd = 0.336f,
            relationStart = 0.359f,
            relationEnd = 0.533f,
            secondArrowStart = 0.557f,
            secondArrowEnd = 0.580f,
            giftStart = 0.603f,
            giftEnd = 0.777f
        )

        /**
         * Uses the same 0.174 width for applicant, relation and gift and the same 0.023 arrows.
         * The applicant column is narrower here, so the whole row sits further in and ends at
         * 0.733 instead of 0.777.
         */
        val undealtLayout = RecordLayout(
            applicantStart = 0.072f,
            applicantEnd = 0.246f,
            firstArrowStart = 0.269f,
            firstArrowEnd = 0.292f,
            relationStart = 0.316f,
            relationEnd = 0.490f,
            secondArrowStart = 0.513f,
            secondArrowEnd = 0.536f,
            giftStart = 0.559f,
            giftEnd = 0.733f
        )

        private const val ownerEndDealtPercent = 0.667f
        private const val ownerEndDefaultPercent = 1.0f
    }
}
