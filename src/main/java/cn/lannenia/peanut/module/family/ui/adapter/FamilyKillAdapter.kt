/*
 * Lists family kinds, each with a name and a highlight for the selected one. A selection change
 * notified with PAYLOAD_REFRESH_KIND_SELECT runs only bindSelect, while any other notification
 * rebinds the whole row.
 */
package cn.lannenia.peanut.module.family.ui.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.family.bean.FamilyKindBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族类型：创建或编辑家族时可选的类型，选中的一项高亮
 */
class FamilyKillAdapter :
    BaseQuickAdapter<FamilyKindBean, DefaultViewHolder>(R.layout.family_fragment_create_item_kill) {

    override fun convert(helper: DefaultViewHolder, item: FamilyKindBean) {
        helper.setText(R.id.familyKindNameTxt, item.kind_name)
        bindSelect(helper, item)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: FamilyKindBean?, payloads: List<Any>) {
        // A change of the selection rebinds only the highlight.
        if (item != null && payloads.contains(PAYLOAD_REFRESH_KIND_SELECT)) {
            bindSelect(helper, item)
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }

    private fun bindSelect(helper: DefaultViewHolder, item: FamilyKindBean) {
        val nameTxt = helper.getView<TextView>(R.id.familyKindNameTxt)
        // Both the selected state and the background follow item.select, so the two cannot
        // disagree after a partial rebind.
        nameTxt.isSelected = item.select
        nameTxt.setBackgroundResource(if (item.select) R.drawable.shape_9f93ff_to_4864ec_r16 else R.drawable.shape_f6f6f6_r16)
    }

    companion object {
        /**
         * Passing any other payload makes the row fall back to a full rebind.
         */
        const val PAYLOAD_REFRESH_KIND_SELECT = "notify_refresh_family_kind_select"
    }
}
