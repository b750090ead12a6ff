/*
 * Supplies the empty placeholder row, view type 1, in a multi-type ContractInfoWrapper list. It
 * binds no data.
 */
package app.valnevo

import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ValneVoEmptyProvider() : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    /**
     * The Int argument is ignored; it only delegates to the no-arg constructor.
     */
    constructor(i: Int) : this()

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.list_item_contract_wall_empty
    }

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper?, position: Int) {

    }
}
