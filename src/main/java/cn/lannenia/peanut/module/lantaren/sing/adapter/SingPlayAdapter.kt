/*
 * Shows the songs in the playing list with two item layouts. Items whose eidtable() returns true
 * get view type 2 and all others get type 1. Both registered providers receive isUserProfileSing.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import provider.SingItemProvider
import provider.SingPlayProvider

/**
 * Describe: 歌曲正在播放列表
 */
class SingPlayAdapter(val isUserProfileSing: Boolean = false) :
    MultipleItemRvAdapter<ISing, BaseViewHolder>(null) {

    init {
        // The multi-provider adapter needs this call after construction so that its providers are
        // registered.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SingPlayProvider(isUserProfileSing))
        mProviderDelegate.registerProvider(SingItemProvider(isUserProfileSing))
    }

    override fun getViewType(t: ISing): Int {
        return if (t.eidtable()) 2 else 1
    }
}
