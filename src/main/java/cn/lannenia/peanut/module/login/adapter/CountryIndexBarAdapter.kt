/*
 * Binds each index-bar letter string into an `item_choose_country_index` row.
 */
package cn.lannenia.peanut.module.login.adapter

import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 国家区域索引字母列表
 */
class CountryIndexBarAdapter @JvmOverloads constructor(data: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_country_index, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        // A null item returns early and leaves the recycled row's old text.
        val index = item ?: return
        helper.setText(R.id.indexLetterTv, index)
    }
}
