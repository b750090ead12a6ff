/*
 * Builds and updates the seat views of a PK voice room, keeping two parallel sets of view holders
 * over one shared seat list. layoutSeats copies the incoming list into seats. It then creates,
 * only where a key is missing, one holder per mapped index in holders (host area plus top and
 * bottom rows) and in teamHolders (red and blue team rows), and attaches and binds them. The other
 * methods read seats and pass each holder, or the holders at one mapped index, to
 * CommonSeatProvider, so they change nothing until layoutSeats has filled both collections.
 * Neither array ever drops an entry, so holders are reused across layouts.
 */
package app.lantaren.pkseat

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.seat.CommonSeatProvider
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.pk.func.PKSeatViewHolder
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener

/**
 * PK 模式座位代理
 */
internal class PKSeatDelegate(val context: Context) {
    /**
     * Standard-layout holders keyed by the index from LantaRenHelper.handleBossSeatIndex. A key is
     * added once, and its holder is reused by every later layoutSeats call.
     */
    private val holders: SparseArray<PKSeatViewHolder> = SparseArray()
    /**
     * Seat list from the last layoutSeats call. Null entries are kept, and updateSeat overwrites
     * entries in place.
     */
    val seats: MutableList<LantaRenSeat?> = ArrayList()
    /**
     * Team-layout holders keyed the same way as holders, so one index reaches a seat in both
     * views.
     */
    private val teamHolders: SparseArray<PKSeatViewHolder> = SparseArray()

    /**
     * Passes every holder in both arrays to CommonSeatProvider.releaseSeatViews. The arrays keep
     * their entries, so a later layoutSeats finds the keys present and inflates nothing new for
     * them.
     */
    fun releaseHolders() {
        for (i in 0 until holders.size()) {
            CommonSeatProvider.releaseSeatViews(context, holders.valueAt(i))
        }
        for (i in 0 until teamHolders.size()) {
            CommonSeatProvider.releaseSeatViews(context, teamHolders.valueAt(i))
        }
    }

    /**
     * 刷新所有座位状态
     */
    fun refreshSeats(context: Context) {
        // Pairs the holder at the idx-th smallest key with seats[idx], and holders past the end of
        // seats get a null seat. The empty url and false flag match what playSeatEffects passes
        // for seats outside the chosen side.
        for (idx in 0 until holders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updatePkResultSvga(context, seat, holders.valueAt(idx), "", false)
        }
        for (idx in 0 until teamHolders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updatePkResultSvga(context, seat, teamHolders.valueAt(idx), "", false)
        }
    }

    /**
     * 获取指定位置的用户
     */
    fun getUserAt(position: Int): LantaRenUser? {
        if (position < 0) {
            return null
        }
        // The raw position is mapped before the lookup. A mapped index past the end of seats, or a
        // null seat there, yields null.
        val index = LantaRenHelper.handleBossSeatIndex(seats, position)
        return if (seats.size > index) seats[index]?.user else null
    }

    /**
     * 获取指定位置的座位视图
     */
    fun getSeatView(position: Int): View? {
        if (position < 0) {
            return null
        }
        val index = LantaRenHelper.handleBossSeatIndex(seats, position)
        // While the arena contest is open, every position except 0 is taken from the team layout.
        // Position 0, and any position while the contest is closed, comes from the standard
        // holders. A missing key yields null.
        val seatHolder = if (LantaRenManager.getInstance().isArenaContestOpen && position != 0) {
            teamHolders.get(index)
        } else {
            holders.get(index)
        }
        return seatHolder?.itemView
    }

    /**
     * 根据解析后的座位列表布局上麦座位，包括顶部和底部
     */
    fun layoutSeats(
        list: List<LantaRenSeat?>?,
        seatParent: ViewGroup,
        seatActionListener: SeatActionListener?,
        isArenaOpen: Boolean = false
    ) {
        // mc, top and bottom are required, and a missing one throws. The two team containers are
        // optional and only decide whether the team pass below runs.
        val mc: ViewGroup? = seatParent.findViewById(R.id.pk_mc_view)
        val top: ViewGroup? = seatParent.findViewById(R.id.pk_top_seat_ll)
        val bottom: ViewGroup? = seatParent.findViewById(R.id.pk_bottom_seat_ll)
        val redTeamSeatLayout: ViewGroup? = seatParent.findViewById(R.id.redTeamSeatLayout)
        val blueTeamSeatLayout: ViewGroup? = seatParent.findViewById(R.id.blueTeamSeatLayout)
        if (mc == null || top == null || bottom == null) {
            throw NullPointerException("检查布局ID是否一致")
        }
        val isBossSeatOpen = LantaRenManager.getInstance().isBossSeatEnabled
        // hasBossSeat is null when list is null, and the == true check below treats that as false.
        val hasBossSeat = list?.any { it?.index == 10000 }
        //老板位开启且存在老板座位时加宽主持区域
        mc.layoutParams =
            (mc.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Example: with the boss seat enabled and a seat with index 10000 present, the
                // host area gets 42% of the constraint width; in every other case it gets 22%.
                matchConstraintPercentWidth = if (isBossSeatOpen && hasBossSeat == true) 0.42f else 0.22f
            }
        // Every container is emptied before views are added again, so cached holder views are not
        // added to a second parent on repeated layoutSeats calls.
        mc.removeAllViews()
        top.removeAllViews()
        bottom.removeAllViews()
        redTeamSeatLayout?.removeAllViews()
        blueTeamSeatLayout?.removeAllViews()
        seats.clear()
        if (!list.isNullOrEmpty()) {
            seats.addAll(list)
        }
        //批量生成坑布局
        for (seat in seats) {
            // A null entry is treated as seat index 0, so it gets the host layout.
            val validSeat = seat ?: LantaRenSeat(0)
            val index = LantaRenHelper.handleBossSeatIndex(seats, validSeat.index)
            // Inflation happens only for keys not yet present. The layout chosen when a key is
            // first created stays with it, even if a later list puts a different kind of seat at
            // that key.
            if (holders.indexOfKey(index) < 0) {
                // Inflated without a parent, so layout params are set explicitly when the view is
                // attached below.
                val holderViews: View = LayoutInflater.from(
                    context
                ).inflate(
                    if (validSeat.index == 0 ||
                        validSeat.index == 10000
                    ) {
                        R.layout.item_voice_room_pk_seat_mc
                    } else {
                        R.layout.item_voice_room_pk_seat
                    }, null
                )
                holders.append(index, PKSeatViewHolder(holderViews))
            }
            // Team holders use the host layout for index 0 and 10000, and a separate layout for
            // every other seat.
            if (teamHolders.indexOfKey(index) < 0) {
                val holderViews = LayoutInflater.from(
                    context
                ).inflate(
                    if (validSeat.index == 0 ||
                        validSeat.index == 10000
                    ) {
                        R.layout.item_voice_room_pk_seat_mc
                    } else {
                        R.layout.item_voice_room_pk_seat_fuck
                    }, null
                )
                teamHolders.append(index, PKSeatViewHolder(holderViews))
            }
        }
        val seatCount = seats.size
        // A null or empty list leaves all containers empty, and holders created earlier stay
        // cached.
        if (seatCount == 0) {
            return
        }

        //普通坑位上下排处理
        for (i in 0 until seatCount) {
            val seat = seats[i]
            // Null seats fall back to position 0 and are placed in the host area.
            val position = seat?.index ?: 0
            val index = LantaRenHelper.handleBossSeatIndex(seats, position)
            val validSeat = seat ?: LantaRenSeat(0)
            if (holders.indexOfKey(index) >= 0) {
                val seatHolder = holders.get(index)
                val itemView = seatHolder.itemView
                itemView.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f
                    )
                // Positions 0 and 10000 go to the host area, and 10000 gets a 30dp spacer before
                // it.
                if (position == 0 || position == 10000) {
                    if (position == 10000) {
                        val space = Space(context)
                        space.minimumWidth = UiUtils.dpToPx(30)
                        mc.addView(space)
                    }
                    mc.addView(itemView)
                } else {
                    // Rows are split by seat count. With nine seats (0 to 8), (9 - 1) / 2 = 4, so
                    // positions 1 to 4 fill top and 5 to 8 fill bottom. Each row takes a spacer
                    // after position 2 or 6 (18dp with the arena open, 4dp otherwise). Adding seat
                    // 10000 makes ten seats, and (10 - 1) / 2 still gives 4.
                    if (position <= (seatCount - 1) / 2) {
                        top.addView(itemView)
                        if (position == 2) {
                            val space = Space(context)
                            space.minimumWidth = if (isArenaOpen) {
                                UiUtils.dpToPx(18)
                            } else {
                                UiUtils.dpToPx(4)
                            }
                            top.addView(space)
                        }
                    } else {
                        bottom.addView(itemView)
                        if (position == 6) {
                            val space = Space(context)
                            space.minimumWidth = if (isArenaOpen) {
                                UiUtils.dpToPx(18)
                            } else {
                                UiUtils.dpToPx(4)
                            }
                            bottom.addView(space)
                        }
                    }
                }
                // seatCallback is asserted non-null, so a holder without one throws here.
                CommonSeatProvider.bindSeat(
                    context,
                    seatHolder,
                    validSeat,
                    index,
                    seatHolder.seatCallback!!,
                    isArenaOpen
                )
                //设置点击监听-同上代码可封装处理
                bindSeatClickListeners(
                    itemView,
                    seatActionListener,
                    index,
                    seats
                )
            }
        }

        //竞技对战坑位红蓝
        if (null != redTeamSeatLayout && null != blueTeamSeatLayout) {
            // This pass binds the team holders with the same seat and index as the standard pass.
            for (i in 0 until seatCount) {
                val seat = seats[i]
                val position = seat?.index ?: 0
                val index = LantaRenHelper.handleBossSeatIndex(seats, position)
                val validSeat = seat ?: LantaRenSeat(0)
                if (teamHolders.indexOfKey(index) >= 0) {
                    val seatHolder = teamHolders.get(index)
                    val itemView = seatHolder.itemView
                    // Each team seat gets a fixed 37.5dp width with weight 1.0 and the full
                    // container height.
                    val width = UiUtils.dpToPx(37.5F)
                    itemView.layoutParams =
                        LinearLayout.LayoutParams(
                            width,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                        )
                    val fuckSeatNumTxt: TextView? = itemView.findViewById(R.id.fuckSeatNumTxt)
                    // Positions 1, 2, 5 and 6 join the red container, and 3, 4, 7 and 8 join the
                    // blue one, each with a matching number background. Any other position, such
                    // as 0 or 10000, is still bound below but is attached to no container.
                    when (position) {
                        1, 2, 5, 6 -> {
                            fuckSeatNumTxt?.setBackgroundResource(R.drawable.bg_arena_seat_num_red)
                            redTeamSeatLayout.addView(itemView)
                        }

                        3, 4, 7, 8 -> {
                            fuckSeatNumTxt?.setBackgroundResource(R.drawable.bg_arena_seat_num_blue)
                            blueTeamSeatLayout.addView(itemView)
                        }

                        else -> {}
                    }
                    CommonSeatProvider.bindSeat(
                        context,
                        seatHolder,
                        validSeat,
                        index,
                        seatHolder.seatCallback!!,
                        isArenaOpen
                    )
                    //设置点击监听-同上代码可封装处理
                    bindSeatClickListeners(
                        itemView,
                        seatActionListener,
                        index,
                        seats
                    )
                }
            }
        }
    }

    /**
     * 更新所有座位的倒计时状态
     */
    fun resetSeats() {
        // Uses the same pairing as refreshSeats: the holder at the idx-th smallest key with
        // seats[idx], and null past the end of the list.
        for (idx in 0 until holders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateCountDown(seat, holders.valueAt(idx))
        }
        for (idx in 0 until teamHolders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateCountDown(seat, teamHolders.valueAt(idx))
        }
    }

    fun detachSeats() {
        // Passes each holder in both arrays with the seat paired to it by array position, as in
        // resetSeats.
        for (idx in 0 until holders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateCrushCallingIcon(seat, holders.valueAt(idx))
        }
        for (idx in 0 until teamHolders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateCrushCallingIcon(seat, teamHolders.valueAt(idx))
        }
    }

    /**
     * 刷新指定的座位
     */
    fun refreshSeat(context: Context, position: Int) {
        if (position < 0) {
            return
        }
        val realIndex = LantaRenHelper.handleBossSeatIndex(seats, position)
        // Only indexes inside the current seat list are refreshed. A null entry is replaced by a
        // new LantaRenSeat carrying the same index.
        if (realIndex < seats.size) {
            // Either holder may be absent for this key, and then only that view is skipped.
            val holder = holders.get(realIndex)
            holder?.let {
                val query = seats[realIndex] ?: LantaRenSeat(realIndex)
                CommonSeatProvider.updateNickAndSeatNumber(context, it, query, realIndex)
            }
            val teamHolder = teamHolders.get(realIndex)
            teamHolder?.let {
                val query = seats[realIndex] ?: LantaRenSeat(realIndex)
                CommonSeatProvider.updateNickAndSeatNumber(context, it, query, realIndex)
            }
        }
    }

    /**
     * 更新指定的座位
     */
    fun updateSeat(
        context: Context,
        seat: LantaRenSeat,
        svgaUrl: String,
        playerGifEnable: Boolean = false,
        enabledPkEffect: Boolean = false,
        showRedEffect: Boolean,
        showBlueEffect: Boolean
    ) {
        // The mapped index must fall inside seats. Otherwise the new seat is dropped and no view
        // changes.
        val index = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        if (index < seats.size) {
            // Stored before rebinding, so later bulk refreshes and lookups by position see the new
            // seat.
            seats[index] = seat
            val holder = holders.get(index)
            holder?.let {
                CommonSeatProvider.bindSeat(context, it, seat, index, it.seatCallback!!)
            }
            val teamHolder = teamHolders.get(index)
            teamHolder?.let {
                CommonSeatProvider.bindSeat(context, it, seat, index, it.seatCallback!!)
            }
            // Effects play only when playerGifEnable is true and enabledPkEffect is false.
            // Example: (true, false) plays, while (true, true) and (false, false) do not.
            if (playerGifEnable && !enabledPkEffect) {
                playSeatEffects(context, svgaUrl, showRedEffect, showBlueEffect)
            }
        }
    }

    /**
     * 应用当前座位状态下的样式调整
     */
    fun refreshSeatStates() {
        // Only the seat index is passed, with 0 for a null seat or one past the end of the list.
        for (idx in 0 until holders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateHeartBeatView(seat?.index ?: 0, holders.valueAt(idx))
        }
        for (idx in 0 until teamHolders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            CommonSeatProvider.updateHeartBeatView(seat?.index ?: 0, teamHolders.valueAt(idx))
        }
    }

    fun setSeatMicState(position: Int, isMute: Boolean = false) {
        // A mapped index past the end of seats leaves both views unchanged.
        val index = LantaRenHelper.handleBossSeatIndex(seats, position)
        // Both holder sets are updated for the same index. A null stored seat is replaced by a new
        // LantaRenSeat(index).
        if (index < seats.size) {
            val holder = holders.get(index)
            holder?.let {
                val query = seats[index] ?: LantaRenSeat(index)
                CommonSeatProvider.updateSingerIcon(it, query, isMute)
            }
            val teamHolder = teamHolders.get(index)
            teamHolder?.let {
                val query = seats[index] ?: LantaRenSeat(index)
                CommonSeatProvider.updateSingerIcon(it, query, isMute)
            }
        }
    }

    /**
     * 配合 PK 执行动画集成
     */
    fun playSeatEffects(
        context: Context,
        svgaUrl: String,
        showRedEffect: Boolean,
        showBlueEffect: Boolean
    ) {
        // Seats that are null, have no user, or have a uid of 0 or below are skipped, so their
        // views get no call.
        for (idx in 0 until holders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            if (seat == null) {
                continue
            }
            val position = seat.index
            if (seat.user == null || seat.user!!.uid <= 0) {
                continue
            }
            // Red takes precedence when both flags are set, and with neither flag no call is made.
            // Example with showRedEffect: position 5 gets svgaUrl and true, while position 3 gets
            // an empty url and false.
            if (showRedEffect) {
                val shouldPlay =
                    position == 1 || position == 2 || position == 5 || position == 6
                CommonSeatProvider.updatePkResultSvga(
                    context,
                    seat,
                    holders.valueAt(idx),
                    if (shouldPlay) svgaUrl else "",
                    shouldPlay
                )
            } else if (showBlueEffect) {
                val shouldPlay =
                    position == 3 || position == 4 || position == 7 || position == 8
                CommonSeatProvider.updatePkResultSvga(
                    context,
                    seat,
                    holders.valueAt(idx),
                    if (shouldPlay) svgaUrl else "",
                    shouldPlay
                )
            }
        }

        // Team holders get the same side selection, each paired with seats[idx] by array position.
        for (idx in 0 until teamHolders.size()) {
            val seat = if (seats.size > idx) seats[idx] else null
            if (seat == null) {
                continue
            }
            val position = seat.index
            if (seat.user == null || seat.user!!.uid <= 0) {
                continue
            }
            if (showRedEffect) {
                val shouldPlay =
                    position == 1 || position == 2 || position == 5 || position == 6
                CommonSeatProvider.updatePkResultSvga(
                    context,
                    seat,
                    teamHolders.valueAt(idx),
                    if (shouldPlay) svgaUrl else "",
                    shouldPlay
                )
            } else if (showBlueEffect) {
                val shouldPlay =
                    position == 3 || position == 4 || position == 7 || position == 8
                CommonSeatProvider.updatePkResultSvga(
                    context,
                    seat,
                    teamHolders.valueAt(idx),
                    if (shouldPlay) svgaUrl else "",
                    shouldPlay
                )
            }
        }
    }

    /**
     * 更新指定座位的声浪动画
     */
    fun updateSeatUser(context: Context, position: Int) {
        if (position < 0) {
            return
        }
        // Both holders at the mapped index get the wave update, and a null stored seat is replaced
        // by LantaRenSeat(index).
        val index = LantaRenHelper.handleBossSeatIndex(seats, position)
        if (index < seats.size) {
            val holder = holders.get(index)
            holder?.let {
                val query = seats[index] ?: LantaRenSeat(index)
                CommonSeatProvider.updateSeatWaveSvga(context, it, query)
            }
            val teamHolder = teamHolders.get(index)
            teamHolder?.let {
                val query = seats[index] ?: LantaRenSeat(index)
                CommonSeatProvider.updateSeatWaveSvga(context, it, query)
            }
        }
    }
}
