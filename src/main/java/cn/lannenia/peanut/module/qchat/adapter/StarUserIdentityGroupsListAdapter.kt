/*
 * Binds each server role row with its name and a checkbox that mirrors isCheck. Checkbox taps are
 * reported through the child-click listener, so the handler must update isCheck for the choice to
 * survive a rebind.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ServerRoleBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

// 用户身份组
class StarUserIdentityGroupsListAdapter(data: MutableList<ServerRoleBean>) :
    BaseQuickAdapter<ServerRoleBean, DefaultViewHolder>(
        R.layout.layout_star_user_identity_groups_item, data
    ) {


    public override fun convert(helper: DefaultViewHolder, bean: ServerRoleBean?) {
        bean?.let {
            helper.setText(R.id.nick_name_tv, it.name)
            helper.getView<CheckBox>(R.id.cb_choose).isChecked = it.isCheck
            helper.addOnClickListener(R.id.cb_choose)
        }

    }
}
