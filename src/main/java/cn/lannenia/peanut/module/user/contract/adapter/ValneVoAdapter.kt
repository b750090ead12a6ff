/*
 * Multi-type adapter that starts with an empty list and takes each row's view type from the
 * ContractInfoWrapper's local_type; rows are drawn by the three providers registered in
 * registerItemProvider.
 */
package cn.lannenia.peanut.module.user.contract.adapter

import cn.lannenia.peanut.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.valnevo.ValneVoEmptyProvider
import wallprovider.WallFooterProvider
import wallprovider.WallHeaderProvider

class ValneVoAdapter : MultipleItemRvAdapter<ContractInfoWrapper, BaseViewHolder>(arrayListOf()) {

    init {
        // MultipleItemRvAdapter requires finishInitialize before use; it runs registerItemProvider
        // to fill mProviderDelegate.
        finishInitialize()
    }

    override fun getViewType(contract: ContractInfoWrapper) = contract.local_type

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(WallHeaderProvider(0))
            registerProvider(ValneVoEmptyProvider(0))
            registerProvider(WallFooterProvider(0))
        }
    }
}
