/*
 * Placeholder row for the room list: it inflates the empty-state layout and binds no data, so
 * convert stays blank.
 */
package app.lantaren.adapter

import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class EmptyLantaRenItem : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_empty
    }

    override fun convert(helper: DefaultViewHolder, bean: LantaRenListBean?, position: Int) {
    }
}
