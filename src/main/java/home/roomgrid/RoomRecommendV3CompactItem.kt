/*
 * Renders the banner row by handing everything to a RecentTopBannerProvider: view type, layout,
 * binding and recycling all come from that provider. compactMode is exposed as a property.
 */
package home.roomgrid

import app.banner2.RecentTopBannerProvider
import cn.lannenia.common.utils.SafeItemProvider
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 品类推荐列表里的 BANNER 行（类型 1），按最近房间的顶部轮播图绑定。compactMode 为双列排布时，
 * 这一行由列表的 span 规则占满两列。
 */
class RoomRecommendV3CompactItem(val compactMode: Boolean) :
    SafeItemProvider<LantaRenFlowV3Bean, DefaultViewHolder>() {

    private val bannerRow = RecentTopBannerProvider()

    override fun viewType(): Int = bannerRow.viewType()

    override fun layout(): Int = bannerRow.layout()

    override fun onSafeConvert(helper: DefaultViewHolder, data: LantaRenFlowV3Bean, position: Int) {
        // The delegate is created here rather than by the adapter, so this provider's context is
        // copied into it before each bind.
        bannerRow.mContext = mContext
        bannerRow.onSafeConvert(helper, data, position)
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        super.onViewRecycled(holder)
        // After the base handling, recycling is passed on to the delegate for the same holder.
        bannerRow.onViewRecycled(holder)
    }
}
