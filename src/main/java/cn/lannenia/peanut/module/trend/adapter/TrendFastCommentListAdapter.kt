/*
 * Lists quick-comment strings. Every row shares one selected state from the constructor, with null
 * treated as false, and a null or empty string shows as blank.
 */
package cn.lannenia.peanut.module.trend.adapter

import android.widget.TextView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TrendFastCommentListAdapter(list: List<String>?, val selected: Boolean? = false) : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_fast_comment, list) {
    override fun convert(helper: DefaultViewHolder, s: String?) {
        val view = helper.getView<TextView>(R.id.content_tv)
        view?.text = if (s.isNullOrEmpty()) "" else s
        view?.isSelected = selected ?: false
    }
}
