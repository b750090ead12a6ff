/*
 * Lists quick-comment strings in the long row layout, binding each one to its text view and
 * showing null or empty entries as blank text.
 */
package cn.lannenia.peanut.module.trend.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TrendFastCommentLongListAdapter(list: List<String>?) : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_fast_comment_long, list) {
    override fun convert(helper: DefaultViewHolder, s: String?) {
        helper.setText(R.id.content_tv, if (s.isNullOrEmpty()) "" else s)
    }
}
