/*
 * Binds share-option items as cards in a horizontal row and styles each one dark or light. When
 * spanCount is over 3, each card gets a settable width. The first position gets a 15dp start
 * margin and position spanCount - 1 gets a 15dp end margin. isDark picks the style when it is
 * given; otherwise the mode decides. setItemWidth stores a new width and rebinds every item so the
 * width takes effect.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ShareTypeBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShareTypeAdapter(var spanCount: Int, val mode: Int? = -1, private val isDark: Boolean? = null) :
    BaseQuickAdapter<ShareTypeBean, BaseViewHolder>(R.layout.item_share_type) {
    /**
     * Applied only when spanCount is over 3; replaced through setItemWidth.
     */
    private var itemWidth: Int = UiUtils.dp2px(100)
    override fun convert(helper: BaseViewHolder, bean: ShareTypeBean?) {
        helper.getView<ConstraintLayout>(R.id.rootCl).run {
            val param = layoutParams as? RecyclerView.LayoutParams

            if (spanCount > 3 && param != null) {
                param.width = itemWidth
            }

            if (param != null) {
                // Margins are reset to 0 for other positions so recycled views drop old margins;
                // with spanCount 4, position 0 gets 15dp at the start and position 3 gets 15dp at
                // the end.
                param.marginStart = if (helper.layoutPosition == 0) UiUtils.dp2px(15) else 0
            }

            if (param != null) {
                param.marginEnd = if (helper.layoutPosition == (spanCount - 1)) UiUtils.dp2px(15) else 0
            }

            layoutParams = param

            // isDark wins when non-null; otherwise mode 3 selects the non-dark look and the
            // default mode -1 selects the dark one.
            val dark = isDark ?: (mode != 3)

            setBackgroundResource(if (dark) R.drawable.shape_white5_r25 else R.drawable.shape_181818_5_r25)
        }

        val dark = isDark ?: (mode != 3)
        helper.setText(R.id.nameTv, bean?.title)
        helper.setTextColor(
            R.id.nameTv, ContextCompat.getColor(
                mContext, if (dark) R.color.color_eeeeee
                else R.color.color_181818
            )
        )
        ImageLoader.getInstance().loadImage(mContext, helper.getView<ImageView>(R.id.iconIv), bean?.icon)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemWidth(width: Int) {
        itemWidth = width
        // A full refresh, because every bound card reads itemWidth in convert.
        notifyDataSetChanged()
    }

}
