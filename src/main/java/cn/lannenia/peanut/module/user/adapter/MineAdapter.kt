/*
 * Drives the "mine" screen list as a multi-type RecyclerView adapter: each UserTabEntry's itemType
 * picks which of the four registered providers binds its row.
 */
package cn.lannenia.peanut.module.user.adapter

import cn.lannenia.peanut.module.user.UserTabEntry
import app.adapter.provider.BannerProvider
import app.adapter.provider.FuncGridProvider
import app.adapter.provider.MineInfoProvider
import app.adapter.provider.UserTabProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 我的页面adapter
 */

class MineAdapter(data: List<UserTabEntry>?) : MultipleItemRvAdapter<UserTabEntry, DefaultViewHolder>(data) {

    init {
        // The base adapter runs registerItemProvider and sets up view-type lookup from this call,
        // so it must run during construction, before any binding.
        finishInitialize()
    }

    override fun getViewType(entity: UserTabEntry): Int {
        return entity.itemType
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(MineInfoProvider())
        mProviderDelegate.registerProvider(UserTabProvider(0))
        mProviderDelegate.registerProvider(object : FuncGridProvider(0) {
            override fun getItemClickListener(): BaseQuickAdapter.OnItemClickListener? {
                // Reads the adapter's listener when a click happens, so a listener set on the
                // adapter after registration still receives grid clicks.
                return this@MineAdapter.onItemClickListener
            }
        })
        mProviderDelegate.registerProvider(BannerProvider())
    }
}
