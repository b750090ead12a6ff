/*
 * Binds each QuickMessageInfo to a quick-message row, writing its content into tv_title. A null
 * item or null content gives empty text.
 */
package cn.lannenia.im.ui.adapter

import android.widget.TextView
import cn.lannenia.im.R
import cn.lannenia.im.bean.keep.QuickMessageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class QuickMsgItemAdapter(list: MutableList<QuickMessageInfo>?)
    : BaseQuickAdapter<QuickMessageInfo, BaseViewHolder>(R.layout.layout_item_quick_msg_content, list) {

    override fun convert(helper: BaseViewHolder, info: QuickMessageInfo?) {
        val content = info?.content ?: ""
        helper.getView<TextView>(R.id.tv_title).text = content
    }
}
