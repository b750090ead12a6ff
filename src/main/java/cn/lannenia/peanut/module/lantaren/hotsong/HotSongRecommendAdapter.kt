/*
 * Extends the trend list adapter for hot song feeds, mapping three feed types to fixed view types
 * and adding three providers beside the base ones. Any type not listed falls back to the base
 * mapping.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import androidx.lifecycle.Lifecycle
import cn.lannenia.peanut.bean.HotSongRecommendFeedBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.module.trend.adapter.TrendListV2Adapter
import hotsongprovider.HotSongCardProvider
import hotsongprovider.HotSongFeedProvider
import userprovider.OnlineUserProvider

class HotSongRecommendAdapter(data: ArrayList<HotSongRecommendFeedBean>?, lifeCycle: Lifecycle) : TrendListV2Adapter(data, "HOT_SONG", 1, lifeCycle) {

    override fun getViewType(bean: TrendListInfoBean): Int {
        return when (bean.type) {
            "RECOMMEND_ROOM" -> 3
            "BANNER" -> 1
            "ONLINE_USER" -> 4
            else -> super.getViewType(bean)
        }
    }

    /**
     * super runs first, so the base providers stay registered alongside these three.
     */
    override fun registerItemProvider() {
        super.registerItemProvider()
        mProviderDelegate.registerProvider(HotSongFeedProvider())
        mProviderDelegate.registerProvider(HotSongCardProvider())
        mProviderDelegate.registerProvider(OnlineUserProvider())
    }
}
