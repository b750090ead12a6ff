/*
 * Lays out the seats of a concert-style room. Ordinary seats go into a vertical RecyclerView
 * through SingConcertSeatAdapter. The seat whose index is BOSS_SEAT_INDEX is filtered out of the
 * list and drawn in a center container, either from the real seat data or from a picked singer set
 * through setPickedUser. Seat data arrives through GameSeatHost callbacks: bindSeatViews first,
 * then updateSeatList, updateSeat and payload notifications. The class keeps the full list in
 * seats, while the adapter holds the same seat objects minus the boss seat. After changes it
 * recomputes the hat game from heart rates, redraws the center overlay and shows an up or down
 * arrow for a speaking seat that is scrolled out of view; clear2 tears all of this down.
 */
package app.lantaren.singseat

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.SingAnimationHolder
import app.chat.safe.AccountManager
import app.common.util.LottieViewHelper
import app.seat.CommonSeatProvider
import app.ui.binding.SeatSingConcertBinding
import app.ui.binding.SeatSingConcertModeBinding
import app.lantaren.game.HeartInfoRepo
import app.lantaren.seat3.GameSeatHost
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.room.HatGameHatTypeBean
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.bean.sing.SingPickUserBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.SingConcertSeatAdapter
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import cn.lannenia.utils.ScreenUtil
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import lantaren.helper.sendSeatRoomIdCommand
import lantaren.interact.SeatActionListener

/**
 * 演唱会模式座位布局
 * - 纵向座位列表、Boss 座位展示与戴帽游戏展示。
 */
internal class SingConcertSeatLayout(
    val activity: LantaRenActivity,
    val roomInfo: VRBaseInfo?
) : GameSeatHost {

    // ==================== UI 组件 ====================

    private val binding by lazy { SeatSingConcertModeBinding.inflate(activity.layoutInflater) }
    /**
     * Holds only non-boss seats. Hat and arrow logic treat positions in adapter.data as list
     * positions, so this list and the RecyclerView rows must stay in the same order.
     */
    private val adapter by lazy { SingConcertSeatAdapter() }

    // ==================== 状态与标记 ====================

    private var handler: Handler? = null
    private var seatAction: SeatActionListener? = null
    private var pickCallback: (() -> Unit)? = null
    /**
     * Compared against the up and down arrow URLs so that a change of direction reloads the
     * animation, while repeating the same direction only keeps the view visible.
     */
    private var lastArrowUrl = ""// 记录已设置的箭头提示动画URL，防止重复设置
    /**
     * Stores a seat.index, not an adapter position; findLoudestVisibleSeat sets it and the arrow
     * click reads it.
     */
    private var focusedSeatIndex = -1 // 焦点座位索引（正在发言的用户）
    /**
     * Full seat list including the boss seat, which the center overlay reads; adapter.data never
     * contains the boss seat.
     */
    private val seats = mutableListOf<LantaRenSeat>()
    /**
     * One reused instance; updateHatResult resets its fields on every pass before filling them.
     */
    private val hatResult = BlindHeardHatResultBean()

    /**
     * Posted by bindHandler and removed by both bindHandler and clear2, so the hint never outlives
     * the handler binding.
     */
    private val hideHintRunnable = Runnable {
        binding.emptyHintTv.isVisible = false
    }

    /**
     * Removes any pending hide first, so repeated calls restart the 10-second window instead of
     * stacking posts. The hint shows only in concert mode, when the singer's image URL is null or
     * empty and the singer's uid equals the current account uid. A missing singer gives uid 0.
     */
    fun bindHandler(lantaRenHandler: Handler) {
        handler = lantaRenHandler
        val manager = LantaRenManager.getInstance()
        val songSinger = manager.combineInfo?.song?.singer
        val imageShowUrl = songSinger?.imageShowUrl
        val singerUid = songSinger?.uid ?: 0L
        lantaRenHandler.removeCallbacks(hideHintRunnable)
        if (manager.isSingConcertMode() && imageShowUrl.isNullOrEmpty() && singerUid == AccountManager.getUid()) {
            // 本人演唱且未设置展示图时显示提示，10 秒后自动隐藏
            lantaRenHandler.postDelayed(hideHintRunnable, 10000L)
            binding.emptyHintTv.isVisible = true
            return
        }
        binding.emptyHintTv.isVisible = false
    }

    // ==================== GameSeatHost 实现 ====================

    override fun getCardContainer(): ViewGroup? = binding.centerRoleView

    /**
     * The boss index resolves to the center view only in real-seat mode. Otherwise it is looked up
     * in adapter.data, which never holds it, so the result is null. Rows that are not laid out
     * also return null.
     */
    override fun getSeatView(seatIndex: Int): View? {
        if (seatIndex == BOSS_SEAT_INDEX && isRealSeatMode()) {
            return findBossSeatView()
        }
        // indexOfFirst returns -1 on a miss, which is the same value as RecyclerView.NO_POSITION.
        val itemPosition = adapter.data.indexOfFirst { it.index == seatIndex }
        if (itemPosition == RecyclerView.NO_POSITION) return null
        return binding.verticalSeatRv.findViewHolderForLayoutPosition(itemPosition)?.itemView
    }

    override fun getSeatList(): List<LantaRenSeat> = seats

    /**
     * Same boss-seat routing as getSeatView; reads the user from the center seat or from the
     * matching adapter row.
     */
    override fun getSeatUser(seatIndex: Int): LantaRenUser? {
        if (seatIndex == BOSS_SEAT_INDEX && isRealSeatMode()) {
            return findBossSeat()?.user
        }
        return adapter.data.find { it.index == seatIndex }?.user
    }

    /**
     * The order matters: the adapter gets its new data first, so the arrow check, overlay and hat
     * recalculation all read the current rows. A null or empty list clears both copies.
     */
    override fun updateSeatList(seats: List<LantaRenSeat>?) {
        this.seats.clear()
        if (!seats.isNullOrEmpty()) {
            this.seats.addAll(seats)
        }
        adapter.setNewData(filterBossSeats(seats))
        highlightLoudestVisibleSeat()
        refreshOverlays()
        refreshHatGame()
    }

    /**
     * Left empty; seat state is replaced wholesale by updateSeatList instead.
     */
    override fun resetSeats() {
    }

    /**
     * Tears down in dependency order: the hint task, the animations and images, the boss overlays
     * while binding.root is still attached, then the RecyclerView and the view tree, and finally
     * the stored state. After this the RecyclerView has no adapter or layout manager until
     * bindSeatViews sets them again.
     */
    override fun clear2(hasGiveScreenView: Boolean) {
        // 取消自动隐藏任务
        handler?.removeCallbacks(hideHintRunnable)
        handler = null

        binding.arrowHintLottie.run {
            cancelAnimation()
            clearAnimation()
            setImageDrawable(null)
            isVisible = false
        }
        binding.hintSpeakingLottie.run {
            cancelAnimation()
            clearAnimation()
            setImageDrawable(null)
        }
        binding.speakingHintLl.isVisible = false
        ImageLoader.getInstance().clearView(activity, binding.hintAvatarIv)
        // Must run before recycleViewTree and removeView, because it locates the boss seat view
        // through binding.centerRoleView.
        refreshPickerOverlays()

        clearRecycler()
        recycleViewTree(binding.root)
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)

        seatAction = null
        seats.clear()
        singer = null
        pickCallback = null
        lastArrowUrl = ""
        focusedSeatIndex = -1
    }

    /**
     * Replaces the seat in seats. For the boss index it only redraws the overlay. For a list row
     * it carries the previous hat over when the same user is still seated: a previous hatUrl of
     * "x" with the same uid gives the new seat "x", so the hat stays until refreshHatGame
     * recomputes. replaceSeat does not add an index that is not already in seats.
     */
    override fun updateSeat(seat: LantaRenSeat, seatMute: Boolean, oldSeat: LantaRenSeat?) {
        replaceSeat(seat)
        if (seat.index == BOSS_SEAT_INDEX) {
            refreshOverlays()
            return
        }
        val position = adapter.data.indexOfFirst { it.index == seat.index }
        if (position != RecyclerView.NO_POSITION) {
            // When the caller passes no oldSeat, the row currently in the adapter acts as the
            // previous state.
            val previousSeat = oldSeat ?: adapter.data[position]
            val previousHatUrl = previousSeat?.hatUrl?.takeIf { it.isNotEmpty() }
            if (previousHatUrl != null && seat.user != null && seat.user?.uid == previousSeat.user?.uid) {
                seat.hatUrl = previousHatUrl
            }
            // The row is replaced before refreshHatGame, so the heart-rate collection sees the new
            // user.
            adapter.data[position] = seat
            refreshHatGame()
            // The partial-update payload comes from LantaRenSeatAdapter, so only the changed parts
            // of the row are rebound.
            val payload = LantaRenSeatAdapter.getUpdatePayload(seat, oldSeat, seatMute)
            adapter.notifyItemChanged(position, payload)
            highlightLoudestVisibleSeat()
        } else {
            refreshHatGame()
        }
        refreshOverlays()
    }

    /**
     * The stage-center callbacks do nothing in this layout, and the stage center always reports as
     * hidden.
     */
    override fun showStageCenterSeatEffectOnMic(targetPosition: Int, isSelf: Boolean) {}

    override fun clearStageCenterSeatEffect(removeAll: Boolean) {}

    override fun onStageCenterReset() {}

    override fun isStageCenterVisible(): Boolean = false

    /**
     * A null seat is ignored; otherwise it is handled like any seat action payload.
     */
    override fun onSeatStateUpdated(seat: LantaRenSeat?, payload: String) {
        seat?.let { onSeatActionChanged(it.index, payload) }
    }

    /**
     * Stores the listener and seats, sets up the RecyclerView and its click handling, then
     * attaches binding.root to parent.
     */
    override fun bindSeatViews(parent: ViewGroup, seats: List<LantaRenSeat>?, seatAction: SeatActionListener) {
        this.seatAction = seatAction
        this.seats.clear()
        if (!seats.isNullOrEmpty()) {
            this.seats.addAll(seats)
        }

        // The seat area is 60% of the screen height; for example, a 2000 px screen gives 1200 px.
        val seatHeight = (ScreenUtil.getScreenHeight(activity) * 0.6f).toInt()
        binding.seatLl.clipToOutline = true

        binding.verticalSeatRv.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            addItemDecoration(ToastUtils.createSpaceDecoration(activity, 5))
            adapter = this@SingConcertSeatLayout.adapter

            // The loudest-seat arrow is recomputed only when scrolling stops, not on every scroll
            // frame.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        highlightLoudestVisibleSeat()
                    }
                }
            })
        }
        // Positions at or beyond the current data size are ignored before the row is cast to a
        // seat.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (position < baseQuickAdapter.data.size) {
                val data = baseQuickAdapter.data[position] as LantaRenSeat
                when (view.id) {
                    // Avatar, preview chat and seat state clicks send the room command first, then
                    // report a seat click; heart views report a heart-rate click.
                    R.id.iv_avatar, R.id.lantaRenSeatPreviewChatTxt, R.id.iv_seat_state -> {
                        sendSeatRoomIdCommand(view.context, data)
                        seatAction.onSeatClick(data, data.index)
                    }
                    R.id.heart_view, R.id.tv_heart_beat_value -> {
                        seatAction.onHeartRateClick(data, data.index)
                    }
                }
            }
        }
        // A null seat list leaves the adapter data untouched.
        filterBossSeats(seats)?.let {
            adapter.setNewData(it)
        }
        binding.arrowHintLottie.setOnClickListener { scrollToFocusedSeat() }
        parent.addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, seatHeight))
    }

    /**
     * Sends the countdown payload to every row and to the boss seat.
     */
    override fun onSeatListRefreshed() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "REFRESH_COUNTDOWN")
        dispatchBossPayload("REFRESH_COUNTDOWN")
    }

    override fun onSeatDataChanged(data: Any?) {}

    /**
     * The boss index goes to the center overlay. A volume payload also re-runs the arrow check,
     * because isSeatSpeaking depends on volume.
     */
    override fun onSeatActionChanged(seatIndex: Int, payload: String) {
        if (seatIndex == BOSS_SEAT_INDEX) {
            dispatchBossPayload(payload)
            return
        }
        val position = adapter.data.indexOfFirst { it.index == seatIndex }
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, payload)
            if (payload == "REFRESH_VOLUME") {
                highlightLoudestVisibleSeat()
            }
        }
    }

    /**
     * Recomputes hats and resets heart-rate displays on every row and on the boss seat.
     */
    override fun onSeatsCleared() {
        refreshHatGame()
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "REFRESH_HEART_RATE_NINE_DEFAULT")
        dispatchBossPayload("REFRESH_HEART_RATE_NINE_DEFAULT")
    }

    /**
     * Sends the same REFRESH_CRUSH_CALLING payload to all rows and to the boss seat.
     */
    override fun onSeatEffectEnded() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount, "REFRESH_CRUSH_CALLING")
        dispatchBossPayload("REFRESH_CRUSH_CALLING")
    }

    // ==================== 交互能力 ====================

    /** 滚动到焦点用户座位 */
    private fun scrollToFocusedSeat() {
        if (focusedSeatIndex == -1) return
        // focusedSeatIndex is a seat index, so it is mapped to its adapter position before
        // scrolling.
        val position = adapter.data.indexOfFirst { it?.index == focusedSeatIndex }

        if (position != -1) {
            binding.verticalSeatRv.smoothScrollToPosition(position)
        }
    }

    // ==================== 核心内部逻辑 ====================

    private fun refreshHatGame() {
        // When there is no game info or its status is 0, every hat in seats is cleared. The
        // adapter rows are the same objects, so one full refresh shows the change. Otherwise hats
        // are recomputed from heart rates.
        val hatGameInfo = LantaRenManager.getInstance().hatGameInfo
        val gameInfo = hatGameInfo?.hat_game_info
        // 戴帽游戏未开启时清除所有帽子
        if (gameInfo == null || gameInfo.status == 0) {
            var changed = false
            seats.forEach { seat ->
                if (seat != null && !seat.hatUrl.isNullOrEmpty()) {
                    seat.hatUrl = null
                    changed = true
                }
            }
            if (changed) {
                adapter.notifyDataSetChanged()
            }
            return
        }

        // Collect, then decide, then redraw; refreshHatHighlights depends on the hatResult filled
        // in just before it.
        val seatHeartBeats = mutableListOf<LocalOperatorHeartBean>()
        collectSeatHeartBeats(seatHeartBeats)
        updateHatResult(seatHeartBeats)
        refreshHatHighlights()
    }

    /**
     * Only rows with a user and a non-negative index count; empty seats are skipped. The adapter
     * position is passed along, and a seat without heart info counts as rate 0.
     */
    private fun collectSeatHeartBeats(seatHeartBeats: MutableList<LocalOperatorHeartBean>) {
        adapter.data.forEachIndexed { dataIndex, seat ->
            val user = seat?.user
            if (seat != null && user != null && seat.index >= 0) {
                // The heart rate lookup uses the seat index as mapped by LantaRenHelper against
                // the manager's seat list.
                val realSeatIndex = LantaRenHelper.handleBossSeatIndex(
                    LantaRenManager.getInstance().seatList,
                    seat.index
                )
                // The heart info is keyed by the index that LantaRenHelper maps from the manager's
                // seat list, not by the adapter position.
                val payload = HeartInfoRepo.getHeartInfo(realSeatIndex)
                seatHeartBeats.add(
                    LocalOperatorHeartBean(
                        user.sex,
                        dataIndex,
                        payload?.rateLong ?: 0L,
                        seat.index
                    )
                )
            }
        }
    }

    /**
     * Picks the highest rate and finds its hat tier. Example: rates A 120, B 120 and C 80 with
     * tiers at 50, 100 and 200 give a maximum of 120 and the 100 tier; A and B both get hats and
     * manSeatIndex is A's. A maximum of 30 finds no tier, so manSeatIndex becomes -1 and
     * manHeartValue becomes 30.
     */
    private fun updateHatResult(seatHeartBeats: MutableList<LocalOperatorHeartBean>) {
        val hatGameInfo = LantaRenManager.getInstance().hatGameInfo
        val hatTypeList = hatGameInfo?.hat_type_list
        // sortedByDescending is stable, so tied rates keep their collection order.
        val sortedHeartBeats = seatHeartBeats.sortedByDescending { it.rateValue }
        var maxHeart = sortedHeartBeats.firstOrNull()
        // Boss 位心动值最高时取第二名
        if (maxHeart?.realSeatIndex == BOSS_SEAT_INDEX) {
            maxHeart = sortedHeartBeats.getOrNull(1)
        }
        val maxRate = maxHeart?.rateValue ?: 0L
        val hatType = findHatType(hatTypeList, maxRate)

        // The woman fields are reset here and then left at these values.
        hatResult.womanSeatIndex = -1
        hatResult.womanHeartValue = 0L
        hatResult.womanHeardHatAvatar = ""
        hatResult.manHatSeatIndices.clear()

        if (maxHeart == null || hatType == null) {
            hatResult.manSeatIndex = -1
            hatResult.manHeartValue = maxHeart?.rateValue ?: 0L
            hatResult.manHeardHatAvatar = ""
            return
        }

        // A rate of 0 or less gives an empty hat even if a zero-threshold tier matched;
        // refreshHatHighlights then clears all hats.
        val hatSvag = if (maxRate <= 0) "" else hatType.hat_svag.orEmpty()
        val maxHeartBeats = mutableListOf<LocalOperatorHeartBean>()
        seatHeartBeats.forEach {
            // Every entry tied at the maximum gets a hat, except the boss seat.
            if (it.rateValue == maxRate && maxRate > 0 && it.realSeatIndex != BOSS_SEAT_INDEX) {
                maxHeartBeats.add(it)
            }
        }
        // distinct keeps one entry per position, so each row is notified once.
        val maxHeardSeatIndices = maxHeartBeats.map { it.seatIndex }.distinct()
        hatResult.manHatSeatIndices.addAll(maxHeardSeatIndices)
        hatResult.manSeatIndex = maxHeardSeatIndices.firstOrNull() ?: -1
        hatResult.manHeartValue = maxRate
        hatResult.manHeardHatAvatar = hatSvag

        maxHeardSeatIndices.toString()
    }

    /**
     * Clears every hat in adapter.data, then sets the hat on the target values, treated as
     * positions in adapter.data and bounds-checked. Only positions that changed are notified. The
     * linked set keeps a row that was cleared and then re-hatted to a single notification.
     */
    private fun refreshHatHighlights() {
        val visibleSeats = adapter.data
        val hatAvatar = hatResult.manHeardHatAvatar
        val targetSeatIndices = when {
            hatResult.manHatSeatIndices.isNotEmpty() -> hatResult.manHatSeatIndices
            hatResult.manSeatIndex >= 0 -> listOf(hatResult.manSeatIndex)
            else -> emptyList()
        }
        val changedPositions = linkedSetOf<Int>()

        visibleSeats.forEachIndexed { seatPosition, seat ->
            if (seat != null && !seat.hatUrl.isNullOrEmpty()) {
                seat.hatUrl = null
                changedPositions.add(seatPosition)
            }
        }

        if (hatAvatar.isNotEmpty() && targetSeatIndices.isNotEmpty()) {
            targetSeatIndices.forEach { seatIndex ->
                if (seatIndex in visibleSeats.indices) {
                    val seat = visibleSeats[seatIndex]
                    seat?.hatUrl = hatAvatar
                    changedPositions.add(seatIndex)
                }
            }
        }

        val itemCount = adapter.itemCount
        changedPositions
            .filter { it in 0 until itemCount }
            .forEach { position -> adapter.notifyItemChanged(position) }
    }

    /**
     * Only replaces an existing entry with the same index; an unknown index is not added.
     */
    private fun replaceSeat(seat: LantaRenSeat) {
        val seatIndex = seats.indexOfFirst { it != null && it.index == seat.index }
        if (seatIndex != -1) {
            seats[seatIndex] = seat
        }
    }

    /**
     * Does nothing until both the center view and the boss seat view exist. In real-seat mode,
     * visibility follows the boss seat's occupant; in picker mode it follows the picked singer.
     * The content is bound only when the container is visible.
     */
    private fun refreshOverlays() {
        val centerBinding = findBossContainer() ?: return
        val bossSeatView = findBossSeatView() ?: return

        when (seatMode) {
            "REAL_SEAT" -> {
                val bossSeat = findBossSeat()
                centerBinding.bossContainer.isVisible = shouldShowBoss(bossSeat)
                if (bossSeat == null || !centerBinding.bossContainer.isVisible) {
                    return
                }
                BossSeatController(activity, bossSeatView).bindSeat(bossSeat, seatAction)
            }

            "LEGACY_PICKER" -> {
                centerBinding.bossContainer.isVisible = hasPickedSinger(singer)
                if (!centerBinding.bossContainer.isVisible) {
                    return
                }
                BossSeatRenderer(activity, bossSeatView).bind(singer, pickCallback)
            }
        }
    }

    /**
     * The picked singer; read only in picker mode.
     */
    private var singer: SingPickUserBean? = null
    /**
     * Stores the singer and callback, then redraws the overlay right away. clear2 resets both.
     */
    fun setPickedUser(msg: SingPickUserBean?,pickCallback: (() -> Unit)?=null) {
        this.singer = msg
        this.pickCallback = pickCallback
        refreshOverlays()
    }

    /**
     * Resets both the real-seat and the picker rendering on the boss view, whichever mode was
     * active.
     */
    private fun refreshPickerOverlays() {
        val bossSeatView = findBossSeatView() ?: return
        BossSeatController(activity, bossSeatView).reset()
        BossSeatRenderer(activity, bossSeatView).hideDecorations()
    }

    /**
     * Skipped when the activity is finishing or destroyed, when the list is detached, or when no
     * row is laid out, for example when the list is empty.
     */
    private fun highlightLoudestVisibleSeat() {
        if (activity.isFinishing || activity.isDestroyed || !binding.verticalSeatRv.isAttachedToWindow) return

        val layoutManager = binding.verticalSeatRv.layoutManager as? LinearLayoutManager ?: return
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        if (firstItem == RecyclerView.NO_POSITION || lastItem == RecyclerView.NO_POSITION) return

        val (loudestSeat, status) = findLoudestVisibleSeat(firstItem, lastItem)
        updateArrowHint(loudestSeat, status)
    }

    /** 查找可见范围外正在发言的座位；状态 1 表示在上方，2 表示在下方，0 表示无需提示 */
    private fun findLoudestVisibleSeat(firstItem: Int, lastItem: Int): Pair<LantaRenSeat?, Int> {
        // The current focus is kept while it is still speaking and off screen. If it is visible or
        // silent, the list is scanned from the top for the first speaking seat above or below the
        // visible range. Example: visible range 3 to 7 with a speaker at position 1 gives status
        // 1, and the focus moves to that seat.
        val visibleSeats = adapter.data
        if (visibleSeats.isEmpty()) return null to 0

        var newFocusTarget: LantaRenSeat? = null
        var status = 0

        if (focusedSeatIndex != -1) {
            val currentFocusSeat = visibleSeats.firstOrNull { it != null && it.index == focusedSeatIndex }
            if (currentFocusSeat != null && isSeatSpeaking(currentFocusSeat)) {
                // The seat's adapter position, compared against the visible range.
                val col = visibleSeats.indexOf(currentFocusSeat)
                status = when {
                    col < firstItem -> {
                        newFocusTarget = currentFocusSeat
                        1
                    }
                    col <= lastItem -> 0
                    else -> {
                        newFocusTarget = currentFocusSeat
                        2
                    }
                }
            }
        }

        // Also reached when the focused seat is still speaking but visible, so another off-screen
        // speaker can take over the arrow.
        if (newFocusTarget == null) {
            focusedSeatIndex = -1
            for (col in visibleSeats.indices) {
                val seat = visibleSeats[col]
                if (seat != null && isSeatSpeaking(seat)) {
                    if (col < firstItem) {
                        newFocusTarget = seat
                        focusedSeatIndex = seat.index
                        status = 1
                        break
                    } else if (col > lastItem) {
                        newFocusTarget = seat
                        focusedSeatIndex = seat.index
                        status = 2
                        break
                    }
                }
            }
        }

        return newFocusTarget to status
    }

    /**
     * The arrow animation is reloaded only when the direction differs from lastArrowUrl. The
     * speaking panel shows the target seat's user whenever there is one.
     */
    private fun updateArrowHint(seat: LantaRenSeat?, status: Int) {
        val arrowLottie = binding.arrowHintLottie
        when (status) {
            1 -> { // 处于上方
                if (lastArrowUrl != SingAnimationHolder.arrowUpUrl) {
                    lastArrowUrl = SingAnimationHolder.arrowUpUrl
                    if (arrowLottie.isAnimating) {
                        arrowLottie.cancelAnimation()
                    }
                    LottieViewHelper.bindAnimationUrl(arrowLottie, lastArrowUrl)
                    arrowLottie.playAnimation()
                }
                arrowLottie.isVisible = true
            }

            2 -> { // 处于下方
                if (lastArrowUrl != SingAnimationHolder.arrowDownUrl) {
                    lastArrowUrl = SingAnimationHolder.arrowDownUrl
                    if (arrowLottie.isAnimating) {
                        arrowLottie.cancelAnimation()
                    }
                    LottieViewHelper.bindAnimationUrl(arrowLottie, lastArrowUrl)
                    arrowLottie.playAnimation()
                }
                arrowLottie.isVisible = true
            }

            else -> { // 可见
                // Cleared so that the next off-screen state reloads its arrow animation.
                lastArrowUrl = ""
                if (arrowLottie.isAnimating) {
                    arrowLottie.cancelAnimation()
                }
                arrowLottie.isVisible = false
            }
        }

        // The name, avatar and speaking animation are rebound on every call that has a user.
        if (seat != null && seat.user != null) {
            binding.speakingHintLl.isVisible = true
            binding.hintNameTv.text = seat.user?.nick.orEmpty()
            ImageLoader.getInstance().loadBasic(activity, binding.hintAvatarIv, seat.user?.avatar)
            LottieViewHelper.bindAnimationUrl(
                binding.hintSpeakingLottie,
                SingAnimationHolder.speakingUrl
            )
            binding.hintSpeakingLottie.playAnimation()
        } else {
            if (binding.hintSpeakingLottie.isAnimating) {
                binding.hintSpeakingLottie.cancelAnimation()
            }
            binding.speakingHintLl.isVisible = false
        }
    }

    /**
     * A seat counts as speaking when it is on, not locally muted, and has a volume of at least 60;
     * a volume of 59 does not count.
     */
    private fun isSeatSpeaking(seat: LantaRenSeat): Boolean {
        return seat.isOn && !seat.isMuteLocal && seat.volume >= 60
    }

    /**
     * Acts only in real-seat mode. Boss visibility is re-evaluated before the payload is forwarded
     * to the center seat.
     */
    private fun dispatchBossPayload(action: String) {
        if (!isRealSeatMode()) return
        val centerBinding = findBossContainer() ?: return
        val bossSeatView = findBossSeatView() ?: return
        val bossSeat = findBossSeat()
        centerBinding.bossContainer.isVisible = shouldShowBoss(bossSeat)
        if (bossSeat == null || !centerBinding.bossContainer.isVisible) return
        BossSeatController(activity, bossSeatView).bindPayload(bossSeat, action)
    }

    /**
     * Releases only the children that are currently attached, then removes decorations from index
     * 0 until none are left. The adapter and layout manager are detached before the adapter's own
     * data and click listener are cleared.
     */
    private fun clearRecycler() {
        binding.verticalSeatRv.apply {
            stopScroll()
            clearOnScrollListeners()
            clearOnChildAttachStateChangeListeners()

            // 精准释放所有可见的Item
            for (index in 0 until childCount) {
                // The seat views of each attached row are released through CommonSeatProvider.
                val currentChild = getChildAt(index)
                val holder = getChildViewHolder(currentChild) as? BaseViewHolder

                if (holder != null) {
                    CommonSeatProvider.releaseSeatViews(activity, holder)
                }
            }

            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            recycledViewPool.clear()
            itemAnimator = null

            adapter = null
            layoutManager = null
        }
        // Clears the click listener, which holds the seatAction passed to bindSeatViews.
        adapter.setOnItemChildClickListener(null)
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }

    /** 递归清理视图 View Tree，主动释放底层网络图片请求和动画句柄 */
    private fun recycleViewTree(view: View) {
        // 处理带有特定清理逻辑的 View
        when (view) {
            is SVGAImageView -> {
                view.A(true)
                view.f()
            }

            is LottieAnimationView -> {
                // Stops the Lottie animation and drops its drawable.
                view.cancelAnimation()
                view.clearAnimation()
                view.setImageDrawable(null)
            }

            is AvatarView -> {
                view.setAvatar("", "")
            }

            is ImageView -> {
                // The image loader's request is cleared before the drawable is dropped.
                ImageLoader.getInstance().clearView(activity, view)
                view.setImageDrawable(null)
            }
        }

        // Children are visited after the view's own cleanup. `when` runs only its first matching
        // branch, so the branch order decides which cleanup a view gets.
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                recycleViewTree(view.getChildAt(index))
            }
        }
    }

    /**
     * Binds a new view binding on each call; returns null when centerRoleView has no
     * sing_center_view.
     */
    private fun findBossContainer(): SeatSingConcertBinding? {
        val view = binding.centerRoleView?.findViewById<View>(R.id.sing_center_view) ?: return null
        return SeatSingConcertBinding.bind(view)
    }

    private fun findBossSeatView(): View? {
        return findBossContainer()?.bossContainer?.findViewById(R.id.bossSeatView)
    }

    /**
     * Looks in seats, because adapter.data never contains the boss seat.
     */
    private fun findBossSeat(): LantaRenSeat? {
        return seats.firstOrNull { it != null && it.index == BOSS_SEAT_INDEX }
    }

    /**
     * Removes only non-null entries with the boss index, so indices 0, 1 and 10000 become 0 and 1;
     * null input returns null.
     */
    private fun filterBossSeats(seats: List<LantaRenSeat>?): List<LantaRenSeat>? {
        val source = seats ?: return null
        return source.filterNot { it != null && it.index == BOSS_SEAT_INDEX }
    }

    /**
     * Recomputed on every read from the manager flag and from whether seats currently holds a boss
     * seat.
     */
    private val seatMode: String
        get() = if (LantaRenManager.getInstance().isBossSeatEnabled() && findBossSeat() != null) {
            "REAL_SEAT"
        } else {
            "LEGACY_PICKER"
        }

    private fun isRealSeatMode(): Boolean {
        return seatMode == "REAL_SEAT"
    }

    /**
     * The seat counts as booked when its user has a non-zero uid.
     */
    private fun shouldShowBoss(bossSeat: LantaRenSeat?): Boolean {
        val isBooked = bossSeat?.user?.let { it.uid != 0L } == true
        return canShowBossSeat(isBooked)
    }

    /**
     * The boss seat shows when it is booked or when the current user sits at index 0.
     */
    private fun canShowBossSeat(isBooked: Boolean): Boolean {
        val mySeat = LantaRenManager.getInstance().mySeat

        val canShow = isBooked || (mySeat?.index == 0)

        return canShow
    }

    /** Boss 座位是否显示 —— 已点歌，或本人在 0 号麦位 */
    private fun hasPickedSinger(singer: SingPickUserBean?): Boolean {
        // A null singer or a uid of 0 counts as not booked.
        val isBooked = singer != null && singer.uid != 0L
        return canShowBossSeat(isBooked)
    }

    /**
     * Sorts the tiers by heart threshold and keeps the first tier for each repeated threshold. A
     * rate below the lowest threshold returns null; otherwise the result is the tier whose range,
     * from its own threshold up to the next one, holds the rate, and the top tier has no upper
     * bound. With thresholds 50, 100 and 200, a rate of 150 gives the 100 tier, 250 gives the 200
     * tier and 40 gives null.
     */
    private fun findHatType(hatTypeList: ArrayList<HatGameHatTypeBean>?, maxRate: Long): HatGameHatTypeBean? {
        if (hatTypeList.isNullOrEmpty()) {
            return null
        }

        val sortedHatTypeList = hatTypeList.sortedBy { it.heart }
            .distinctBy { it.heart }
        val basicHat = sortedHatTypeList.first()

        return if (maxRate < basicHat.heart) {
            null
        } else {
            sortedHatTypeList.firstOrNull { hatType ->
                val nextThreshold = sortedHatTypeList.getOrNull(sortedHatTypeList.indexOf(hatType) + 1)?.heart ?: Long.MAX_VALUE
                maxRate >= hatType.heart && maxRate < nextThreshold
            } ?: sortedHatTypeList.last()
        }
    }

    companion object {
        /**
         * The seat index reserved for the boss seat, which is kept out of the vertical list.
         */
        private const val BOSS_SEAT_INDEX = 10000
    }

}
