/*
 * Shows the hot room list for the category held in GameOptionsStore, loaded through
 * HomeRecommendPresenter. Loading starts in onViewCreated, and the presenter answers through
 * onRoomsLoaded. That callback sets the empty view text, hands the flows to the base list and, on
 * page 1, stores the returned title and posts ToggleHotRoomTitleEvent so the activity can retitle
 * itself. It reports exposure once per fragment instance. Group bounds are reported on resume,
 * after a load while resumed, and whenever scrolling stops, and ad-layout clicks open the chosen
 * room.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.state.GameOptionsStore
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.module.homev3.recommend.adapter.recommend.RoomRecommendHotListAdapter
import cn.lannenia.peanut.module.homev3.recommend.bean.HotRoomV3Bean
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleHotRoomTitleEvent
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment
import app.util.JsonParams
import app.homerecommend.HomeRecommendPresenter
import analytics2.AnalyticsReporter
import app.homerecommend.view.RoomRecommendView
import app.ui.binding.CommBaseListBinding
import eventbus.EventBusHelper

class HotRoomFragment : MVPBaseListFragment<HomeRecommendPresenter, RoomRecommendView,
        LantaRenListBean, DefaultViewHolder>(), RoomRecommendView {

    private var binding: CommBaseListBinding? = null
    /**
     * Last response, kept so item clicks can pass its title into the room jump bundle.
     */
    private var roomBean: HotRoomV3Bean? = null
    /**
     * Set after the first successful load, so refreshes in the same fragment instance do not
     * report exposure again.
     */
    private var hasTrackedExposure = false

    /**
     * Stops any pull-to-refresh indicator the base list may be showing.
     */
    private fun initView() {
        pullRefresh?.finishRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        startLoadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container parameters go unused; the binding inflates from the
        // fragment's own layoutInflater without a parent.
        binding = CommBaseListBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onRequestStart(data: Result<Any>) {}

    override fun onRoomsLoaded(data: Result<HotRoomV3Bean?>) {
        // A failed result gives null here, so a failure also reaches the empty-view branch below
        // before onDataFail runs.
        this.roomBean = data.getOrNull()
        //空布局设置
        val roomBean = roomBean
        // This is true for a null bean as well as for null or empty flows.
        if (roomBean?.flows.isNullOrEmpty()) {
            // For example, the title "Music" gives txt_comm_empty_space formatted with "Music",
            // while a null or blank title falls back to hint_live_record_null.
            val msg = if (!roomBean?.title.isNullOrBlank()) {
                val title = roomBean?.title ?: ""
                UiUtils.getFormatString(
                    R.string.txt_comm_empty_space,
                    title
                )
            } else {
                UiUtils.getString(
                    R.string.hint_live_record_null
                )
            }

            binding?.emptyView.also {
                it?.setEmptyText(msg)
                it?.showEmpty()
            }
        }

        if (data.isFailure) {
            onDataFail()
        } else {
            // Only the first page may change the shared tag and the activity title.
            if (mPage == 1){
                // 保存标签到 GameOptionsStore
                roomBean?.title?.let {
                    GameOptionsStore.recommendTag = it
                }
                // The event is posted even when the title is null.
                EventBusHelper.post(ToggleHotRoomTitleEvent(roomBean?.title))
            }

            if (!hasTrackedExposure) {
                AnalyticsReporter.reportViewWithExtra(
                    mContext,
                    -13,
                    21,
                    JsonParams().apply {
                        put("title", roomBean?.title)
                    }.json.toString()
                )
                hasTrackedExposure = true
            }
            // 设置数据
            onDataSuccess(this.roomBean?.flows, false, false)

            // Reports only while visible; onResume handles loads that finish in the background.
            if (isResumed) {
                CommonUtils2.reportGroupBoundsDelayed(
                    recyclerView, true
                )
            }
        }
    }

    override fun onRequestFinish(data: Result<Any>) {

    }

    override fun onRoomFlowLoaded(data: Result<Any>) {}

    override fun getAdapter(): BaseQuickAdapter<LantaRenListBean, DefaultViewHolder> {
        return RoomRecommendHotListAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return UiUtils.createItemDecoration(mContext, 6)
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return RoomScrollListener()
    }

    override fun getPresenterClass(): Class<HomeRecommendPresenter> {
        return HomeRecommendPresenter::class.java
    }

    override fun getViewClass(): Class<RoomRecommendView> {
        return RoomRecommendView::class.java
    }

    /**
     * All three arguments are ignored, so every load or refresh issues the same request for the
     * current selectedCategory.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getLantaRenFlowRecommendHot(
            GameOptionsStore.selectedCategory
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val id = view.id
        // Only ad_layout clicks are handled here; other child clicks get just the base class
        // handling.
        if (id == R.id.ad_layout) {
            (view as? ETADLayout)?.let {
                it.reportClick()
            }
            // A null item means the click leads nowhere.
            getItemWithoutHeader(position)
                ?.let { item ->
                    val param = JumpLantaRen.buildBundle(
                        roomBean?.title
                        , switchSource = item.switchSource
                    )
                    JumpLantaRen.jumpToRoom(requireActivity(), item.voice_room_id, param)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume because the list may already hold data from an earlier load.
        CommonUtils2.reportGroupBoundsDelayed(
            recyclerView, true
        )
    }

    private class RoomScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reporting waits until the list settles rather than running during each scroll
            // movement.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                CommonUtils2.reportGroupBounds(recyclerView)
            }
        }
    }
}
