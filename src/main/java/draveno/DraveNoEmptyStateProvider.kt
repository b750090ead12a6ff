/*
 * Supplies the empty-state row of view type 102, inflating its layout and binding nothing, so the
 * item's data is never read.
 */
package draveno

import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class DraveNoEmptyStateProvider:BaseItemProvider<Any, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 102
    }
    override fun layout(): Int {
        return R.layout.draveno_comment_empty
    }

    override fun convert(helper: DefaultViewHolder, data: Any, position: Int) {
    }


}
