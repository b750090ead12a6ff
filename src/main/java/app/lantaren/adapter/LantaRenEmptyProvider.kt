/*
 * Binds the empty row of view type 2, which shows a hint built from a string resource.
 */
package app.lantaren.adapter

import cn.lannenia.peanut.bean.LantaRenFeedBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenEmptyProvider : BaseItemProvider<LantaRenFeedBean, DefaultViewHolder>() {

    override fun convert(helper: DefaultViewHolder, data: LantaRenFeedBean, position: Int) {
        // The hint is formatted on every bind, so it always uses the bound item's category_name.
        helper.setText(R.id.tv_empty, mContext.getString(R.string.hint_live_record_null_holder, data.category_name))
    }

    override fun viewType(): Int = 2

    override fun layout(): Int {
        return R.layout.item_voice_room_empty_new
    }
}
