/*
 * Shows a swipeable stack of recommended cards, loaded page by page through the presenter, and
 * plays the top card's voice clip and portrait video. The card stack layout manager reports swipe,
 * appear and disappear events to this fragment. Those events drive schedulePlay and playVoiceAt
 * for voice, and playVideoForPosition and releaseVideo for video. playingPosition and
 * videoPosition record which real data position owns each kind of playback. Adapter positions pass
 * through toRealPosition because the adapter can loop its data. onRecommendResult replaces the
 * data for type 1 and appends it otherwise, and it turns looping on once no further page exists.
 */
package cn.lannenia.peanut.module.home.cp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList
import cn.lannenia.peanut.module.home.cp.adapter.CardStackAdapter
import cn.lannenia.peanut.module.home.cp.dialog.FilterSoulCpDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.cardstackview.CardStackLayoutManager
import cn.lannenia.peanut.view.cardstackview.CardStackListener

import com.lannenia.base.fragment.MVPBaseFragment

import analytics2.AnalyticsReporter
import gv0.AnalyticsTracker
import gv0.AudioCallback
import cardstack.DragHelper
import cardstack.StackFrom
import cardstack.SwipeMode
import home.AiAgentView
import app.ui.binding.SoulCpFragmentBinding
import popup2.FullScreenPopup
import app.homecontrol.HomeControlManager
import app.util.JsonParams
import app.main.ui.MeClickListener
import app.log.LoggerUtil
import org.greenrobot.eventbus.EventBus
import app.cp.video.SoulCpVideoPlayerManager
import app.chat.safe.KeyValueManager
import home.presenter.AiAgentPresenter
import app.route.RouteUtil
import app.models.ProfileBottomBarHelper
import app.models.SoulCpFilterStateEvent
import app.video.VideoControl

class SoulCpFragment : MVPBaseFragment<AiAgentPresenter, AiAgentView>(), AiAgentView, CardStackListener, MeClickListener {

    /**
     * Set in onCardDisappeared and cleared in onCardAppeared after the next top card's exposure is
     * sent, so that exposure carries is_slide 1 when it followed a card leaving the stack.
     */
    private var swiped = false
    // ====== Model/State ======
    private var binding: SoulCpFragmentBinding? = null
    private var layoutManager: CardStackLayoutManager? = null
    private var adapter: CardStackAdapter? = null
    private var recommendList: AIAgentRecommendList? = null
    /**
     * Starts at 1 for a fresh list. loadNextPage increments it, onRecommendFailed steps it back,
     * and onRecommendResult type 1 resets it. showEmpty only treats an empty adapter as empty on
     * page 1.
     */
    private var page = 1
    /**
     * Filter value picked in the dialog and passed unchanged to each request. onCardAppeared only
     * shows the wrap-around toast while it is non-empty.
     */
    private var soundRay: String? = null

    /**
     * The age bounds and cursorId are sent with every request. cursorId is replaced by every
     * response and cleared when a filter is confirmed.
     */
    private var maxAge: Int? = null
    private var minAge: Int? = null
    private var cursorId: String? = null
    /**
     * Message from the latest response. It is shown when a fresh list comes back empty, or once
     * when a looping stack wraps back to its first card, after which it is blanked.
     */
    private var toast: String? = null
    private var hasNext = false
    /**
     * Swipes counted since the last SWIPE_CARD report, measured against recommendList.swipeCount.
     */
    private var swipeCount = 0
    /**
     * Real position of the previous top card that appeared while the page was visible. A later
     * real position 0 after a value above 0 means the looping stack wrapped.
     */
    private var lastPosition = -1

    /** 当前正在播放语音的卡片位置；-1 表示未播放 */
    private var playingPosition = -1
    /** 当前显示视频的卡片位置；-1 表示未显示 */
    private var videoPosition = -1
    /** 首页渠道（用于埋点 channel）*/
    private var fromHome = ""
    // 视频播放管理器
    private val videoPlayer = SoulCpVideoPlayerManager()

    override fun getPresenterClass(): Class<AiAgentPresenter> = AiAgentPresenter::class.java

    override fun getViewClass(): Class<AiAgentView> = AiAgentView::class.java
    /**
     * The view is the binding's root. binding is nulled in onDestroyView, so every later access
     * goes through safe calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SoulCpFragmentBinding.inflate(inflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isHomePage = arguments?.getBoolean("bundle_is_home_page", false) ?: false
        fromHome = arguments?.getString("bundle_from_home") ?: ""
        binding?.cardStackView?.let {
            UiUtils.setupCardStack(it, mContext, isHomePage, true)
        }
        // initView must run before bindAdapterListeners, because the listeners are set on the
        // adapter that initView creates. In the other order, adapter?. would skip them without
        // error.
        initView()
        bindAdapterListeners()
        page = 1
        loadRecommendList()
    }
    override fun onPageVisible() {
        super.onPageVisible()

        // The guide popup is shown at most once. The flag is stored right after showing it, so
        // later visible events skip it.
        if (!KeyValueManager.isSoulCpGuide23900()) {
            requireActivity().findViewById<View>(android.R.id.content)?.let { anchor ->
                FullScreenPopup(mContext).show(anchor)
            }
            KeyValueManager.setSoulCpGuide23900Shown()
        }

        // 页面可见时允许重新选择可播放卡片
        stopVoice()
        releaseVideo()
        binding?.cardStackView?.post {
            playCurrentPosition()
        }

        reportShowEvent(true)
    }

    /** 上报页面展示事件 */
    private fun reportShowEvent(fullScreen: Boolean) {
        // lastSchemeUrl is consumed by each report, visible or invisible, so one source URL is
        // attached to at most one page event.
        val lastClickUrl = HomeControlManager.lastSchemeUrl
        val extraJson = JsonParams().apply {
            put("channel", fromHome)
            if (!lastClickUrl.isNullOrEmpty()) {
                put("cp_show_source", lastClickUrl)
            }
        }.params.toString()
        // fullScreen is true from onPageVisible and false from onPageInVisible, and it only
        // selects which reporter call sends the same extra JSON.
        if (fullScreen) {
            AnalyticsReporter.reportFragmentPageEndFull(this, -1, 26, "", extraJson, 0)
        } else {
            AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 26, "", extraJson)
        }
        HomeControlManager.lastSchemeUrl = null
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        reportShowEvent(false)
    }

    override fun onPause() {
        super.onPause()

        // Pausing stops the voice and brings back the video cover but keeps the player. Only
        // onDestroyView calls videoPlayer.release.
        stopVoice()
        releaseVideo()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        stopVoice()
        releaseVideo()
        videoPlayer.release()
        // The adapter and layout manager are detached from the view before the fields are dropped,
        // so the view holds neither after destruction.
        binding?.cardStackView?.let {
            it.adapter = null
            it.layoutManager = null
        }
        adapter = null
        layoutManager = null
        binding = null

    }
    /**
     * 触发当前可见位置的播放动作：
     * - 安排语音播放并在顶部卡片视图上播放视频。
     */
    private fun playCurrentPosition() {

        // topPosition is an adapter position. Without a layout manager there is nothing to play.
        val topPos = layoutManager?.state?.topPosition ?: return

        // With looping, adapter positions can exceed the data size, so data lookups use the real
        // position. Example: 5 items, adapter position 7 can map to real 2.
        val realPos = adapter?.toRealPosition(topPos) ?: topPos

        val size = adapter?.getDataSize() ?: 0

        if (realPos !in 0 until size) return
        // 播放语音
        schedulePlay(realPos)

        // 以布局实时查找当前顶部卡片的视图
        val rv = binding?.cardStackView ?: return
        var topHolder: View? = null
        // The top card is not assumed to be the first child. Children are matched by adapter
        // position against topPos. If none matches yet, the voice is still scheduled but video and
        // exposure are skipped.
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val pos = rv.getChildViewHolder(child).adapterPosition
            if (pos == topPos) {
                topHolder = child
                break
            }
        }

        val holder = topHolder ?: return

        playVideoForPosition(realPos, holder)

        reportCardExposure(realPos)
    }

    private fun initView() {
        // The layout manager receives this fragment as its CardStackListener, so swipe, appear and
        // disappear callbacks arrive here.
        layoutManager = CardStackLayoutManager(mContext, this)
        adapter = CardStackAdapter()

        layoutManager?.apply {
            setStackFrom(StackFrom.None)
            setVisibleCount(3)
            setTranslationInterval(8f)
            setScaleInterval(1f)
            setSwipeThreshold(0.3f)
            setMaxDegree(-40f)
            // Cards can leave to the left, to the right or upward. Both swipe axes are enabled to
            // match.
            setDirections(listOf(DragHelper.Left, DragHelper.Right, DragHelper.Top))
            settings.swipeHorizontal = true
            settings.swipeVertical = true
            setSwipeType(SwipeMode.AutomaticAndManual) // 默认支持点击也可以卡片滑动
            setOverlayInterpolator(LinearInterpolator())
        }
        binding?.cardStackView?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // With no item animator, the payload updates sent by notifyItemChangedLooped redraw
            // the voice animation in place.
            it.itemAnimator = null
        }
    }

    /**
     * 绑定 Adapter 的项点击与子项点击监听，集中处理埋点与路由等业务。
     */
    private fun bindAdapterListeners() {
        // Tapping the card body opens the chat with the avatar passed along. Clicks filtered by
        // isFastClick and positions outside the data are ignored.
        adapter?.setOnItemClickListener { _, _, position ->
            if (UiUtils.isFastClick()) return@setOnItemClickListener
            val realPos = adapter?.toRealPosition(position) ?: position
            val size = adapter?.getDataSize() ?: 0
            if (realPos !in 0 until size) return@setOnItemClickListener
            val data = adapter?.getItem(realPos)
            reportCardClick(data?.anchorUid, "cp_card")
            RouteUtil.openAiCloneChat(
                data?.anchorUid ?: 0, data?.aiAgentImAccount ?: "",
                data?.avatar, fromHome
            )
        }
        // chatLayout opens the same chat without an avatar. voiceAnim toggles the voice for that
        // card rather than the top card.
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (UiUtils.isFastClick()) return@setOnItemChildClickListener
            val realPos = adapter?.toRealPosition(position) ?: position
            val size = adapter?.getDataSize() ?: 0
            if (realPos !in 0 until size) return@setOnItemChildClickListener
            val data = adapter?.getItem(realPos)
            when (view.id) {
                R.id.chatLayout -> {
                    reportCardClick(data?.anchorUid, "chat_button")
                    RouteUtil.openAiCloneChat(
                        data?.anchorUid ?: 0, data?.aiAgentImAccount ?: "",
                        source = fromHome
                    )
                }

                R.id.voiceAnim -> {
                    toggleVoice(realPos)
                }
            }
        }
    }
    /**
     * 若当前已在播放且为同一位置，则暂停；否则立即安排播放。
     */
    private fun toggleVoice(position: Int) {
        val size = adapter?.getDataSize() ?: 0
        if (position !in 0 until size) return
        // Pausing happens only when this card owns the playing clip. Any other case, including a
        // paused clip at this card, goes to schedulePlay without delay, and playVoiceAt then
        // resumes or restarts it.
        if (playingPosition == position && AnalyticsTracker.isPlaying) {
            AnalyticsTracker.pause()
            adapter?.notifyItemChangedLooped(position, "notify_voice_anim_pause")
            return
        }
        schedulePlay(position, false)
    }
    override fun onCardDragging(direction: DragHelper, ratio: Float) {
        direction.name
    }

    override fun onCardSwiped(direction: DragHelper) {

        layoutManager?.state?.topPosition
        direction.toString()

        // 已滑走：停止当前卡片语音与视频
        stopVoice()
        releaseVideo()

        // Each swipe is counted before the prefetch check, even when the stack is empty.
        reportSwipeCount()

        // 在已滑走后根据 hasNext、更新后的数据量与当前顶部位置判断是否需要加载下一页。
        val topPos = layoutManager?.state?.topPosition ?: 0
        val realTopPos = adapter?.toRealPosition(topPos) ?: topPos
        val size = adapter?.getDataSize() ?: 0
        if (size == 0) return
        if (realTopPos !in 0 until size) return
        // Prefetch once four cards remain counting the top one, so the next page arrives before
        // the stack runs out. Example: size 20 loads when the real top position is 16. A stack of
        // four or fewer prefetches after its first swipe.
        if (hasNext && realTopPos == maxOf(size - 4, 1).coerceAtMost(size - 1)) {
            loadNextPage()
        }

    }

    /**
     * Counting happens only when the response gives a positive threshold. Example: total 5 means
     * the fifth swipe posts SWIPE_CARD and the count restarts at 0. A fresh list also resets it.
     */
    private fun reportSwipeCount() {
        val total = recommendList?.swipeCount ?: 0
        if (total > 0) {
            swipeCount++
            if (swipeCount >= total) {
                presenter.postAIAgentEventReport("SWIPE_CARD")
                swipeCount = 0
            }
        }
    }


    /**
     * 上报卡片点击事件
     * @param clickType cp_card 或 chat_button
     */
    private fun reportCardClick(toUid: Long?, clickType: String) {
        // toUid may be null when the item lookup failed.
        val json = JsonParams().apply {
            put("to_uid", toUid)
            put("click_type", clickType)
        }.params.toString()
        AnalyticsReporter.reportClickWithExtra(mContext, -2, 41, json)
    }

    /**
     * 上报卡片曝光埋点
     */
    private fun reportCardExposure(realPosition: Int) {
        // No exposure is sent for a position with no item.
        val data = adapter?.getItem(realPosition) ?: return
        val extraJson = JsonParams().apply {
            put("to_uid", data.anchorUid)
            if (swiped) {
                put("is_slide", 1)
            }
        }.params.toString()
        AnalyticsReporter.reportViewWithExtra(mContext, -1, 41, extraJson)

    }


    override fun onCardAppeared(view: View, position: Int) {
        // position 是外部数据中的位置，需要转换为真实数据位置
        val realPosition = adapter?.toRealPosition(position) ?: position
        val size = adapter?.getDataSize() ?: 0
        // 只响应在 top 卡片变化时的播放安排
        if (realPosition !in 0 until size) return
        // Only the card that became the top card, while the page is visible, starts playback and
        // exposure. Cards appearing beneath it do nothing.
        if (position == layoutManager?.state?.topPosition) {
            if (isPageVisible()) {
                // Example: a looping stack of 5 shows real 4, then real 0. lastPosition is 4, so
                // the server toast appears, but only when a sound filter is set.
                if (adapter?.isLooping() == true && realPosition == 0 && lastPosition > 0 && UiUtils.isNotEmpty(
                        soundRay
                    )
                ) {
                    UiUtils.showToast(this, toast)
                    toast = ""//用完后清空，防止下次重复提示
                }
                // Updated only for visible top cards, so wraps that happen while the page is
                // hidden are not detected.
                lastPosition = realPosition
                // 顶部卡片出现时安排播放当前语音
                schedulePlay(realPosition)
                playVideoForPosition(realPosition, view)
                // 上报曝光埋点
                reportCardExposure(realPosition)
                swiped = false
            }
        }
    }

    /**
     * 在指定视图上播放视频，并显示封面图。
     */
    private fun playVideoForPosition(position: Int, view: View) {
        // The position is a real data position and is checked against the data size, not the
        // adapter count.
        val size = adapter?.getDataSize() ?: 0
        if (position !in 0 until size) {
            LoggerUtil.info(
                TAG,
                "playVideoForPosition invalid position=$position, realItemCount=$size, currentVideoPosition=$videoPosition"
            )
            return
        }

        val data = adapter?.getItem(position) ?: return
        val url = data.portraitVideoUrl ?: return
        if (url.isEmpty()) return

        // 如果当前位置已有视频在播放，不需要重新创建
        if (videoPosition == position && videoPlayer.isPlaying() == true) {
            return
        }

        // 释放之前的播放器
        if (videoPosition >= 0 && videoPosition != position) {
            releaseVideo()
        }

        val container = view.findViewById<ViewGroup>(R.id.videoContentFl)
        // Every card view must contain item_image, because !! throws otherwise. The cover is made
        // visible before the container is checked.
        val cover = view.findViewById<View>(R.id.item_image)!!.apply {
            visibility = View.VISIBLE
        }
        if (container == null) {
            LoggerUtil.info(TAG, "playVideoForPosition videoContainer is null, position=$position, videoUrl=$url")
            return
        }
        val vc = VideoControl(null, cover, container)

        // videoPosition is set before attaching, so releaseVideo and onCardDisappeared treat this
        // card as the video owner from here on.
        videoPosition = position
        videoPlayer.attachToContainer(mContext, vc, url)

    }

    /**
     * 取消上一次已安排的延迟任务，并为当前需要播放的位置创建新的安排。
     */
    private fun schedulePlay(position: Int, delay: Boolean = true) {
        // Only one play is pending at a time. Cancelling the previous runnable means rapid swipes
        // play only the last scheduled card.
        pendingRunnable?.let {
            binding?.rootLayout?.removeCallbacks(it)
        }
        pendingRunnable = Runnable {
            // The check runs when the task executes, because the fragment may have been detached,
            // lost its binding or been hidden during the 600 ms delay.
            if (isAdded && binding != null && isPageVisible()) {
                playVoiceAt(position)
            }
        }

        if (delay) {
            binding?.rootLayout?.postDelayed(pendingRunnable, 600)
        } else {
            // Without delay the same checked runnable runs at once on the calling thread.
            pendingRunnable?.run()
        }

    }

    /**
     * Shared with stopVoice, which cancels it and clears the reference.
     */
    private var pendingRunnable: Runnable? = null // 安排中的延迟播放任务

    /**
     * 播放指定位置的语音：
     * - 根据配置的时长上限在播放进度中自动停止；
     * - 通过 AnalyticsTracker 播放并在完成/暂停/错误时同步卡片 UI。
     */
    fun playVoiceAt(position: Int) {
        val size = adapter?.getDataSize() ?: 0
        if (position !in 0 until size) return
        val voiceUrl = adapter?.getItem(position)?.portraitVoiceUrl
        if (voiceUrl.isNullOrEmpty()) return

        // 同一语音正在播放且未暂停则不重复
        if (AnalyticsTracker.currentUrl == voiceUrl && AnalyticsTracker.isPlaying) return

        // 若当前正在该位置播放但被暂停，直接恢复继续播放
        if (playingPosition == position && AnalyticsTracker.currentUrl == voiceUrl && !AnalyticsTracker.isPlaying) {
            AnalyticsTracker.resume()
            adapter?.notifyItemChangedLooped(position, "notify_voice_anim_play")
            return
        }

        // 若需要切换至新位置，先恢复旧位置动画
        val old = playingPosition
        if (old >= 0 && old != position) {
            adapter?.notifyItemChangedLooped(old, "notify_voice_anim_pause")
        }

        // 停止当前播放
        AnalyticsTracker.stop()

        // Example: 15 seconds gives a 15000 ms limit. 0 or a missing value gives Long.MAX_VALUE,
        // so playback is not cut.
        val seconds = (recommendList?.autoPlayMaxSeconds ?: 0)

        // 计算播放上限，0 或空则不限制
        val maxPlayDurationMs = if (seconds > 0) seconds * 1000L else Long.MAX_VALUE
        playingPosition = position
        // The same position value is captured by every callback, so UI updates target the card
        // that started this clip even after the user has swiped on.
        AnalyticsTracker.play(voiceUrl, object : AudioCallback(0) {
            override fun onStart() {
                super.onStart()
                adapter?.notifyItemChangedLooped(position, "notify_voice_anim_play")
            }

            // Nothing happens here, because toggleVoice already sends the pause animation payload
            // when it pauses.
            override fun onPause() {
            }

            override fun onProgress(percent: Long, total: Long) {
                // 停止条件：达到上限时长则停止播放
                if (seconds > 0 && percent >= maxPlayDurationMs) {
                    AnalyticsTracker.stop()
                }
            }

            override fun onError() {
                super.onError()
                LoggerUtil.info(
                    TAG,
                    "playVoiceInternal onError position=$position, voiceUrl=$voiceUrl"
                )
                adapter?.notifyItemChangedLooped(position, "notify_voice_anim_pause")
                if (playingPosition == position) playingPosition = -1
            }

            override fun onStop() {
                super.onStop()
                adapter?.notifyItemChangedLooped(position, "notify_voice_anim_pause")
                if (playingPosition == position) playingPosition = -1
            }

            override fun onComplete() {
                adapter?.notifyItemChangedLooped(position, "notify_voice_anim_pause")
                if (playingPosition == position) playingPosition = -1
            }

        })
    }

    /**
     * swiped is set before the range check, so even an out-of-range disappearance marks the next
     * exposure as a slide. Only the voice or video owned by the leaving card is stopped.
     */
    override fun onCardDisappeared(view: View, position: Int) {
        swiped = true
        val realPosition = adapter?.toRealPosition(position) ?: position
        val size = adapter?.getDataSize() ?: 0
        if (realPosition !in 0 until size) return
        if (playingPosition == realPosition) {
            stopVoice(realPosition)
        }
        if (videoPosition == realPosition) {
            releaseVideo()
        }
    }

    /**
     * Idle does not start playback. onCardAppeared and onPageVisible start it instead.
     */
    override fun onCardStackIdle() {
        val topPos = layoutManager?.state?.topPosition ?: run {
            return
        }
        // 空闲时不主动播放以避免重复播放
    }

    /** 停止指定位置或当前正在播放的语音，并恢复动画 UI */
    private fun stopVoice(position: Int? = null) {
        // Cancelling the pending task first keeps a delayed play from starting after the stop.
        pendingRunnable?.let {
            binding?.rootLayout?.removeCallbacks(it)
            pendingRunnable = null
        }
        // With no argument the current owner is targeted. The tracker is stopped in every branch,
        // whether or not the given position owns the clip.
        val target = position ?: playingPosition
        if (target >= 0) {
            AnalyticsTracker.stop()
            adapter?.notifyItemChangedLooped(target, "notify_voice_anim_pause")
            if (target == playingPosition) playingPosition = -1
        } else {
            AnalyticsTracker.stop()
        }

    }

    override fun onLayoutChanged() {
        val topPos = layoutManager?.state?.topPosition ?: run {
            return
        }
        // 空闲时不主动播放
    }

    /**
     * Without a loaded list, the call reloads instead of opening the dialog, and the dialog only
     * opens on a later call.
     */
    fun showFilterDialog() {
        // 如果没有推荐列表数据，重新加载数据
        if (recommendList == null) {
            loadRecommendList()
            return
        }

        // 直接传递整个推荐列表对象
        FilterSoulCpDialog.show(childFragmentManager, recommendList, object : FilterSoulCpDialog.OnConfirmListener {
            override fun onConfirm(minAge: Int, maxAge: Int, selectedSoundRay: String?) {
                // Confirming restarts from page 1 with the new filters and no cursor, so the next
                // result comes in as a fresh list.
                page = 1
                soundRay = selectedSoundRay
                this@SoulCpFragment.maxAge = maxAge
                this@SoulCpFragment.minAge = minAge
                cursorId = null
                loadRecommendList()
                // The home page swaps its filter entry for a refresh while a filter is on.
                EventBus.getDefault().post(SoulCpFilterStateEvent(true))
            }
        })
    }

    private fun loadNextPage() {
        if (hasNext) {
            page++
            loadRecommendList()
        }
    }

    /**
     * Refreshes from page 1 while the view exists. The filters and cursorId are kept.
     */
    override fun onMeClick() {
        if (binding != null) {
            page = 1
            loadRecommendList()
        }
    }

    private fun loadRecommendList() {
        // Every argument comes from fields, so callers set page, filters and cursor before
        // calling.
        presenter.getAIAgentRecommendList(page, soundRay, maxAge, minAge, cursorId)
    }

    // ========== AiAgentView 接口实现 ==========
    override fun onRecommendResult(type: Int, list: AIAgentRecommendList?) {
        // Type 1 is treated as a fresh list: voice stops, counters reset and the data is replaced.
        // Other types append. cursorId and toast are taken from every response, even a null one.
        if (type == 1) AnalyticsTracker.stop()
        cursorId = list?.cursorId
        toast = list?.toast
        if (type == 1) {
            swipeCount = 0
            recommendList = list
            page = 1
            // An empty fresh list only shows the toast and leaves the existing adapter data as it
            // is.
            if (list != null && list.content != null && UiUtils.isNotEmpty(list.content)) {
                videoPlayer.reset()
                // A null has_next counts as no next page, so the adapter loops.
                adapter?.setLooping(list.has_next != true)
                adapter?.setNewData(list.content)
            } else {

                UiUtils.showToast(this, toast)
            }
        } else {
            val dataList = list?.content ?: emptyList()
            if (dataList.isNotEmpty()) {
                adapter?.addData(dataList)
            }
            adapter?.setLooping(!(list?.has_next ?: false))
        }
        // Read by onCardSwiped for the prefetch and by loadNextPage.
        hasNext = list?.has_next ?: false
        showEmpty()
    }

    override fun onRecommendFailed(code: String?, msg: String?) {
        // The page number is rolled back so a retry asks for the same page. Example: page 3 fails,
        // the value becomes 2, and the next loadNextPage requests 3 again.
        if (page > 1) {
            page--
        }
        val hasExistingData = !adapter?.getData().isNullOrEmpty()
        LoggerUtil.info(
            TAG,
            "getAIAgentRecommendListFail currentPage=$page, code=$code, msg=$msg, hasData=$hasExistingData, soundRay=$soundRay, minAge=$minAge, maxAge=$maxAge, cursorId=$cursorId"
        )
        if (hasExistingData) {
            // With data on screen, looping is turned on so the user keeps cycling through the
            // cards already loaded. Otherwise the empty state is evaluated.
            adapter?.setLooping(true)
        } else {
            showEmpty()
        }
        UiUtils.showToast(this, msg)
    }

    override fun showEmpty() {
        val list = adapter?.getData()
        // The empty view is shown only for page 1 with no adapter data, and the state is posted
        // through ProfileBottomBarHelper.
        val isEmpty = page == 1 && list.isNullOrEmpty()
        binding?.cpEmptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding?.cardStackView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        EventBus.getDefault().post(ProfileBottomBarHelper(isEmpty))
    }

    /** 释放视频资源 */
    private fun releaseVideo() {
        // The cover is shown and ownership is cleared, but the player itself is kept. Calls with
        // no owner do nothing.
        if (videoPosition >= 0) {
            videoPlayer.showCover()
            videoPosition = -1
        }
    }
}
