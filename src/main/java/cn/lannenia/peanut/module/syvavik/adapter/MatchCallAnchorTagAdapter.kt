/*
 * Binds each AccompanyTagVoListBean's tag_name into the single text view of an
 * item_match_call_anchor_tag row.
 */
package cn.lannenia.peanut.module.syvavik.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class MatchCallAnchorTagAdapter : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(R.layout.item_match_call_anchor_tag) {

    override fun convert(helper: BaseViewHolder, bean: AccompanyTagVoListBean?) {
        // A null bean passes null text to setText.
        helper.setText(R.id.contentTv, bean?.tag_name)
    }
}
