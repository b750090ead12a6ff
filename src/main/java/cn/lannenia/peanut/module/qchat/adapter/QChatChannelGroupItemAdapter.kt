/*
 * Binds channel groups, each holding a nested RecyclerView of its channels. A full bind sets the
 * title, the expand icon, owner-only buttons and the nested list. Partial updates arrive as
 * payload strings through convertPayloads, which refresh either the expand state or the nested
 * list without rebinding the whole group. Both paths read isSelect and list from the same bean, so
 * callers change the bean before notifying.
 */
package cn.lannenia.peanut.module.qchat.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.ListBean
import cn.lannenia.peanut.bean.qchat.QChatChannelListBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description 频道列表的类型item adapter
 */
class QChatChannelGroupItemAdapter(data: MutableList<QChatChannelListBean>, val owner: Boolean = false) :
    BaseQuickAdapter<QChatChannelListBean, DefaultViewHolder>(R.layout.q_chat_fragment_channel_group_item, data) {

    /**
     * A null bean skips binding entirely.
     */
    override fun convert(helper: DefaultViewHolder, bean: QChatChannelListBean?) {
        bean?.let {
            helper.setText(R.id.title_group_tv, bean.title)
            val groupImg = helper.getView<ImageView>(R.id.title_group_iv)
            // isSelect true shows the expanded icon and the nested list; false shows the other
            // icon and hides the list.
            if (bean.isSelect) {
                groupImg.setImageResource(R.drawable.icon_grouping_x)
                helper.setGone(R.id.children_rv, true)
            } else {
                groupImg.setImageResource(R.drawable.icon_grouping_sq)
                helper.setGone(R.id.children_rv, false)
            }
            // The add and sort buttons appear only when owner is true, and only then are their
            // clicks registered.
            helper.setGone(R.id.channel_add_iv, owner)
            helper.setGone(R.id.channel_sort_iv, owner)
            if (owner) {
                //创建频道
                helper.addOnClickListener(R.id.channel_add_iv)
                //排序
                helper.addOnClickListener(R.id.channel_sort_iv)
            }
            setChannelDates(helper, bean.list)
        }

    }

    /**
     * Example: notifyItemChanged(pos, "NOTIFY_CHILDREN") after toggling isSelect refreshes only
     * the icon and list visibility, while "NOTIFY_CHILDREN_COUNT_CHANGE" rebuilds the nested
     * adapter. Other payload values are ignored here.
     */
    override fun convertPayloads(helper: DefaultViewHolder, bean: QChatChannelListBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, bean, payloads)
        if (bean != null) {
            payloads.forEach {
                if (it == "NOTIFY_CHILDREN") {
                    val groupImg = helper.getView<ImageView>(R.id.title_group_iv)
                    if (bean.isSelect) {
                        groupImg.setImageResource(R.drawable.icon_grouping_x)
                        helper.setGone(R.id.children_rv, true)
                    } else {
                        groupImg.setImageResource(R.drawable.icon_grouping_sq)
                        helper.setGone(R.id.children_rv, false)
                    }
                } else if (it == "NOTIFY_CHILDREN_COUNT_CHANGE") {
                    setChannelDates(helper, bean.list)
                }
            }
        }
    }

    /**
     * Each call builds a fresh child adapter over the given list, so the nested rows always match
     * the bean passed in.
     */
    fun setChannelDates(holder: DefaultViewHolder, list: MutableList<ListBean>?) {
        // A null or empty list clears the nested list's adapter and returns early.
        if (list.isNullOrEmpty()) {
            // Without this, a recycled group view would keep showing the previous group's
            // channels.
            holder.getView<RecyclerView>(R.id.children_rv)?.adapter = null
            return
        }

        val listRv = holder.getView<RecyclerView>(R.id.children_rv)
        if (listRv == null) {
            return
        }
        // The layout manager is created once per RecyclerView and reused when the holder is
        // rebound.
        if (listRv.layoutManager == null) {
            // 子列表随外层列表滚动，自身不滚动
            listRv.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
        val adapter = QChatChannelChildrenItemAdapter(list)
        // The listener is copied at bind time, so the outer adapter's onItemClickListener must be
        // set before rows bind for child taps to reach it.
        adapter.onItemClickListener = onItemClickListener
        listRv.adapter = adapter

    }
}
