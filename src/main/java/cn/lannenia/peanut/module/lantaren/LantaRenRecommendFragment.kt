/*
 * Drives a home screen of room listings: it loads one flow response, builds type tabs over a
 * ViewPager of LantaRenListFragment pages, and fills the top recommend grid, the notice flipper,
 * the sign-in button and the auto-join dialog from that same response. Refreshing goes through the
 * pull-refresh view, whose listener calls initData, and FlowCallback applies the result.
 * Separately, a main-thread Handler polls pending red packets while the fragment is resumed and
 * runs a one-second countdown on the head of redPacketItems, dropping it from the queue once its
 * open time passes. A lazily inflated overlay holds the random-match buttons and the mini
 * exclusive entry, shown or hidden by bus events and by the selected tab.
 */
package cn.lannenia.peanut.module.lantaren

import app.chat.safe.AccountManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import args.BundleUtils
import bus.Logger
import ca.a_2
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.im.ui.chatemoji.ParamMapFactory
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.NoticeBean
import cn.lannenia.peanut.bean.PopupBean
import cn.lannenia.peanut.bean.LantaRenFlowV2Bean
import cn.lannenia.peanut.bean.LantaRenListBean
import cn.lannenia.peanut.bean.LantaRenRedPacketsPendingBean
import cn.lannenia.peanut.bean.LantaRenRedPacketsPendingItem
import cn.lannenia.peanut.bean.LantaRenType
import cn.lannenia.peanut.module.main.BottomTabController
import cn.lannenia.peanut.module.newcomer.dialog.ExclusiveRecommendDialog
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenTopListAdapter
import cn.lannenia.peanut.module.lantaren.module.search.NewLantaRenSearchActivity
import cn.lannenia.peanut.util.MagicIndicatorHelper
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.BaseFragment
import app.anim.ImageUrls
import constant.GuildRouteConstants
import dance.DiscosDanceManager
import lantaren.interact.PartyEntryEvent
import net.gardanex.ApiException
import exclusive.MiniExclusiveRemoveEvent
import exclusive.MiniExclusiveShowEvent
import app.homecontrol.HomeControlManager
import app.main.ui.MainListener
import app.main.ui.MeClickListener
import app.ui.MessageVerifier
import navigator.ActivityNavigator
import app.observer.NetErrorSubscriber
import popup.PopupState
import app.route.RouteScheme
import app.route.RouteUtil
import signin.SignInDialogLauncher
import analytics2.AnalyticsReporter
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.datetime.DateUtils
import app.util.HomeTabState
import app.util.ParamMap
import app.util.SystemUtils
import viewbinding.ExclusiveRecommendMiniEnterBinding
import app.ui.binding.FragmentLantaRenRecommendBinding
import app.ui.binding.IncludeRecommendTopHotSongBinding
import app.ui.binding.IncludeRecommendTopNormalBinding
import app.keys2.RouteArgs
import rxbus.b_2
import kotlin.math.min

/**
 * Reacts to account changes through a java.util.Observer registered in onViewCreated and removed
 * in onDestroyView, so the observer never outlives the binding it writes to.
 */
class LantaRenRecommendFragment : BaseFragment(), MainListener, MeClickListener {
    private lateinit var binding: FragmentLantaRenRecommendBinding
    /**
     * Tab definitions from the last flow response that had room_types; reportRoomTypeSelected
     * indexes into it, so it stays null until the first successful load.
     */
    private var roomTypes: ArrayList<LantaRenType>? = null
    /**
     * Index of the selected ViewPager page, written only in onPageSelected; setupRoomTabs uses it
     * to find which visible page to reload when tabs are kept.
     */
    private var currentPage = 0
    /**
     * Cached in scrollToHighlight so resetScrollPosition can scroll the same view back to 0 later;
     * stays null if the indicator has no scroll_view child.
     */
    private var scrollView: HorizontalScrollView? = null
    private val requester =
        LantaRenModel(lantaRenActionListener = this)
    /**
     * Pending red packets in queue order: index 0 is the one shown on the card and counted down.
     * It is replaced wholesale by each poll response and shortened from the front by
     * advanceRedPacketQueue.
     */
    private var redPacketItems = arrayListOf<LantaRenRedPacketsPendingItem>()

    // 选中状态
    private var selectedRoomType = ""
    /**
     * Stays true until the first selection of the ALL tab has been skipped, so that selection does
     * not refetch data that was just loaded. setupRoomTabs clears it early when the default tab is
     * not ALL, so the first later move to ALL does refetch.
     */
    private var isFirstPage = true
    private var allTabPosition = -1 // ALL 标签的索引位置
    private var blankTabPosition = -1 // value 为空的标签的索引位置

    /**
     * 重置滚动位置的Runnable
     */
    private val resetScrollRunnable = Runnable {
        resetScrollPosition()
    }

    /**
     * 滚动到高亮位置的Runnable
     */
    private val scrollToHighlightRunnable = Runnable {
        scrollToHighlight()
    }

    /**
     * Inflated once per fragment instance and shared by setupOverlayViews, the mini exclusive
     * events and setMatchingIconsVisible, so all of them update the same views.
     */
    private val overlayBindingLazy by lazy {
        ExclusiveRecommendMiniEnterBinding.inflate(layoutInflater)
    }

    /**
     * Runs on each account notification: the party entry is hidden for a pure member, and message
     * verification is turned on or off to match pure mode.
     */
    private val userStateObserver = java.util.Observer { _, _ ->
        binding.partyEntryImage.isVisible = !AccountManager.isPureMember()
        // 同步消息校验的开关
        MessageVerifier.Holder.instance.setVerifyEnabled(AccountManager.pureModeEnabled)
    }

    override fun getSource(): String = "PARTY"

    fun getOverlayBinding(): ExclusiveRecommendMiniEnterBinding = overlayBindingLazy

    companion object {
        /**
         * Red packet poll period while the queue has items; EMPTY_POLL_INTERVAL_MS halves it
         * (20000 ms) while the queue is empty, so new packets appear sooner.
         */
        const val POLL_INTERVAL_MS = 40000L
        const val EMPTY_POLL_INTERVAL_MS = 20000L
        const val SIGN_IN_IMAGE_TAG = "signInImage"
    }

    private val pageChangeListener = PageChangeListener()

    /**
     * Carries both the poll and the countdown runnables; onPause clears everything on it, which
     * stops both loops until onResume starts polling again.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val redPacketCountdown = CountdownRunnable()

    /**
     * One tick per second for the head packet. For example, with open_time_ms 3500 ms ahead, ticks
     * at about 0, 1, 2 and 3 s update the text; the tick at about 4 s sees remainMs ≤ 0 and
     * advances the queue.
     */
    inner class CountdownRunnable : Runnable {
        override fun run() {
            if (redPacketItems.size == 0) {
                return
            }
            val item = redPacketItems[0]
            // A null open time counts as 0, so remainMs is negative and such an item is dropped on
            // its first tick.
            val remainMs = (item.open_time_ms ?: 0L) - System.currentTimeMillis()
            if (remainMs > 0) {
                updateRedPacketCountdown(item)
                handler.postDelayed(this, 1000)
            } else {
                advanceRedPacketQueue()
            }
        }
    }

    private val pollRunnable = PollRunnable()

    /**
     * Self-rescheduling poll. The countdown is rebound only when the queue was empty before the
     * request, so an already running countdown chain is not posted a second time on the same
     * handler.
     */
    inner class PollRunnable : Runnable {
        override fun run() {
            requestRedPackets(redPacketItems.size == 0)
            // The interval is chosen after the request call but before its response arrives, so it
            // reflects the queue as it was: 20000 ms if empty, otherwise 40000 ms.
            handler.postDelayed(
                this,
                if (redPacketItems.size == 0) EMPTY_POLL_INTERVAL_MS else POLL_INTERVAL_MS
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLantaRenRecommendBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clears the queue and every listener and delayed runnable that touches binding before the
     * view goes away; the red packet handler itself is already cleared in onPause.
     */
    override fun onDestroyView() {
        redPacketItems.clear()
        Logger.removeTarget(this)
        AccountManager.deleteObserver(userStateObserver)
        // 清理滚动效果延迟任务
        binding.indicator.removeCallbacks(scrollToHighlightRunnable)
        // resetScrollRunnable was posted on the root view in scrollToHighlight, so it has to be
        // removed from that same view.
        binding.root.removeCallbacks(resetScrollRunnable)
        super.onDestroyView()
        requester.clear()
    }

    override fun onMeClick() {
        binding.appBar.offsetTopAndBottom(0)
        binding.appBar.u(true, true)
        binding.pullRefresh.i()
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending callback and message on this handler, both
        // pollRunnable and redPacketCountdown.
        handler.removeCallbacksAndMessages(null)
    }

    @b_2(thread = a_2.MAIN_THREAD)
    fun onDisplayMiniExclusiveEvent(event: MiniExclusiveShowEvent) {
        val popupBean = event.popupBean
        overlayBindingLazy.apply {
            exclusiveCl.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(context, avatarImageView, popupBean.avatar)
            roomTitleTextView.text = popupBean.name
            rootLayout.setOnClickListener { view ->
                onExclusivePopupClick(popupBean, this@LantaRenRecommendFragment, view)
            }
        }
    }

    @b_2(thread = a_2.MAIN_THREAD)
    fun onRemoveMiniExclusiveEvent(event: MiniExclusiveRemoveEvent?) {
        overlayBindingLazy.exclusiveCl.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Fetches right away with isBindPolling true so the countdown restarts after onPause
        // cleared it; the next poll follows after POLL_INTERVAL_MS.
        requestRedPackets(true)
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type that setupRoomTabs tries to preselect; an empty value leaves the choice to each
        // type's isSelected flag.
        selectedRoomType = HomeControlManager.getTypeByIndex(2)
        Logger.addTarget(this)
        BottomTabController.loadBackgroundIcon(binding.topBgView)
        initView()
        startRefreshing()
        // 监听用户状态变化，例如切换模式
        AccountManager.addObserver(userStateObserver)
    }

    /**
     * Called by the pull-refresh listener; the empty view is hidden up front and shown again by
     * FlowCallback.onError only if no pages exist.
     */
    private fun initData() {
        if (activity == null) return
        binding.emptyView.visibility = View.GONE
        requester.getLantaRenFlow(1, 0, "ALL", FlowCallback())
    }

    /**
     * Wires click listeners and the pull-refresh listener, which is the single path to initData;
     * startRefreshing in onViewCreated runs after this so the listener is already set.
     */
    private fun initView() {
        binding.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(context)
        val createLiveEntry = AccountManager.getCreateLiveEntrance()
        // 是否允许创建语音房，如果不允许，则隐藏语音房入口。
        val bCreateRoomVisible = ((createLiveEntry != 0) || UiUtils.isCreateRoomEnabled())
        binding.createRoomImage.visibility = if (bCreateRoomVisible) View.VISIBLE else View.GONE
        if (bCreateRoomVisible) {
            AnalyticsReporter.reportViewWithId(
                context,
                -102L,
                21
            )
        }

        binding.searchImage.setOnClickListener { openSearch(it) }

        binding.partyEntryImage.setOnClickListener { onPartyEntryClick(it) }

        // Both the action and the retry callbacks restart loading the same way as a pull refresh.
        binding.emptyView.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                startRefreshing()
            }

            override fun onRetry() {
                //重试
                startRefreshing()
            }
        })
        binding.pullRefresh.setOnRefreshListener {
            initData()
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.createRoomImage.setOnClickListener {
            onCreateRoomClick(it)
        }
        // 初始延迟2秒后滚动到高亮位置
        binding.indicator.postDelayed(scrollToHighlightRunnable, 2000L)

        setupOverlayViews()
    }

    /**
     * Removing existing children first means a second call does not add a second copy of the
     * overlay root to matchingLayout.
     */
    private fun setupOverlayViews() {
        binding.matchingLayout.apply {
            if (childCount > 0) {
                removeAllViews()
            }
            ImageLoader.getInstance().loadImage(mContext, overlayBindingLazy.randomMatchingIv, ImageUrls.Images.pomeloSjppBtn)
            overlayBindingLazy.randomMatchingIv.setOnClickListener { onOverlayImageClick(it) }
            ImageLoader.getInstance().loadImage(mContext, overlayBindingLazy.ktvRandomMatchingIv, ImageUrls.Images.ktvRandomIcon)
            overlayBindingLazy.ktvRandomMatchingIv.setOnClickListener { onKtvMatchingClick(it) }
            addView(overlayBindingLazy.rootLayout)
        }
        AnalyticsReporter.reportViewWithId(
            requireContext(),
            -114L,
            21
        )
    }

    private fun onOverlayImageClick(view: View) {
        AnalyticsReporter.reportClickWithId(
            requireContext(),
            -114L,
            21
        )
        JumpLantaRen.startRandomMatch(from = "ROOM_TAB")
    }

    private fun onKtvMatchingClick(view: View) {
        // KTV随机匹配
        JumpLantaRen.startRandomMatch(roomType = "", from = "ROOM_TAB")
        AnalyticsReporter.reportClickWithId(
            requireContext(),
            -6104L,
            30
        )
    }

    /**
     * Joins only the head packet's room, and only when its voice_room_id is positive; a null id
     * counts as 0 and the click does nothing.
     */
    private fun onRedPacketClick(view: View) {
        if (redPacketItems.size <= 0) {
            return
        }
        val redPacketsPendingItem = redPacketItems.get(0)
        if ((redPacketsPendingItem.voice_room_id ?: 0L) <= 0L) {
            return
        }

        reportRedPacketShow(redPacketsPendingItem, true)

        val bundle =
            JumpLantaRen.buildBundle("ROOM_TAB", null, false, null, "VOICE_ROOM_TAB_RED")
        JumpLantaRen.joinRoomById(mContext, redPacketsPendingItem.voice_room_id ?: 0L, bundle, null)
    }

    /**
     * Builds the same room_id and uid extra for both uses; isClick picks a click report and
     * returns early, otherwise a view report is sent.
     */
    private fun reportRedPacketShow(
        redPacketsPendingItem: LantaRenRedPacketsPendingItem,
        isClick: Boolean,
    ) {
        val extra = ParamMap().apply {
            append("room_id", redPacketsPendingItem.voice_room_id)
            append("uid", AccountManager.getUid())
        }.params.toString()
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(
                mContext,
                -1840,
                21,
                extra
            )
            return
        }
        // 上报
        AnalyticsReporter.reportViewWithExtra(
            mContext,
            -1840,
            21,
            extra
        )

    }

    private fun openSearch(view: View) {
        AnalyticsReporter.reportClickWithId(
            context,
            -4L,
            21
        )
        startActivity(Intent(context, NewLantaRenSearchActivity::class.java))
    }

    /**
     * Only calls i() on the pull-refresh view; loading itself happens in the refresh listener set
     * in initView.
     */
    private fun startRefreshing() {
        binding.pullRefresh.i()
    }

    private fun onRoomItemClick(
        isTopHotSong: Boolean,
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int,
    ) {
        // site names the column for positions 0 to 2 of the three-column grid; any other position
        // gives an empty string, e.g. position 4 reports site "".
        adapter?.run {
            val bean = adapter.getItem(position)
            if (bean is LantaRenListBean) {
                val site = when (position) {
                    0 -> "left"
                    1 -> "middle"
                    2 -> "right"
                    else -> ""
                }
                val extra = ParamMap().apply {
                    append("room_id", bean.voice_room_id)
                    append("room_type", bean.room_type)
                    append("site", site)
                }.params.toString()
                AnalyticsReporter.reportClickWithExtra(
                    mContext,
                    if (isTopHotSong) -8011 else -115,
                    if (isTopHotSong) 26 else 21,
                    extra
                )

                // Hot-song and normal layouts report different ids and types but join the room the
                // same way.
                val bundle = JumpLantaRen.buildBundle("home")
                JumpLantaRen.joinRoomById(requireActivity(), bean.voice_room_id, bundle)
            }
        }
    }

    private fun resetScrollPosition() {
        scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * 滚动到高亮位置
     */
    private fun scrollToHighlight() {
        // 直接通过MagicIndicator获取滚动视图
        scrollView =
            binding.indicator.findViewById(R.id.scroll_view)
        // After a 2000 ms delay from initView, the tab strip scrolls to x = 500, and 800 ms later
        // resetScrollRunnable brings it back to 0.
        scrollView?.let {
            it.smoothScrollTo(500, 0)
            // 800毫秒后自动回到原来位置
            binding.root.postDelayed(resetScrollRunnable, 800L)
        }
    }

    private fun onPartyEntryClick(view: View) {
        AnalyticsReporter.reportClickWithId(
            context,
            -103L,
            21
        )
        val event = PartyEntryEvent()
        DiscosDanceManager.post(event)
    }

    private fun onCreateRoomClick(view: View) {
        AnalyticsReporter.reportClickWithId(
            context,
            -102L,
            21
        )
        UiUtils.openCreateLantaRen(requireActivity())
    }

    private fun onNoticeClick(view: View) {
        RouteScheme.navigate(GuildRouteConstants.Path.GUILD_STORE, null)
        AnalyticsReporter.reportClickWithId(
            context,
            -3L,
            21
        )
    }

    private fun onSignInClick(view: View) {
        // 如果用户点击， 则打开签到页面
        showSignInDialog("click")
    }

    private fun showSignInDialog(type: String) {
        SignInDialogLauncher().show(requireActivity(), this, type)
    }

    /**
     * 打开网页活动页
     */
    private fun openWebActivity(url: String) {
        RouteUtil.navigate("/web/activity", RouteArgs.fromUrl(url))
    }

    /**
     * 上报 房间类型tab的选中事件
     */
    fun reportRoomTypeSelected(position: Int) {
        // Out-of-range positions and a null roomTypes are ignored, so this is safe to call before
        // the first flow response. Otherwise the tab value is stored in HomeTabState.currentTab
        // and reported.
        val lantaRenTypes = roomTypes
        if (lantaRenTypes == null || lantaRenTypes.size <= position) {
            return
        }
        // 记录当前选中的分类
        val type = lantaRenTypes[position].value
        HomeTabState.currentTab = type
        val extra = ParamMapFactory.create("", type).params.toString()
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -1832,
            30,
            extra
        )
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        /**
         * Each selection records the page, reports the type and picks which match button to show.
         * Selecting the ALL tab refetches the flow, except for the first time while isFirstPage is
         * still true.
         */
        override fun onPageSelected(position: Int) {
            currentPage = position
            reportRoomTypeSelected(position)
            if (position == allTabPosition) {
                if (isFirstPage) {
                    isFirstPage = false
                } else {
                    initData()
                }
            }
            // 切换到 value 为空的标签时显示 KTV 匹配入口，其他标签显示随机匹配入口
            val isBlankTabSelected = (position == blankTabPosition)
            // Only the tab whose value is empty shows the KTV match button; every other tab shows
            // the plain random match button.
            setMatchingIconsVisible(isBlankTabSelected)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * 切换随机匹配入口的显示
     * true:显示 KTV 随机匹配,false:显示随机匹配
     */
    fun setMatchingIconsVisible(isBlankTab: Boolean = false) {
        // Exactly one of the two buttons is visible after this call, depending on isBlankTab.
        overlayBindingLazy.apply {
            randomMatchingIv.isVisible = !isBlankTab
            ktvRandomMatchingIv.isVisible = isBlankTab
        }
    }

    /**
     * isBindPolling tells the callback whether to post the countdown after the data arrives.
     */
    private fun requestRedPackets(isBindPolling: Boolean) {
        requester.getRedPacketsPending(object : NetErrorSubscriber<LantaRenRedPacketsPendingBean>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
            }

            // A null response or a null list keeps the previous queue, and a non-null list
            // replaces it, even if that list is empty.
            override fun onNext(response: LantaRenRedPacketsPendingBean?) {
                response?.run {
                    response.red_pack_items?.run {
                        redPacketItems = this
                    }
                }
                // With an empty queue it returns before touching the card.
                if (redPacketItems.isEmpty()) {
                    return
                }
                updateRedPacketCard()
                if (isBindPolling) {
                    // 绑定数据刷倒计时
                    handler.post(redPacketCountdown)
                }
            }
        })
    }

    /**
     * 队列推进
     */
    private fun advanceRedPacketQueue() {
        // Dropping index 0 promotes the next packet. The card is redrawn or hidden, and a fresh
        // countdown is posted only while items remain.
        if (redPacketItems.size <= 0) {
            return
        }
        redPacketItems.removeAt(0)
        updateRedPacketCard()
        if (redPacketItems.size > 0) {
            handler.post(redPacketCountdown)
        }
    }

    /**
     * 更新红包
     */
    private fun updateRedPacketCard() {
        // Shows the head item, sends a view report for it each time the card is redrawn, and
        // rebinds the click handler to onRedPacketClick.
        if (redPacketItems.isEmpty()) {
            binding.redCl.isVisible = false
            return
        }
        val item = redPacketItems[0]
        binding.redCl.isVisible = true
        updateRedPacketCountdown(item)
        // 上报
        reportRedPacketShow(item, false)
        binding.redCl.setOnClickListener { view ->
            this.onRedPacketClick(view)
        }
    }

    /**
     * 更新TextView上显示的倒计时
     */
    private fun updateRedPacketCountdown(item: LantaRenRedPacketsPendingItem) {

        // Same remainMs formula as CountdownRunnable; when it is zero or less the text falls back
        // to the txt_init_time string rather than a negative countdown.
        val remainMs = (item.open_time_ms ?: 0L) - System.currentTimeMillis()
        binding.redPacketTimeText?.let { countText ->
            countText.text =
                if (remainMs > 0) DateUtils.formatCountdown(remainMs) else mContext.getString(R.string.txt_init_time)
        }
    }

    private fun onExclusivePopupClick(
        popupBean: PopupBean,
        fragment: LantaRenRecommendFragment,
        view: View,
    ) {
        // Marks the popup as clicked in PopupState before joining the room; a null lantaRenId
        // becomes room 0 both in the join and in the report.
        PopupState.userClicked = true
        val lantaRenID = popupBean.lantaRenId ?: 0L
        val bundle = JumpLantaRen.buildBundle(
            ownerInfo = BaseUser("", popupBean.uid, popupBean.name),
            source = "FLOW_REC"
        )
        JumpLantaRen.joinRoomById(
            fragment.context,
            popupBean.lantaRenId ?: 0L,
            bundle
        )
        val extra = ParamMap().apply {
            append("room_id", lantaRenID)
        }.params.toString()
        AnalyticsReporter.reportClickWithExtra(
            fragment.requireContext(),
            -3112,
            30,
            extra
        )
    }

    /**
     * 根据是否有热歌区域切换顶部布局
     */
    fun updateTopHotSongView(bean: LantaRenFlowV2Bean) {
        // 是否有热歌区域
        val hasHotSongView = bean.hot_song_top_area != null
        // Only one of top_hot_song_view and top_normal_view may stay in the layout: the one that
        // is not needed is detached, and the needed one is looked up.
        val tagView = if (hasHotSongView) {
            val nomalView = binding.root.findViewById<View?>(R.id.top_normal_view)
            nomalView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            binding.root.findViewById<View?>(R.id.top_hot_song_view)
        } else {
            val hotView = binding.root.findViewById<View?>(R.id.top_hot_song_view)
            hotView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            binding.root.findViewById<View?>(R.id.top_normal_view)
        }
        // If the needed view was not found, it is inflated into topLayout. For example, when a
        // response without hot_song_top_area follows one that had it, the hot-song view is removed
        // and the normal view is inflated again.
        if (hasHotSongView) {
            // 显示 top_hot_song_view
            if (tagView == null) {
                IncludeRecommendTopHotSongBinding.inflate(
                    layoutInflater,
                    binding.topLayout, true
                )
            }
        } else {
            if (tagView == null) {
                IncludeRecommendTopNormalBinding.inflate(
                    layoutInflater,
                    binding.topLayout, true
                )
            }
        }
    }

    inner class FlowCallback : NetErrorSubscriber<LantaRenFlowV2Bean>() {
        /**
         * Does nothing once the fragment has no activity. When the pager has no child pages yet,
         * the empty view with retry appears; if pages exist, they stay on screen.
         */
        override fun onError(e: ApiException?) {
            if (activity == null) return
            binding.pullRefresh.u()
            if (binding.viewPager.childCount == 0) {
                binding.emptyView.visibility = View.VISIBLE
            }
            UiUtils.showApiError(e)
        }

        /**
         * Order matters: updateTopHotSongView runs before showTopRooms, because showTopRooms looks
         * up room_top_list_rv inside whichever top layout is now present.
         */
        override fun onNext(bean: LantaRenFlowV2Bean?) {
            if (activity == null) return
            binding.contentLayout.visibility = View.VISIBLE
            // The modes are saved first, then the party entry follows pure mode directly from
            // AccountManager.
            AccountManager.saveModes(bean?.modes)
            binding.partyEntryImage.visibility =
                if (AccountManager.pureModeEnabled) View.GONE else View.VISIBLE

            binding.pullRefresh.u()
            bean?.run {
                showSignInImage(this.sign_in_status)
                updateTopHotSongView(this)
                showTopRooms(this.recommend, this.hot_song_top_area != null)
                showNotice(this.top_board)
                binding.emptyView.visibility = View.GONE
                setupRoomTabs(this)
                // A popup in auto_join_info opens ExclusiveRecommendDialog. Without a popup,
                // setupRoomTabs hands auto_join_info to the ALL page as voice_room_info, so only
                // one of the two receives it.
                val autoJoinInfo = bean.auto_join_info
                if (autoJoinInfo != null) {
                    val popupBean = autoJoinInfo.popup
                    if (popupBean != null) {
                        val bundle = bundleOf(
                            "bundle_exclusive" to popupBean,
                            "voice_room_id" to autoJoinInfo.voice_room_id,
                            "switch_source" to autoJoinInfo.switchSource
                        )
                        ActivityNavigator.showDialog(
                            requireActivity(),
                            ExclusiveRecommendDialog::class.java,
                            bundle
                        )
                    }
                }
            }
        }

        private fun showTopRooms(
            list: ArrayList<LantaRenListBean>?,
            isTopHotSong: Boolean,
        ) {
            // Returns silently when the fragment view or the grid is missing. A null or empty list
            // hides the grid and its title and detaches the adapter.
            val rv = view?.findViewById<RecyclerView>(R.id.room_top_list_rv) ?: return
            val recommendTitle = view?.findViewById<View>(R.id.recommond_title_tv)
            if (!list.isNullOrEmpty()) {
                CommonUtils.reportGroupBoundsDelayed(rv, true)
                rv.visibility = View.VISIBLE
                recommendTitle?.visibility = View.VISIBLE
                // At most three rooms are shown: a list of 5 becomes subList(0, 3), one per grid
                // column. The second adapter argument is 1 for the hot-song layout and 0
                // otherwise.
                val rvAdapter = LantaRenTopListAdapter(
                    if (list.size > 3) list.subList(0, 3) else list,
                    if (isTopHotSong) 1 else 0
                )
                // The spacing decoration is added only when none exists, so repeated refreshes do
                // not stack spacing.
                if (isTopHotSong && rv.itemDecorationCount == 0) {
                    rv.addItemDecoration(
                        UiUtils.createGridSpacingDecoration(
                            requireContext(),
                            10, false, false
                        )
                    )
                }
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = rvAdapter
                rvAdapter.setOnItemChildClickListener { adapter, view, position ->
                    onRoomItemClick(isTopHotSong, adapter, view, position)
                }
                // Bounds are reported again each time scrolling stops, in addition to the delayed
                // report sent when the list is filled.
                rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            CommonUtils.reportGroupBounds(recyclerView)
                        }
                    }
                })
            } else {
                rv.visibility = View.GONE
                rv.adapter = null
                recommendTitle?.visibility = View.GONE
            }
        }

        private fun showSignInImage(status: Int?) {
            // A status of -1 shows no button; null or any other value adds one. The tag lookup
            // adds the button only once, so the automatic dialog for status 0 opens only when the
            // button is first created.
            if (status != -1) {
                binding.roomOperatorLayout.findViewWithTag<View>(SIGN_IN_IMAGE_TAG) ?: run {
                    val signInImage = ImageView(requireContext()).apply {
                        setBackgroundResource(R.drawable.lucky_check_sign_ic)
                        tag = SIGN_IN_IMAGE_TAG
                        setOnClickListener { view ->
                            onSignInClick(view)
                        }
                    }
                    // Index childCount - 1 puts the button just before the current last child of
                    // roomOperatorLayout.
                    binding.roomOperatorLayout.addView(
                        signInImage,
                        binding.roomOperatorLayout.childCount - 1,
                        LinearLayout.LayoutParams(
                            UiUtils.dp2px(36),
                            UiUtils.dp2px(36)
                        )
                    )
                    // 状态为 0 时自动弹出签到
                    if (status == 0) {
                        showSignInDialog("auto")
                    }
                }
            }
        }

        /**
         * 更新公告
         */
        private fun showNotice(topBoard: NoticeBean?) {
            val noticeView = view?.findViewById<ViewGroup>(R.id.notice_view) ?: return
            val flipperView =
                view?.findViewById<ViewFlipper>(R.id.notice_view_flipper) ?: return
            // The flipper is stopped and emptied before each rebuild, so a refresh replaces the
            // old items instead of adding to them.
            flipperView.stopFlipping()
            flipperView.removeAllViews()
            if (topBoard == null || topBoard.list.isNullOrEmpty()) {
                noticeView.visibility = View.GONE
                return
            }
            noticeView.visibility = View.VISIBLE
            // At most ten notices are used: a list of 14 shows items 0 to 9, and a list of 3 shows
            // all three.
            topBoard.list.subList(0, min(topBoard.list.size, 10)).forEach { flip ->
                val itemView =
                    layoutInflater.inflate(R.layout.notice_item_content, flipperView, false)
                itemView.findViewById<TextView>(R.id.content_tv).text =
                    CommonUtils.applyHighlightSpans(
                        mContext,
                        flip.content, flip.hl_texts,
                        R.color.color_b19efd, null
                    )
                ImageLoader.getInstance().loadImage(
                    mContext,
                    itemView.findViewById<ImageView>(R.id.user_avatar_iv), flip.avatar
                )
                flipperView.addView(itemView)
            }
            noticeView.setOnClickListener { view ->
                onNoticeClick(view)
            }
            flipperView.startFlipping()
            AnalyticsReporter.reportViewWithId(
                context,
                -3L,
                21
            )
        }

        /**
         * Builds one LantaRenListFragment tab per room type and records which indexes are the ALL
         * tab, the empty-value tab and the default tab. Nothing changes when room_types is null.
         */
        private fun setupRoomTabs(bean: LantaRenFlowV2Bean) {
            if (bean.room_types != null) {
                roomTypes = bean.room_types
                val adapter = FragmentTabBuilder.Builder(activity)
                val titles = ArrayList<String>()
                var defaultIndex = 0
                // Only the ALL tab receives the preloaded flow, has_next, notice, newcomer package
                // and auto-join data in its arguments; the other pages get only type, category_id
                // and channel_name.
                bean.room_types!!.forEachIndexed { index, roomType ->
                    val title = roomType.name
                    val type = roomType.value
                    val args = BundleUtils.create("type", type)
                    if (type == "ALL") {
                        // ALL 标签页特殊处理
                        args.putParcelableArrayList(
                            "list", bean.flow
                        )
                        args.putBoolean("has_next", bean.has_next)
                        if (bean.auto_join_info?.popup == null) {
                            args.putParcelable(
                                "voice_room_info",
                                bean.auto_join_info
                            )
                        }
                        args.putParcelable("notice_tip", bean.top_board)
                        args.putParcelable(
                            "new_comer_package",
                            bean.new_comer_package
                        )
                        allTabPosition = index
                    }
                    // 分类 id
                    args.putLong("category_id", roomType.cid)
                    // channel_name字段，当前与标题相同
                    args.putString("channel_name", title)
                    adapter.add(
                        TabInfo(
                            title,
                            1f,
                            LantaRenListFragment::class.java.name, args
                        )
                    )
                    titles.add(title)

                    // 检查是否是首页需要选中的标签
                    if (selectedRoomType.isNotEmpty() && type == selectedRoomType) {
                        // A matching selectedRoomType wins over isSelected at the same index.
                        // Across indexes the last match sets defaultIndex; e.g. with
                        // selectedRoomType empty and isSelected set on indexes 1 and 3,
                        // defaultIndex becomes 3.
                        if (type != "ALL") {
                            isFirstPage = false
                        }
                        defaultIndex = index
                    } else if (roomType.isSelected) {
                        if (type != "ALL") {
                            isFirstPage = false
                        }
                        defaultIndex = index
                    }

                    // value 为空的标签页
                    if (type == "") {
                        blankTabPosition = index
                    }
                }
                binding.viewPager.apply {
                    // Only the tab count is compared. With an existing adapter of equal size the
                    // pages are kept, and only the visible LantaRenListFragment whose stored
                    // position equals currentPage is told to reload.
                    if (this.adapter != null && (this.adapter?.count ?: 0) == titles.size) {
                        // 如果tabs和之前一样就不需要重新创建viewpager
                        // 刷新其中的fragment
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment is LantaRenListFragment && fragment.isVisible) {
                                val arguments = fragment.arguments
                                val argCurrentIndex =
                                    arguments?.getInt("FragmentPagerItem:Position")
                                if (argCurrentIndex != null && argCurrentIndex == currentPage) {
                                    fragment.startLoadData()
                                    break
                                }
                            }
                        }
                    } else {
                        // New tab titles are bound to the indicator, and a new adapter is set
                        // before jumping to defaultIndex without animation.
                        MagicIndicatorHelper.bindImageLineTitles(
                            requireContext(),
                            titles,
                            binding.viewPager, binding.indicator,
                            0,
                            R.color.color_333333,
                            R.color.color_717375,
                            16f,
                            13f,
                            true
                        )
                        setAdapter(TabPagerAdapter(childFragmentManager, adapter.items))
                        setCurrentItem(defaultIndex, false)
                    }

                    // Reports the type of currentPage, which is the last page recorded by
                    // onPageSelected.
                    reportRoomTypeSelected(currentPage)
                }
            }
        }
    }
}
