/*
 * Multi-type list adapter for ExpireRelationBean rows: each row's relation_type picks its view
 * type, and the two registered item providers render the rows.
 */
package cn.lannenia.peanut.module.user.contract.adapter.expire

import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.chad.library.adapter.base.BaseViewHolder
import rx.ExpireContractListItem
import rx.ExpireLimitListItem

class ExpireRelationMultipleV3Adapter(data: MutableList<ExpireRelationBean>):
    CustomMultipleItemRvAdapter<ExpireRelationBean, BaseViewHolder>(data, 0) {

    init {
        finishInitialize()
    }

    override fun getViewType(bean: ExpireRelationBean?): Int {
        // A null bean, or one whose relation_type is null, falls back to view type 2.
        return bean?.relation_type ?: 2
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ExpireLimitListItem())
        mProviderDelegate.registerProvider(ExpireContractListItem())
    }
}
