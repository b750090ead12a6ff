/*
 * Binds each costume display switch to a row with its name and a switch that is checked when
 * status is 1. The switch only reports taps as item child clicks, so the owner must send the
 * change and update status.
 */
package cn.lannenia.peanut.module.user.costume.ui.adapter

import androidx.appcompat.widget.SwitchCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.costume.bean.CostumeSwitchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CostumeSettingAdapter(list: List<CostumeSwitchBean>?) : BaseQuickAdapter<CostumeSwitchBean, BaseViewHolder>(R.layout.item_costume_setting, list) {
    public override fun convert(helper: BaseViewHolder, bean: CostumeSwitchBean?) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.nameTv, bean.name)

        val switchBtn = helper.getView(R.id.switchBtn) as SwitchCompat
        // Clears any checked-change listener first, so setting isChecked while binding cannot
        // trigger one.
        switchBtn.setOnCheckedChangeListener(null)
        switchBtn.isChecked = bean.status == 1

        // The toggle is handled by the owner through the item child click
        helper.addOnClickListener(R.id.switchBtn)
    }
}
