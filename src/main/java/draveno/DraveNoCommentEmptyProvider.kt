/*
 * Supplies a placeholder row of view type 0 that shows the empty-comment layout and binds no data,
 * so every row looks the same.
 */
package draveno

import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

open class DraveNoCommentEmptyProvider:BaseItemProvider<Any, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 0
    }
    override fun layout(): Int {
        return R.layout.item_draveno_comment_empty
    }

    override fun convert(helper: DefaultViewHolder, data: Any, position: Int) {
    }


}
