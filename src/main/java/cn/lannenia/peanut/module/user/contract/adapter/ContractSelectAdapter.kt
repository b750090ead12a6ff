/*
 * Binds selectable contract options. Every row shows the same title passed to the adapter and a
 * description formatted from txt_for with the item's name, and mirrors the item's select flag on
 * the row view's selected state.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftContractInfo

class ContractSelectAdapter(val title: String?, data: MutableList<GiftContractInfo>?)
    : BaseQuickAdapter<GiftContractInfo, BaseViewHolder>(R.layout.item_contract_select, data) {

    override fun convert(helper: BaseViewHolder, item: GiftContractInfo) {
        helper.setText(R.id.nameTv, this.title ?: "")
        helper.setText(
                R.id.contractDescTv,
                CommonUtils2.getFormattedString(R.string.txt_for, "", item.name))
        helper.itemView.isSelected = item.select
    }
}
