/*
 * Serves InteractiveBean rows through two item providers. getViewType sends entries whose
 * interactiveType is "SONG_AI_TIMBRE_NOTICE" to TYPE_NOTICE and everything else, a null bean
 * included, to TYPE_NORMAL.
 */
package cn.lannenia.peanut.module.message.adapter

import cn.lannenia.peanut.bean.InteractiveBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.chat.provider.InteractiveItemProvider
import app.chat.provider.TimbreNoticeProvider

class InteractiveAdapter(data: List<InteractiveBean>?) : MultipleItemRvAdapter<InteractiveBean, BaseViewHolder>(data) {

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_NOTICE = 1
    }

    init {
        // finishInitialize runs in init, after the constructor has passed the data list to the
        // base adapter.
        finishInitialize()
    }

    override fun getViewType(bean: InteractiveBean?): Int {
        return if (bean?.interactiveType == "SONG_AI_TIMBRE_NOTICE") TYPE_NOTICE else TYPE_NORMAL
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(InteractiveItemProvider())
        mProviderDelegate.registerProvider(TimbreNoticeProvider())
    }

}
