/*
 * Binds the strip-style AI-music card of a profile trend list, using view type 14. A full bind
 * fills the card through bindSongAiBackground and then reports style exposure for data.item under
 * mode. Partial refreshes only reach updatePayloads when the bean carries a non-null item.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendProfileStripAiMusicProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 14

    override fun layout(): Int = R.layout.item_trend_profile_strip_ai_music

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val binder = TrendItemBinder(0)
        binder.bindSongAiBackground(mContext, helper, data, position, mode)
        binder.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // The payload path takes no mode, unlike the full bind above.
        data.item?.let { item ->
            TrendItemBinder(0).updatePayloads(mContext, helper, item, position, payloads)
        }
    }
}
