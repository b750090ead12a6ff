/*
 * Renders each GuardPrivilegeBean in item_guard_privilege as an icon plus a name. The name's
 * selected state comes from the bean's isSelect flag, so the layout's styling can mark it. The
 * constructor list goes straight to BaseQuickAdapter, which calls convert for each bound row.
 */
package cn.lannenia.peanut.module.lantaren.mode.guard.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.guard.GuardPrivilegeBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class GuardPrivilegeAdapter(private val guardPrivilegeList: ArrayList<GuardPrivilegeBean>) :
	BaseQuickAdapter<GuardPrivilegeBean, DefaultViewHolder>(R.layout.item_guard_privilege, guardPrivilegeList) {

	override fun convert(helper: DefaultViewHolder, item: GuardPrivilegeBean) {
        val context = helper.itemView.context
        // The drawable is resolved from privilegeIcon through UiUtils using the row view's
        // context.
        helper.setImageDrawable(R.id.guard_icon_img, UiUtils.getIconDrawable(context, item.privilegeIcon))

        val privilegeNameTxt = helper.getView<TextView>(R.id.guard_name_txt)
        privilegeNameTxt.text = item.privilegeName
        // Assigned on every bind, both true and false, so a recycled row never keeps the previous
        // item's selected look.
        privilegeNameTxt.isSelected = item.isSelect
    }

}
