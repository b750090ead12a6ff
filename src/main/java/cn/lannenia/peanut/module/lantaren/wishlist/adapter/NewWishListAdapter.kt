/*
 * Shows a mixed wish list in which each NewWishListInfoBean is drawn by one of five registered
 * item providers. getViewType picks the provider from the item's status and type. The mine flag is
 * passed to the progress provider and exposed through getMine.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import wishprovider.DailyFinishedWishItemProvider
import wishprovider.DailyProgressWishItemProvider
import wishprovider.FinishedWishItemProvider
import wishprovider.LockedWishItemProvider
import wishprovider.ProgressWishItemProvider

/**
 * 願望列表
 */
class NewWishListAdapter(data: ArrayList<NewWishListInfoBean>?, private val mine: Boolean) :
    CustomMultipleItemRvAdapter<NewWishListInfoBean, DefaultViewHolder>(data) {

    /**
     * Runs in the constructor; mine is a constructor property, so it is already set by the time
     * this runs.
     */
    init {
        finishInitialize()
    }

    /**
     * The mapping is LOCKED→1, FINISHED→2, or 4 for DAY_HELP, and PROGRESS→0, or 3 for DAY_HELP. A
     * null bean or any other status gives -1. The type match is case-sensitive, so a FINISHED item
     * with type "day_help" gets 2.
     */
    override fun getViewType(dataBean: NewWishListInfoBean?): Int {
        if (dataBean == null) {
            return -1
        }
        return when (dataBean.status) {
            "LOCKED" -> 1
            "FINISHED" -> {
                if (dataBean.type.equals("DAY_HELP", false)) {
                    4
                } else {
                    2
                }
            }
            "PROGRESS" -> {
                if (dataBean.type.equals("DAY_HELP", false)) {
                    3
                } else {
                    0
                }
            }
            else -> -1
        }
    }

    fun getMine():Boolean{
        return mine
    }

    override fun registerItemProvider() {
        // The listener is looked up each time the provider asks for it, so a child-click listener
        // set on the adapter after registration is still used.
        mProviderDelegate.registerProvider(object :ProgressWishItemProvider(mine){
            override fun childClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
                return getOnItemChildClickListener()
            }
        })
        mProviderDelegate.registerProvider(LockedWishItemProvider())
        mProviderDelegate.registerProvider(FinishedWishItemProvider())
        mProviderDelegate.registerProvider(DailyProgressWishItemProvider())
        mProviderDelegate.registerProvider(DailyFinishedWishItemProvider())
    }
}
