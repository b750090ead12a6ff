/*
 * Binds a trend row of view type 7 by handing it to a new TrendItemV2ConvertHelper:
 * bindSongAiTrend fills the song section, then bindCommonViews fills the shared parts from
 * data.item, both using the constructor's mode.
 */
package trend.adapter

import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendAiMusicProvider(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 7
    }


    override fun layout(): Int {
        return R.layout.item_trend_v2_ai_music
    }

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val convertHelper = TrendItemV2ConvertHelper()
        convertHelper.bindSongAiTrend(mContext,helper, data, position, mode)
        convertHelper.bindCommonViews(helper, data.item, mode)
    }

    /**
     * The payload path mirrors the full bind's helper, but it skips the payload refresh when
     * data.item is null.
     */
    override fun convertPayloads(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int, payloads: MutableList<Any>) {
        super.convertPayloads(helper, data, position, payloads)
        data.item?.apply {
            TrendItemV2ConvertHelper().updatePayloads(mContext, helper, this, position, payloads)
        }

    }
}
