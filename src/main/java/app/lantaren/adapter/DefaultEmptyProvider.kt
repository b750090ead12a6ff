/*
 * Provides the row for view type -1. It inflates the default holder layout and binds no data, and
 * it hooks onSafeConvert from SafeItemProvider instead of convert.
 */
package app.lantaren.adapter

import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @desc 语音房默认布局
 */
class DefaultEmptyProvider : SafeItemProvider<LantaRenFeedBean, DefaultViewHolder>() {
    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
        // 默认布局无需绑定数据
    }

    override fun viewType(): Int = -1

    override fun layout(): Int {
        return R.layout.item_default_holder
    }
}
