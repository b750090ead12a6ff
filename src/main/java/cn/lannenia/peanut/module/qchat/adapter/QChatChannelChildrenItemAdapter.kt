/*
 * Binds the channels nested under one channel group, with all per-row work delegated to
 * ChannelChildBinder.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import binder.ChannelChildBinder

/**
 * @Description 频道分组下的频道item
 */
class QChatChannelChildrenItemAdapter(data: MutableList<ListBean>) :
    BaseQuickAdapter<ListBean, DefaultViewHolder>(R.layout.q_chat_fragment_channel_children_item, data) {
    /**
     * Instances are created by QChatChannelGroupItemAdapter.setChannelDates, which hands over the
     * outer adapter's item-click listener.
     */
    override fun convert(helper: DefaultViewHolder, item: ListBean) {
        ChannelChildBinder.bind(mContext, helper, item)
    }
}
