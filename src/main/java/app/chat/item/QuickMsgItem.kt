/*
 * Shows a quick-message panel for IMQuickMessageWrapper rows: a title and a vertical list of
 * preset messages. Choosing a message posts a QuickMessageClickEvent carrying it on the default
 * EventDispatcher. The close button posts the same event type with null.
 */
package app.chat.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.message.BaseMessageProvider
import bus.EventDispatcher
import app.im.event.QuickMessageClickEvent
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMQuickMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.ui.adapter.QuickMsgItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class QuickMsgItem : BaseMessageProvider() {
    override fun viewType() = 101

    override fun layout() = R.layout.layout_item_quick_msg

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        if(data !is IMQuickMessageWrapper) return

        val title = data.quickTitle
        // A null or empty title leaves the earlier text in place on a recycled row.
        if(!title.isNullOrEmpty()) {
            helper.getView<TextView>(R.id.tv_title).text = data.quickTitle
        }
        helper.getView<View>(R.id.iv_close).setOnClickListener { postCloseEvent(it) }

        helper.getView<RecyclerView>(R.id.rv_quick_msg).run {
            val adapter = QuickMsgItemAdapter(data.quick_msgs)
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, itemPosition ->
                if((mData?.size ?: 0) <= position || data !is IMQuickMessageWrapper) return@OnItemClickListener

                EventDispatcher.getDefault().post(QuickMessageClickEvent(data.quick_msgs[itemPosition]))
            }
        }

    }

    companion object {
        @JvmStatic
        fun postCloseEvent(view: View) {
            // The view argument is not read; the null payload alone marks this event as a close.
            EventDispatcher.getDefault().post(QuickMessageClickEvent(null))
        }
    }
}
