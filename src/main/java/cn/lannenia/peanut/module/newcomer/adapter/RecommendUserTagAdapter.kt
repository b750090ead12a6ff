/*
 * Shows each string in the list as the text of one tag cell, passing a null item straight to
 * setText.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendUserTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_user_tag) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tagTv, item)
    }
}
