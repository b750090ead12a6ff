/*
 * Draws identity groups as rows with a name. Rows of type "CUSTOM" switch between edit controls
 * and a count, depending on isEdit. Groups of any other type always get the non-edit layout.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.IdentifyItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarIdentityGroupsListAdapter(data: MutableList<IdentifyItemBean>) : BaseQuickAdapter<IdentifyItemBean, DefaultViewHolder>(R.layout.layout_star_identity_groups_item, data) {
    override fun convert(helper: DefaultViewHolder, itemBean: IdentifyItemBean?) {
        itemBean?.let {
            // Whether the divider shows depends on whether this is the first row, so position 0
            // differs from every later row.
            helper.setGone(R.id.view, helper.position != 0)
            helper.setText(R.id.name_tv, itemBean.name)
            if ("CUSTOM" == itemBean.type) {
                // In edit mode the delete and move icons take one visibility and the count the
                // opposite, and leaving edit mode swaps them.
                if (itemBean.isEdit) {
                    helper.setGone(R.id.delete_iv, true)
                    helper.setGone(R.id.move_iv, true)
                    helper.setGone(R.id.number_tv, false)
                } else {
                    helper.setGone(R.id.delete_iv, false)
                    helper.setGone(R.id.move_iv, false)
                    helper.setGone(R.id.number_tv, true)
                }
                // The delete listener is registered only for custom groups, in either edit state.
                helper.addOnClickListener(R.id.delete_iv)
            } else {
                helper.setGone(R.id.delete_iv, false)
                helper.setGone(R.id.move_iv, false)
                helper.setGone(R.id.number_tv, true)
            }
        }
    }
}
