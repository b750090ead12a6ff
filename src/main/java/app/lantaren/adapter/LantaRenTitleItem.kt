package app.lantaren.adapter

import cn.lannenia.im.R
import cn.lannenia.peanut.bean.LantaRenListBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Static title row, and convert binds nothing. The layout comes from cn.lannenia.im.R, not the app's
 * own R.
 */
class LantaRenTitleItem : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 3
    }

    override fun layout(): Int {
        return R.layout.item_voice_room_title
    }

    override fun convert(helper: DefaultViewHolder, bean: LantaRenListBean?, position: Int) {
    }
}
