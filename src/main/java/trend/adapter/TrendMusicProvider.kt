/*
 * Binds trend-list items of view type 8 into the AI music profile layout, passing all the work to
 * TrendItemBinder. A full bind fills the row and then reports style exposure for the held
 * displayMode. A partial refresh applies the payloads only when the item is present.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendMusicProvider(val displayMode: Int):BaseItemProvider<TrendListInfoBean,DefaultViewHolder>(){
   override fun viewType(): Int = 8
   override fun layout(): Int  =R.layout.item_trend_profile_ai_music

    override fun convert(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int
    ) {
        // A new binder with argument 0 is built on every bind, so no binding state carries over
        // between rows or calls.
        val trendItemBinder = TrendItemBinder(0)
        trendItemBinder.bindSongAi(mContext, helper, data,position)
        trendItemBinder.reportUseStyleExposure(helper,data.item,displayMode)
    }
    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base handling runs first; the payload update is skipped entirely when data.item is
        // null, leaving the row unchanged.
        super.convertPayloads(helper, data, position, payloads)
        data.item?.let {
            TrendItemBinder(0).updatePayloads(mContext, helper,it, position,payloads)
        }
    }
}
