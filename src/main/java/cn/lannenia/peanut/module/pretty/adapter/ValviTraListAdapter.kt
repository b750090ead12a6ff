/*
 * Binds one shop row in one of two forms. When detail is present the row shows the detail icon and
 * colours the number by light_up. Otherwise it shows the duration and the diamond price. Each form
 * resets the views the other one changes, because rows are recycled between items of either form.
 */
package cn.lannenia.peanut.module.pretty.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class ValviTraListAdapter : BaseQuickAdapter<ValviTraBean, DefaultViewHolder>(R.layout.item_pretty_num_shop) {

    override fun convert(helper: DefaultViewHolder, bean: ValviTraBean?) {
        if (bean == null) return

        helper.setText(R.id.valviTraTxt, "${bean.number}")

        if (bean.detail != null) {

            // Clears any duration left by a recycled row of the other form.
            helper.setText(R.id.valviTraTimeTxt, "")

            val icon =
                helper.getView<ImageView>(R.id.valviTraShopIv)
            ImageLoader.getInstance().loadImage(icon.context, icon, bean.detail.icon)
            // The other form hides this icon, so it is made visible again here.
            if (icon.visibility != View.VISIBLE) {
                icon.visibility = View.VISIBLE
            }


            helper.setGone(R.id.valviTraPriceTxt, false)

            //是否点亮靓号
            val isLight = bean.detail.light_up
            helper.setTextColor(
                R.id.valviTraTxt,
                UiUtils.getResColor(if (isLight) R.color.color_b5662b else R.color.color_8d8d8d)
            )

            helper.setBackgroundRes(
                R.id.valviTraRootLl,
                if (isLight) R.drawable.shape_fbecbe_f4be6d_r15
                else R.drawable.shape_f2f2f2_c7c7c7_r15_b05
            )

            // Returning early keeps the price-form bindings below from overwriting this form.
            return
        }

        helper.setText(R.id.valviTraTimeTxt, "${bean.days_str}")
        helper.setText(R.id.valviTraPriceTxt, "${bean.diamond}")
        // These reverse the detail branch: the icon is hidden, the price is shown, and the number
        // loses the light-up colour and background.
        helper.setGone(R.id.valviTraShopIv, false)
        helper.setGone(R.id.valviTraPriceTxt, true)
        helper.setTextColor(R.id.valviTraTxt, UiUtils.getResColor(R.color.color_333333))
        // A resource id of 0 removes the row background.
        helper.setBackgroundRes(R.id.valviTraRootLl, 0)
    }
}
