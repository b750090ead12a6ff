/*
 * Binds the video card of a profile trend list, using view type 16 and the
 * item_trend_profile_video layout. A full bind runs bindVideo and then reports style exposure for
 * data.item under mode. The same parentLifecycle is passed to both the full bind and the payload
 * update, so the two paths share the host's lifecycle.
 */
package trend.adapter

import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendProfileVideoProvider(
    val mode: Int,
    val parentLifecycle: Lifecycle,
) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 16

    override fun layout(): Int = R.layout.item_trend_profile_video

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val binder = TrendItemBinder(0)
        binder.bindVideo(mContext, helper, data, position, mode, parentLifecycle)
        binder.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // Without an item there is nothing to update, so the row keeps its previous state.
        data.item?.let { item ->
            TrendItemBinder(0).updatePayloads(mContext, helper, item, position, payloads, parentLifecycle)
        }
    }
}
