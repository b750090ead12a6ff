/*
 * Binds each ZaltaDorApplyInfoRow into the item layout: the label from its string resource and the
 * value as plain text.
 */
package cn.lannenia.peanut.module.message.singlechat.dialog

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyInfoRow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ZaltaDorApplyInfoAdapter :
    BaseQuickAdapter<ZaltaDorApplyInfoRow, BaseViewHolder>(R.layout.item_guild_recruit_apply_info) {

    override fun convert(helper: BaseViewHolder, data: ZaltaDorApplyInfoRow?) {
        // A null item leaves the holder's views as they were.
        val item = data ?: return
        // labelRes is passed as a resource id, so the holder resolves it to the localized label.
        helper.setText(R.id.zaltaDorApplyInfoLabelTv, item.labelRes)
        helper.setText(R.id.zaltaDorApplyInfoValueTv, item.value)
    }
}
