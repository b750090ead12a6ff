/*
 * Builds and maintains a room's seat views. bindSeats copies the seat list and creates one
 * reusable holder per seat index in seatHolders. It places each holder's view in the host, left or
 * right container and binds its data and click handling. The seat list and the holders are shared
 * state: later calls such as updateSeat, refreshSeat, bindSeatAt and the payload binders read both
 * and expect bindSeats to have run first. After binding or a seat update, refreshHatGame ranks
 * occupied seats by heart value, picks the hat type for the top value, stores the outcome in
 * heardHatResult and draws it on the matching avatars; with no active hat game it clears hats
 * instead.
 */
package app.lantaren.seat3

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import app.seat.CommonSeatProvider
import app.seat.SingSeatItem
import app.lantaren.game.HeartInfoRepo
import app.lantaren.singseat.PkSeatAdapter
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.room.HatGameHatTypeBean
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.adapter.provider.SeatBaseViewHolder
import cn.lannenia.sweet.R
import lantaren.helper.bindSeatClickListeners
import lantaren.interact.SeatActionListener
import java.util.Comparator

/**
 * 座位视图管理器（纯 View 版）。
 *
 * 用原生 ViewGroup 动态添加座位 holder view。
 *
 * 布局分区：
 * - seat 0 → mc_view（MC 座位）
 * - seat 1..(N-1)/2 → left_seat_ll（左半边）
 * - 其余座位 → right_seat_ll（右半边）
 */
open class SeatDelegate(val context: Context) {

    /**
     * Holders are keyed by seat index and survive across bindSeats calls until removeAllHolders.
     * Some methods read them by key (get, keyAt) and others by position (valueAt); the two agree
     * only while the keys run 0, 1, 2 without gaps.
     */
    val seatHolders = SparseArray<SeatBaseViewHolder>()
    /**
     * The seat list last passed to bindSeats, replaced entry by entry in updateSeat; entries may
     * be null for empty positions.
     */
    private val seats = mutableListOf<LantaRenSeat?>()

    /** 是否允许覆盖（PkSeatAdapter 返回 false） */
    open fun isCoverable(): Boolean = this !is PkSeatAdapter

    /** 座位布局资源 */
    open fun getSeatLayoutRes(index: Int): Int =
        if (index == 0) R.layout.item_voice_room_game_seat_host else R.layout.item_voice_room_game_seat

    /**
     * Returns the live backing list rather than a copy, so callers see later changes from
     * bindSeats and updateSeat.
     */
    fun getSeats(): List<LantaRenSeat?> = seats

    fun getUserAt(index: Int): LantaRenUser? {
        return if (index < 0) null else seats.getOrNull(index)?.user
    }

    fun getItemViewAt(index: Int): View? {
        // Looks the holder up by its position in seatHolders, not by seat index; a position at or
        // beyond the holder count gives null.
        return if (index < 0) null else if (seatHolders.size() > index) seatHolders.valueAt(index).itemView else null
    }

    /**
     * Result of the last ranking: written by updateManHeardHat and read by updateWomanHatAvatars,
     * so refreshHatGame must run them in that order.
     */
    val heardHatResult = BlindHeardHatResultBean()

    /**
     * 绑定座位视图到各容器。
     *
     * 对每个座位创建/绑定 holder view，并添加到对应容器。
     */
    fun bindSeats(
        list: List<LantaRenSeat?>?,
        seatParent: ViewGroup,
        listener: SeatActionListener?,
    ) {
        val mcContainer = seatParent.findViewById<ViewGroup>(R.id.mc_view)
        val leftContainer = seatParent.findViewById<ViewGroup>(R.id.left_seat_ll)
        val rightContainer = seatParent.findViewById<ViewGroup>(R.id.right_seat_ll)

        // All three containers are checked before anything is cleared, so a layout missing any id
        // throws without touching existing views or the seat list.
        if (mcContainer == null || leftContainer == null || rightContainer == null) {
            throw NullPointerException("检查布局ID是否一致")
        }

        // 清空所有容器
        mcContainer.removeAllViews()
        leftContainer.removeAllViews()
        rightContainer.removeAllViews()

        // A null or empty list leaves no seats, so both loops below do nothing and only the hat
        // refresh runs.
        seats.clear()
        if (!list.isNullOrEmpty()) {
            seats.addAll(list)
        }

        // 为每个座位创建 holder（如果还没有）
        for ((i, seat) in seats.withIndex()) {
            // A null seat falls back to its list position, so it gets its own holder and container.
            val s = seat ?: LantaRenSeat(i)
            // Holders are created only for indices not yet present, so a repeated bindSeats reuses
            // the same holder views instead of inflating new ones.
            if (seatHolders.indexOfKey(s.index) < 0) {
                val holder = SeatBaseViewHolder(
                    context,
                    getSeatLayoutRes(s.index),
                    SeatViewCallbackImpl(),
                )
                seatHolders.append(s.index, holder)
            }
        }

        val total = seats.size

        // 绑定每个座位到对应容器
        for (i in seats.indices) {
            val seat = seats[i]
            val seatIndex = seat?.index ?: i
            val s = seat ?: LantaRenSeat(i)
            if (seatHolders.indexOfKey(seatIndex) < 0) continue
            val holder = seatHolders[seatIndex]
            val holderView = holder.itemView

            // 分区：index 0 → MC，1..(total-1)/2 → 左，其余 → 右
            when {
                seatIndex == 0 -> mcContainer.addView(holderView)
                // The split compares the seat index with the list size. With 9 seats, (9-1)/2 = 4,
                // so seat 0 goes to the host view, seats 1 to 4 to the left and 5 to 8 to the
                // right.
                seatIndex <= (total - 1) / 2 -> leftContainer.addView(holderView)
                else -> rightContainer.addView(holderView)
            }

            // Bind seat data
            CommonSeatProvider.bindSeat(context, holder, s, i, holder.seatCallback!!)

            // Bind click listeners
            bindSeatClickListeners(holderView, listener, i, seats)
        }

        // 绑定后立即执行地狱档渲染
        refreshHatGame()
    }

    fun removeAllHolders() {
        val seatViewParent = seatHolders
        val count = seatViewParent.size()
        // Releases each holder's views through the provider and detaches it from its parent. Both
        // the holder array and the seat list are then emptied, so the next bindSeats inflates
        // fresh holders.
        for (i in 0 until count) {
            val holder = seatViewParent.valueAt(i)
            CommonSeatProvider.releaseSeatViews(context, holder)
            val parent = holder.itemView.parent
            if (parent is ViewGroup) {
                parent.removeView(holder.itemView)
            }
        }
        seatViewParent.clear()
        seats.clear()
    }

    // ─── 地狱档逻辑 ────────────────────

    /**
     * 更新地狱档渲染状态。
     */
    fun refreshHatGame() {
        val hatGameInfo = LantaRenManager.getInstance().hatGameInfo
        val hatGameInfoBean = hatGameInfo?.hat_game_info
        // Missing hat-game info or status 0 means no hats are shown. Only seats that currently
        // carry a hat lose it and get their avatar redrawn with an empty hat.
        if (hatGameInfoBean == null || hatGameInfoBean.status == 0) {
            val needReRenderSeatIndexList = ArrayList<Int>()
            for (i in seats.indices) {
                val seat = seats[i]
                if (seat != null && seat.hatUrl.orEmpty().isNotEmpty()) {
                    seat.hatUrl = null
                    needReRenderSeatIndexList.add(i)
                }
            }
            if (needReRenderSeatIndexList.isNotEmpty()) {
                for (seatIndex in needReRenderSeatIndexList) {
                    val seat = seats[seatIndex]
                    val avatar = seat?.user?.avatar.orEmpty()
                    // The holder is taken by list position with valueAt, not by seat-index key.
                    val holder = seatHolders.valueAt(seatIndex)
                    CommonSeatProvider.bindSeatAvatar(
                        holder, avatar, hatUrl = "",
                    )
                }
            }
            return
        }
        // With an active game, ranks are collected from occupied seats, the winners are chosen,
        // and then the hats are drawn; the last two steps share heardHatResult.
        val heartRanks = ArrayList<LocalOperatorHeartBean>()
        collectHeartRanks(heartRanks)
        updateManHeardHat(heartRanks)
        updateWomanHatAvatars()
    }

    /** 按心动值降序排列 */
    class RateDescComparator : Comparator<LocalOperatorHeartBean> {
        override fun compare(o1: LocalOperatorHeartBean, o2: LocalOperatorHeartBean): Int {
            // The arguments are swapped to sort highest first; rates 10, 30, 20 sort to 30, 20,
            // 10.
            return compareValues(o2.rateValue, o1.rateValue)
        }
    }

    /** 按心动值升序排列 */
    class HeartAscComparator : Comparator<HatGameHatTypeBean> {
        override fun compare(o1: HatGameHatTypeBean, o2: HatGameHatTypeBean): Int {
            return compareValues(o1.heart, o2.heart)
        }
    }

    /** 更新地狱档座位 */
    fun updateManHeardHat(heartRecordList: ArrayList<LocalOperatorHeartBean>) {
        val hatGameInfo = LantaRenManager.getInstance().hatGameInfo
        val hatTypeList = hatGameInfo?.hat_type_list
        val maleHeartRanks = heartRecordList.sortedWith(RateDescComparator())
        // maleRankForHat：排除 realSeatIndex 为 10000 的条目
        val maleRankForHat = maleHeartRanks.firstOrNull()
        // Only the first-ranked entry is tested for realSeatIndex 10000; when it matches, the
        // second-ranked entry is used as it is.
        val effectiveTopMan = if (maleRankForHat?.realSeatIndex == 10000)
            maleHeartRanks.getOrNull(1) else maleRankForHat
        val topMale = effectiveTopMan?.rateValue ?: 0L
        val matchedHat = findHatType(hatTypeList, topMale)

        // The woman fields and the seat set are reset on every call, so a result never keeps
        // winners from an earlier ranking.
        heardHatResult.womanSeatIndex = -1
        heardHatResult.womanHeartValue = 0L
        heardHatResult.womanHeardHatAvatar = ""
        heardHatResult.manHatSeatIndices.clear()

        // With no usable top entry or no matching hat type, no seat is chosen, but the top value
        // is still recorded.
        if (effectiveTopMan == null || matchedHat == null) {
            heardHatResult.manSeatIndex = -1
            heardHatResult.manHeartValue = topMale
            heardHatResult.manHeardHatAvatar = ""
            return
        }

        // At a top value of 0 the filter below also rejects every entry, so the result has neither
        // seats nor an image.
        val heardHatAvatar = if (topMale > 0) matchedHat.hat_svag.orEmpty() else ""
        val targetHeart = topMale
        // Every entry tied with the top value wins. For example, rates 30, 30 and 10 with
        // seatIndex 2, 5 and 1 give seats [2, 5] and manSeatIndex 2, in the order the ranks were
        // collected.
        val topCandidates = heartRecordList.filter { it.rateValue == targetHeart && targetHeart > 0 && it.realSeatIndex != 10000 }
        val candidateRealIndexList = topCandidates.map { it.seatIndex }
        // Duplicate seatIndex values are dropped, keeping the first occurrence.
        val uniqueIndexList = candidateRealIndexList.distinct()
        heardHatResult.manHatSeatIndices.addAll(uniqueIndexList)
        heardHatResult.manSeatIndex = uniqueIndexList.firstOrNull() ?: -1
        heardHatResult.manHeartValue = targetHeart
        heardHatResult.manHeardHatAvatar = heardHatAvatar
    }

    /** 匹配地狱档等级 */
    fun findHatType(hatTypeBeanList: java.util.ArrayList<HatGameHatTypeBean>?, heartValue: Long): HatGameHatTypeBean? {
        if (hatTypeBeanList.isNullOrEmpty()) return null
        // Types are sorted by threshold, and for equal thresholds only the first is kept; the sort
        // is stable, so list order decides which one.
        val unique = hatTypeBeanList.sortedWith(HeartAscComparator()).distinctBy { it.heart }
        if (heartValue < unique.first().heart) return null
        for (i in unique.indices) {
            val current = unique[i]
            val next = unique.getOrNull(i + 1)
            val nextThreshold = next?.heart ?: Long.MAX_VALUE
            // Each type covers the range from its own threshold up to, but not including, the
            // next. With thresholds 100, 500 and 1000, a value of 600 picks 500, 99 has already
            // returned null, and 5000 picks 1000 because the last range ends at Long.MAX_VALUE.
            if (heartValue >= current.heart && heartValue < nextThreshold) return current
        }
        // Reached only for Long.MAX_VALUE itself, which falls outside every half-open range.
        return unique.last()
    }

    /** 收集所有座位的心值排名信息 */
    fun collectHeartRanks(heartRanks: ArrayList<LocalOperatorHeartBean>) {
        for (i in seats.indices) {
            val seat = seats[i]
            val user = seat?.user
            // Empty positions and seats without a user are left out of the ranking.
            if (seat == null || user == null) {
                continue
            }
            if (seat.index >= 0) {
                // Heart info is looked up by the index handleBossSeatIndex returns for this seat.
                // A seat with no heart info ranks at 0, and negative seat indices are skipped.
                val sIndex = LantaRenHelper.handleBossSeatIndex(LantaRenManager.getInstance().seatList, seat.index)
                val userHeartBean = HeartInfoRepo.getHeartInfo(sIndex)
                heartRanks.add(
                    LocalOperatorHeartBean(
                        user.sex,
                        i,
                        userHeartBean?.rateLong ?: 0L,
                        seat.index,
                    ),
                )
            }
        }
    }

    /**
     * 更新全量座位渲染。
     */
    fun updateWomanHatAvatars() {
        val hatAvatar = heardHatResult.manHeardHatAvatar
        // Winners come from manHatSeatIndices, then the single manSeatIndex, otherwise no seat;
        // they are compared with list positions below.
        val hatSeats = if (heardHatResult.manHatSeatIndices.isNotEmpty()) {
            heardHatResult.manHatSeatIndices.toSet()
        } else if (heardHatResult.manSeatIndex >= 0) {
            setOf(heardHatResult.manSeatIndex)
        } else {
            emptySet()
        }
        for (i in seats.indices) {
            val avatar = if (i in hatSeats && hatAvatar.isNotEmpty()) hatAvatar else ""
            // hatUrl is rewritten on every seat, not only on the winners, so losing seats drop an
            // old hat; an empty hat is stored as null.
            seats[i]?.hatUrl = avatar.ifEmpty { null }
            val userAvatar = seats[i]?.user?.avatar.orEmpty()
            // Seats beyond the holder count keep their updated hatUrl but are not redrawn.
            if (i >= seatHolders.size()) {
                continue
            }
            CommonSeatProvider.bindSeatAvatar(
                seatHolders.valueAt(i), userAvatar, hatUrl = avatar,
            )
        }
    }

    // ─── Payload 更新方法 ────────────────────────────────

    /**
     * 更新所有座位语音波纹和倒数。
     */
    fun bindSeatVoices() {
        // Holders are visited by position, and a holder past the end of the seat list gets a null
        // seat.
        for (i in 0 until seatHolders.size()) {
            val seat = seats.getOrNull(i)
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    /**
     * 更新所有座位心动信息。
     */
    fun bindSeatHearts() {
        // Uses the same position pairing of holders and seats as bindSeatVoices.
        for (i in 0 until seatHolders.size()) {
            val seat = seats.getOrNull(i)
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCrushCallingIcon(seat, holder)
        }
    }

    /**
     * A new instance is passed to each holder created in bindSeats.
     */
    class SeatViewCallbackImpl : SingSeatItem()

    fun updateSeat(context: Context, seat: LantaRenSeat) {
        // 更新座位数据
        if (seats.size > seat.index) {
            val previousSeat = seats[seat.index]
            val existingHat = previousSeat?.hatUrl
            // The previous hat carries over only when the new seat has a user with the same uid as
            // the old one; refreshHatGame then recomputes hatUrl before the seat is redrawn.
            if (!existingHat.isNullOrEmpty() && seat.user != null && seat.user?.uid == previousSeat?.user?.uid) {
                seat.hatUrl = existingHat
            }
            seats[seat.index] = seat
            // 刷新整个地狱档（复用全量刷新逻辑）
            refreshHatGame()
            // Re-render this specific seat with updated data
            val seatIndex = seat.index
            // The holder is looked up here by key, not by position; !! throws if no holder exists
            // for this index.
            val holder = seatHolders[seat.index]!!
            CommonSeatProvider.bindSeat(context, holder, seat, seatIndex, holder.seatCallback!!)
            return
        }
        /**
         * A seat index outside the list is not stored, so only the hat state is refreshed.
         */
        refreshHatGame()
    }

    // ─── Seat payload 分发 ────────────────────────────────

    /**
     * 刷新地狱档后重新绑定所有座位 holder。
     */
    fun rebindAllSeats() {
        // The hat refresh runs first so that the rebind sees the new hatUrl values. Each holder is
        // passed its seat-index key.
        refreshHatGame()
        for (i in 0 until seatHolders.size()) {
            val index = seatHolders.keyAt(i)
            CommonSeatProvider.rebindSeatHolder(index, seatHolders.valueAt(i))
        }
    }

    fun refreshSeat(index: Int) {
        // Indices outside the seat list are ignored, and a null seat is replaced by a placeholder
        // seat carrying this index.
        if (index < 0 || seats.size <= index) return
        CommonSeatProvider.refreshSeatHolder(seatHolders[index], seats[index] ?: LantaRenSeat(index))
    }

    /**
     * 更新单个座位的 payload 动画。
     */
    fun bindSeatAt(context: Context, index: Int) {
        // Uses the same bounds rule and placeholder as refreshSeat, but only the wave animation is
        // updated.
        if (index < 0 || seats.size <= index) return
        CommonSeatProvider.updateSeatWaveSvga(context, seatHolders[index], seats[index] ?: LantaRenSeat(index))
    }
}
