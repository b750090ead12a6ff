/*
 * Runs the auction seat mode of the room screen. It places the auction panel, its background layer
 * and its animation layer into containers taken from the activity, and adds a half-screen vertical
 * seat list under them. Seat changes are written to both the local seats list and the adapter
 * data, and after most changes refreshSeatPanel checks which rows are visible to decide whether an
 * arrow hint and a speaking card should point at an active seat scrolled out of view. Panel
 * callbacks are routed to AuctionRoomActionController, result and order dialogs, analytics and
 * routing. bindSeatViews attaches all of this, and clear2 detaches it and restores the room
 * background that onBackgroundChanged saved.
 */
package auction.seat

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.SingAnimationUrls
import lantaren.auction.ui.AuctionRoomActionController
import auctionresult.AuctionResultState
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionQueueSnapshot
import cn.lannenia.peanut.module.lantaren.auction.ui.adapter.AuctionSeatAdapter
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionOrderDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.dialog.AuctionResultDialog
import cn.lannenia.peanut.module.lantaren.auction.ui.view.AuctionRoomView
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import cn.dorlalin.rtc.R.dimen
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppContextHolder
import app.util.JsonParams
import app.common.util.LottieViewHelper
import app.route.RouteScheme
import app.route.RouteUtil
import lantaren.interact.SeatActionListener
import seathelper.sendSeatRoomIdCommand
import app.lantaren.seat3.GameSeatHost
import app.seat.CommonSeatProvider
import app.models.AuctionOrderRefreshEvent
import app.ui.binding.AuctionSeatModeLayoutBinding

/**
 * @Desc 竞拍麦位模式实现。
 *
 * ## 布局结构
 * - Layout: `AuctionSeatModeLayoutBinding`
 * - RecyclerView: `auctionSeatRv` 纵向麦位列表
 * - `arrowHintLottie` 指向可见区域外说话麦位的提示 Lottie，点击后滚动到该麦位
 * - `speakingHintLayout` 说话用户卡片（头像 + 昵称）+ `hintSpeakingLottie` 动画
 *
 * ## 生命周期
 * - [bindSeatViews]：完成竞拍面板、RecyclerView 与 Listener 绑定
 * - [clear2]：释放 Lottie、RecyclerView 监听和面板所有 View 引用
 *
 * @see GameSeatHost  接口合同
 * @see AuctionRoomView 竞拍面板 view
 * @see AuctionSeatAdapter 竞拍麦位适配器
 */
class AuctionSeatLayoutImpl(private val activity: LantaRenActivity) : GameSeatHost {

    /**
     * Inflated once on first access and kept for the life of this object; clear2 only detaches its
     * root, so a later bindSeatViews re-adds the same views.
     */
    private val binding: AuctionSeatModeLayoutBinding by lazy {
        AuctionSeatModeLayoutBinding.inflate(activity.layoutInflater)
    }
    private val seatAdapter: AuctionSeatAdapter by lazy { AuctionSeatAdapter() }
    /**
     * Local copy returned by getSeatList: replaced by replaceSeats, patched in place by
     * updateSeat, emptied by clear2. The adapter keeps its own data list, which setNewData fills
     * from the caller's list rather than from this copy.
     */
    private val seats: MutableList<LantaRenSeat> = mutableListOf()
    /**
     * The first lambda reads combineInfo from LantaRenManager each time it is called, so the
     * controller never holds a stale copy; the trailing callback runs updateSnapshot to rebind the
     * panel with fresh room info.
     */
    private val controller by lazy {
        AuctionRoomActionController(activity, { LantaRenManager.getInstance().combineInfo }) { updateSnapshot() }
    }
    /**
     * Panel whose Callback turns panel events into dialogs, navigation, analytics and controller
     * calls; it also owns backgroundView and animationView, which bindSeatViews puts into separate
     * containers.
     */
    private val auctionRoomView: AuctionRoomView by lazy {
        AuctionRoomView(activity, callback = object :
            AuctionRoomView.Callback {
            override fun onBackgroundChanged(url: String?) {
                this@AuctionSeatLayoutImpl.onBackgroundChanged(url)
            }

            // Both user callbacks report a click with the touid as extra and then open the same
            // profile dialog; they differ only in the event id passed.
            override fun onSeatUserClick(touid: Long) {
                this@AuctionSeatLayoutImpl.sendTouidEvent(-12801, touid)
                RouteUtil.showUserProfileDialog(touid)
            }

            override fun onUserMenuClick(touid: Long) {
                this@AuctionSeatLayoutImpl.sendTouidEvent(-12802, touid)
                RouteUtil.showUserProfileDialog(touid)
            }

            override fun openLink(url: String?) {
                // Null, empty or whitespace-only links are dropped instead of being navigated.
                if (!url.isNullOrBlank()) {
                    RouteScheme.navigate(url, null)
                }
            }

            override fun onAuctionEnd() {
                AnalyticsReporter.reportClick(activity, -12803, 25)
                controller.applyForAuction()
            }

            override fun onSnapshotAdded(snapshot: AuctionQueueSnapshot) {
                // Added and removed snapshots open the same end-or-extend dialog; only the boolean
                // flag differs, true here and false in onSnapshotRemoved.
                controller.openEndOrExtendDialog(snapshot, true)
            }

            override fun setRoomStatus(status: Int?) {
                activity.setRoomStatus(status)
            }

            override fun onAuctionInfoChanged(snapshot: AuctionQueueSnapshot) {
                // The report is sent only when info and auctionId are present and auctionId as a
                // Long is above zero, so an id of 0 skips reporting; selectAuctionGift below runs
                // in every case.
                snapshot.info?.auctionId?.toLong()?.takeIf { it > 0L }?.let { auctionId ->
                    AnalyticsReporter.reportClickWithExtra(
                        AppContextHolder.getContext(),
                        -12811,
                        25,
                        JsonParams().apply {
                            add("auction_id", auctionId)
                        }.jsonObject.toString()
                    )
                }
                controller.selectAuctionGift(snapshot)
            }

            override fun onSnapshotRemoved(snapshot: AuctionQueueSnapshot) {
                controller.openEndOrExtendDialog(snapshot, false)
            }

            override fun showAuctionFailed(snapshot: AuctionQueueSnapshot) {
                AuctionResultDialog.show(activity.supportFragmentManager, snapshot, AuctionResultState.FAILED)
            }

            override fun showAuctionSuccess(snapshot: AuctionQueueSnapshot, inviteCode: String?) {
                // The trailing lambda is handed to the dialog; when it runs, onAuctionWon is
                // called only if winnerUid is non-null and equals the signed-in uid, so other
                // viewers see the result without starting the winner flow.
                AuctionResultDialog.show(activity.supportFragmentManager, snapshot, AuctionResultState.SUCCESS, inviteCode) {
                    // 当前用户为得拍者时继续后续流程
                    val winnerUid = snapshot.winnerUid
                    val uid = AccountManager.getUid()
                    if (winnerUid != null && winnerUid == uid) {
                        controller.onAuctionWon(snapshot)
                    }
                }
                // An order dialog that is already open is told through EventBus to reload, with
                // refreshList set to true; when no such dialog is showing, nothing is posted.
                if (AuctionOrderDialog.isShowing(activity.supportFragmentManager)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(AuctionOrderRefreshEvent(refreshList = true))
                }
            }

            override fun showAuctionOver(snapshot: AuctionQueueSnapshot) {
                AuctionResultDialog.show(activity.supportFragmentManager, snapshot, AuctionResultState.OVER)
            }

            override fun showOrderDialog() {
                AuctionOrderDialog.showDialog(activity.supportFragmentManager)
            }

            override fun showOrderConfirm(snapshot: AuctionQueueSnapshot) {
                // Same open-dialog check as on success, but the event is posted with its default
                // arguments.
                if (AuctionOrderDialog.isShowing(activity.supportFragmentManager)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(AuctionOrderRefreshEvent())
                }
            }
        })
    }

    /** 背景图原始 visibility，供 clear2 恢复 */
    private var savedRoomBgVisibility: Int? = null
    private var savedRoomBgFlVisibility: Int? = null
    private var savedRoomBgOverlayVisibility: Int? = null
    /**
     * Drawable that cs_root had before it was switched to the dark color; it may be null, and
     * restoreRoomBackground assigns it back as it is.
     */
    private var savedCsRootBackground: Drawable? = null

    /** 记录当前 Lottie 加载的路径，避免重复 setAnimation */
    private var currentAnimationPath: String? = null
    /**
     * Set once the speaking animation is bound to hintSpeakingLottie, so later refreshes only
     * restart playback; clear2 resets it so the next bind binds it again.
     */
    private var hasLoadedEffect = false

    /**
     * Holds seat.index (not an adapter position) of the active seat the hint points at, or -1 for
     * none; findSeatToFocus keeps it while that seat stays active and off-screen, and
     * scrollToFocusedSeat maps it back to a row.
     */
    private var focusSeatIndex = -1
    /**
     * One shared instance, so clear2 can cancel exactly the runnable that bindSeatViews posted.
     */
    private val scrollRunnable = Runnable { refreshSeatPanel() }

    /**
     * Recomputes both hints from the current visible range. It returns early when the activity is
     * going away or the list is detached; an empty list, or no visible positions (-1), clears the
     * focus and hides both hints through MODE_DEFAULT.
     */
    private fun refreshSeatPanel() {
        if (activity.isFinishing || activity.isDestroyed) return
        val recycler = binding.auctionSeatRv
        if (!recycler.isAttachedToWindow) return
        if (seatAdapter.data.isEmpty()) {
            focusSeatIndex = -1
            updateSeatEffects(null, MODE_DEFAULT)
            return
        }
        // After clear2 the layout manager is null, so the cast fails and the hints are left as
        // they are.
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == -1 || last == -1) {
            focusSeatIndex = -1
            updateSeatEffects(null, MODE_DEFAULT)
            return
        }
        val result = findSeatToFocus(first, last)
        updateSeatEffects(result.first, result.second)
    }

    override fun getSeatList(): List<LantaRenSeat> = seats

    /**
     * No card container or stage center is offered in this mode, so callers get null and false.
     */
    override fun getCardContainer(): ViewGroup? = null

    override fun isStageCenterVisible(): Boolean = false

    override fun bindSeatViews(
        parent: ViewGroup,
        seats: List<LantaRenSeat>?,
        seatAction: SeatActionListener
    ) {
        // The local copy is filled before any view work, so getSeatList is already current while
        // the panel binds.
        replaceSeats(seats)

        // 1. 竞拍背景图绑定到背景容器
        val stubBg = activity.auctionBackgroundContainer()
        (auctionRoomView.backgroundView.parent as? ViewGroup)?.removeView(auctionRoomView.backgroundView)
        stubBg.removeAllViews()
        stubBg.addView(auctionRoomView.backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        stubBg.visibility = View.VISIBLE

        // 3. 竞拍面板绑定到面板容器（按设计图 750x1624 等比缩放）
        val stub = activity.auctionRoomContainer()
        stub.removeAllViews()
        stub.visibility = View.VISIBLE
        // Integer arithmetic keeps the 750x1624 design ratio: a 1080 px wide screen gives 1080 *
        // 1624 / 750 = 2338 px, with the fraction dropped.
        val panelHeight = ScreenUtil.getScreenWidth(activity) * DESIGN_HEIGHT / DESIGN_WIDTH
        stub.addView(auctionRoomView, ViewGroup.LayoutParams.MATCH_PARENT, panelHeight)

        // 4. 动画层绑定到动画容器
        val animStub = activity.auctionAnimationContainer()
        (auctionRoomView.animationView.parent as? ViewGroup)?.removeView(auctionRoomView.animationView)
        animStub.removeAllViews()
        animStub.addView(auctionRoomView.animationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        animStub.visibility = View.VISIBLE

        // 6. 绑定竞拍数据
        val combineInfo = LantaRenManager.getInstance().combineInfo
        // The manager flag counts only when combineInfo is non-null and the flag is true; a
        // missing combineInfo binds as not anchor or manager.
        auctionRoomView.bindAuctionData(combineInfo?.auctionData, combineInfo?.isAnchorOrManager == true)

        // 7. 底部半屏麦位
        binding.contentLayout.clipToOutline = true
        val screenHeight = ScreenUtil.getScreenHeight(activity)
        // Half the screen height, truncated: a 2340 px screen gives a 1170 px seat area.
        val rootHeight = (screenHeight * HALF_SCREEN_RATIO).toInt()

        // 8. 麦位列表
        val seatRecycler = binding.auctionSeatRv
        seatRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val divider = seatRecycler.resources.getDimensionPixelSize(dimen.dimen_5_dp)
        // A decoration is added on every bind; clear2 removes all decorations so repeated bind and
        // clear cycles do not stack the spacing.
        seatRecycler.addItemDecoration(SeatItemDecoration(divider))
        seatRecycler.adapter = seatAdapter
        seatRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The hints are recomputed only when scrolling settles, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshSeatPanel()
            }
        })
        seatAdapter.setOnItemChildClickListener { adapter, view, position ->
            onSeatChildClick(seatAction, adapter, view, position)
        }

        // The adapter gets the caller's list directly, while getSeatList reads the copy made by
        // replaceSeats.
        seatAdapter.setNewData(seats)
        // 提示 Lottie 点击后滚动到焦点麦位
        binding.arrowHintLottie.setOnClickListener { scrollToFocusedSeat() }
        // 添加半屏麦位根布局
        parent.addView(binding.rootLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight))
        // Posted so the first check runs after layout, when the first and last visible positions
        // are known.
        binding.auctionSeatRv.post(scrollRunnable)
        // Any snapshot the manager already holds is replayed with isInit true, so a panel bound
        // mid-auction shows the current queue.
        LantaRenManager.getInstance().getAuctionSnapshot()?.let { handleQueueSnapshot(it, true) }
    }

    /**
     * A null or empty input leaves the local list empty instead of keeping old seats.
     */
    private fun replaceSeats(seats: List<LantaRenSeat>?) {
        this.seats.clear()
        if (!seats.isNullOrEmpty()) {
            this.seats.addAll(seats)
        }
    }

    /**
     * Replaces the whole list, then recomputes the hints, since the visible rows and active seats
     * may have changed.
     */
    override fun updateSeats(seats: List<LantaRenSeat>?) {
        replaceSeats(seats)
        seatAdapter.setNewData(seats)
        refreshSeatPanel()
    }

    override fun updateSeat(seat: LantaRenSeat, isMe: Boolean, oldSeat: LantaRenSeat?) {
        // 同步更新 seats 列表（供 getSeatList 使用）
        val seatIdx = this.seats.indexOfFirst { it.index == seat.index }
        if (seatIdx != -1) this.seats[seatIdx] = seat

        // If the adapter has no row for this seat the method stops here, so the partial rebind and
        // the hint refresh are skipped.
        val pos = seatAdapter.data.indexOfFirst { it.index == seat.index }
        if (pos == -1) return
        seatAdapter.data[pos] = seat
        // The payload built from the new seat, the old seat and isMe lets the row rebind only the
        // parts that changed instead of fully redrawing.
        val payload = LantaRenSeatAdapter.buildSeatPayload(seat, oldSeat, isMe)
        seatAdapter.notifyItemChanged(pos, payload)
        refreshSeatPanel()
    }

    /**
     * Undoes bindSeatViews: releases the panel and controller, stops and clears both Lottie views,
     * strips the list of its listeners, decorations, adapter and layout manager, removes every
     * added view from its container, restores the room background and resets the cached state.
     */
    override fun clear2(removeOverlay: Boolean) {
        activity.setRoomStatus(null)
        auctionRoomView.release()
        controller.release()

        // 释放 Lottie（提示动画 + 说话动画）
        val arrowHint = binding.arrowHintLottie
        arrowHint.setOnClickListener(null)
        arrowHint.cancelAnimation()
        arrowHint.clearAnimation()
        arrowHint.setImageDrawable(null)
        arrowHint.visibility = View.GONE
        val hintSpeaking = binding.hintSpeakingLottie
        hintSpeaking.cancelAnimation()
        hintSpeaking.clearAnimation()
        hintSpeaking.setImageDrawable(null)
        binding.speakingHintLayout.visibility = View.GONE
        // 清除说话卡片的头像
        ImageLoader.getInstance().clear(activity, binding.hintAvatar)
        // 释放 RecyclerView 及其座位子项
        val recycler = binding.auctionSeatRv
        // Drops a refresh that bindSeatViews may have posted and not yet run.
        recycler.removeCallbacks(scrollRunnable)
        recycler.stopScroll()
        recycler.clearOnScrollListeners()
        recycler.clearOnChildAttachStateChangeListeners()
        // Only attached child rows are visited here; their seat views are released through
        // CommonSeatProvider when the holder is a BaseViewHolder, and holders in the recycled pool
        // are discarded by the pool clear below.
        var i = 0
        while (i < recycler.childCount) {
            val vh = recycler.getChildViewHolder(recycler.getChildAt(i))
            if (vh is BaseViewHolder) {
                CommonSeatProvider.releaseSeatViews(activity, vh)
            }
            i++
        }
        // Removing at index 0 until none remain clears every decoration, including the one added
        // in bindSeatViews.
        while (recycler.itemDecorationCount > 0) {
            recycler.removeItemDecorationAt(0)
        }
        recycler.recycledViewPool.clear()
        recycler.itemAnimator = null
        // With no adapter or layout manager left, a later refreshSeatPanel returns at its
        // layout-manager cast.
        recycler.adapter = null
        recycler.layoutManager = null
        seatAdapter.setOnItemChildClickListener(null)
        seatAdapter.setNewData(null)

        // 移除根布局避免切换后残留
        (binding.rootLayout.parent as? ViewGroup)?.removeView(binding.rootLayout)

        // 从容器中移除竞拍面板、背景和动画 View，并隐藏容器
        (auctionRoomView.parent as? ViewGroup)?.let { stub -> stub.removeView(auctionRoomView); stub.visibility = View.GONE }
        (auctionRoomView.backgroundView.parent as? ViewGroup)?.let { stub -> stub.removeView(auctionRoomView.backgroundView); stub.visibility = View.GONE }
        // Runs after the background view is removed; if onBackgroundChanged never saved anything,
        // this does nothing.
        restoreRoomBackground()
        (auctionRoomView.animationView.parent as? ViewGroup)?.let { stub -> stub.removeView(auctionRoomView.animationView); stub.visibility = View.GONE }
        seats.clear()
        // 重置缓存标记
        currentAnimationPath = null
        focusSeatIndex = -1
        hasLoadedEffect = false
    }

    override fun resetSeats() {
    }

    override fun onSeatsCleared() {
        // The string payload goes to every row for a partial rebind; with zero items nothing is
        // notified.
        val payload = "REFRESH_HEART_RATE_NINE_DEFAULT"
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.itemCount, payload)
    }

    override fun onSeatDataChanged(input: Any?) {
    }

    override fun onSeatListRefreshed() {
        val payload = "REFRESH_COUNTDOWN"
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.itemCount, payload)
    }

    override fun onSeatStateUpdated(seat: LantaRenSeat?, payload: String) {
        // A null seat is ignored; otherwise its index goes to onSeatActionChanged.
        seat?.let { onSeatActionChanged(it.index, payload) }
    }

    override fun onSeatEffectEnded() {
        val payload = "REFRESH_CRUSH_CALLING"
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.itemCount, payload)
    }

    override fun onStageCenterReset() {
    }

    override fun showStageCenterSeatEffectOnMic(targetUid: Int, isOn: Boolean) {
    }

    override fun clearStageCenterSeatEffect(shouldRefresh: Boolean) {
    }

    /**
     * Maps seat.index to an adapter position and then to the laid-out holder; it returns null when
     * the seat is absent or its row has no holder at that position, such as a row scrolled out of
     * view.
     */
    override fun getSeatView(seatIndex: Int): View? {
        val data = seatAdapter.data
        val position = data.indexOfFirst { it.index == seatIndex }
        if (position == -1) return null
        return binding.auctionSeatRv.findViewHolderForLayoutPosition(position)?.itemView
    }

    override fun onSeatActionChanged(seatIndex: Int, payload: String) {
        val position = seatAdapter.data.indexOfFirst { it.index == seatIndex }
        if (position != -1) {
            seatAdapter.notifyItemChanged(position, payload)
            // Only volume changes trigger a hint refresh, since volume is one of the inputs
            // isSeatActive checks.
            if (payload == "REFRESH_VOLUME") {
                refreshSeatPanel()
            }
        }
    }

    override fun getSeatUser(seatIndex: Int): LantaRenUser? {
        // Returns null both when no seat has this index and when the seat is empty.
        return seatAdapter.data.firstOrNull { it.index == seatIndex }?.user
    }

    fun refreshAuctionRoom() {
        auctionRoomView.refresh()
    }

    fun handleAuctionEvent(uid: Long, action: String, extra: Long?): Boolean {
        // The result is the controller's own boolean, passed through unchanged.
        return controller.handleAuctionEvent(uid, action, extra)
    }

    fun updateAuctionTime(time: Long?) {
        auctionRoomView.updateAuctionTime(time)
    }

    /** 用最新的房间信息刷新竞拍面板 */
    fun updateSnapshot() {
        // Also run by the controller's callback, so both paths rebind from the same fresh
        // combineInfo.
        val combineInfo = LantaRenManager.getInstance().combineInfo
        auctionRoomView.bindAuctionData(combineInfo?.auctionData, combineInfo?.isAnchorOrManager == true)
    }

    fun updateAuctionStatus(status: Int?, isInit: Boolean, time: Long? = null) {
        auctionRoomView.updateAuctionStatus(status, isInit, time)
    }

    fun handleQueueSnapshot(snapshot: AuctionQueueSnapshot, isInit: Boolean): Boolean {
        return auctionRoomView.handleQueueSnapshot(snapshot, isInit)
    }

    fun setAuctionEnabled(enabled: Boolean) {
        auctionRoomView.setAuctionEnabled(enabled)
    }

    /**
     * 背景图变化回调
     *
     * ## 行为
     * - URL 为 null / 空 / 空白：恢复 iv_room_bg / room_bg_fl / room_bg 原始 visibility 及 cs_root 原始背景
     * - URL 有值：隐藏 iv_room_bg / room_bg_fl / room_bg，将 cs_root 背景设为深色 #07060F
     */
    private fun onBackgroundChanged(url: String?) {
        // A missing or blank URL counts as no auction background, so the saved originals are put
        // back.
        if (url.isNullOrBlank()) {
            // 恢复原始状态
            restoreRoomBackground()
            return
        }

        val roomBgIv = activity.findViewById<View>(R.id.iv_room_bg)
        val roomBgFl = activity.findViewById<View>(R.id.room_bg_fl)
        val roomBgOverlay = activity.findViewById<View>(R.id.room_bg)
        val csRoot = activity.findViewById<View>(R.id.cs_root)

        // Originals are saved only on the first change since the last restore; a second URL would
        // otherwise save the already-hidden GONE states as the originals.
        if (savedRoomBgVisibility == null) {
            savedRoomBgVisibility = roomBgIv?.visibility
            savedRoomBgFlVisibility = roomBgFl?.visibility
            savedRoomBgOverlayVisibility = roomBgOverlay?.visibility
            savedCsRootBackground = csRoot?.background
        }

        // 隐藏房间背景图
        roomBgIv?.visibility = View.GONE
        roomBgFl?.visibility = View.GONE
        roomBgOverlay?.visibility = View.GONE
        // 将 cs_root 背景设为深色
        csRoot?.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_07060f))
    }

    private fun restoreRoomBackground() {
        // savedRoomBgVisibility marks that a save happened; when it is null nothing is restored.
        // All fields are cleared afterwards so the next change saves again.
        val saved = savedRoomBgVisibility ?: return
        activity.findViewById<View>(R.id.iv_room_bg)?.visibility = saved
        // The other two views are restored only if their visibility was captured, that is, only if
        // they were found when the save happened.
        savedRoomBgFlVisibility?.let { activity.findViewById<View>(R.id.room_bg_fl)?.visibility = it }
        savedRoomBgOverlayVisibility?.let { activity.findViewById<View>(R.id.room_bg)?.visibility = it }
        activity.findViewById<View>(R.id.cs_root)?.background = savedCsRootBackground
        savedRoomBgVisibility = null
        savedRoomBgFlVisibility = null
        savedRoomBgOverlayVisibility = null
        savedCsRootBackground = null
    }

    /**
     * Reports a click event with the target uid as JSON extra, using the same fixed second
     * argument as the other reports in this class.
     */
    private fun sendTouidEvent(eventId: Int, touid: Long) {
        AnalyticsReporter.reportClickWithExtra(
            activity,
            eventId,
            25,
            JsonParams().apply {
                add("touid", touid)
            }.jsonObject.toString()
        )
    }

    /** 座位子 View 点击分发 */
    private fun onSeatChildClick(seatAction: SeatActionListener, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull guards against stale positions, and items that are not LantaRenSeat are
        // ignored.
        val seat = adapter.data.getOrNull(position) as? LantaRenSeat ?: return
        // Avatar, seat state and preview text first send the room id command and then call
        // onSeatClick; the heart views call onHeartClick; taps on any other child view are
        // ignored.
        when (view.id) {
            R.id.iv_avatar, R.id.iv_seat_state, R.id.lantaRenSeatPreviewChatTxt -> {
                sendSeatRoomIdCommand(view.context, seat)
                seatAction.onSeatClick(seat, seat.index)
            }

            R.id.heart_view, R.id.tv_heart_beat_value -> {
                seatAction.onHeartClick(seat, seat.index)
            }
        }
    }

    private val auctionContainer: ViewGroup
        get() = activity.auctionRoomContainer()

    companion object {
        // DEFAULT shows no arrow; SHOW marks an active seat above the visible rows and plays
        // SEAT_ABOVE_ANIM; HIDE marks one below them and plays SEAT_BELOW_ANIM.
        private const val MODE_DEFAULT = 0
        private const val MODE_SHOW = 1
        private const val MODE_HIDE = 2
        // Design size whose ratio sets the panel height in bindSeatViews.
        private const val DESIGN_WIDTH = 750
        private const val DESIGN_HEIGHT = 1624

        private const val HALF_SCREEN_RATIO = 0.5f

        // Declared as an extension in the companion so it can read the instance's private binding
        // and cache fields. The arrow depends on focusType and the speaking card depends on
        // focusedSeat's user.
        private fun AuctionSeatLayoutImpl.updateSeatEffects(focusedSeat: LantaRenSeat?, focusType: Int) {
            val arrowHint = binding.arrowHintLottie
            val animationPath = when (focusType) {
                MODE_SHOW -> SingAnimationUrls.SEAT_ABOVE_ANIM
                MODE_HIDE -> SingAnimationUrls.SEAT_BELOW_ANIM
                else -> null
            }
            // 更新已存的动画路径，避免 Lottie 上的重复初始化
            if (animationPath == null) {
                arrowHint.cancelAnimation()
                // 隐藏提示层
                arrowHint.visibility = View.GONE
            } else {
                // The animation is rebound only when the path changes: going from SHOW to HIDE
                // swaps files, while staying in SHOW only makes sure it is playing.
                if (currentAnimationPath != animationPath) {
                    arrowHint.cancelAnimation()
                    LottieViewHelper.bindAnimationUrl(arrowHint, animationPath)
                    currentAnimationPath = animationPath
                }
                if (!arrowHint.isAnimating) {
                    arrowHint.playAnimation()
                }
                arrowHint.visibility = View.VISIBLE
            }

            // Callers pass null together with MODE_DEFAULT, which hides the card as well; an
            // active seat with no user also hides it.
            val speakingUser = focusedSeat?.user
            val hintSpeaking = binding.hintSpeakingLottie
            if (speakingUser == null) {
                // 无在线用户，隐藏说话提示和动画
                hintSpeaking.cancelAnimation()
                binding.speakingHintLayout.visibility = View.GONE
                // 清除头像
                ImageLoader.getInstance().clear(activity, binding.hintAvatar)
                return
            }
            // 更新说话提示层：昵称 + 头像
            binding.speakingHintLayout.visibility = View.VISIBLE
            binding.hintNameText.text = speakingUser.nick.orEmpty()
            ImageLoader.getInstance().loadImage(activity, binding.hintAvatar, speakingUser.avatar)
            // 确保说话动画播放
            if (!hasLoadedEffect) {
                // Bound once per bind cycle; later calls only restart playback when it has
                // stopped.
                LottieViewHelper.bindAnimationUrl(hintSpeaking, SingAnimationUrls.SPEAKING_ANIM)
                hasLoadedEffect = true
            }
            if (!hintSpeaking.isAnimating) {
                hintSpeaking.playAnimation()
            }
        }

        // Resolves the stored seat.index to a row at click time; it does nothing when there is no
        // focus or that seat is no longer in the list.
        private fun AuctionSeatLayoutImpl.scrollToFocusedSeat() {
            if (focusSeatIndex != -1) {
                val target = seatAdapter.data.indexOfFirst { it.index == focusSeatIndex }
                if (target != -1) {
                    binding.auctionSeatRv.smoothScrollToPosition(target)
                }
            }
        }

        // Keeps the current focus while it is still active and outside the visible range;
        // otherwise it clears the focus and scans from the top for the first active seat outside
        // the range. Example: with rows 3 to 6 visible and the focused seat active at row 8, it
        // returns that seat with MODE_HIDE; if that seat went quiet and rows 1 and 9 are active,
        // the scan picks row 1 with MODE_SHOW. Active seats inside the visible range never count.
        private fun AuctionSeatLayoutImpl.findSeatToFocus(firstVisible: Int, lastVisible: Int): Pair<LantaRenSeat?, Int> {
            val safeSeats = seatAdapter.data
            if (safeSeats.isEmpty()) return Pair(null, MODE_DEFAULT)

            if (focusSeatIndex != -1) {
                val safeIndex = safeSeats.indexOfFirst { it.index == focusSeatIndex }
                // getOrNull turns a -1 from indexOfFirst into null, so a focused seat that has
                // left the list falls through to the scan.
                val currentSafeSeat = safeSeats.getOrNull(safeIndex)
                if (currentSafeSeat != null && isSeatActive(currentSafeSeat)) {
                    if (safeIndex < firstVisible) return Pair(currentSafeSeat, MODE_SHOW)
                    if (safeIndex > lastVisible) return Pair(currentSafeSeat, MODE_HIDE)
                }
            }

            focusSeatIndex = -1

            for ((safeIndex, seat) in safeSeats.withIndex()) {
                if (isSeatActive(seat)) {
                    if (safeIndex < firstVisible) {
                        focusSeatIndex = seat.index; return Pair(seat, MODE_SHOW)
                    }
                    if (safeIndex > lastVisible) {
                        focusSeatIndex = seat.index; return Pair(seat, MODE_HIDE)
                    }
                }
            }
            return Pair(null, MODE_DEFAULT)
        }

        /**
         * 判断座位是否处于活跃状态：开麦 + 未静音 + 声量阈值达标
         *
         * @param seat 待判断的 [LantaRenSeat]
         * @return 座位当前是否活跃
         */
        private fun AuctionSeatLayoutImpl.isSeatActive(seat: LantaRenSeat) = seat.isOn && !seat.isMuteLocal && seat.volume >= 60

        // Adds top spacing to every row except the first, so gaps appear only between rows; a view
        // with no adapter position (-1) also gets none.
        private class SeatItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = spacing
                }
            }
        }
    }
}
