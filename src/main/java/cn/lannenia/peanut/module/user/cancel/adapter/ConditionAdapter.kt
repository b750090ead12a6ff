/*
 * Binds one cancellation condition row: its title, an optional description, a yes/no status icon
 * and an action button whose label and colour follow the select flag.
 */
package cn.lannenia.peanut.module.user.cancel.adapter

import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.account.Condition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ConditionAdapter(data: List<Condition>?) :
        BaseQuickAdapter<Condition, BaseViewHolder>(R.layout.item_condition, data) {
    override fun convert(helper: BaseViewHolder, item: Condition) {
        // In this adapter library, setGone's flag means visible. The description therefore shows
        // only when it is non-empty, and the action button only while condition_status isn't 1.
        // Setting select switches the button to its handled text and grey colour and also turns
        // the icon to yes.
        helper.setText(R.id.tv_condition_name, item.condition_title)
                .setText(R.id.tv_condition_desc, item.condition_desc)
                .setGone(R.id.tv_condition_desc, !item.condition_desc.isNullOrEmpty())
                .setImageResource(R.id.icon_status,
                        if (item.condition_status == 1 || item.select) R.drawable.cancel_yes else R.drawable.cancel_no)
                .setText(R.id.tv_action, if (item.select) item.handled_btn_text else item.btn_text)
                .setGone(R.id.tv_action, item.condition_status != 1)
                .setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, if (item.select) R.color.color_c1c1c1 else R.color.color_cancel_account))
                .addOnClickListener(R.id.tv_action)
    }
}
