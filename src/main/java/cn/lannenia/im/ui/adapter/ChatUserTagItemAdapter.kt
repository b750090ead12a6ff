/*
 * Binds each ChatAccompanyTagInfo to one tag row, writing its tag_name into tv_title, or an empty
 * string when the item or name is null.
 */
package cn.lannenia.im.ui.adapter

import android.widget.TextView
import cn.lannenia.im.R
import cn.lannenia.im.bean.keep.ChatAccompanyTagInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChatUserTagItemAdapter(list: MutableList<ChatAccompanyTagInfo>?)
    : BaseQuickAdapter<ChatAccompanyTagInfo, BaseViewHolder>(R.layout.layout_item_user_tag_item_content, list) {

    override fun convert(helper: BaseViewHolder, info: ChatAccompanyTagInfo?) {
        helper.getView<TextView>(R.id.tv_title).text = info?.tag_name ?: ""
    }
}
