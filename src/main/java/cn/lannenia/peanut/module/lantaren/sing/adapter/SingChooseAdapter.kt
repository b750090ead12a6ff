/*
 * Passes the song list to two item providers, both built with darkMode. Each song is routed by its
 * sing_play_list_type: "NAMING" gets view type 1, and anything else, including a null bean, gets
 * 0.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.util.CustomMultipleItemRvAdapter

import com.lannenia.base.adapter.DefaultViewHolder

import lantaren.sing.adapter.SingChooseItem
import lantaren.sing.adapter.SingNamingChooseItem

class SingChooseAdapter(
    val singList: MutableList<SingBean>?,
    private val darkMode: Boolean = false
) :
    CustomMultipleItemRvAdapter<SingBean, DefaultViewHolder>(singList, 0) {

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SingChooseItem(darkMode))
        mProviderDelegate.registerProvider(SingNamingChooseItem(darkMode))
    }

    override fun getViewType(bean: SingBean?): Int {
        return if (bean?.sing_play_list_type == "NAMING") 1 else 0
    }

    /**
     * Kotlin runs this block after the constructor properties are assigned, so darkMode already
     * holds the value passed in when finishInitialize runs.
     */
    init {
        finishInitialize()
    }
}
