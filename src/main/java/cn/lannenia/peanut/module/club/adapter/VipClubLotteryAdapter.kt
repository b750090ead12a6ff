/*
 * Binds lottery detail beans into list rows. convert fills the tag badge, icon, name and selection
 * look. convertPayloads lets a partial refresh touch only the selection state. Both paths end in
 * updateSelectState, so the selected look comes from bean.select in one place. The constructor's
 * lotteryType is fixed for the adapter's lifetime and sets the background views' selected state
 * the same way for every row.
 */
package cn.lannenia.peanut.module.club.adapter

import android.view.View
import android.widget.ImageView

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.club.bean.VipClubLotteryDetailBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader.ImageOptions

class VipClubLotteryAdapter(private val lotteryType: String?) :
    BaseQuickAdapter<VipClubLotteryDetailBean, DefaultViewHolder>(R.layout.club_fragment_home_view_lottery_item) {

    public override fun convert(helper: DefaultViewHolder, bean: VipClubLotteryDetailBean?) {
        if (bean == null) {
            return
        }
        // Only the exact string "ADVANCE" gives the selected background; null or any other value
        // leaves both background views unselected.
        val isAdvance = lotteryType == "ADVANCE"
        helper.getView<View>(R.id.clubLotteryBgView).isSelected = isAdvance
        helper.getView<View>(R.id.clubLotteryBgLineView).isSelected = isAdvance
        val hintIv = helper.getView<ImageView>(R.id.clubLotteryHintIv)
        // Visibility is set on both branches so a recycled row never keeps a badge from an earlier
        // bean; a null or blank tag hides it, otherwise it loads with FIT_CENTER scaling.
        if (bean.tag.isNullOrBlank()) {
            hintIv.visibility = View.GONE
        } else {
            hintIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImageWithOptions(hintIv.context, hintIv, bean.tag,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        val lotteryImageView = helper.getView<ImageView>(R.id.clubLotteryIv)
        ImageLoader.getInstance().loadImage(lotteryImageView.context, lotteryImageView, bean.icon)
        helper.setText(R.id.clubLotteryNameTxt, bean.name)
        updateSelectState(helper, bean)
    }

    public override fun convertPayloads(help: DefaultViewHolder, item: VipClubLotteryDetailBean?, payloads: MutableList<Any>) {
        super.convertPayloads(help, item, payloads)
        for (payload in payloads) {
            // Only this payload string triggers work here; a repeated payload just reapplies the
            // same state, which is harmless.
            if (payload == "payload_refresh_lottery_select") {
                updateSelectState(help, item)
            }
        }
    }

    fun updateSelectState(holder: DefaultViewHolder, bean: VipClubLotteryDetailBean?) {
        // select must equal exactly 1; a null bean or any other value, such as 0 or 2, marks both
        // views unselected.
        val isSelect = bean?.select == 1
        holder.getView<View>(R.id.clubLotterySelectContentView)?.isSelected = isSelect
        holder.getView<View>(R.id.clubLotterySelectBorderView)?.isSelected = isSelect
    }
}
