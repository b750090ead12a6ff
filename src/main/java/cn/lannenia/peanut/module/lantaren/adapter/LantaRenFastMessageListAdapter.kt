/*
 * Lists quick-message strings, one per row, each shown in a single text view.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenFastMessageListAdapter(list: MutableList<String>?) :
        BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_fast_message, list) {

    override fun convert(helper: DefaultViewHolder, item: String?) {
        // Null and empty strings both bind as empty text, so a recycled row never keeps an older
        // message.
        helper.setText(R.id.content_tv, if (item.isNullOrEmpty()) "" else item)
    }
}
