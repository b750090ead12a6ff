/*
 * Fills one row of the contract operator popup with the contract's type_name, which leaves the
 * text empty when the item or its contract is null.
 */
package cn.lannenia.peanut.module.user.contract.adapter.kiss

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.user.contract.bean.KissContractGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class KissContractOperatorAdapter :
    BaseQuickAdapter<KissContractGroupBean, BaseViewHolder>(R.layout.contract_detail_fragment_kiss_popup_operator_item) {
    override fun convert(helper: BaseViewHolder, item: KissContractGroupBean?) {
        val kissContractBean = item?.contract
        helper.setText(R.id.kissContractTxt, kissContractBean?.type_name)
    }
}
