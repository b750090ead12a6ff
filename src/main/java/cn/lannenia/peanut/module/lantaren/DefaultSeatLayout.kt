/*
 * Builds the seat grid for a room and keeps it in sync with seat data, a heart-based hat game and
 * two card overlays that share seatHost. bindSeatViews must run first: it creates the RecyclerView
 * (a 4-span grid with custom spans, offsets and touch pass-through), attaches seatAdapter and
 * stores the view that the lookups, FaceUser and clear rely on. The SeatViewListener overrides
 * write incoming seat changes into seatAdapter and then rerun the hat pipeline: refreshHatStatus,
 * collectHeartSeats, computeHatResult, refreshHatAvatars. The two card controllers switch
 * videoCardMode through changeVideoCardMode, which swaps the adapter and hands the rebuild to
 * refreshSeatCallback. Each bound item also gets a queue leave countdown from leaveNoticeProvider.
 */
package cn.lannenia.peanut.module.lantaren

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LantaRenSeatItemBinding
import app.lantaren.game.HeartInfoRepo
import cn.lannenia.common.view.AvatarView
import cn.lannenia.im.bean.room.LantaRenVideoCardBean
import cn.lannenia.im.custom.veltaria.VeltaRiaLeaveNoticeAttachment
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.room.HatGameHatTypeBean
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatAdapter
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenSeatFiveModeAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.lannenia.base.adapter.DefaultViewHolder
import queue.notice.LeaveNoticeFormatter
import helper.sendSeatRoomIdCommand
import lantaren.interact.InteractPlayController
import lantaren.interact.SeatActionListener
import lantaren.interact.LantaRenVideoCardController
import interact.getStringField
import interact.isValidStatus

/**
 * 传统麦位布局（FIVE 模式下不显示视频卡片）
 */
class DefaultSeatLayout(
    private val activity: LantaRenActivity,
    private val roomInfo: VRBaseInfo?,
    private val seatHost: ViewGroup,
    private val currentRoomId: () -> Long,
    private val videoCardSyncCallback: (DefaultSeatLayout) -> Unit,
    private val refreshSeatCallback: (DefaultSeatLayout) -> Unit,
    private val isHeartRateOpen: () -> Boolean,
    private val leaveNoticeProvider: (Long) -> VeltaRiaLeaveNoticeAttachment?,
    var videoCardMode: Boolean = false
) : SeatViewListener {

    /**
     * Stays null until bindSeatViews finishes and again after clear, so every use goes through a
     * safe call.
     */
    private var seatRecyclerView: RecyclerView? = null
    private var seatList: List<LantaRenSeat>? = null
    private var faceUser: FaceUser? = null
    /**
     * A single result object that computeHatResult resets and refills in place on each pass;
     * refreshHatAvatars reads its man fields.
     */
    private var heardHatResult = BlindHeardHatResultBean()
    /**
     * Set in bindSeatViews when any seat has index 10000. isTouchOnVideoCard and bindSeatItemStyle
     * read it later to tell the two-seat boss row apart from the single wide first seat.
     */
    private var hasBossSeat = false

    /**
     * The five-seat variant is chosen by seat_type alone, never by videoCardMode. roomInfo is a
     * constructor property, so it is already set when this initializer runs.
     */
    private var seatAdapter: LantaRenSeatAdapter =
        if (this.isStageCenterVisible()) LantaRenSeatFiveModeAdapter() else LantaRenSeatAdapter()


    /**
     * The heart-beat card controller. Its ready callback toggles video-card mode, and its sync
     * callback passes this layout to the host.
     */
    private val heartBeatManager = LantaRenVideoCardController(
        activity,
        seatHost,
        roomIdProvider = currentRoomId,
        syncCallback = { videoCardSyncCallback(this) },
        onWebViewReadyChanged = { changeVideoCardMode(it) },
        isNotFiveSeatMode = { isNotFiveSeatCheck() }
    )

    /**
     * The interactive card controller. It shares seatHost and the same mode toggle with the
     * heart-beat controller, so whichever card becomes ready or goes away flips videoCardMode.
     */
    private val videoCardManager = InteractPlayController(
        activity,
        seatHost,
        onWebViewReadyChanged = { changeVideoCardMode(it) },
        isNotFiveSeatMode = { isNotFiveSeatMode() },
        currentRoomId = currentRoomId
    )

    /**
     * Both predicates are the inverse of isStageCenterVisible. They are handed to the two
     * controllers as their "not five-seat" checks.
     */
    private fun isNotFiveSeatMode(): Boolean = !this.isStageCenterVisible()

    private fun isNotFiveSeatCheck(): Boolean = !this.isStageCenterVisible()

    /**
     * Leaves video-card mode only when the caller says the interactive card had been showing and
     * the heart-beat card is not active. If the heart-beat card is still up, the mode stays on, so
     * the grid keeps its card layout.
     */
    private fun hideVideoCardIfIdle(checkHeartBeat: Boolean) {
        if (!checkHeartBeat || heartBeatManager.isActive()) return
        changeVideoCardMode(false)
    }

    /**
     * Creates the FaceUser lazily and binds it to the current RecyclerView. It returns null before
     * bindSeatViews and after clear, when no RecyclerView exists.
     */
    private fun getOrCreateFaceUser(): FaceUser? {
        return (faceUser ?: seatRecyclerView?.let { rv ->
            FaceUser(activity, rv, this@DefaultSeatLayout).also { faceUser = it }
        })
    }

    /**
     * Picks the highest heart value and records every seat that shares it, leaving out the boss
     * seat. For example, with rates boss(10000)=50, A=30, B=30 and C=10, the boss sorts first and
     * is skipped, so maxHeart is 30 and manHatSeatIndices becomes the seatIndex values of A and B.
     * The hat avatar is filled in only when findHatTypeByHeart returns a tier and maxHeart is
     * above 0.
     */
    @Suppress("LocalVariableName")
    private fun computeHatResult(people_seats_count: ArrayList<LocalOperatorHeartBean>) {
        val hatGameInfoResp = LantaRenManager.getInstance().hatGameInfo
        val hatGameHatTypeBeans = hatGameInfoResp?.hat_type_list

        // 按心跳值降序排列
        val sortedList = people_seats_count.sortedByDescending { it.rateValue }
        // The sort is descending, so a tie keeps its input order and the first of the tied seats
        // is taken.
        var maxHeartSeat = sortedList.firstOrNull()
        // 首位为老板位时取下一位
        if (maxHeartSeat != null && maxHeartSeat.realSeatIndex == 10000) {
            // Only the first place is checked for the boss seat. If the list has just the boss,
            // maxHeartSeat becomes null and the else branch below runs.
            maxHeartSeat = sortedList.getOrNull(1)
        }
        // With no eligible seat this falls back to 0, and the hat lookup then sees 0.
        val maxHeart = maxHeartSeat?.rateValue ?: 0L

        // 根据最大心跳值查找对应的帽子类型
        val matchedHatType = findHatTypeByHeart(hatGameHatTypeBeans, maxHeart)

        // 重置心动帽结果
        heardHatResult.let {
            it.womanSeatIndex = -1
            it.womanHeartValue = 0L
            it.womanHeardHatAvatar = ""
            it.manHatSeatIndices.clear()
        }

        if (maxHeartSeat != null && matchedHatType != null) {
            // A matched tier with a zero heart value still yields an empty avatar, so no hat is
            // drawn.
            val maleHatAvatar = if (maxHeart > 0) matchedHatType.hat_svag ?: "" else ""

            // 找出所有与最大心跳值相同的位置
            val allMaxHeartMaleSeats = people_seats_count
                .filter { it.rateValue == maxHeart && maxHeart > 0 && it.realSeatIndex != 10000 }
                .map { it.seatIndex }
                .toList()

            // The indices were cleared in the reset above, so this list holds only this pass's
            // tied seats.
            heardHatResult.manHatSeatIndices.addAll(allMaxHeartMaleSeats)

            // 设置第一个位置
            heardHatResult.manSeatIndex = allMaxHeartMaleSeats.firstOrNull() ?: -1
            heardHatResult.manHeartValue = maxHeart
            heardHatResult.manHeardHatAvatar = maleHatAvatar
        } else {
            heardHatResult.manSeatIndex = -1
            // The heart value is still recorded when no tier matched, but the seat index and
            // avatar are cleared and manHatSeatIndices stays empty.
            heardHatResult.manHeartValue = maxHeartSeat?.rateValue ?: 0L
            heardHatResult.manHeardHatAvatar = ""
        }

    }

    /**
     * Builds one heart entry for each adapter row whose seat index is not negative. It passes the
     * row position i together with the seat's own index, and reads the rate through the
     * boss-adjusted index from the manager's seat list. A missing rate counts as 0.
     */
    private fun collectHeartSeats(outList: ArrayList<LocalOperatorHeartBean>) {
        seatAdapter.data.forEachIndexed { i, seat ->
            if ((seat.index ?: 0) >= 0) {
                // A null seat index is treated as 0 both for the filter and for the lookup.
                outList.add(LocalOperatorHeartBean(seat.user?.sex ?: 0, i, HeartInfoRepo.getHeartInfo(LantaRenHelper.handleBossSeatIndex(LantaRenManager.getInstance().getSeatList(), seat.index ?: 0))?.rateLong ?: 0L, seat.index ?: 0))
            }
        }
    }

    /**
     * Moves hats to the rows that computeHatResult chose. It falls back to the single manSeatIndex
     * when the tie list is empty, and to no rows when that index is -1.
     */
    private fun refreshHatAvatars() {
        val currentList = seatAdapter.data
        val currentHat = heardHatResult.manHeardHatAvatar
        // Target indices are used directly as adapter positions into seatAdapter.data.
        val targetIndices = if (heardHatResult.manHatSeatIndices.isNotEmpty()) {
            heardHatResult.manHatSeatIndices
        } else if (heardHatResult.manSeatIndex >= 0) {
            listOf(heardHatResult.manSeatIndex)
        } else {
            emptyList<Int>()
        }

        // Collects every row whose hatUrl was cleared or set, so that only those rows are redrawn.
        // A row that is cleared and then set again is notified once.
        val changedIndices = mutableSetOf<Int>()
        run {
            // 1. 移除旧位置 (Clean)
            currentList.forEachIndexed { index, seat ->
                if (seat != null && !seat.hatUrl.isNullOrEmpty()) {
                    seat.hatUrl = null
                    changedIndices.add(index)
                }
            }

            // 2. 设置新位置 (Set)

            if (currentHat.isNotEmpty() && targetIndices.isNotEmpty()) {
                targetIndices.forEach { targetIndex ->
                    if (targetIndex >= 0 && targetIndex < currentList.size) {
                        val targetSeat = currentList[targetIndex]
                        targetSeat?.hatUrl = currentHat
                        changedIndices.add(targetIndex)
                    }
                }
            }
        }

        // The range filter stops a notification for a position past itemCount.
        changedIndices.filter { it in 0 until seatAdapter.itemCount }.forEach { index ->
            val seat = seatAdapter.data[index]
            seat?.hatUrl?.let { it.take(48) }
            seatAdapter.notifyItemChanged(index)
        }
    }

    /**
     * The FIVE_SEAT check gates the five-mode adapter, the queue notices, the video card and the
     * margins throughout this class.
     */
    override fun isStageCenterVisible(): Boolean = roomInfo?.seat_type == "FIVE_SEAT"

    /**
     * Turns a seat index into a layout position with handleBossSeatIndex against the current
     * adapter data. It returns null for a negative index, before bindSeatViews, or when that row
     * is not laid out.
     */
    override fun getSeatView(seatIndex: Int): View? {
        if (seatIndex < 0) return null
        val i = LantaRenHelper.handleBossSeatIndex(seatAdapter.data, seatIndex)
        val holder = seatRecyclerView?.findViewHolderForLayoutPosition(i)
        return holder?.itemView
    }

    /**
     * A negative seat index is ignored. Otherwise the payload goes to the boss-adjusted position,
     * so the adapter can do a partial rebind.
     */
    override fun notifySeatPayload(seatIndex: Int, payload: String) {
        if (seatIndex < 0) return
        val i = LantaRenHelper.handleBossSeatIndex(seatAdapter.data, seatIndex)
        seatAdapter.notifyItemChanged(i, payload)
    }

    /**
     * Both ends are bounds-checked. A negative index or a mapped position at or past the data size
     * returns null instead of throwing.
     */
    override fun getSeatUser(i: Int): LantaRenUser? {
        if (i < 0) return null
        val index = LantaRenHelper.handleBossSeatIndex(seatAdapter.data, i)
        // Adapter data stays empty until updateSeatList or bindSeatViews sets it, so this guard
        // covers lookups that come before the first seat list.
        if (index >= seatAdapter.data.size) return null
        val seat = seatAdapter.data[index]
        return seat?.user
    }

    /**
     * Both the room id and the seat type must be equal. Null compares equal to null, so a null
     * roomInfo and a null argument count as the same.
     */
    fun isSameRoomSeatType(lantaRenBaseInfo: VRBaseInfo?): Boolean =
        roomInfo?.voice_room_id == lantaRenBaseInfo?.voice_room_id && roomInfo?.seat_type == lantaRenBaseInfo?.seat_type

    /**
     * The list is sorted with handleBossSeatSort first, so positions match the other boss-adjusted
     * lookups. Hats are recomputed after the data is replaced, because the old seat objects
     * carried the old hatUrl values.
     */
    override fun updateSeatList(list: List<LantaRenSeat>?) {
        val sort = LantaRenHelper.handleBossSeatSort(list, LantaRenManager.getInstance().isBossSeatEnabled())
        seatAdapter.setNewData(sort)
        getOrCreateFaceUser()?.enable()
        refreshHatStatus()
    }

    /**
     * Sends a payload refresh to every row instead of a full rebind.
     */
    override fun onSeatListRefreshed() {
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.itemCount, "REFRESH_CRUSH_CALLING")
    }

    /**
     * Re-anchors the grid under the card only in video-card mode. The heart-rate payload differs
     * between the non-five and five-seat adapters.
     */
    override fun onSeatsCleared() {
        refreshSeatMarginIfVideo()
        refreshHatStatus()
        seatAdapter.notifyItemRangeChanged(
            0, seatAdapter.itemCount,
            if (!this.isStageCenterVisible()) "REFRESH_HEART_RATE_NINE"
            else "REFRESH_HEART_RATE"
        )
    }

    /**
     * Only the LIMIT_RELATION_LINE payload is handled here. A null seat maps through index 0.
     */
    override fun onSeatStateUpdated(seat: LantaRenSeat?, payload: String) {
        if (payload == "LIMIT_RELATION_LINE") {
            val i = LantaRenHelper.handleBossSeatIndex(seatAdapter.data, seat?.index ?: 0)
            seatAdapter.notifyItemChanged(i, payload)
        }
    }

    /**
     * Places seatHost below the card that is showing, and uses a negative top margin so the grid
     * overlaps the card's bottom edge. The overlap is larger when heart rate is open. Nothing
     * changes when neither controller has a view or when seatHost is not inside a
     * ConstraintLayout.
     */
    private fun refreshSeatMargin() {
        // The interactive card's root view is preferred over the heart-beat card view.
        val cardView = videoCardManager.getRootView() ?: heartBeatManager.getCardView() ?: return
        (seatHost.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            // topToTop is cleared first, so the host hangs from the card instead of the parent
            // top.
            layoutParams.topToBottom = cardView.id
            val marginPx = seatHost.resources.getDimensionPixelSize(
                if (isHeartRateOpen()) R.dimen.dimen_93_dp else R.dimen.dimen_79_dp
            )
            // The margin is negative on purpose; reassigning the params below triggers the new
            // layout.
            layoutParams.topMargin = -marginPx
            seatHost.layoutParams = layoutParams
        }
    }

    fun isHeartBeatActive(): Boolean = heartBeatManager.isActive()

    fun isVideoCardShowing(): Boolean = videoCardManager.isShowing()

    /**
     * Reworks one large first-row seat in video-card mode. When isCompactMode is true the avatar
     * animation is pinned to the parent start and the chat preview sits on its end side; when
     * false both are mirrored. The name sits under the avatar and is capped at 100dp, the heart
     * sits under the name, and the volume is pinned to the avatar's bottom. resetCompactSeatLayout
     * undoes these changes when the row is recycled.
     */
    private fun applyVideoCardConstraints(rootView: View, isCompactMode: Boolean) {
        val consLayout = (rootView as? ConstraintLayout) ?: return
        val set = ConstraintSet()
        set.clone(consLayout)
        val seatName = rootView.findViewById<View?>(R.id.tv_nick)
        seatName?.setPadding(UiUtils.dp2px(2), 0, UiUtils.dp2px(2), 0)

        // 1. 横向紧凑：lottieAvatar 靠左/右
        set.clear(R.id.lottie_active, ConstraintSet.START)
        set.clear(R.id.lottie_active, ConstraintSet.END)
        val side = if (isCompactMode) ConstraintSet.START else ConstraintSet.END
        // Only one horizontal side is connected, which moves the animation view to that edge of
        // the item.
        set.connect(R.id.lottie_active, side, ConstraintSet.PARENT_ID, side)

        // 2. 清除垂直链，让 name、heart 独立定位
        set.removeFromVerticalChain(R.id.tv_nick)
        set.removeFromVerticalChain(R.id.heart_view)

        // 3. 聊天预览相对于 lottie_active 定位
        set.clear(R.id.lantaRenSeatPreviewChatTxt, ConstraintSet.START)
        set.clear(R.id.lantaRenSeatPreviewChatTxt, ConstraintSet.END)
        set.clear(R.id.lantaRenSeatPreviewChatTxt, ConstraintSet.TOP)
        set.clear(R.id.lantaRenSeatPreviewChatTxt, ConstraintSet.BOTTOM)
        // The chat preview is placed next to the animation view, 8dp away on whichever side faces
        // the item's interior.
        set.connect(
            R.id.lantaRenSeatPreviewChatTxt,
            if (isCompactMode) ConstraintSet.START else ConstraintSet.END,
            R.id.lottie_active,
            if (isCompactMode) ConstraintSet.END else ConstraintSet.START,
            UiUtils.dp2px(8)
        )
        set.connect(
            R.id.lantaRenSeatPreviewChatTxt,
            ConstraintSet.TOP,
            R.id.lottie_active,
            ConstraintSet.TOP
        )
        set.connect(
            R.id.lantaRenSeatPreviewChatTxt,
            ConstraintSet.BOTTOM,
            R.id.lottie_active,
            ConstraintSet.BOTTOM
        )


        // 4. name：位于头像下方，相对 lottie_active 水平居中
        set.clear(R.id.tv_nick, ConstraintSet.START)
        set.clear(R.id.tv_nick, ConstraintSet.END)
        set.clear(R.id.tv_nick, ConstraintSet.LEFT)
        set.clear(R.id.tv_nick, ConstraintSet.RIGHT)
        set.clear(R.id.tv_nick, ConstraintSet.TOP)
        set.clear(R.id.tv_nick, ConstraintSet.BOTTOM)
        set.connect(R.id.tv_nick, ConstraintSet.START, R.id.lottie_active, ConstraintSet.START)
        set.connect(R.id.tv_nick, ConstraintSet.END, R.id.lottie_active, ConstraintSet.END)
        // The negative 3dp margin pulls the name slightly up into the avatar's bottom edge.
        set.connect(
            R.id.tv_nick,
            ConstraintSet.TOP,
            R.id.iv_avatar,
            ConstraintSet.BOTTOM,
            -UiUtils.dp2px(3)
        )
        set.setHorizontalBias(R.id.tv_nick, 0.5f)
        // MATCH_CONSTRAINT with a wrap default, plus constrainedWidth, lets the name size to its
        // text and still obey the 100dp maximum below.
        set.constrainWidth(R.id.tv_nick, ConstraintSet.MATCH_CONSTRAINT)
        set.constrainDefaultWidth(R.id.tv_nick, ConstraintSet.MATCH_CONSTRAINT_WRAP)
        set.constrainedWidth(R.id.tv_nick, true)
        set.constrainMaxWidth(
            R.id.tv_nick,
            rootView.resources.getDimensionPixelSize(R.dimen.dimen_100_dp)
        )

        // 5. heart：位于 name 下方，水平居中
        set.clear(R.id.heart_view, ConstraintSet.START)
        set.clear(R.id.heart_view, ConstraintSet.END)
        set.clear(R.id.heart_view, ConstraintSet.LEFT)
        set.clear(R.id.heart_view, ConstraintSet.RIGHT)
        set.clear(R.id.heart_view, ConstraintSet.TOP)
        set.clear(R.id.heart_view, ConstraintSet.BOTTOM)
        set.connect(R.id.heart_view, ConstraintSet.START, R.id.lottie_active, ConstraintSet.START)
        set.connect(R.id.heart_view, ConstraintSet.END, R.id.lottie_active, ConstraintSet.END)
        set.connect(
            R.id.heart_view,
            ConstraintSet.TOP,
            R.id.tv_nick,
            ConstraintSet.BOTTOM,
            UiUtils.dp2px(2)
        )
        set.setHorizontalBias(R.id.heart_view, 0.5f)

        set.clear(R.id.volumeInt, ConstraintSet.START)
        set.clear(R.id.volumeInt, ConstraintSet.END)
        set.clear(R.id.volumeInt, ConstraintSet.TOP)
        set.clear(R.id.volumeInt, ConstraintSet.BOTTOM)

        set.connect(
            R.id.volumeInt,
            ConstraintSet.START,
            R.id.iv_avatar,
            ConstraintSet.START
        )
        set.connect(
            R.id.volumeInt,
            ConstraintSet.END,
            R.id.iv_avatar,
            ConstraintSet.END
        )
        // The volume is centered on the avatar horizontally and sits 4dp above its bottom.
        set.connect(
            R.id.volumeInt,
            ConstraintSet.BOTTOM,
            R.id.iv_avatar,
            ConstraintSet.BOTTOM,
            UiUtils.dp2px(4)
        )

        set.applyTo(consLayout)
    }

    /**
     * Returns the adapter's boss-sorted list, not the raw list passed to bindSeatViews.
     */
    override fun getSeatList(): List<LantaRenSeat>? = seatAdapter.data

    override fun showStageCenterSeatEffectOnMic(micIndex: Int, remove: Boolean) {}

    override fun clearStageCenterSeatEffect(clearAll: Boolean) {}

    /**
     * Each data change is queued on the FaceUser. Changes that arrive before bindSeatViews, when
     * no RecyclerView exists, are dropped.
     */
    override fun onSeatDataChanged(seat: Any?) {
        getOrCreateFaceUser()?.enqueue(seat)
    }

    override fun onSeatEffectEnded() {
        seatAdapter.notifyItemRangeChanged(0, seatAdapter.itemCount, "REFRESH_COUNTDOWN")
    }

    /**
     * Replaces one row in place. If the incoming seat has the same uid as the previous seat
     * (oldSeat when given, else the current row), the hat is carried over so the avatar does not
     * blink away before the hats are recomputed. An index past the data only triggers the hat
     * recompute.
     */
    override fun updateSeat(lantaRenSeat: LantaRenSeat, showBeat: Boolean, oldSeat: LantaRenSeat?) {
        val i = LantaRenHelper.handleBossSeatIndex(seatAdapter.data, lantaRenSeat.index)
        if (seatAdapter.data.size > i) {
            // An explicit oldSeat takes priority over the current row, both for hat carry-over and
            // for building the payload.
            val p = if (oldSeat != null) oldSeat else seatAdapter.data[i]

            // 同一用户时保留原有的 hatUrl
            val existingHat = p?.hatUrl
            // Both uids must be non-null and equal. An empty seat never inherits a hat.
            if (!existingHat.isNullOrEmpty()
                && lantaRenSeat.user?.uid != null
                && lantaRenSeat.user?.uid == p?.user?.uid
            ) {
                lantaRenSeat.hatUrl = existingHat
            }

            (seatAdapter.data as MutableList<LantaRenSeat>).set(i, lantaRenSeat)
            // Hats are recomputed before this row is notified. refreshHatStatus may notify this
            // row or every row on its own.
            refreshHatStatus()
            val payload = LantaRenSeatAdapter.buildSeatPayload(lantaRenSeat, oldSeat, showBeat)
            seatAdapter.notifyItemChanged(i, payload)
        } else refreshHatStatus()
    }

    override fun resetState() {}

    /**
     * Releases the FaceUser, unhooks the bind listener and releases every AvatarView in the grid,
     * then drops both references so the next bindSeatViews starts fresh. Cards are released only
     * when asked and when one of them is active.
     */
    override fun clear(releaseHeartBeat: Boolean) {
        getOrCreateFaceUser()?.release()
        seatAdapter.bindListener = null
        seatRecyclerView?.also { stopAllAvatars(it) }
        seatRecyclerView = null
        faceUser = null
        // The releaseHeartBeat flag covers both cards, through stopAllCards.
        if (releaseHeartBeat && (heartBeatManager.isActive() || videoCardManager.isShowing())) {
            stopAllCards()
        }
    }

    fun resetVideoCard() = videoCardManager.resume()

    fun resetHeartBeat() = heartBeatManager.onWindowFocusGained()

    /**
     * The replacement adapter has no data and is not bound to any RecyclerView, so the grid keeps
     * showing the old adapter until bindSeatViews runs again.
     */
    fun applyVideoCardMode(enabled: Boolean) {
        videoCardMode = enabled
        seatAdapter = if (this.isStageCenterVisible()) LantaRenSeatFiveModeAdapter() else LantaRenSeatAdapter()
    }

    /**
     * Decides whether an ACTION_DOWN should fall through the grid to the video card. The touch
     * must be inside the card's visible screen rect, above the bottom of seat 0's item, and
     * horizontally in the gap between seat 0's visible content and the next content edge. That
     * edge is the second seat's content when there is a boss seat, or the card's right edge
     * otherwise, with a padding margin on both sides.
     */
    private fun isTouchOnVideoCard(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val videoCardView = videoCardManager.getRootView() ?: return false
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        val rect = Rect()
        // A card that is fully off screen or hidden yields no visible rect, and the touch stays
        // with the grid.
        if (!videoCardView.getLocalVisibleRect(rect)) return false
        val loc = IntArray(2)
        videoCardView.getLocationOnScreen(loc)
        rect.offset(loc[0], loc[1])
        if (!rect.contains(x, y)) return false
        // If the first row is not laid out yet, the touch stays with the grid.
        val seatHolder0 = recyclerView.findViewHolderForAdapterPosition(0) ?: return false
        val seatView0 = seatHolder0.itemView ?: return false
        val seatBounds0 = computeSeatBounds(seatView0) ?: return false
        val loc0 = IntArray(2)
        seatView0.getLocationOnScreen(loc0)
        // Touches below seat 0's item belong to lower rows, never to the card.
        if (y >= loc0[1] + seatView0.height) return false
        // Without a boss seat, seat 0 fills the left half, so the right bound is the card itself.
        // With one, it is where the second seat's visible content begins.
        val firstSeatLeft = if (hasBossSeat) {
            val holder1 = recyclerView.findViewHolderForAdapterPosition(1) ?: return false
            val view1 = holder1.itemView ?: return false
            val bounds1 = computeSeatBounds(view1) ?: return false
            bounds1.left
        } else {
            rect.right
        }
        val padding = recyclerView.resources.getDimensionPixelSize(R.dimen.dimen_8_dp)
        // For example, with seat 0 content ending at x=300, a card right edge of 1080 and padding
        // of 24px, only touches with 324 < x < 1056 reach the card.
        if (x <= seatBounds0.right + padding || x >= firstSeatLeft - padding) return false
        return true
    }

    /**
     * Unions the on-screen rects of the visible core children, so the result hugs what is drawn
     * rather than the whole item cell. It returns null when none of the listed children are
     * visible.
     */
    private fun computeSeatBounds(seatItemView: View): Rect? {
        val bounds = Rect()
        val loc = IntArray(2)
        var hasAny = false
        for (id in listOf(
            R.id.lottie_active,
            R.id.iv_avatar, R.id.iv_seat_state, R.id.lantaRenSeatPreviewChatTxt, R.id.tv_nick, R.id.heart_view
        )) {
            val child = seatItemView.findViewById<View?>(id) ?: continue
            if (child.visibility != View.VISIBLE) continue
            child.getLocationOnScreen(loc)
            if (!hasAny) {
                bounds.set(loc[0], loc[1], loc[0] + child.width, loc[1] + child.height)
                hasAny = true
            } else {
                bounds.union(loc[0], loc[1], loc[0] + child.width, loc[1] + child.height)
            }
        }
        return if (hasAny) bounds else null
    }

    /**
     * Rebinds the queue countdown on every attached child without touching the adapter. In
     * five-seat mode it does nothing, matching bindSeatQueueNotice.
     */
    fun refreshAllSeatItems() {
        if (this.isStageCenterVisible()) return
        seatRecyclerView?.let { rv ->
            for (i in 0 until rv.childCount) {
                val child = rv.getChildAt(i)
                bindSeatQueueNotice(child, rv.getChildAdapterPosition(child))
            }
        }
    }

    fun onHostPaused() {}

    /**
     * Repeating the current mode returns at once, so the adapter is not recreated. Otherwise the
     * adapter is swapped and the host callback is asked to rebuild.
     */
    fun changeVideoCardMode(enable: Boolean) {
        if (videoCardMode == enable) return
        clearStageCenterSeatEffect(false)
        // This recreates seatAdapter, so any data and listeners on the old one stay behind with
        // the old RecyclerView.
        applyVideoCardMode(enable)
        refreshSeatCallback(this)
    }

    fun refreshSeatMarginIfVideo() {
        if (videoCardMode) refreshSeatMargin()
    }

    /**
     * Handles interactive card status messages. START, CHANGE and UPDATE show or refresh the card
     * outside five-seat mode. END releases it and leaves video-card mode if nothing else holds it.
     * A null payload destroys it immediately. A non-null payload that fails isValidStatus is
     * ignored entirely.
     */
    fun handleVideoCardStatus(data: JsonObject?, keepAlive: Boolean = false) {
        // A null payload skips this check and reaches the null branch below.
        if (data != null && !isValidStatus(data)) return
        val status = data?.let { getStringField(it, "status") }
        when (status) {
            "START", "CHANGE", "UPDATE" -> {
                // In five-seat mode start and update messages are dropped, because that layout has
                // no video card.
                if (data != null && !this.isStageCenterVisible()) {
                    // A blank h5_url only blocks the first show. An update to a card already
                    // showing passes without one.
                    if (!videoCardManager.isShowing()) {
                        val url = getStringField(data, "h5_url")
                        if (url.isNullOrBlank()) return
                    }
                    videoCardManager.show(data, keepAlive)
                    if (videoCardManager.isShowing()) {
                        heartBeatManager.releaseCard()
                        refreshSeatMargin()
                    }

                }
            }

            "END" -> {
                // The showing state is captured before release, because release changes it.
                val wasShowing = videoCardManager.isShowing()
                if (data != null) {
                    // With a payload, the mode check runs in the release callback, after the
                    // controller finishes.
                    videoCardManager.release { hideVideoCardIfIdle(wasShowing) }
                } else {
                    videoCardManager.destroyWebView()
                    hideVideoCardIfIdle(wasShowing)
                }
            }

            // A message without a status field arrives here with non-null data and does nothing.
            // Only a missing payload tears the card down.
            null -> {
                // 仅在没有数据时直接销毁
                if (data == null) {
                    val wasShowing = videoCardManager.isShowing()
                    videoCardManager.destroyWebView()
                    hideVideoCardIfIdle(wasShowing)
                }
            }
        }
    }

    /**
     * Releases both cards but leaves videoCardMode as it is.
     */
    fun stopAllCards() {
        heartBeatManager.releaseCard()
        videoCardManager.destroyWebView()
    }

    fun stopHeartBeat() = heartBeatManager.releaseCard()

    fun hideVideoCard() = videoCardManager.pause()

    fun stopHeartAnimation() = heartBeatManager.pausePlayback()

    /**
     * While the interactive card shows, an update without a video URL is dropped. One with a URL
     * replaces the interactive card with the heart-beat card and re-anchors the grid before the
     * update is applied.
     */
    fun updateVideoCard(data: LantaRenVideoCardBean?) {
        if (videoCardManager.isShowing()) {
            // An empty URL returns before handleStateUpdate, so the heart-beat controller never
            // sees this update.
            if (data?.videoUrl.isNullOrEmpty()) return
            videoCardManager.destroyWebView()
            heartBeatManager.ensureBinding()
            refreshSeatMargin()
        }
        heartBeatManager.handleStateUpdate(data)
    }

    /**
     * Follows the same takeover rule as updateVideoCard, but finishes with a full sync instead of
     * a state update.
     */
    fun showVideoCard(data: LantaRenVideoCardBean?) {
        if (videoCardManager.isShowing()) {
            if (data?.videoUrl.isNullOrEmpty()) return
            videoCardManager.destroyWebView()
            heartBeatManager.ensureBinding()
            refreshSeatMargin()
        }
        heartBeatManager.syncCard(data)
    }

    /**
     * Builds the grid inside bindGroup. If video-card mode is on, it first binds or relayouts the
     * card and anchors the host under it. Then it sorts the seats, wires the bind and click
     * listeners, builds the RecyclerView and stores it, so later lookups and the FaceUser have a
     * view to use.
     */
    override fun bindSeatViews(
        bindGroup: ViewGroup,
        seats: List<LantaRenSeat>?,
        seatActionListener: SeatActionListener
    ) {
        // The interactive card takes priority. The heart-beat card is bound only when the
        // interactive card is not showing.
        if (videoCardMode) {
            if (videoCardManager.isShowing()) videoCardManager.updateLayout()
            else heartBeatManager.ensureBinding()
            refreshSeatMargin()
        }
        // This local is captured by the span lookup and the decoration below, so they keep the
        // value from this call. The field is updated for the touch and style code.
        val hasBossSeat = seats?.any { it.index == 10000 } == true
        this.hasBossSeat = hasBossSeat
        val sortedSeats =
            LantaRenHelper.handleBossSeatSort(seats, LantaRenManager.getInstance().isBossSeatEnabled())
        seatList = sortedSeats

        seatAdapter.bindListener = { holder, position ->
            bindSeatViewHolder(holder, position)
        }

        // Declining ACTION_DOWN over the card gap means the grid never takes that gesture, so the
        // event can go to other views.
        val rcv = object : RecyclerView(activity) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                if (ev.actionMasked == MotionEvent.ACTION_DOWN && isTouchOnVideoCard(this, ev)) {
                    return false
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Each attached child has its countdown rebound, so rows scrolled or laid out again show
        // current notices.
        rcv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                bindSeatQueueNotice(child, rcv.getChildAdapterPosition(child))
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
        rcv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        rcv.clipChildren = false
        // With 4 spans and a boss seat, positions 0 and 1 take 2 spans each and share the first
        // row. Without one, position 0 spans the full row and every later seat takes 1 span.
        val manager = GridLayoutManager(activity, 4)
        manager.recycleChildrenOnDetach = true
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (hasBossSeat) {
                    return if (position < 2) 2 else 1
                }
                return if (position == 0) 4 else 1
            }
        }
        val display = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(display)
        val totalSpacing = UiUtils.dp2px(0) * 2
        // totalSpacing is 0, so itemWidth is a third of the display width; on a 1080px display
        // that is 360px.
        val itemWidth = (display.widthPixels - totalSpacing) / 3
        rcv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // In video-card mode the boss pair gets no offsets. A single first seat is inset
                // by half the parent width on the right, so it fills only the left half of its
                // full-width row and leaves room for the card.
                if (videoCardMode) {
                    if (hasBossSeat && position < 2) {
                        outRect.left = 0
                        outRect.right = 0
                    } else if (!hasBossSeat && position == 0) {
                        // The early return skips the default offsets for this row.
                        outRect.right = parent.width / 2
                        return
                    } else {
                        super.getItemOffsets(outRect, view, parent, state)
                    }
                    return
                }
                // Outside video-card mode the boss pair is pushed toward the center. With a 1080px
                // parent and itemWidth 360, spacing is 0 and bossItemWidth is 270, so the left
                // seat gets a 270px left inset and the right seat a 270px right inset.
                if (hasBossSeat && position < 2) {
                    val spacing = (parent.width - itemWidth * 3) / 4
                    val bossItemWidth = (parent.width - spacing * 4) / 4
                    val isLeftItem = position % 2 == 0
                    outRect.left = if (isLeftItem) bossItemWidth else 0
                    outRect.right = if (position % 2 == 1) bossItemWidth else 0
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        })
        rcv.layoutManager = manager
        // A null seat list leaves the adapter's existing data as it is.
        if (sortedSeats != null) seatAdapter.setNewData(sortedSeats)
        seatAdapter.bindToRecyclerView(rcv)
        seatAdapter.setOnItemChildClickListener { adapter, view, position ->
            handleSeatChildClick(seatActionListener, adapter, view, position)
        }
        rcv.adapter = seatAdapter
        // The grid is full width and wraps its height. Only the five-seat layout gets 8dp side
        // margins.
        val layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
            if (this@DefaultSeatLayout.isStageCenterVisible()) setMargins(
                UiUtils.dp2px(8),
                0,
                UiUtils.dp2px(8),
                0
            )
            topMargin = UiUtils.dp2px(0)
        }
        bindGroup.addView(rcv, layoutParams)
        // Assigned last, so the RecyclerView is only reachable once it is fully set up and
        // attached to bindGroup.
        this.seatRecyclerView = rcv
    }

    /**
     * Runs as the adapter's bindListener. The video-card style is applied only in that mode, and
     * the queue countdown is applied on every bind.
     */
    private fun bindSeatViewHolder(holder: DefaultViewHolder, position: Int) {
        if (videoCardMode) {
            bindSeatItemStyle(holder.itemView, position)
        }
        bindSeatQueueNotice(holder.itemView, position)
    }

    /**
     * Gives the large first-row seats the card-side constraints: with a boss, position 0 to the
     * left and position 1 to the right; without one, position 0 to the left. Every other row gets
     * the standard layout back, because recycled views may still hold card constraints.
     */
    private fun bindSeatItemStyle(itemView: View, adapterPosition: Int) {
        if (!videoCardMode || adapterPosition == View.NO_POSITION) return
        val hasBossSeat = hasBossSeat
        // Both parts of the condition match the span layout, where each of these positions is the
        // large first-row seat.
        if (hasBossSeat && adapterPosition in 0..1 || !hasBossSeat && adapterPosition == 0) {
            val isLeft = (hasBossSeat && adapterPosition == 0) || !hasBossSeat
            applyVideoCardConstraints(itemView, isLeft)
            return
        }
        resetCompactSeatLayout(itemView)
    }

    /**
     * Shows the leave countdown on an occupied seat whose user has a pending notice, and hides the
     * heart view while it shows. An unknown position such as NO_POSITION finds no seat, so the
     * countdown is hidden and the heart is fully visible again.
     */
    private fun bindSeatQueueNotice(itemView: View, adapterPosition: Int) {
        if (this.isStageCenterVisible()) return
        val binding = LantaRenSeatItemBinding.bind(itemView)
        val seat = seatAdapter.data.getOrNull(adapterPosition)
        // Seats that are off or have an empty user never show a countdown, even if their user has
        // a notice.
        val targetUid = seat?.takeIf { it.isOn && !it.isUserEmptySeat }?.user?.uid
        val attachment = targetUid?.let { leaveNoticeProvider(it) }
        val now = UiUtils.currentTimeMillis()
        val countdown = attachment?.let { LeaveNoticeFormatter.formatCountdown(it, now) }
        // Alpha is used instead of visibility, so the heart keeps its space and the layout does
        // not shift.
        binding.heartView.alpha = if (countdown != null) 0f else 1f
        binding.veltaRiaSeatCountdownTxt.apply {
            visibility = if (countdown == null) View.GONE else View.VISIBLE
            if (attachment != null && countdown != null) {
                val isOverdue = attachment.isOverdue(now)
                text = context.getString(
                    if (isOverdue) R.string.queue_assistants_seat_overdue else R.string.queue_assistants_seat_countdown,
                    countdown
                )
                setBackgroundResource(if (isOverdue) R.drawable.shape_b3ffa250_b3ffbbe1_b0_5_white30_r6 else R.drawable.shape_6864dc_86b2ff_r6)
            }
        }
    }

    /**
     * Maps taps on an item's child views to the listener. Avatar, state icon and chat preview
     * count as a seat click and first send the seat room id command. The heart and heart value
     * count as a heart click. Other ids are ignored.
     */
    private fun handleSeatChildClick(
        seatActionListener: SeatActionListener,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Stops a stale position after the data shrinks from indexing out of range.
        if (position >= adapter.data.size) return
        val seat = adapter.data[position] as LantaRenSeat
        when (view.id) {
            R.id.iv_avatar, R.id.iv_seat_state, R.id.lantaRenSeatPreviewChatTxt -> {
                val context = view.context
                sendSeatRoomIdCommand(context, seat)
                seatActionListener.onSeatClick(seat, position)
            }

            R.id.heart_view, R.id.tv_heart_beat_value -> {
                seatActionListener.onHeartClick(seat, position)
            }
        }
    }

    /**
     * When the hat game is missing or its status is 0, every hat is stripped with a single full
     * refresh, and only if some seat had one. Otherwise the heart entries are collected, the
     * winner is computed and the hats are moved.
     */
    private fun refreshHatStatus() {
        // A null hat_game_info counts as closed.
        val isOpen = LantaRenManager.getInstance().hatGameInfo?.hat_game_info?.let { it.status!=0 }?:false
        if (!isOpen) {
            var hasChange = false
            seatAdapter.data.forEachIndexed { index, seat ->
                if (seat != null && !seat.hatUrl.isNullOrEmpty()) {
                    seat.hatUrl = null
                    hasChange = true
                }
            }
            if (hasChange) seatAdapter.notifyDataSetChanged()
            return
        }

        val result = ArrayList<LocalOperatorHeartBean>()
        collectHeartSeats(result)
        computeHatResult(result)
        refreshHatAvatars()
    }

    /**
     * Walks the whole view tree depth-first and releases every AvatarView it finds; other views
     * are only searched.
     */
    private fun stopAllAvatars(view: View) {
        if (view is AvatarView) {
            view.release(true)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                stopAllAvatars(view.getChildAt(i))
            }
        }
    }

    /**
     * Dedupes the tiers by heart, keeping the first of each equal value, then accepts maxHeart
     * only at or above the highest threshold. With thresholds 100, 200 and 500, a value of 300
     * returns null and 600 returns the 500 entry. An empty or null list returns null.
     */
    private fun findHatTypeByHeart(hatGameHatTypeBeans: ArrayList<HatGameHatTypeBean>?, maxHeart: Long): HatGameHatTypeBean? {
        if (hatGameHatTypeBeans.isNullOrEmpty()) return null
        // 1. 按heart值排序，并去除重复的heart值，只保留第一条
        val sortedList = hatGameHatTypeBeans.sortedWith(compareBy { it.heart })
        //去重，如果heart一样，只取第一条
        val uniqueList = sortedList.distinctBy { it.heart }
        //最大帽子是否超过最大心动值
        val maxHatType = uniqueList.last()
        // After this check maxHeart is at least the last threshold, so the interval loop below can
        // only match the final entry.
        return if (maxHeart < maxHatType.heart) {
            null
        } else {
            // 3. 遍历去重后的列表，找到心动值落入的区间
            uniqueList.forEachIndexed { index, hatType ->
                val minHeart = hatType.heart
                val maxHeartThreshold = uniqueList.getOrNull(index + 1)?.heart ?: Long.MAX_VALUE

                // 当前心动值落入 [当前区间最小值, 下一区间最小值) 时返回匹配项
                if (maxHeart >= minHeart && maxHeart < maxHeartThreshold) {
                    return hatType
                }
            }
            // Reached only if the loop finds no interval; it returns the highest tier.
            uniqueList.lastOrNull()
        }
    }

    /**
     * Undoes applyVideoCardConstraints on a recycled item. The animation view spans the parent,
     * name and chat are centered under the avatar, the name wraps with no max width, the heart is
     * aligned to the avatar under the name, and the volume is centered in the parent. Leftover
     * translations are cleared, and the name's own layout params are rewritten as well, before a
     * new layout is requested.
     */
    private fun resetCompactSeatLayout(adapterPosition: View) {
        (adapterPosition as? ConstraintLayout)?.let { r ->
            val set = ConstraintSet()
            set.clone(r)

            // 1. 先将左侧核心组件恢复为填满整个容器
            set.clear(R.id.lottie_active, ConstraintSet.START)
            set.clear(R.id.lottie_active, ConstraintSet.END)
            set.connect(
                R.id.lottie_active,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            set.connect(
                R.id.lottie_active,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            // 2. 恢复 Name 的位置
            val nameId = R.id.tv_nick
            val chatId = R.id.lantaRenSeatPreviewChatTxt
            val avatarId = R.id.iv_avatar

            // Name 和 Chat 居中且顶对齐头像底部
            listOf(nameId, chatId).forEach { id ->
                set.clear(id, ConstraintSet.START)
                set.clear(id, ConstraintSet.END)
                set.clear(id, ConstraintSet.TOP)
                set.clear(id, ConstraintSet.BOTTOM)
                set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(id, ConstraintSet.TOP, avatarId, ConstraintSet.BOTTOM)
            }

            // 3. 恢复 Name 宽度为 WRAP_CONTENT
            // 注意：maxWidth=0 表示不限制最大宽度（恢复标准 Wrap 就是这样的）
            set.constrainWidth(nameId, ConstraintSet.WRAP_CONTENT)
            set.constrainDefaultWidth(nameId, ConstraintSet.MATCH_CONSTRAINT)
            set.constrainMaxWidth(nameId, 0)
            set.constrainedWidth(nameId, false)
            set.setHorizontalBias(nameId, 0.5f)

            // 4. 恢复 Heart View
            set.removeFromVerticalChain(nameId)
            set.removeFromVerticalChain(R.id.heart_view)
            set.clear(R.id.heart_view, ConstraintSet.START)
            set.clear(R.id.heart_view, ConstraintSet.END)
            set.clear(R.id.heart_view, ConstraintSet.LEFT)
            set.clear(R.id.heart_view, ConstraintSet.RIGHT)
            set.clear(R.id.heart_view, ConstraintSet.TOP)
            set.clear(R.id.heart_view, ConstraintSet.BOTTOM)

            // Heart 与头像左右对齐，位于 Name 下面
            set.connect(R.id.heart_view, ConstraintSet.LEFT, avatarId, ConstraintSet.LEFT)
            set.connect(R.id.heart_view, ConstraintSet.RIGHT, avatarId, ConstraintSet.RIGHT)
            set.connect(R.id.heart_view, ConstraintSet.TOP, nameId, ConstraintSet.BOTTOM)

            // 5. 重置 Volume 位置
            set.clear(R.id.volumeInt, ConstraintSet.START)
            set.clear(R.id.volumeInt, ConstraintSet.END)
            set.clear(R.id.volumeInt, ConstraintSet.TOP)
            set.clear(R.id.volumeInt, ConstraintSet.BOTTOM)
            set.connect(
                R.id.volumeInt,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            set.connect(
                R.id.volumeInt,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            set.connect(
                R.id.volumeInt,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.volumeInt,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            // The ConstraintSet is applied before the name's params are edited, so the manual
            // edits below are the final word on the name's constraints.
            set.applyTo(r)

            // 恢复样式补丁
            r.findViewById<View>(R.id.heart_view)?.translationY = 0f
            adapterPosition.findViewById<View>(R.id.tv_nick)?.let { nameView ->
                // 1. 强制清除布局参数中的残留约束 ID
                (nameView.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    lp.endToStart = ConstraintLayout.LayoutParams.UNSET
                    lp.topToTop = ConstraintLayout.LayoutParams.UNSET
                    lp.topToBottom = R.id.iv_avatar
                    lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    lp.leftToRight = ConstraintLayout.LayoutParams.UNSET
                    lp.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    lp.rightToRight = ConstraintLayout.LayoutParams.UNSET
                    lp.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
                    nameView.layoutParams = lp
                }

                // 2. 重置样式
                nameView.translationY = 0f

                // 3. 重置 padding 为 8dp
                nameView.setPadding(UiUtils.dp2px(8), 0, UiUtils.dp2px(8), 0)

                // 4. 强制触发重新布局，确保新约束生效
                nameView.requestLayout()
            }
        }
    }
}
