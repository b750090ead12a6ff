/*
 * Shows each string as a tag label. A null item is written as an empty string, so a recycled label
 * never keeps old text.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MBTIPersonaTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_mbti_persona_tag) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tagTv, item ?: "")
    }
}
