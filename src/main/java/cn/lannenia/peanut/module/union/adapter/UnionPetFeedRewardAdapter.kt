/*
 * Binds each FeedAward into a reward tile showing a cover image, a name, an optional top-right
 * badge and an optional bottom-left icon. convert first applies any forced width, then fills the
 * cover and name, and passes the award to bindTopRightIndex and bindBottomLeftIcon. Each of those
 * shows or hides its views on every bind, so a reused row never keeps the previous award's state.
 * setItemWidth stores one width shared by all rows and rebinds them, and onViewRecycled cancels
 * the image loads started on the three image views.
 */
package cn.lannenia.peanut.module.union.adapter

import android.graphics.Color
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

class UnionPetFeedRewardAdapter(list: MutableList<FeedAward>?) :
    BaseQuickAdapter<FeedAward, BaseViewHolder>(R.layout.item_union_pet_feed_reward, list) {
    /**
     * Width in pixels forced on each row's root view; 0 or less leaves the layout's own width
     * untouched.
     */
    private var itemWidth: Int = 0

    companion object {
        const val giftDiscountType = "GIFT_DISCOUNT"
    }

    /**
     * Returns the award's name, or an empty string when name is null.
     */
    fun getAwardName(award: FeedAward): String {
    return award.name ?: ""
    }

    override fun convert(helper: BaseViewHolder, award: FeedAward?) {
        // Runs before the null check on award, so even a row bound with no award still gets the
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
                // Selection is set on every bind; a TextView only scrolls a marquee ellipsis while
                // it is selected.
                it.isSelected = true
            }
            bindTopRightIndex(helper, it)
            bindBottomLeftIcon(helper, it)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the loads here stops a slow request for an old award from landing in the row
        // after it is reused.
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

    fun bindBottomLeftIcon(holder: BaseViewHolder, award: FeedAward) {
        val bottomLeftIconView = holder.getView<ImageView>(R.id.bottomLeftImg)
        // The icon is shown only when ToastUtils.isNotEmpty accepts bottomLeftIcon; otherwise the
        // view goes GONE, so a reused row drops its old icon.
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

    fun setItemWidth(width: Int) {
        itemWidth = width
        // Every bound row has to pick up the new width, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun bindTopRightIndex(holder: BaseViewHolder, award: FeedAward) {
        val topRightIndexLayout = holder.getView<LinearLayoutCompat>(R.id.topRightIndexLayout)
        val iconImgView = holder.getView<ImageView>(R.id.iconImg)
        val descTvView = holder.getView<TextView>(R.id.descTv)
        // The badge container shows when there is a time text, an icon, or both; each child is
        // then shown or hidden on its own.
        if (ToastUtils.isNotEmpty(award.validTimeDesc) || ToastUtils.isNotEmpty(award.topRightIcon)) {
            topRightIndexLayout?.visibility = View.VISIBLE
            val colors = award.topRightBgColors
            // Cleared first so a reused row loses any old gradient; it also stays cleared when
            // fewer than two colors are given or a color fails to parse.
            topRightIndexLayout?.background = null
            if (!colors.isNullOrEmpty() && colors.size >= 2) {
                try {
                    val colorArray = IntArray(colors.size)
                    for (i in colors.indices) {
                        // Color.parseColor throws on an unrecognized string, which lands in the
                        // catch and leaves the container with no background.
                        colorArray[i] = Color.parseColor(colors[i])
                    }
                    // Colors run left to right in list order; for example, two entries give a
                    // two-stop horizontal gradient with rounded corners.
                    val drawable = android.graphics.drawable.GradientDrawable(
                        android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                        colorArray
                    )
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
}
