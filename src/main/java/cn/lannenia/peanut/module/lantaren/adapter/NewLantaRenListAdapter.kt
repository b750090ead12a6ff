/*
 * Feeds a mixed list of feed beans into registered item providers. getViewType turns each bean's
 * type string into a view-type number. registerItemProvider installs the renderers for room,
 * banner and empty entries. The init block must run last to complete setup.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.lantaren.adapter.BannerProvider
import app.lantaren.adapter.DefaultEmptyProvider
import app.lantaren.adapter.FamilyEmptyProvider
import app.lantaren.adapter.NewLantaRenListItem
import app.lantaren.adapter.LantaRenEmptyProvider

class NewLantaRenListAdapter(list: MutableList<LantaRenFeedBean>?, val mode: Int) :
        CustomMultipleItemRvAdapter<LantaRenFeedBean, DefaultViewHolder>(list, 0) {

    /**
     * Null beans and EMPTY beans without the FAMILY type_name give 2, BANNER gives 1 and ROOM
     * gives 0. EMPTY with type_name FAMILY gives 11, and any other type gives -1. For example, a
     * bean of type EMPTY with type_name CLUB yields 2.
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
     * The constructor's mode is forwarded only to the room item provider; the other providers take
     * no arguments.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(DefaultEmptyProvider())
        mProviderDelegate.registerProvider(NewLantaRenListItem(mode))
        mProviderDelegate.registerProvider(BannerProvider())
        mProviderDelegate.registerProvider(LantaRenEmptyProvider())
        mProviderDelegate.registerProvider(FamilyEmptyProvider())
    }

    /**
     * Kotlin runs initializers in declaration order, so anything declared after this block would
     * not yet be set while finishInitialize runs.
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
