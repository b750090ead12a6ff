/*
 * Builds a mixed list where AiTimbreBean items get view type 0 and any other item gets type 1,
 * each drawn by its registered provider.
 */
package cn.lannenia.peanut.module.ai.adapter

import cn.lannenia.im.bean.AiTimbreBean
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import provider.TimbreItemProvider
import provider.TimbreSwitchItemProvider

class MyTimbreAdapter(
    data: List<Any>?,
    var fromSwitch: Boolean = false
) : MultipleItemRvAdapter<Any, DefaultViewHolder>(data) {

    init {
        // This call registers the providers; fromSwitch is already set here.
        finishInitialize()
    }

    override fun getViewType(t: Any?): Int {
        return if (t is AiTimbreBean) {
            0
        } else {
            1
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TimbreItemProvider())
        // fromSwitch is read once, so later changes skip this provider.
        mProviderDelegate.registerProvider(TimbreSwitchItemProvider(fromSwitch))
    }
}
