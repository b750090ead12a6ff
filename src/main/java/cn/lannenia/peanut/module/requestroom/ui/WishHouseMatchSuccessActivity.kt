/*
 * Shows the wish-house match results as a swipeable card stack for one requirement id read from
 * the launch bundle, and closes the page at once when that id is not above zero. initViews builds
 * an audio auto-player and the stack RecyclerView, then initData loads the list through
 * RecordRepository. A first load plays an entry animation and a one-time guide, while later loads,
 * triggered by the sticky ResCrystalRefreshEvent, keep the visible card in front. currentPos,
 * moved by the stack listener on each swipe, is the shared index that audio callbacks, heartbeat
 * events and partial item refreshes all write to. Card clicks open a love-match dialog through the
 * dialog queue or toggle voice playback, and several actions also dispatch tracking events.
 */
package cn.lannenia.peanut.module.requestroom.ui

import android.os.Bundle
import android.view.View
import app.chat.safe.AccountManager
import args.FragmentArgs
import audio.PlaybackListener
import callback.DataCallback
import cn.lannenia.common.audio.AudioAutoPlayManager
import cn.lannenia.common.dialog.managerv2.QueuedHandler as DialogQueueListener
import cn.lannenia.common.dialog.managerv2.DialogQueueManager
import cn.lannenia.common.event.registerStickyEvent
import cn.lannenia.common.statistics.AutoExposureManager
import cn.lannenia.common.utils.GlobalHandler
import cn.lannenia.common.utils.toJsonString
import cn.lannenia.common.view.rich.SmartPagView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.wishhouse.ObligingMatchListBean
import cn.lannenia.peanut.bean.wishhouse.ObligingMatchListItemBean
import cn.lannenia.peanut.module.requestroom.adapter.WishHouseMatchSuccessListAdapter
import cn.lannenia.peanut.view.layoutmanager.stack.StackConfig
import cn.lannenia.peanut.view.layoutmanager.stack.StackLayoutManager
import app.dialog.support.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.BaseBindingActivity
import databinding.WishHouseMatchSuccessBinding
import app.dialog.DialogRequestBuilder
import app.util.DensityUtils as DimenUtils
import event.CrystalMatchRefreshEvent
import event.ResCrystalRefreshEvent
import lovematch.LoveMatchDialog
import net.RequestError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import cn.lannenia.peanut.dialog.report.ReportDialog as ReportUtils
import router.PageTracker
import eventbus.EventBus as StickyEvents
import toast.ToastUtils
import ga.ActionDispatcher
import analytics2.ItemClickCallback as ExposureListener
import analytics.PageInfoProvider
import json.JsonBuilder2
import app.util.Logger3 as LogUtils
import app.util.SpUtils
import app.util.ViewUtils
import wishhouse.HeartbeatEvent
import wishhouse.RecordRepository
import wishhouse.StackTransformer

/**
 * 心愿匹配结果页列表
 */
@Route(path = "/wish_house/match/list")
class WishHouseMatchSuccessActivity : BaseBindingActivity<WishHouseMatchSuccessBinding>(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        /**
         * Joined with the current account uid to form the preference key recording whether the
         * swipe guide has been shown, so the guide appears once per uid.
         */
        const val GUIDE_PREF_PREFIX = "wish_house_match_success_fist_guide2_"
        /**
         * Log tag used when the report action is clicked.
         */
        const val PAGE_TAG = "wish_house_match_success_page_tag"
    }

    /**
     * Requirement whose matches are listed. It stays -1 until onParseBundle runs, which sets 0
     * when the bundle value is absent or not numeric, and initData finishes the page for any value
     * not above zero.
     */
    private var requirementId: Long = -1L
    /**
     * Cleared after the first successful load, right before a CrystalMatchRefreshEvent is posted,
     * so that event goes out at most once per launch.
     */
    private var isNewReplyFlag: Boolean = false
    private var listAdapter: WishHouseMatchSuccessListAdapter? = null
    private var stackTransformer: StackTransformer? = null
    private var stackLayoutManager: StackLayoutManager? = null
    private var audioManager: AudioAutoPlayManager? = null
    /**
     * Adapter index of the card on top of the stack. Every playback, progress, heartbeat and swipe
     * update targets this index, and a non-refresh reload resets it to 0.
     */
    private var currentPos: Int = 0

    /**
     * 埋点配置
     */
    private var pageFrom: String? = null

    /**
     * 埋点字段
     */
    override fun getTrackPageInfo(): JSONObject? {
        // "from" comes from the launch bundle and may be null.
        val params = JsonBuilder2.create().add("from", pageFrom)
        return PageInfoProvider.buildPageArgs(-21L, 27, params.toJsonString())
    }

    override fun getTitleBar(): View? = binding.viewTop

    override fun onParseBundle(bundle: Bundle?) {
        super.onParseBundle(bundle)
        // requirement_id arrives as a String. A missing key or a non-numeric value falls back to 0
        // instead of throwing, e.g. "abc" gives 0 and the page then closes in initData.
        requirementId = runCatching { bundle?.getString("requirement_id")?.toLong() }.getOrNull() ?: 0L
        isNewReplyFlag =
            bundle?.getBoolean("crystal_summoning_new_reply_flag", false) ?: false
        pageFrom = bundle?.getString("from")
    }

    /**
     * Builds a bottom-to-top stack showing three cards, wires the transformer and swipe listener
     * into the layout manager, and attaches the adapter. It must run before any load, so
     * listAdapter and stackLayoutManager are non-null when results arrive.
     */
    fun setupCardStack() {
        val direction = StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP

        // Ratio of the usable width (screen minus 56dp) to 329dp, used to scale the stack's dp
        // values with screen width. E.g. a 1080px screen at density 3 gives (1080 - 168) / 987 ≈
        // 0.924.
        val deadZone = (ScreenUtils.getScreenWidth(this) - DimenUtils.dp2px(this,
            56f
        )).toFloat() / DimenUtils.dp2px(this,
            329f
        ) * 1.0f
        // With a ratio of 0.924 the config spacing is 20 × 0.924 ≈ 18.5dp and the offset set below
        // is 454 × 0.924 ≈ 419.5dp, each converted to pixels.
        val stackConfig = StackConfig(direction, 3, DimenUtils.dp2px(
            this,
            20 * deadZone
        ))
        // 自定义缩放比例
        stackConfig.setScale(0.85f)
        // 自定义偏移
        stackConfig.setOffset(DimenUtils.dp2px(this,
            454 * deadZone
        ))
        // 栈内卡片数量为 3
        val stackLayoutManager = StackLayoutManager(direction, 3).apply {
            setStackConfig(stackConfig)
        }
        // 卡片变换器
        stackTransformer = StackTransformer(direction, 3).apply {
            stackLayoutManager.setStackTransformer(this)
        }
        // 卡片间距
        stackLayoutManager.setStackSpacing(DimenUtils.dp2px(this, 64f))
        // stackListener is a property initialized during construction, so it already exists here
        // even though it is declared further down.
        stackLayoutManager.setStackListener(stackListener)
        this.stackLayoutManager = stackLayoutManager
        val listAdapter = WishHouseMatchSuccessListAdapter(this).apply {
            setEnableLoadMore(false)
            setHeaderFooterEmpty(false, false)
            setOnItemChildClickListener(this@WishHouseMatchSuccessActivity)
            // Load-more and the header/footer empty views are turned off, so each load replaces
            // the whole list in one batch.
            setUpFetching(false)
        }
        this.listAdapter = listAdapter

        binding.vpResponseCrystalCard.apply {
            layoutManager = stackLayoutManager
            // Without an item animator, the frequent payload refreshes from playback progress
            // redraw with no change animation.
            itemAnimator = null
            adapter = listAdapter
        }
    }

    /**
     * Falls back to 0 before setupCardStack has run.
     */
    fun getCurrentStackPos(): Int = stackLayoutManager?.currentPosition ?: 0

    /**
     * 把 [target] 从列表中提出来, 插到第一个
     */
    fun <T> prependTarget(list: List<T>, target: T?): List<T> {
        // Example: list [a, b, c] with target b returns [b, a, c]. A null target, or one not in
        // the list, returns the list unchanged. The filter drops every element equal to target, so
        // duplicates end up as a single leading copy.
        if (!list.contains(target) || target == null) {
            return list
        }
        return listOf(target) + list.filter { it != target }
    }

    private fun onEmptyState() {
    }

    fun loadMatchList(isRefresh: Boolean) {
        // Both outcomes arrive through the callback. isRefresh only decides how applyMatchList
        // places the data.
        RecordRepository.fetchMatchList(this, requirementId,
            object : DataCallback<ObligingMatchListBean> {
                override fun onError(err: RequestError) {
                    LogUtils.i("res_crystal_page_tag", "err:$err")
                    onEmptyState()
                }

                override fun onSuccess(data: ObligingMatchListBean) {
                    val matchList = data.match_list
                    if (matchList.isNullOrEmpty()) {
                        onEmptyState()
                    } else {
                        // The love-words header takes its text from the first item of the list as
                        // fetched, before any reordering by applyMatchList.
                        binding.tvLoveWords.text = matchList.first().text
                        applyMatchList(matchList, isRefresh)
                    }
                    // Runs on every success, even with an empty list, but fires only once because
                    // the flag is cleared first.
                    if (isNewReplyFlag) {
                        isNewReplyFlag = false
                        EventBus.getDefault().post(CrystalMatchRefreshEvent())
                    }
                }
            })
    }

    private fun updatePlayingState(playing: Boolean) {
        if (listAdapter?.getItem(currentPos) ?: false != playing) {
            listAdapter?.getItem(currentPos)?.isPlaying = playing
        }
        // The payload string lets the adapter rebind just the playback part of the card instead of
        // the whole item.
        notifyItemStatus("playing_status")
    }

    private fun updateProgress(currentDuration: Long, duration: Long) {
        listAdapter?.getItem(currentPos)?.also { item ->
            if (item.duration_ms <= 0 && duration > 0) {
                item.duration_ms = duration
            }
            item.currentDuration = currentDuration
        }
        notifyItemStatus("play_progress_status")
    }

    private fun notifyItemStatus(eventParams: String) {
        val view = binding.vpResponseCrystalCard
        // RecyclerView rejects change notifications while it is computing a layout, so in that
        // case the notification is posted to run after the current pass.
        if (view.isComputingLayout) {
            view.post { notifyItemChangedNow(eventParams) }
        } else {
            listAdapter?.notifyItemChanged(currentPos, eventParams)
        }
    }

    private fun notifyItemChangedNow(eventParams: String) {
        listAdapter?.notifyItemChanged(currentPos, eventParams)
    }

    private fun applyMatchList(matchList: List<ObligingMatchListItemBean>, isRefresh: Boolean) {
        // Card transforms are enabled only for the first load. Later reloads refresh the
        // transformer with it disabled.
        stackTransformer?.apply {
            setEnable(isRefresh)
            refresh()
        }
        if (isRefresh) {
            listAdapter?.setNewData(matchList)
            // The first load plays the entry animation over the cards. When it ends, the overlay
            // is hidden, the guide may be shown and the audio player is released.
            binding.pagCardListEnter.apply {
                ViewUtils.setVisibility(this, View.VISIBLE)
                setOnPagPlayListener(object : SmartPagView.PagPlayListener {
                    override fun onPlayEnd() {
                        ViewUtils.setVisibility(binding.pagCardListEnter, View.GONE)
                        val guideKey = "$GUIDE_PREF_PREFIX${AccountManager.getUid()}"
                        val guideShown = SpUtils.getBoolean(guideKey, false)
                        // The flag is written before the guide is shown, so leaving the page
                        // during the 3-second display still counts it as seen.
                        if (!guideShown) {
                            SpUtils.putBoolean(
                                guideKey,
                                true,
                            )
                            ViewUtils.setVisibility(binding.tvFirstGuideHint, View.VISIBLE)
                            ViewUtils.setVisibility(binding.ivMatchSuccessSwipeFirstGuide, View.VISIBLE)
                            // hideGuideTask hides both guide views after 3000 ms. onDestroy
                            // removes it from the main handler.
                            GlobalHandler.postDelayedToMain(
                                hideGuideTask,
                                3000L
                            )
                        }
                        // Posted to the card list, so the release runs after the current message
                        // finishes.
                        binding.vpResponseCrystalCard.post(Runnable {
                            audioManager?.releasePlayer()
                        })
                    }
                })
                playPag("anim_match_success_card_list_enter.pag", false)
            }
        } else {
            // 把当前显示的卡片提到列表最前面
            val current = listAdapter?.getItem(currentPos)
            // E.g. with card x on top and a reload of [y, x, z], the adapter gets [x, y, z]. If x
            // is no longer in the new list, the new list is shown as is.
            listAdapter?.setNewData(prependTarget(matchList, current))
            // Index 0 now holds the card that was on top, which keeps currentPos aligned with the
            // reordered data.
            currentPos = 0
        }
    }

    override fun onClick(v: View?) {
        // Records the click for auto-tracking before dispatching by view id.
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back_response_crystal ->
                finish()

            R.id.iv_match_success_swipe_first_guide ->
                ViewUtils.setVisibility(v, View.GONE)

            R.id.aci_response_crystal_entry -> {
                PageTracker.openPage(
                    "/wish_house//message/notice",
                    FragmentArgs.create()
                        .apply { putInt("from", 2) })
                ActionDispatcher.dispatchWithoutArgs(this, -37, 27)
            }

            R.id.aci_response_crystal_report -> {
                // Reads the layout manager's position directly rather than currentPos. Both are 0
                // before any swipe.
                val curUID = stackLayoutManager?.currentPosition ?: 0
                listAdapter?.getItem(curUID)?.also { item ->
                    val uid = item.uid
                    LogUtils.i(PAGE_TAG, "click report curUID:$uid")
                    // 举报响应人
                    ReportUtils.showSimpleReport(System.currentTimeMillis(), supportFragmentManager, uid.toString(), "User", object : ReportUtils.ReportActionListener {
                        override fun onDismiss() {
                        }

                        override fun onSubmitted() {
                            ToastUtils.showAppResToast(R.string.toast_report_success)
                        }
                    })

                    ActionDispatcher.dispatch(this, -25, 27,
                        JsonBuilder2.create().add("reply_id", item.id).toJsonString())
                }
            }
        }
    }

    /**
     * Each is held as a single instance, so the runnable that gets posted is the same one
     * onDestroy removes.
     */
    private val hideGuideTask = HideGuideRunnable()
    private val stackListener = StackCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPageSubscribe is declared sticky, so a ResCrystalRefreshEvent posted before this page
        // opened is still delivered once the page is registered.
        registerStickyEvent(this, ResCrystalRefreshEvent::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalHandler.removeCallbacksFromMain(hideGuideTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHearBeatSignalRefresh(event: HeartbeatEvent) {
        // Invalid events are ignored. A valid one marks only the top card as sent and rebinds it
        // fully, with no payload.
        if (!event.isValid()) return
        listAdapter?.getItem(currentPos)?.let {
            it.heartbeat_signal = "SENT"
            listAdapter?.notifyItemChanged(currentPos)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicks on items of any other type are ignored.
        val item = adapter?.getItem(position) as? ObligingMatchListItemBean ?: return
        when (view?.id) {
            R.id.pag_anim_love -> {
                val requestBuilder = DialogRequestBuilder(LoveMatchDialog::class.java).apply {
                    arguments =
                        FragmentArgs.create().apply {
                            putParcelable("key_page_param", item)
                        }
                }
                val request = requestBuilder.build()
                // The strategy is set on the "love_match" queue before the request is enqueued on
                // it. The dialog receives the clicked item under key_page_param.
                DialogQueueManager.setStrategy("love_match", DialogQueueListener())
                DialogQueueManager.enqueue(request, "love_match", false)

                ActionDispatcher.dispatch(this, -24, 27,
                    JsonBuilder2.create().add("reply_id", item.id).toJsonString())
            }

            R.id.avi_voice_control -> {
                // The flag is flipped first, so it decides between start and pause. PlayerCallback
                // later writes the reported state onto the item at currentPos.
                item.isPlaying = !item.isPlaying
                if (item.isPlaying) {
                    audioManager?.startPlayback(item.audio_url, view)

                    ActionDispatcher.dispatch(this, -22, 27,
                        JsonBuilder2.create().add("reply_id", item.id).toJsonString())

                } else {
                    audioManager?.pausePlayback()
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPageSubscribe(event: ResCrystalRefreshEvent) {
        LogUtils.i("wish_push_tag", "match success page received: ResCrystalRefreshEvent, ${event.payload}")
        // Passing false keeps the top card in front and skips the entry animation.
        loadMatchList(false)
        ToastUtils.showAppResToast(R.string.love_match_list_new_res_crystal_hint)
        // Removing the sticky event stops it from being redelivered the next time a subscriber
        // registers.
        StickyEvents.removeStickyEvent(ResCrystalRefreshEvent::class.java)
    }

    override fun initData() {
        LogUtils.i("wish_push_tag", "wish house match success page :$requirementId")
        // A requirementId of 0 or -1 left by onParseBundle ends the page without loading.
        if (requirementId > 0) {
            loadMatchList(true)
        } else {
            finish()
        }
    }

    override fun initViews() {
        // 处理音频自动播放
        audioManager = AudioAutoPlayManager(
            binding.vpResponseCrystalCard,
            this,
            TagExtractor,
            PlayerCallback(),
        ).apply {
            // 提供当前显示卡片的视图
            setCurrentViewProvider {
                // Returns null when no stack position is known or when the top card has no
                // laid-out view holder yet.
                stackLayoutManager?.let { binding.vpResponseCrystalCard.findViewHolderForAdapterPosition(it.currentPosition)?.itemView }
            }
        }
        binding.apply {
            loadBackgrounds(
                root to R.drawable.bg_wish_house_page,
                tvLoveWords to R.drawable.ic_love_words_bg,
                tvFirstGuideHint to R.drawable.bg_popup_res_crystal_first_hint,
            )

            loadImages(
                aciResponseCrystalEntry to R.drawable.icon_response_crystal_entry,
                aciResponseCrystal to R.drawable.ic_response_crystal,
                aciResponseCrystalReport to R.drawable.ic_response_crystal_report,
                ivMatchSuccessSwipeFirstGuide to R.drawable.bg_match_success_swipe_first_guide
            )

            // The guide image uses the same listener, and clicking it hides it in onClick.
            btnBackResponseCrystal.setOnClickListener(this@WishHouseMatchSuccessActivity)
            aciResponseCrystalEntry.setOnClickListener((this@WishHouseMatchSuccessActivity))
            aciResponseCrystalReport.setOnClickListener(this@WishHouseMatchSuccessActivity)
            ivMatchSuccessSwipeFirstGuide.setOnClickListener(this@WishHouseMatchSuccessActivity)
        }

        // Runs before exposure tracking is attached, so the RecyclerView already has its layout
        // manager and adapter.
        setupCardStack()

        binding.vpResponseCrystalCard.apply {
            AutoExposureManager.create(
                this,
                this@WishHouseMatchSuccessActivity,
                object : ExposureListener {
                    override fun onItemClick(position: Int, view: View) {
                        // This callback dispatches an exposure event for the card at position,
                        // carrying its reply id.
                        this@WishHouseMatchSuccessActivity.listAdapter?.getItem(position)?.also { item ->
                            ActionDispatcher.dispatchExposure(
                                this@WishHouseMatchSuccessActivity,
                                -23, 27,
                                JsonBuilder2.create().add("reply_id", item.id).toJsonString()
                            )
                        }
                    }
                },
            ).apply {
                // first and last both return the top card's position, so only that one card is
                // ever treated as visible for exposure.
                setVisibleFetcher(object : AutoExposureManager.VisiblePositionProvider {
                    override fun first(): Int {
                        return stackLayoutManager?.currentPosition ?: 0
                    }

                    override fun last(): Int {
                        return stackLayoutManager?.currentPosition ?: 0
                    }

                })
            }
        }
    }

    /**
     * Applies every player state change to the item at currentPos, so the update lands on
     * whichever card is on top when the callback fires.
     */
    private inner class PlayerCallback : PlaybackListener {
        override fun onStart(url: String, childView: View) {
            updatePlayingState(playing = true)
        }

        override fun onPause(url: String, childView: View) {
            updatePlayingState(playing = false)
        }

        override fun onStop(url: String, childView: View) {
            updatePlayingState(playing = false)
        }

        override fun onProgress(currentDuration: Long, duration: Long) {
            updateProgress(currentDuration, duration)
        }

    }

    private inner class HideGuideRunnable :
        Runnable {
        /**
         * Hides both views shown by the first-load guide flow.
         */
        override fun run() {
            ViewUtils.setVisibility(binding.tvFirstGuideHint, View.GONE)
            ViewUtils.setVisibility(binding.ivMatchSuccessSwipeFirstGuide, View.GONE)
        }
    }

    private inner class StackCallback : StackLayoutManager.StackListener {
        override fun onSwiped(pos: Int, direction: Int) {
            // Ignores swipes while the list is empty.
            if (listAdapter?.data?.size ?: 0 <= 0) return
            // A swipe makes pos the new top card: it is marked read, currentPos moves to it, and
            // only its mask state is rebound through the payload.
            listAdapter?.getItem(pos)?.also { item ->
                item.read = true
                item.visiblePos = pos
                currentPos = pos
                notifyItemStatus("mews_mask_status")
            }
        }

        override fun onEnd() {
            // Called when the stack has no further cards.
            ToastUtils.showAppResToast(R.string.love_match_card_end_hint)
        }

    }
    private object TagExtractor : (View) -> String  {
        /**
         * Gives the audio manager the view's tag as its key. A missing or non-String tag maps to
         * an empty string.
         */
        override fun invoke(view: View): String = view.tag as? String ?: ""
    }
}
