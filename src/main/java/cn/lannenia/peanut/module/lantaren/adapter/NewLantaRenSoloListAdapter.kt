/*
 * Builds the solo-room feed. Each bean's type string picks a view-type number, and the registered
 * providers draw each type.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.lantaren.adapter.BannerProvider
import app.lantaren.adapter.DefaultEmptyProvider
import app.lantaren.adapter.FamilyEmptyProvider
import app.lantaren.adapter.NewLantaRenSoloListItem
import app.lantaren.adapter.LantaRenEmptyProvider

/**
 * Same view-type mapping as NewLantaRenListAdapter, but it uses the solo room item provider.
 */
class NewLantaRenSoloListAdapter(list: MutableList<LantaRenFeedBean>?, val mode: Int) :
        CustomMultipleItemRvAdapter<LantaRenFeedBean, DefaultViewHolder>(list, 0) {

    /**
     * Null beans and EMPTY beans without the FAMILY type_name share type 2, and an EMPTY bean with
     * type_name FAMILY gets 11. An unrecognised type string, such as LIVE, falls through to -1.
     */
    override fun getViewType(bean: LantaRenFeedBean?): Int {
        return if (bean == null) {
            2
        } else {
            when (bean.type) {
                "BANNER" -> 1
                "ROOM" -> 0
                "EMPTY" -> {
                    if (bean.type_name == "FAMILY") {
                        11
                    } else {
                        2
                    }
                }
                else -> -1
            }
        }
    }

    /**
     * The room item provider here is built without arguments, so the mode property is not passed
     * to any provider.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(DefaultEmptyProvider())
        mProviderDelegate.registerProvider(NewLantaRenSoloListItem())
        mProviderDelegate.registerProvider(BannerProvider())
        mProviderDelegate.registerProvider(LantaRenEmptyProvider())
        mProviderDelegate.registerProvider(FamilyEmptyProvider())
    }

    /**
     * Initializers run in declaration order, so any property or block placed after this one would
     * still be uninitialised while finishInitialize runs.
     */
    init {
        /**
         * finish init block
         * !!!NOTICE
         * Do not place any code after [finishInitialize]
         */
        finishInitialize()
    }
}
