/*
 * Binds the room card of a trend list, using view type 0 and the item_trend_v2_room layout. A full
 * bind draws the card through TrendItemV2ConvertHelper with style, then tags parentEl for exposure
 * tracking. Payload refreshes skip the full bind. Only String payloads are acted on, and each one
 * rebinds either the room's play state or its barrage list.
 */
package trend.adapter

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.JsonParams

class TrendRoomProvider(val type: String, val style: Int) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_trend_v2_room

    override fun convert(helper: DefaultViewHolder, bean: TrendListInfoBean?, position: Int) {
        TrendItemV2ConvertHelper(0).bindLantaRenTrend(mContext, helper, bean, position, style)
        reportExposure(helper)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: TrendListInfoBean?,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Payloads are handled in order, so a list holding both keys refreshes both parts.
        // Non-String and unknown payloads are ignored, and super is not called.
        payloads.forEach { payload ->
            if (payload is String) {
                when (payload) {
                    "NOTIFY_TREND_ROOM_VOICE" -> {
                        // If the bean or its room is missing, the play status falls back to 0.
                        TrendItemV2ConvertHelper(0).bindRoomPag(mContext, helper, bean?.room?.playStatus ?: 0)
                    }

                    "NOTIFY_TREND_ROOM_BARRAGE" -> {
                        // A null list is passed on unchanged when the bean or its room is missing.
                        TrendItemV2ConvertHelper(0).bindBarrage(mContext, helper, bean?.room?.dan_mu_list)
                    }

                    else -> {}
                }
            }
        }
    }

    // Exposure tracking for the room card; the page is 1 on the hot song list, otherwise 2.
    fun reportExposure(holder: DefaultViewHolder) {
        with(holder.getView<ETADLayout>(R.id.parentEl)) {
            // The comparison is exact and case-sensitive, so a type of "hot_song" still yields
            // page 2.
            val json = JsonParams().apply { put("page", if (type == "HOT_SONG") 1 else 2) }.json.toString()
            setEventInfo(-2301, 20, 0)
            setEventArgs("", "", json)
        }
    }
}
