/*
 * Binds the post-video card of a profile trend list, using view type 20. A full bind draws the
 * video cover with bindVideoCover and then reports style exposure for data.item under mode.
 * parentLifecycle is handed to both the cover bind and the payload update, so both paths receive
 * the host's lifecycle.
 */
package trend.adapter

import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class TrendProfilePostVideoProvider(
    val mode: Int,
    val parentLifecycle: Lifecycle,
) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int = 20

    override fun layout(): Int = R.layout.item_trend_profile_post_video

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val binder = TrendItemBinder(0)
        binder.bindVideoCover(mContext, helper, data, position, mode, parentLifecycle)
        binder.reportUseStyleExposure(helper, data.item, mode)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: TrendListInfoBean,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        super.convertPayloads(helper, data, position, payloads)
        // A null item skips the payload update and leaves the row as it was last bound.
        data.item?.let { item ->
            TrendItemBinder(0).updatePayloads(mContext, helper, item, position, payloads, parentLifecycle)
        }
    }
}
