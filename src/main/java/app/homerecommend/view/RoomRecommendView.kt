package app.homerecommend.view

import cn.lannenia.peanut.module.homev3.recommend.bean.HotRoomV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * The home recommend screens' view: each screen overrides the results it shows (the recommend list,
 * the recommend with its config, the hot rooms) and leaves the rest as they are.
 */
interface RoomRecommendView : BaseView<FragmentEvent> {
    fun onAppIndexAuthResult(result: Result<RecommendConfigV3Bean?>) {}

    fun onRecommendDataResult(result: Result<Pair<RecommendV3Bean?, RecommendConfigV3Bean?>>) {}

    fun onHomeRecommendResult(result: Result<RecommendV3Bean?>) {}

    fun onRoomsLoaded(data: Result<HotRoomV3Bean?>) {}

    fun onRequestStart(data: Result<Any>) {}

    fun onRequestFinish(data: Result<Any>) {}

    fun onRoomFlowLoaded(data: Result<Any>) {}

    fun onRecommendTabsResult(result: Result<Any>) {}

    fun onRecommendBannerResult(result: Result<Any>) {}

    fun onRecommendConfigResult(result: Result<Any>) {}

    fun onRoomTypeResult(result: Any) {}

    fun onRoomListResult(result: Any) {}

    fun onMoreRoomListResult(result: Any) {}
}
