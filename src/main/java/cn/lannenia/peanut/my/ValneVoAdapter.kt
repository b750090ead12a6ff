/*
 * Multi-type list of contract entries, where each wrapper's type value picks the header, item or
 * footer provider that lays out its row.
 */
package cn.lannenia.peanut.my

import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import e.c.e.v.ContractFooterProvider
import e.c.e.v.ContractHeaderProvider
import e.c.e.v.ContractItemProvider

class ValneVoAdapter : MultipleItemRvAdapter<ContractInfoWrapper, BaseViewHolder>(ArrayList()) {
    init {
        // Called in init so that registerItemProvider runs and all three providers are in place
        // before the adapter binds any row.
        finishInitialize()
    }

    override fun getViewType(contract: ContractInfoWrapper): Int {
        return contract.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ContractHeaderProvider())
        mProviderDelegate.registerProvider(ContractItemProvider())
        mProviderDelegate.registerProvider(ContractFooterProvider())
    }
}
