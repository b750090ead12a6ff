/*
 * Shows one tab of a list that holds either user cards (USER_HOT, and any other type that is not a
 * room tab) or voice rooms (ROOM_HOT, ROOM_COL), chosen by the tab type passed in the arguments.
 * The parent FunnyV2Fragment fetches the data and pushes it in through onRoomsLoaded or
 * onUsersLoaded. Load-more asks the parent for currentPage + 1. Data that arrives while no adapter
 * exists (before initView or after onDestroyView) is buffered in feedList or roomList, then handed
 * to the adapter and cleared in initView. Voice playback on user cards is tracked by
 * playingPosition, and the card's state is updated through AnalyticsTracker callbacks using the
 * "notify_funny_voice" payload.
 */
package cn.lannenia.peanut.module.home.funny.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsReporter
import gv0.AnalyticsTracker
import gv0.AudioCallback
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.GameEnterBean
import cn.lannenia.peanut.module.home.funny.adapter.FunnyRoomMultipleAdapter
import cn.lannenia.peanut.module.home.funny.compoment.adapter.FunnyFeedV2Adapter
import cn.lannenia.peanut.module.homev3.recommend.bean.LantaRenFlowV3Bean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.pk.roompk.dialog.RoomInfoCardDialog
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.BaseFragment
import app.util.HomeTabState
import app.util.JsonParams
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.FragmentFunnyListBinding

/**
 * Fragment showing one tab of the Funny V2 list: either user cards or voice rooms.
 */
class FunnyListFragment : BaseFragment(),
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        private const val PARAM_TYPE_KEY = "PARAM_TYPE"

        /**
         * Exposes the argument key so callers can build the Bundle that onCreate reads the tab
         * type from.
         */
        val paramKey: String get() = PARAM_TYPE_KEY

        /**
         * Returns "" for a null fragment. Once the fragment is added, it returns the field set in
         * onCreate. Before that, it reads the argument directly, falling back to "" when the
         * argument is missing.
         */
        fun getTabTypeOf(fragment: FunnyListFragment?): String {
            if (fragment == null) return ""
            if (fragment.isAdded) return fragment.tabType
            return fragment.arguments?.getString(PARAM_TYPE_KEY) ?: ""
        }
    }

    /**
     * Exists only in source, to mark String parameters and fields that must hold one of the tab
     * constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    annotation class TabType {
        companion object {
            const val USER_HOT: String = "USER_HOT"
            const val ROOM_HOT: String = "ROOM_HOT"
            const val ROOM_COL: String = "ROOM_COL"
            const val FAMILY: String = "FAMILY"
        }
    }

    private var binding: FragmentFunnyListBinding? = null
    private var feedAdapter: FunnyFeedV2Adapter? = null
    private var roomAdapter: FunnyRoomMultipleAdapter? = null
    /**
     * Set once in onCreate. Keeps USER_HOT when there are no arguments or the key is absent.
     */
    var tabType: String = TabType.USER_HOT
        private set
    /**
     * The page number of the last delivery. onLoadMore requests the page after it.
     */
    var currentPage = 0
        private set
    /**
     * Copied from each delivery. It decides whether the pull-refresh view allows load-more.
     */
    private var hasMore = true

    /**
     * Buffers for deliveries that arrive while the matching adapter is null. A null buffer means
     * nothing was delivered; an empty one means an empty result was delivered.
     */
    private var feedList: ArrayList<CardBean>? = null
    private var roomList: ArrayList<LantaRenFlowV3Bean>? = null
    // 待消费的刷新标志，initView 时清除
    private var pendingRefresh: Boolean? = null
    /**
     * Index into feedAdapter.data of the card whose voice is playing or last played. Every reader
     * bounds-checks it against the current data size.
     */
    private var playingPosition = 0

    val isLoadMoreEnabled: Boolean
        get() = hasMore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the default USER_HOT stays in place.
        arguments?.let { tabType = it.getString(PARAM_TYPE_KEY, TabType.USER_HOT) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFunnyListBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before any click, because it creates the adapters the listeners rely
        // on.
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        binding?.tvGoToLook?.setOnClickListener { onHeaderClick(it) }
    }

    private fun onHeaderClick(view: View) {
        // The debounce and the parent type check both return silently. Only a FunnyV2Fragment
        // parent can switch to the room tab.
        if (UiUtils.isFastClick() || parentFragment !is FunnyV2Fragment) return
        (parentFragment as FunnyV2Fragment).selectRoomHotTab()
    }

    /**
     * Builds the adapter, empty state and layout for the tab type, consuming any buffered list. It
     * runs once per created view, so each new RecyclerView gets one decoration and one scroll
     * listener.
     */
    private fun initView() {
        binding?.let { b ->
            b.pullRefresh.setPullRefreshEnable(false)
            // hasMore may already reflect a delivery that was buffered before the view existed.
            b.pullRefresh.setLoadMoreEnable(hasMore)
            b.pullRefresh.setOnLoadMoreListener { onLoadMore() }
            // Gives the header button a rounded background in code, with the corner radius taken
            // from a dimension resource.
            val drawable = GradientDrawable()
            drawable.setColor(ColorStateList.valueOf(resources.getColor(R.color.color_181818_5)))
            drawable.setCornerRadius(
                resources.getDimensionPixelSize(R.dimen.dimen_15_dp).toFloat()
            )
            b.tvGoToLook.background = drawable

            // 消费刷新标志
            if (pendingRefresh == true) {
                pendingRefresh = null
            }

            // 创建 Adapter + 填充数据，按 tabType 区分房间 Tab 与用户 Tab
            val isRoomTab = tabType == TabType.ROOM_HOT || tabType == TabType.ROOM_COL
            if (isRoomTab) {
                // 房间 Tab：创建 roomAdapter
                val safeList = roomList?.takeIf { it.isNotEmpty() } ?: ArrayList()
                roomAdapter = FunnyRoomMultipleAdapter(tabType, safeList)
                // The empty state is visible only when an empty result was actually buffered. A
                // null buffer (no load finished yet) keeps it hidden.
                if (tabType == TabType.ROOM_COL) {
                    // ROOM_COL 使用独立空态 vgEmpty，这里同步初始空状态
                    b.vgEmpty.visibility = if (roomList?.isEmpty() == true) View.VISIBLE else View.GONE
                } else {
                    // ROOM_HOT 使用空态 homeUserEmpty
                    b.homeUserEmpty.setEmptyText(UiUtils.getString(R.string.txt_no_selected_room))
                    b.homeUserEmpty.visibility = if (roomList?.isEmpty() == true) View.VISIBLE else View.GONE
                }
                if (!roomList.isNullOrEmpty()) {
                    // Reports the visible item bounds after a delay, only when there is initial
                    // data to show.
                    CommonUtils2.reportGroupBoundsDelayed(binding?.recyclerView, true)
                }
                // Cleared so later deliveries go straight to the adapter instead of the buffer.
                roomList = null
                b.recyclerView.adapter = roomAdapter
                // 设置房间 Tab 布局：单列列表/两列网格
                if (UiUtils.isSingleColumn(requireContext())) {
                    b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                    b.recyclerView.addItemDecoration(UiUtils.createItemDecoration(mContext, 9, false))
                } else {
                    val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
                    // Every position returns span 1, so each room fills exactly one of the two
                    // columns.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return 1
                        }
                    }
                    b.recyclerView.layoutManager = gridLayoutManager
                    b.recyclerView.addItemDecoration(UiUtils.createItemDecoration(mContext, 4, false))
                }
                b.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Visible bounds are reported only when scrolling stops, not on every
                        // scroll frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            CommonUtils2.reportGroupBounds(recyclerView)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                // Room cards react only to child clicks (the ad_layout view); no item click
                // listener is set.
                roomAdapter?.setOnItemChildClickListener(this)
            } else {
                // 用户 Tab：创建 feedAdapter
                val safeList = feedList?.takeIf { it.isNotEmpty() } ?: ArrayList()
                feedAdapter = FunnyFeedV2Adapter(safeList)
                if (!feedList.isNullOrEmpty()) {
                    CommonUtils2.reportGroupBoundsDelayed(b.recyclerView, true)
                }
                // Same rule as the room tabs: the empty state appears only for a delivered empty
                // list.
                b.homeUserEmpty.visibility = if (feedList?.isEmpty() == true) View.VISIBLE else View.GONE
                feedList = null
                b.recyclerView.adapter = feedAdapter
                // 设置用户 Tab 布局：垂直列表
                b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                // User cards always use a single vertical list with a spacing of 10.
                b.recyclerView.addItemDecoration(UiUtils.createItemDecoration(requireContext(), 10, false))
                b.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            CommonUtils2.reportGroupBounds(recyclerView)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
                feedAdapter?.setOnItemChildClickListener(this)
                feedAdapter?.setOnItemClickListener(this)
            }
        }
    }

    /**
     * Does nothing when not hosted by FunnyV2Fragment, so the load-more spinner is only stopped by
     * a later delivery.
     */
    private fun onLoadMore() {
        if (parentFragment !is FunnyV2Fragment) return
        (parentFragment as FunnyV2Fragment).loadHotFeeds(currentPage + 1, getTabTypeOf(this))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter is FunnyFeedV2Adapter) {
            // Assumes the clicked position holds a non-null card.
            val feed: CardBean = adapter.data[position]!!
            when (view.id) {
                R.id.funnyPlayMeIv -> {
                    // 跟随对方进入房间，并上报点击事件
                    try {
                        // Adds follow parameters to the card's scheme URL before navigating. Any
                        // exception (for example a missing URL) is swallowed, and the click is
                        // still reported below.
                        val uri = Uri.parse(feed.scheme_url).buildUpon()
                            .appendQueryParameter("enter_type", "FLOW_WITH_TA")
                            .appendQueryParameter("follow_uid", feed.uid)
                            .appendQueryParameter("follow_name", feed.nick_name)
                            .build().toString()
                        RouteScheme.navigate(uri, null)
                    } catch (e: Exception) {
                    }
                    val currentRoom = feed.current_room
                    if (currentRoom != null) {
                        // Maps the current room type for reporting: "GAME" gives 1, "SONG" gives
                        // 2, anything else gives 0.
                        val status: Int
                        if (TextUtils.equals("GAME", currentRoom.type)) {
                            status = 1
                        } else if (TextUtils.equals("SONG", currentRoom.type)) {
                            status = 2
                        } else {
                            status = 0
                        }
                        val sb = JsonParams()
                        sb.put("status", status)
                        sb.put("room_id", feed.voice_room_id)
                        val buttonSource = sb.json.toString()
                        // The click is reported only when the card has a current room.
                        AnalyticsReporter.reportClickWithExtra(
                            requireContext(),
                            -301, 26, buttonSource
                        )
                    }
                }
                R.id.funnyVoiceLl -> playFeedVoice(feed, position)
            }
        } else if (adapter is FunnyRoomMultipleAdapter) {
            if (view.id == R.id.ad_layout) {
                if (view is ETADLayout) {
                    // The ad click is reported before the item checks, so it is recorded even when
                    // the room is missing.
                    view.reportClick()
                }
                val item = adapter.getItem(position)
                if (item == null || item.room == null) return
                val roomId = item.room.voice_room_id
                val bundle = JumpLantaRen.buildBundle("", source = "", switchSource = item.room.switchSource)
                // Tags the join with the tab it came from: "collectTab" for ROOM_COL, "specTab"
                // otherwise.
                HomeTabState.traceTag = if (tabType == TabType.ROOM_COL) "collectTab" else "specTab"
                // The join result comes back as a Pair, which showRoomInfo uses to decide whether
                // to show the room info dialog.
                JumpLantaRen.joinRoomById(requireActivity(), roomId, bundle) { showRoomInfo(roomId, item, "home", it) }
            }
        }
    }

    /**
     * Returns when joinInfo.first is true. Otherwise it opens the info dialog, treating a missing
     * collect status as not collected and a missing name as "".
     */
    private fun showRoomInfo(roomId: Long, v3Bean: LantaRenFlowV3Bean, recommendInfo: String, joinInfo: Pair<Boolean, LantaRenCombineInfo?>) {
        if (joinInfo.first) return
        val isCollected = joinInfo.second?.voice_room?.collect_status ?: false
        RoomInfoCardDialog.show(requireActivity(), roomId, v3Bean.room?.name ?: "", recommendInfo, isCollected, joinInfo.second?.voice_room?.switchSource)
    }

    /**
     * Toggles voice playback for a user card. It refuses while the manager holds combine info
     * (shown as a toast) and when the URL or duration is empty. Tapping the card whose URL is
     * already playing stops it. Otherwise the tapped card starts playing, and the callbacks keep
     * its state and countdown in step.
     */
    fun playFeedVoice(feed: CardBean?, position: Int) {
        val adapter = feedAdapter ?: return
        if (LantaRenManager.getInstance().hasCombineInfo()) {
            UiUtils.showToast(this, getString(R.string.toast_current_in_room))
            return
        }
        if (feed == null) return
        val voiceDuration = feed.voice_duration
        val currentVoice = feed.voice_url
        if (currentVoice.isNullOrEmpty() || voiceDuration.isNullOrEmpty()) return
        // Durations such as "0" or "05" are rejected, because they start with "0".
        if (voiceDuration.startsWith("0")) return

        // Must run before playingPosition moves, so the previously playing card is the one reset.
        setCardPlaying(false)
        playingPosition = position
        if (position < adapter.data.size) {
            val currentFeed = adapter.data[position]
            // Matching the global current URL makes a second tap on the playing card act as stop.
            if (TextUtils.equals(currentFeed.voice_url, AnalyticsTracker.currentUrl)) {
                AnalyticsTracker.stop()
                val playingFeed = adapter.data[position]
                playingFeed.isPlaying = playingFeed.isPlaying
                adapter.notifyItemChanged(position, "notify_funny_voice")
                return
            }
        }
        // Seeds the countdown with the full duration; a non-numeric value becomes 0.
        feed.currentDuration = voiceDuration.toIntOrNull() ?: 0
        AnalyticsTracker.play(feed.voice_url, object : AudioCallback() {
            override fun onError() {
                super.onError()
                setCardPlaying(false)
            }

            override fun onStart() {
                // The list may have changed before playback starts, so the position is checked
                // again before marking the card.
                if (adapter.data.isNotEmpty() && position <= adapter.data.size - 1) {
                    (adapter.data[position] as? CardBean)?.isPlaying = true
                    setCardPlaying(true)
                }
            }

            override fun onProgress(currentPosition: Long, duration: Long) {
                updateVoiceProgress(currentPosition, duration)
            }

            override fun onComplete() {
                setCardPlaying(false)
            }
        })
    }

    /**
     * Shows the remaining time on the playing card as (duration - currentPosition) / 1000,
     * truncated. For example, 15000 and 4200 give 10. It ignores a non-positive duration and
     * positions outside the data.
     */
    fun updateVoiceProgress(currentPosition: Long, duration: Long) {
        val adapter = feedAdapter ?: return
        if (duration <= 0 || playingPosition < 0 || adapter.data.isEmpty()) return
        if (playingPosition > adapter.data.size - 1) return
        val current = ((duration - currentPosition) / 1000).toInt()
        (adapter.data[playingPosition] as? CardBean)?.currentDuration = current
        adapter.notifyItemChanged(playingPosition, "notify_funny_voice")
    }

    /**
     * Sets the flag on the card at playingPosition. Stopping also resets its countdown to 0.
     * Nothing happens if there is no feed adapter or the position is out of range.
     */
    fun setCardPlaying(isPlaying: Boolean) {
        val adapter = feedAdapter ?: return
        if (adapter.data.isEmpty()) return
        if (playingPosition > adapter.data.size - 1) return
        (adapter.data[playingPosition] as? CardBean)?.let { feed ->
            feed.isPlaying = isPlaying
            if (!isPlaying) feed.currentDuration = 0
            adapter.notifyItemChanged(playingPosition, "notify_funny_voice")
        }
    }

    fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToPosition(position)
    }

    /**
     * Only user cards handle whole-item clicks: the card's ad view reports the click, then the
     * profile opens.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter is FunnyFeedV2Adapter) {
            val feed: CardBean? = adapter.data[position]
            if (feed != null) {
                val etadLayout = view.findViewById<ETADLayout>(R.id.etadLayout)
                etadLayout?.reportClick()
                reportUserExposure(feed)
            }
        }
    }

    /**
     * A missing or non-numeric uid becomes 0, and that value is still passed to
     * openUserProfileById.
     */
    fun reportUserExposure(feed: CardBean) {
        val uid = feed.uid?.toLongOrNull() ?: 0L
        RouteUtil.openUserProfileById(uid)
    }

    /**
     * Ignored unless this is a room tab. Items without a room are dropped. Page 1 replaces the
     * list and sets the empty state; later pages append. A null list on a later page changes no
     * data but still ends the loading state.
     */
    fun onRoomsLoaded(page: Int, hasMore: Boolean, newData: List<LantaRenFlowV3Bean>?, combineInfos: List<GameEnterBean>?) {
        val tabType = getTabTypeOf(this)
        if (tabType != TabType.ROOM_HOT && tabType != TabType.ROOM_COL) return

        // 数据筛选：仅保留 room 不为空的项
        val filtered = newData?.filter { item -> item.room != null }?.let { ArrayList(it) }

        // Page and hasMore are stored before the adapter check, so they apply even when the data
        // is only buffered.
        currentPage = page
        this.hasMore = hasMore
        val adapter = roomAdapter
        if (adapter == null) {
            // Each buffered delivery replaces the previous buffer. A null list buffers as empty,
            // so initView will show the empty state.
            roomList = ArrayList()
            if (!filtered.isNullOrEmpty()) roomList?.addAll(filtered)
            return
        }
        if (filtered != null) {
            if (page == 1) {
                adapter.setNewData(filtered)
                // ROOM_COL 数据加载完成后更新独立空态
                if (tabType == TabType.ROOM_COL) {
                    binding?.vgEmpty?.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
                } else if (tabType == TabType.ROOM_HOT) {
                    binding?.homeUserEmpty?.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
                }
            } else {
                adapter.addData(filtered)
            }
            // 房间数据刷新后重新上报曝光
            CommonUtils2.reportGroupBoundsDelayed(binding?.recyclerView, true)
        } else if (page == 1) {
            // 空数据处理：清空列表并更新对应空态
            adapter.setNewData(ArrayList())
            if (tabType == TabType.ROOM_COL) {
                binding?.vgEmpty?.visibility = View.VISIBLE
            } else if (tabType == TabType.ROOM_HOT) {
                binding?.homeUserEmpty?.visibility = View.VISIBLE
            }
        }
        // Runs for every delivery that reaches an adapter, so the load-more spinner always stops
        // and load-more follows hasMore.
        binding?.pullRefresh?.finishLoadMore()
        binding?.pullRefresh?.setLoadMoreEnable(hasMore)
    }

    /**
     * Ignored unless the tab is USER_HOT. It follows the same page 1 replace, later-page append
     * and buffering rules as onRoomsLoaded, but without filtering.
     */
    fun onUsersLoaded(page: Int, hasMore: Boolean, newData: List<CardBean>?) {
        val tabType = getTabTypeOf(this)
        if (tabType != TabType.USER_HOT) return
        currentPage = page
        this.hasMore = hasMore
        val adapter = feedAdapter
        if (adapter == null) {
            feedList = ArrayList()
            if (!newData.isNullOrEmpty()) feedList?.addAll(newData)
            return
        }
        // Null data on page 1 clears the list and shows the empty state.
        if (newData != null) {
            if (page == 1) {
                adapter.setNewData(newData)
                // An empty page-1 list shows the empty state, the same as a null one.
                binding?.homeUserEmpty?.visibility = if (newData.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(newData)
            }
            CommonUtils2.reportGroupBoundsDelayed(binding?.recyclerView, true)
        } else if (page == 1) {
            // 空数据处理：清空列表并显示空态
            adapter.setNewData(ArrayList())
            binding?.homeUserEmpty?.visibility = View.VISIBLE
        }
        binding?.pullRefresh?.finishLoadMore()
        binding?.pullRefresh?.setLoadMoreEnable(hasMore)
    }

    fun clearPendingState() {
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // Re-reports visible bounds each time the page becomes visible, then reports a view event
        // carrying the tab type.
        binding?.let { CommonUtils2.reportGroupBoundsDelayed(it.recyclerView, true) }
        val sb = JsonParams()
        sb.put("loaction_tab", tabType)
        AnalyticsReporter.reportViewWithExtra(requireContext(), -9, 26, sb.json.toString())
    }

    /**
     * Stops any playing audio and resets the card at playingPosition to show its full duration
     * again (non-numeric gives 0). Returns early on tabs without a feed adapter.
     */
    override fun onPause() {
        super.onPause()
        val adapter = feedAdapter ?: return
        if (AnalyticsTracker.isPlaying()) {
            AnalyticsTracker.stop()
        }
        if (adapter.data.isEmpty()) return
        if (playingPosition < 0 || playingPosition >= adapter.data.size) return
        val playingCard: CardBean? = adapter.data[playingPosition]
        if (playingCard != null) {
            val voice = adapter.data[playingPosition]
            val duration = if (voice != null) voice.voice_duration?.toIntOrNull() ?: 0 else 0
            playingCard.currentDuration = duration
        }
        adapter.notifyItemChanged(playingPosition, "notify_funny_voice")
    }

    /**
     * The adapter is detached before the binding is dropped. With the adapters null, later
     * deliveries are buffered again and the voice methods return early until the next initView.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        feedAdapter = null
        roomAdapter = null
        binding = null
        super.onDestroyView()
    }
}
