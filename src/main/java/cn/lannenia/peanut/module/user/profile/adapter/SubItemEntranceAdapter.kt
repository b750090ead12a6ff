/*
 * Binds profile entrance buttons. Each row's root width is forced to the itemWidth given at
 * construction, then the SubItem's background, icon, name, subtitle and new badge are shown. Text
 * colours come from the item's colour strings, with white fallbacks.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.common.ColorUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.SubItem
import cn.lannenia.peanut.view.CommonNetImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import imageoption.ImageOption

/**
 * @description：个人中心入口按钮item的适配器
 */
class SubItemEntranceAdapter constructor(val itemWidth: Int) :
        BaseQuickAdapter<SubItem, BaseViewHolder>(R.layout.item_profile_sub_entrence) {
    override fun convert(
            helper: BaseViewHolder,
            item: SubItem?
    ) {
        val root = helper.getView<ConstraintLayout>(R.id.root_layout)
        val rootLP = root.layoutParams as? RecyclerView.LayoutParams
        rootLP?.width = itemWidth
        // The params are assigned back to the root so that the new width takes effect.
        root.layoutParams = rootLP
        item?.let {
            // FIT_CENTER keeps the whole background image visible inside the view.
            cn.ralvitor.image.CommonNetImageLoader.getInstance().loadNetImageWithOptions(mContext, helper.getView(R.id.bgIv), it.bgImg, ImageOption.Config(0, 0, scaleType = ImageView.ScaleType.FIT_CENTER))
            helper.getView<CommonNetImageView>(R.id.iconIv).displayImage(it.icon, 0, false, false, null)
            helper.setText(R.id.nameTv, it.name)
            helper.setText(R.id.descTv, it.subName)
            // The newTv visibility is set on every bind, so a recycled row does not keep another
            // item's badge state.
            helper.setVisible(R.id.newTv, it.showRedDot())
            try {
                val nameRgb = ColorUtils.parseColor(it.nameRgb)
                // A parsed value of 0 selects the default white; any nonzero colour is used as is.
                helper.setTextColor(R.id.nameTv, if (nameRgb == 0) ContextCompat.getColor(mContext, R.color.white) else nameRgb)
                val subNameRgb = ColorUtils.parseColor(it.subNameRgb)
                helper.setTextColor(R.id.descTv, if (subNameRgb == 0) ContextCompat.getColor(mContext, R.color.white_90) else subNameRgb)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
