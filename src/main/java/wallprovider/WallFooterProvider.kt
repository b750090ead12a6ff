package wallprovider

import app.ui.binding.ValneVoAddItemBinding
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The unlock entry at the end of one's own relation wall (local_type 2): what one more place
 * costs, the wall's unlock_position that the presenter puts into the entry.
 */
class WallFooterProvider() : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    constructor(i: Int) : this()

    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.list_item_contract_wall_add

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper?, position: Int) {
        data ?: return
        val binding = ValneVoAddItemBinding.bind(helper.itemView)
        binding.unlockPriceTxt.text = data.unlock.toString()
        binding.unlockTxt.text = helper.itemView.context.getString(R.string.contract_unlock, data.unlock.toString())
    }
}
