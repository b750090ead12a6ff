/*
 * Binds a list of pet feeding rewards into rows showing an icon, a name, a diamond worth and a
 * type tag, using a layout chosen by the caller. When highlightFirst is set, the row at binding
 * position 0 gets a highlight background and a visible "highest reward" badge, and every other row
 * gets the plain background and no badge. The badge's gradient is built once per holder in
 * bindViewClickListener rather than on each bind, and the badge is looked up nullably so layouts
 * without it still work.
 */
package cn.lannenia.peanut.module.petv2.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.petv2.bean.PetFeedRewardBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as IImageLoader

class PetV2FeedAwardListAdapter constructor(
    list: MutableList<PetFeedRewardBean>?,
    layoutResId: Int,
    val highlightFirst: Boolean = false
) : BaseQuickAdapter<PetFeedRewardBean, BaseViewHolder>(layoutResId, list) {

    /**
     * Runs as each holder is set up, so the badge gets its four-colour left-to-right gradient with
     * rounded corners once instead of on every bind. A layout without the badge view is skipped.
     */
    override fun bindViewClickListener(holder: BaseViewHolder?) {
        super.bindViewClickListener(holder)
        //renderHighestReward
        holder?.let {
            it.getView<TextView>(R.id.tvHighestReward)?.let {
                it.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        UiUtils.getColor(R.color.color_f66a38),
                        UiUtils.getColor(R.color.color_db429f),
                        UiUtils.getColor(R.color.color_9a6bff),
                        UiUtils.getColor(R.color.color_489eed)
                    )
                ).apply {
                    cornerRadius = UiUtils.getDimension(R.dimen.dimen_7_dp)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: PetFeedRewardBean?) {
        item?.let { bean ->
            helper.getView<RoundedImageView>(R.id.petAwardIconIv).let {
                ImageLoader.getInstance().loadWithOptions(
                    it.context,
                    it,
                    bean.objectIcon,
                    IImageLoader.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
            helper.getView<TextView>(R.id.petAwardNameTv).let {
                it.text = bean.name
            }
            helper.getView<TextView>(R.id.petAwardDescTv).let {
                // Worth is shown only for a positive diamond value on items that are not dress-up
                // goods. INVISIBLE keeps the view's space, so worth 0 or a dress-up item leaves a
                // blank slot instead of shifting the row.
                if (bean.worthDiamonds > 0 && bean.objectType != "DRESS_UP_GOODS") {
                    it.visibility = View.VISIBLE
                    it.text = bean.worthDiamonds.toString()
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
            helper.getView<TextView>(R.id.petAwardTagTv).let {
                // Diamond rewards carry no tag, gifts show one only for a GIFT_DISCOUNT prop, and
                // dress-up goods show their validity text.
                when (bean.objectType) {
                    "DIAMOND" -> {
                        it.visibility = View.GONE
                    }

                    "GIFT" -> {
                        if (bean.propInfo?.type == "GIFT_DISCOUNT") {
                            it.visibility = View.VISIBLE
                            it.text = mContext.getString(R.string.txt_pay)
                            it.background = ContextCompat.getDrawable(mContext, R.drawable.shape_ff9301_to_ffcf00_r6)
                        } else {
                            it.visibility = View.GONE
                        }
                    }

                    "DRESS_UP_GOODS" -> {
                        it.visibility = View.VISIBLE
                        it.text = bean.validTimeDesc
                        it.background = ContextCompat.getDrawable(mContext, R.drawable.shape_587dfc_to_859dff_r6)
                    }
                }
            }
            // With highlightFirst false the badge is always hidden; with it true only position 0
            // shows it.
            helper.getView<TextView?>(R.id.tvHighestReward)?.let {
                it.visibility =
                    if (!highlightFirst || helper.bindingAdapterPosition != 0) View.GONE
                    else View.VISIBLE
            }
            // In highlight mode each bind sets the background explicitly, so a recycled row cannot
            // keep the highlight from position 0.
            if (highlightFirst) {
                helper.getView<RoundedImageView>(R.id.bgIv).apply {
                    if (helper.bindingAdapterPosition == 0) {
                        setImageResource(R.drawable.bg_pet_award_item_highlight)
                    } else {
                        setImageResource(R.drawable.bg_pet_award_item)
                    }
                }
            }
        }
    }
}
