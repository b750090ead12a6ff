/*
 * Draws channel notice options as rows, each with a title and a checkbox that mirrors the bean's
 * isCheck flag.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.CheckBox
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarChannelNoticeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class StarChannelNoticeListAdapter(data: MutableList<QChatStarChannelNoticeBean>) : BaseQuickAdapter<QChatStarChannelNoticeBean, DefaultViewHolder>(R.layout.layout_star_user_identity_groups_item, data) {
    override fun convert(helper: DefaultViewHolder, itemBean: QChatStarChannelNoticeBean?) {
        itemBean?.let {
            helper.setText(R.id.nick_name_tv, itemBean.title)
            val cbChoose = helper.getView<CheckBox>(R.id.cb_choose)
            cbChoose.isChecked = itemBean.isCheck
            // The checkbox tap goes to the child click listener; binding only copies isCheck into
            // the box and never writes the box's state back.
            helper.addOnClickListener(R.id.cb_choose)
        }
    }
}
