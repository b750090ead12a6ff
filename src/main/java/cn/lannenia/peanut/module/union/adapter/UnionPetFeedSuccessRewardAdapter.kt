/*
 * Fills the reward tiles shown after a successful feed, using the same item layout and FeedAward
 * fields as the feed reward list. convert sets the optional forced width, loads the cover, sets
 * the name, then calls the private helpers for the top-right badge and the bottom-left icon. Those
 * helpers reset visibility on every bind, so nothing leaks between awards. setItemWidth changes
 * the width for every row at once, and onViewRecycled cancels pending image loads when a row
 * leaves the screen.
 */
package cn.lannenia.peanut.module.union.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.FeedAward
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.peanut.view.CommonNetImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UnionPetFeedSuccessRewardAdapter(list: MutableList<FeedAward>?) :
    BaseQuickAdapter<FeedAward, BaseViewHolder>(R.layout.item_union_pet_feed_reward, list) {
    /**
     * Forced row width in pixels; while it stays at 0 the width from the item layout is kept.
     */
    private var itemWidth: Int = 0

    companion object {
        const val giftDiscountType = "GIFT_DISCOUNT"
    }

    private fun getAwardName(award: FeedAward): String {
        return award.name ?: ""
    }

    private fun bindBottomLeftIcon(holder: BaseViewHolder, award: FeedAward) {
        val bottomLeftIconView = holder.getView<ImageView>(R.id.bottomLeftImg)
        // Visibility is set in both branches, because a recycled row may still show the icon of
        // the award it held before.
        if (ToastUtils.isNotEmpty(award.bottomLeftIcon)) {
            bottomLeftIconView?.visibility = View.VISIBLE
            bottomLeftIconView?.let {
                ImageLoader.getInstance().loadInto(
                    mContext, it, award.bottomLeftIcon,
                    ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            }
        } else {
            bottomLeftIconView?.visibility = View.GONE
        }
    }

    private fun bindTopRightIndex(holder: BaseViewHolder, award: FeedAward) {
        val topRightIndexLayout = holder.getView<LinearLayoutCompat>(R.id.topRightIndexLayout)
        val iconImgView = holder.getView<ImageView>(R.id.iconImg)
        val descTvView = holder.getView<TextView>(R.id.descTv)
        // Empty validTimeDesc and empty topRightIcon together hide the whole badge, background
        // included.
        if (ToastUtils.isNotEmpty(award.validTimeDesc) || ToastUtils.isNotEmpty(award.topRightIcon)) {
            topRightIndexLayout?.visibility = View.VISIBLE
            val colors = award.topRightBgColors
            // Reset before trying the gradient, so a one-color list, a null list or a bad color
            // string all end with no background.
            topRightIndexLayout?.background = null
            if (!colors.isNullOrEmpty() && colors.size >= 2) {
                try {
                    val colorArray = IntArray(colors.size)
                    for (i in colors.indices) {
                        // An unparseable entry makes Color.parseColor throw; the catch then skips
                        // the gradient for this row only.
                        colorArray[i] = Color.parseColor(colors[i])
                    }
                    val drawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        colorArray
                    )
                    // The gradient gets a corner radius of ToastUtils.dp2px(12) pixels, so the
                    // badge has rounded ends.
                    drawable.cornerRadius = ToastUtils.dp2px(12).toFloat()
                    topRightIndexLayout?.background = drawable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (ToastUtils.isNotEmpty(award.topRightIcon)) {
                iconImgView?.visibility = View.VISIBLE
                iconImgView?.let {
                    ImageLoader.getInstance().loadInto(
                        mContext, it, award.topRightIcon,
                        ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                    )
                }
            } else {
                iconImgView?.visibility = View.GONE
            }
            if (ToastUtils.isNotEmpty(award.validTimeDesc)) {
                descTvView?.visibility = View.VISIBLE
                descTvView?.text = award.validTimeDesc
            } else {
                descTvView?.visibility = View.GONE
            }
        } else {
            topRightIndexLayout?.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseViewHolder, award: FeedAward?) {
        // Applied before the null check on award, so a row bound with a null award still takes the
        // forced width.
        if (itemWidth > 0) {
            val params = helper.itemView.layoutParams
            params.width = itemWidth
            helper.itemView.layoutParams = params
        }
        award?.let {
            helper.getView<CommonNetImageView>(R.id.coverImg)?.loadMedia(it.objectIcon, 0, false, false, null)
            helper.setText(R.id.nameTv, it.name ?: "")
            helper.getView<TextView>(R.id.nameTv)?.let {
                // Kept selected on each bind; a TextView runs a marquee ellipsis only while
                // selected.
                it.isSelected = true
            }
            bindTopRightIndex(helper, it)
            bindBottomLeftIcon(helper, it)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Cancels loads on the cover, bottom-left and badge images, so a late result cannot draw
        // into the row after it is rebound.
        holder.getView<CommonNetImageView>(R.id.coverImg)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<ImageView>(R.id.bottomLeftImg)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
        holder.getView<ImageView>(R.id.iconImg)?.let {
            ImageLoader.getInstance().clearView(mContext, it)
        }
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
        // Rebinds every row so each one re-applies the new width in convert.
        notifyDataSetChanged()
    }
}
