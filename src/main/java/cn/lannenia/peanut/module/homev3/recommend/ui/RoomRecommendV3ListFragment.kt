/*
 * Shows a paged list of recommended room cards for one parent tab and an optional child tab, both
 * read from the fragment arguments. onCreateView pre-loads a cached RecommendV3Bean from the
 * activity-scoped RecommendViewModel, and onViewCreated shows it or the empty state. Later pages
 * go through loadData to the presenter, whose reply arrives in onHomeRecommendResult. tabParent
 * and the bean's double-column flag choose the adapter, layout manager, item decoration and
 * padding. Event-bus subscriptions, registered in onCreateView and unregistered in onDestroyView,
 * reload the collection tab and add red packets to room rows. Page exposure is reported through
 * delayed runnables on the main looper.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.homev3.recommend.adapter.list.basic.RoomRecommendMultipleV3Adapter
import cn.lannenia.peanut.module.homev3.recommend.adapter.list.game.GameRoomMultipleV3Adapter
import cn.lannenia.peanut.module.homev3.recommend.adapter.list.solo.SoloRoomMultipleV3Adapter
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RedPacketV3ItemBean
import cn.lannenia.peanut.module.homev3.recommend.bean.RoomTypeV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleHomeItemRedOrGiftEvent
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.RoomInfoCardDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyViewFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.MVPBaseListFragment

import app.chat.safe.AccountManager

import collect.CollectStatusEvent

import app.util.HomeTabState
import app.util.JsonParams

import app.dialog.support.ConfirmDialogCallback

import app.user2.EmptyView2

import bus.RxEventBus.INSTANCE as EventBusManager

import app.flowcache.ListFlowDataCache
import app.flowcache.UserFlagStore

import app.homerecommend.HomeRecommendPresenter

import recommend.RecommendViewModel

import app.homerecommend.view.RoomRecommendView

import app.chat.state.GameOptionsStore

import analytics2.AnalyticsReporter

/**
 * 品类推荐下的品类卡片
 */
open class RoomRecommendV3ListFragment :
    MVPBaseListFragment<HomeRecommendPresenter, RoomRecommendView, LantaRenFlowV3Bean, DefaultViewHolder>(),
    RoomRecommendView {
    /**
     * The current recommend payload. It is set from the view-model cache in onCreateView or by
     * updateRecommendData, and read when choosing the adapter, layout, decoration, type names and
     * exposure reporting; onHomeRecommendResult does not replace it.
     */
    private var mRecommendBean: RecommendV3Bean? = null
    private var roomType: RoomTypeV3Bean? = null
    /**
     * Remembered from loadData so that the asynchronous presenter reply can pass the same refresh
     * flag on to onDataSuccess.
     */
    private var mRefreshing = false
    /**
     * A copy of the global room-type list from the view model, used only to find roomType for the
     * empty view.
     */
    private var mRoomTypes = ArrayList<RoomTypeV3Bean>()
    /**
     * The parent and child tab values come from the "tab_parent" and "tab_child" arguments and
     * drive most layout and reporting choices.
     */
    private var tabParent: String? = ""
    private var tabChild: String? = ""
    /**
     * The paging cursor, seeded from the cached bean and replaced by each presenter reply before
     * the next getHomeRecommendV3 call.
     */
    private var cursorId: String? = ""
    /**
     * An empty or null value makes room clicks report "home" as their source.
     */
    @JvmField
    protected var clickSource: String? = ""
    /**
     * 收藏相关
     */
    private val roomCollectHelper = LantaRenModel(null, this)

    /**
     * When non-blank, the cache key becomes "key_game_friend", exposure reporting is skipped and
     * the GAME adapter is told so.
     */
    private var fromHome = ""

    /**
     * Posts the delayed exposure reports; all of its pending callbacks are cleared in
     * onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each runnable is kept as a field so that removeCallbacks can cancel the exact instance that
     * is still pending.
     */
    private val showRunnable = Runnable { reportPageExposure(true) }
    private val hideRunnable = Runnable { reportPageExposure(false) }

    override fun getPresenterClass() = HomeRecommendPresenter::class.java

    override fun getViewClass() =
        RoomRecommendView::class.java


    /**
     * The reply does not come back from this call; it arrives later in onHomeRecommendResult.
     */
    override fun loadData(refreshing: Boolean, page: Int, animate: Boolean) {
        mRefreshing = refreshing
        mPresenter.getHomeRecommendV3(page, tabParent, tabChild, cursorId, fromHome)
    }

    override fun canPullRefresh() = false

    /**
     * 数据加载结果回调
     */
    override fun onHomeRecommendResult(result: Result<RecommendV3Bean?>) {
        // A failure only shows a toast, and the list keeps its current items.
        if (result.isFailure) {
            UiUtils.toastError(result.exceptionOrNull())
            return
        }

        val data = result.getOrNull()
        // A null reply sets the cursor to null.
        cursorId = data?.cursor_id
        bindRoomTypeNames(data?.flow)
        // has_next == true treats a missing flag as "no more pages".
        onDataSuccess(data?.flow, mRefreshing, data?.has_next == true)
        // Bounds are reported here only while the fragment is resumed; otherwise onResume reports
        // them.
        if (isResumed) {
            CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
        }
    }

    /**
     * The tab, banner and config replies are not used by this list.
     */
    override fun onRecommendTabsResult(result: Result<Any>) {
    }

    override fun onRecommendBannerResult(result: Result<Any>) {
    }

    override fun onRecommendConfigResult(result: Result<Any>) {
    }

    open fun updateRecommendData(recommend: RecommendV3Bean?) {
        // Ignores pushes meant for another child tab, e.g. homeChildTab "B" with tabChild "A"
        // returns without touching any state.
        if (GameOptionsStore.homeChildTab != tabChild) return
        mRecommendBean = recommend
        // A null push shows the failure state and leaves nothing cached.
        if (recommend == null) {
            onDataFail()
            return
        }
        bindRoomTypeNames(recommend.flow)
        onDataSuccess(mRecommendBean?.flow, false, mRecommendBean?.has_next == true)
        // Stores the pushed data per user and tab so that requestRoomFlow can show it later.
        cacheRecommendData(mRecommendBean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the arguments are read; onDestroyView unregisters, so events only
        // reach a fragment that has a view.
        EventBusManager.register(this)
        arguments?.let { bundle ->
            tabParent = bundle.getString("tab_parent")
            tabChild = bundle.getString("tab_child")
            fromHome = bundle.getString("bundle_from_home") ?: ""
        }

        // 预加载缓存
        val viewModel = ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java)
        // Key example: fromHome "x" gives "key_game_friend"; otherwise an empty or null tabChild
        // gives tabParent; otherwise tabChild itself.
        var cacheKey: String? = tabChild;
        if (!fromHome.isBlank()) {
            cacheKey = "key_game_friend"
        }else if (tabChild == null || tabChild?.isEmpty() == true) {
            cacheKey = tabParent
        }
        // Loaded before super.onCreateView, because getAdapter, getLayoutManager and
        // getItemDecoration read mRecommendBean to choose the layout.
        mRecommendBean = viewModel.getRecommend(cacheKey)

        // 全局品类列表
        val allRoomTypes = viewModel.getRoomTypes()
        // A null list from the view model keeps whatever mRoomTypes already holds.
        if (allRoomTypes != null) {
            mRoomTypes.clear()
            mRoomTypes.addAll(allRoomTypes)
        }

        // Paging resumes from the cached payload's cursor, or null when there is no cache.
        cursorId = mRecommendBean?.cursor_id

        // 从 mRoomTypes 中查找当前的顶部 Tab
        roomType = mRoomTypes.find { it.value == tabParent }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops any exposure report still waiting, so none fires after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        EventBusManager.unregister(this)
        recyclerView?.removeOnScrollListener(onScrollListener)
        // Releases the collection helper used by the long-press cancel flow.
        roomCollectHelper.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // SOLO, GAME and double-column layouts get 13dp horizontal padding; any other case leaves
        // the padding untouched.
        when {
            tabParent == "SOLO" -> {
                recyclerView?.setPadding(UiUtils.dp2px(13), 0, UiUtils.dp2px(13), 0)
            }
            tabParent == "GAME" -> {
                recyclerView?.setPadding(UiUtils.dp2px(13), 0, UiUtils.dp2px(13), 0)
            }
            mRecommendBean != null && mRecommendBean?.isDoubleColumnFlowLayout == true -> {
                recyclerView?.setPadding(UiUtils.dp2px(13), 0, UiUtils.dp2px(13), 0)
            }
        }

        // Cached data is shown at once without a network call, and is written to the per-user
        // cache again.
        if (mRecommendBean == null) onDataFail()
        else {
            bindRoomTypeNames(mRecommendBean?.flow)
            onDataSuccess(mRecommendBean?.flow, false, mRecommendBean?.has_next == true)
            cacheRecommendData(mRecommendBean)
        }
    }

    /**
     * Stamps the current parent type's name and value on each item, looked up in
     * mRecommendBean.room_types and not in mRoomTypes. When mRecommendBean is null or has no
     * matching type, both fields are set to null.
     */
    private fun bindRoomTypeNames(list: ArrayList<LantaRenFlowV3Bean>?) {
        // 根据 tabParent 找到当前品类名字
        val type = mRecommendBean?.room_types?.firstOrNull { it.value == tabParent }

        list?.forEach { flow ->
            flow.category_name = type?.name
            flow.type_name = type?.value
        }
    }


    /**
     * Maps the parent tab to the voice type passed when joining a room; an unknown tab, SOLO and
     * GAME among them, gives "".
     */
    open fun getTabVoiceType(): String? {
        return when(tabParent) {
            "EXTENSION" -> "VOICE_EXTENSION"
            "ALL" -> "VOICE_REC"
            "FUN" -> "VOICE_FUN"
            "SING" -> "VOICE_SING"
            "PLAYING" -> "VOICE_PLAYING"
            "GODDESS" -> "VOICE_GODDESS"
            "MALEGOD" -> "VOICE_MALEGOD"
            else -> ""
        }

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun collectStatusEvent(event: CollectStatusEvent) {
        // Only the collection tab reloads when a collect status changes, since only it lists
        // favourites.
        if ("COL" == tabParent) {
            startLoadData()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Only taps on ad_layout are handled beyond the base class.
        if (view.id == cn.lannenia.peanut.R.id.ad_layout) {
            if (view is ETADLayout) {
                view.reportClick()
            }
            // Source example: clickSource "" or null gives "home", and "banner" stays "banner".
            val from = if (TextUtils.isEmpty(clickSource)) {
                "home"
            } else {
                clickSource ?: "home"
            }
            // The position is converted past any header; a missing item or an item without a room
            // does nothing.
            val data = getItemWithoutHeader(position)
            if (data?.room != null) {
                // A missing room id becomes 0L and is passed on to the join call unchanged.
                val roomId = data.room?.voice_room_id ?: 0L
                val bundle = JumpLantaRen.buildBundle(
                    from,
                    voiceType = getTabVoiceType(),
                    switchSource = data.room?.switchSource
                )
                bundle.putString("room_auth_type", data.room?.authority_type)
                bundle.putString("category_id", tabParent)
                // The join call reports back a pair, which showRoomInfoCard uses to decide whether
                // to show a card.
                JumpLantaRen.joinRoomById(
                    requireActivity(),
                    roomId,
                    bundle
                ) { pair ->
                    showRoomInfoCard(roomId, data, from, pair)
                }
            }

        }
    }

    private fun showRoomInfoCard(
        roomId: Long,
        bean: LantaRenFlowV3Bean,
        source: String,
        pair: Pair<Boolean, LantaRenCombineInfo?>
    ) {
        // The card is shown only when the pair's first element is false. The collect status comes
        // from the combined info and defaults to false when it is missing.
        if (!pair.first) {
            val collectStatus = pair.second?.voice_room?.collect_status == true
            RoomInfoCardDialog.show(
                requireActivity(),
                roomId,
                bean.room?.name ?: "",
                source,
                collectStatus,
                pair.second?.voice_room?.switchSource
            )
        }
    }

    /**
     * Titles the empty view with the child tab's name when tabChild matches a child of roomType,
     * else with the parent's name, else with "".
     */
    override fun getEmptyView(): EmptyView2 {
        //将空数据页面显示为当前选中的二级tab标签的名字
        val childType = roomType?.children?.firstOrNull { it.value == tabChild }
        val roomName = if (childType == null) {
            roomType?.name
        } else {
            childType.name
        }
        // Picks the drawable that matches the current dark-mode setting.
        val resId = if (UiUtils.isDarkMode(mContext)) {
            cn.lannenia.peanut.R.drawable.default_img_no_people_dark
        } else {
            cn.lannenia.peanut.R.drawable.default_img_no_people
        }
        return EmptyViewFactory(mContext, UiUtils.getString(cn.lannenia.peanut.R.string.hint_live_record_null_holder, roomName ?: ""), resId)
    }

    override fun getAdapter(): BaseQuickAdapter<LantaRenFlowV3Bean, DefaultViewHolder> {
        // SOLO and GAME have their own adapters, and every other tab shares the basic
        // multiple-type adapter.
        return when (tabParent) {
            "SOLO" ->{
                SoloRoomMultipleV3Adapter(arrayListOf())
            }
            "GAME" ->{
                GameRoomMultipleV3Adapter(arrayListOf(), !fromHome.isBlank(), tabParent)
            }
            else->{
                // A missing bean means online data and a single-column layout, which matches the
                // LinearLayoutManager chosen in getLayoutManager.
                RoomRecommendMultipleV3Adapter(arrayListOf(), tabParent, mRecommendBean?.isOfflineData ?: false, mRecommendBean?.isDoubleColumnFlowLayout == true)
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return when {
            // The grid decoration is used only for the double-column layout outside SOLO and GAME.
            // Every other case uses a linear decoration, where only GAME in dark mode gets 9
            // instead of 8.
            tabParent != "SOLO" && tabParent != "GAME" &&
                    mRecommendBean != null && mRecommendBean?.isDoubleColumnFlowLayout == true -> {
                UiUtils.createGridDecoration(mContext, UiUtils.dp2px(2), UiUtils.dp2px(6),false, true)
            }
            else -> {
                UiUtils.createLinearDecoration(
                    mContext,
                    if (UiUtils.isDarkMode(mContext) && tabParent == "GAME") 9 else 8,
                    false
                )
            }
        }
    }

    /**
     * SOLO always uses a two-column grid, GAME uses a list in dark mode and a grid otherwise, and
     * other tabs use a grid only when the bean is double-column. In every grid, BANNER and EMPTY
     * items span both columns, so items [BANNER, room, room] give a full-width banner row and then
     * two rooms side by side.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return when (tabParent) {
            "SOLO" -> {
                GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // An item that is missing or has no type takes one column.
                            val spanSize = when (mAdapter.getItem(position)?.type) {
                                "BANNER", "EMPTY" -> spanCount
                                else -> 1
                            }
                            return spanSize
                        }
                    }
                }
            }
            "GAME"->{
                if (UiUtils.isDarkMode(mContext)) {
                    LinearLayoutManager(mContext)
                }else{
                    GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                val spanSize = when (mAdapter.getItem(position)?.type) {
                                    "BANNER", "EMPTY" -> spanCount
                                    else -> 1
                                }
                                return spanSize
                            }
                        }
                    }
                }
            }
            else -> {

                when {
                    mRecommendBean != null && mRecommendBean?.isDoubleColumnFlowLayout == true -> {
                        GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false).apply {
                            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    val spanSize =
                                        when (mAdapter.getItem(position)?.type) {
                                            "BANNER", "EMPTY" -> spanCount
                                            else -> 1
                                        }
                                    return spanSize
                                }
                            }
                        }
                    }
                    else -> {
                        LinearLayoutManager(mContext)
                    }
                }
            }
        }
    }

    override fun getOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Makes setLoading(true) fire once per drag sequence; the idle state resets the flag.
             */
            var mFlag = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when {
                    newState == RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (!mFlag) {
                            showOrHideLoading(true)
                            mFlag = true
                        }
                    }
                    newState == RecyclerView.SCROLL_STATE_IDLE -> {
                        mFlag = false
                        showOrHideLoading(false)
                        // Visible group bounds are reported each time scrolling settles.
                        CommonUtils2.reportGroupBounds(recyclerView)
                    }
                }
            }

            private fun showOrHideLoading(show: Boolean) {
                // The loading state goes through the activity-scoped view model, so other views of
                // the same activity can observe it.
                ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java).setLoading(show)
            }
        }
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        c: Int
    ): Boolean {
        // The parameter c is the adapter position; it is converted past any header before the
        // lookup.
        val data = getItemWithoutHeader(c)
        data ?: return false
        // Long-press handling applies only on the collection tab; elsewhere the event is not
        // consumed.
        if ("COL" != tabParent) return false
        return when (view?.id) {
            // 取消收藏
            cn.lannenia.peanut.R.id.ad_layout -> {
                CommonDialog(requireActivity()).apply {
                    titleStyle.text = getString(cn.lannenia.peanut.R.string.hint)
                    messageStyle.text =
                        getString(cn.lannenia.peanut.R.string.cancel_voicce_room_text, data.room?.name)
                    messageStyle.center = true
                    positiveText = getString(cn.lannenia.peanut.R.string.confirm)
                    negativeText = getString(cn.lannenia.peanut.R.string.cancel)
                    listener = object : ConfirmDialogCallback() {
                        override fun onConfirmClick() {
                            // A missing room id is sent as 0. On success, CollectCancelCallback
                            // removes this item at position c.
                            roomCollectHelper.toggleCollection(
                                data.room?.voice_room_id ?: 0, true,
                                CollectCancelCallback(this@RoomRecommendV3ListFragment, data, c)
                            )
                        }
                    }
                }.show()
                // Returns true so the long press is consumed and no click follows.
                true
            }
            else -> super.onItemChildLongClick(adapter, view, c)
        }
    }

    @SuppressLint("ImplicitSamInstance")
    override fun onPageVisible() {
        super.onPageVisible()
        // Re-posting after removal means only the last visibility change within 500 ms is
        // reported. Show and hide are cancelled separately, so a pending show can still run after
        // a hide is posted.
        mainHandler.removeCallbacks(showRunnable)
        mainHandler.postDelayed(showRunnable, 500)
    }

    @SuppressLint("ImplicitSamInstance")
    override fun onPageInVisible() {
        super.onPageInVisible()
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, 500)
    }

    /**
     * 当前频道与本页一致时上报页面曝光
     */
    private fun reportPageExposure(visible: Boolean) {
        // Offline data and pages opened from home never report exposure.
        if (mRecommendBean?.isOfflineData == true || fromHome.isNotEmpty()) return
        val channel = HomeTabState.currentTab
        // Reports only when the selected home tab is this page's parent, compared
        // case-insensitively, e.g. "game" matches "GAME".
        if (channel != null && channel.equals(tabParent, ignoreCase = true)) {
            val params = JsonParams()
            // son_tab is added only when there is a non-blank child tab.
            if (!tabChild.isNullOrBlank()) {
                params.put("son_tab", tabChild)
            }
            params.put("channel", channel)
            if (visible) {
                // A visible page reports the start of the page and returns; a hidden one reports
                // its end.
                AnalyticsReporter.reportFragmentPageStartFull(this, -1, 21, "", params.json.toString(), 0)
                return
            }
            AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 21, "", params.json.toString())
        }
    }


    private fun isCurrentTabMatched(): Boolean {
        // If the parent is not a RoomRecommendV3ParentFragment, currentParentValue is null and any
        // non-null tabParent fails the first check.
        val parentFragment = parentFragment as? RoomRecommendV3ParentFragment
        val currentParentValue = parentFragment?.selectedTabValue

        // 父级必须匹配
        if (tabParent != currentParentValue) return false

        // 没有二级标签时只需父级匹配
        if (tabChild.isNullOrEmpty()) {
            return true
        }

        // 有二级标签时，当前二级标签须为该父级的第一个子标签
        val currentChildValue = parentFragment?.getRoomTypeList()?.find { it.value == tabParent }
            ?.children?.let { it.firstOrNull()?.value }

        // Example: the parent's children are [A, B]; tabChild "A" matches and "B" does not.
        return tabChild == currentChildValue
    }

    /**
     * Shows locally cached flow data only for a logged-in user with a non-zero uid, a non-empty
     * tabParent, an unmarked user flag and a matching current tab. The cache answers through
     * handleFlowResponse.
     */
    fun requestRoomFlow() {
        val uid = AccountManager.getUid()
        if (uid != 0L && !tabParent.isNullOrEmpty() && UserFlagStore.isNotMarked(uid.toString()) && isCurrentTabMatched()) {
            ListFlowDataCache.tryShowCachedFlowData(
                uid.toString(),
                tabParent!!,
                tabChild
            ) { flowData ->
                handleFlowResponse(flowData)
            }
        }
    }

    private fun applyRecommendData(recommended: RecommendV3Bean?) {
        // Null or empty cached data is ignored, so it never clears a list that is already shown.
        if (recommended == null || recommended.flow.isNullOrEmpty()) return
        bindRoomTypeNames(recommended.flow)
        onDataSuccess(recommended.flow, false, recommended.has_next == true)
        // After showing cached data, either the parent's refresh indicator is stopped or a normal
        // load starts.
        refreshChildOrLoad()
    }

    private fun cacheRecommendData(data: RecommendV3Bean?) {
        val uid = AccountManager.getUid()
        if (uid != 0L && !tabParent.isNullOrEmpty()) {
            // Keyed by uid, parent and child tab, so different tabs and users do not overwrite
            // each other.
            ListFlowDataCache.saveFlowData(uid.toString(), tabParent ?: "", tabChild, data)
        }
    }

    private fun refreshChildOrLoad() {
        try {
            // A RoomRecommendV3ChildFragment parent only has its refresh indicator stopped; any
            // other parent, or none, starts a full load.
            val fragmentV3 = parentFragment as? RoomRecommendV3ChildFragment
            if (fragmentV3 != null) {
                fragmentV3.stopRefreshing()
            } else {
                startLoadData()
            }
        } catch (e: Exception) {
            // Any exception falls back to startLoadData, and a second failure is dropped.
            try {
                startLoadData()
            } catch (ex: Exception) {
            }
        }
    }

    private fun handleFlowResponse(response: ListFlowDataCache.ListFlowData) {
        try {
            // Exceptions thrown while applying cached data are caught and dropped.
            applyRecommendData(response.recommendV3Bean)
        } catch (e: Exception) {
        }
    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onToggleHomeItemRedOrGiftEvent(event: ToggleHomeItemRedOrGiftEvent?) {
        // Applies only when this page's parent tab is the selected home tab.
        if (event != null && tabParent == GameOptionsStore.homeTab) {
            // 查找新红包对应房间的位置
            val roomIndex = data?.indexOfFirst { lantaRenFlowV3Bean ->
                lantaRenFlowV3Bean.room?.voice_room_id == event.attachment?.voice_room_id
            } ?: -1
            if (-1 != roomIndex) {
                getItem(roomIndex)?.let { currentModel ->
                    val newRedPacket = event.attachment?.let {
                        RedPacketV3ItemBean(
                            it.type_2,
                            it.id,
                            it.amount,
                            it.bg_img,
                            it.bg_rgb,
                            it.start_mills,
                            it.end_millis,
                            it.name,
                            it.icon,
                            System.currentTimeMillis()
                        )
                    } ?: return
                    currentModel.room?.let { roomServeInfo ->
                        if (!roomServeInfo.red_packets.isNullOrEmpty()) {
                            //房间结构列表中有红包就追加新的
                            roomServeInfo.red_packets?.let { list ->
                                if (2 == event.attachment?.type_2) {
                                    list.add(0, newRedPacket)
                                } else {
                                    list.add(newRedPacket)
                                }
                            }
                        } else {
                            roomServeInfo.red_packets = arrayListOf()
                            roomServeInfo.red_packets?.add(newRedPacket)
                        }
                        // The payload lets the adapter do a partial rebind of that row's corner
                        // area instead of a full rebind.
                        notifyItemChanged(roomIndex, "notify_room_item_right_bottom")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports group bounds again each time the page resumes.
        CommonUtils2.reportGroupBoundsDelayed(recyclerView, true)
    }
}
