/*
 * Builds and refreshes a room's seat views: layoutSeats fills the seats list, inflates one
 * LorsaLorViewHolder per boss-adjusted seat index into seatHolders and places each view in the MC
 * area or one of four side groups by its raw seat index. postRefresh then runs collectHeartBeans,
 * computeWinners and updateSeatViews in that order: heart values go into a list, the top male and
 * top female are matched against hat tiers into hatResult, and each holder's avatar pair is
 * redrawn from that result. The other update methods read seats and seatHolders, so they only
 * reach views once layoutSeats has created the holders.
 */
package lorsalor

import android.content.Context
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import app.anim.SvgaAssets
import cn.ralvitor.image.ImageLoader
import app.seat.CommonSeatProvider
import app.lantaren.game.HeartInfoRepo
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import cn.lannenia.peanut.bean.room.blind.BlindHeardHatResultBean
import cn.lannenia.peanut.bean.room.blind.LocalOperatorHeartBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.mode.blind.func.LorsaLorViewHolder
import cn.lannenia.peanut.util.ToastUtils
import cn.lannenia.sweet.R
import com.opensource.svgaplayer.SVGAImageView
import helper.bindSeatClickListeners
import interact.TrendVideoPostRenderer
import performance.loadLantaRenSvga

class SeatHatGameDelegate(val context: Context) {
    /**
     * Keyed by the boss-adjusted seat index; valueAt walks the entries in ascending key order, and
     * entries are only added, never removed, in this class.
     */
    private val seatHolders = SparseArray<LorsaLorViewHolder>()
    val seats = mutableListOf<LantaRenSeat?>()
    /**
     * One result object is reused across refreshes, so fields that a refresh does not write keep
     * their earlier values.
     */
    private val hatResult = BlindHeardHatResultBean()

    /**
     * 释放视图缓存
     */
    fun releaseHolders() {
        // Views are released through CommonSeatProvider, but the entries stay in seatHolders, and
        // a later layoutSeats reuses them instead of inflating new ones.
        for (i in 0 until seatHolders.size()) {
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.releaseSeatViews(context, holder)
        }
    }

    fun getSeatUser(seatIndex: Int): LantaRenUser? {
        if (seatIndex < 0) return null
        // The index is mapped through handleBossSeatIndex before the bounds check, so callers pass
        // raw seat indexes.
        val finalSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        return if (seats.size > finalSeatIndex) {
            val seat = seats[finalSeatIndex]
            seat?.user
        } else null
    }

    fun getSeatView(seatIndex: Int): View? {
        if (seatIndex < 0) return null
        val finalSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        return if (seatHolders.size() > finalSeatIndex) {
            // This reads by position in key order, not by key, and matches the key only while the
            // keys run 0, 1, 2 and so on.
            val seatHolder = seatHolders.valueAt(finalSeatIndex)
            seatHolder.itemView
        } else null
    }

    /**
     * Sex 1 is grouped as male and sex 0 as female; other values take part in neither ranking.
     */
    fun computeWinners(map: ArrayList<LocalOperatorHeartBean>) {
        // 按性别分组
        val group = map.groupBy { it.sex }

        // top 男
        val topMan = group[1]?.maxByOrNull { it.rateValue }

        // top 女
        val topWoman = group[0]?.maxByOrNull { it.rateValue }

        val hatTypeList = LantaRenManager.getInstance().getHatTypeList()
        // Once a tier is reached, later entries that are not reached keep the winner. A null or
        // empty list leaves hatResult as it was from the previous refresh.
        var manQualified = false
        var womanQualified = false
        // Each tier the top rate reaches overwrites the hat, so the last reached tier in list
        // order wins. For example, with tiers of 10 and 50 hearts and a top male rate of 30, the
        // first tier sets the seat and hat, and the second is missed but leaves them because
        // manQualified is already true. A rate of 5 reaches neither tier, so the seat index
        // becomes -1.
        hatTypeList?.forEach {
            // With no male entry the rate counts as 0, so a tier with a heart value of 0 or less
            // still qualifies, and the seat index then defaults to 0.
            if ((topMan?.rateValue ?: 0L) >= it.heart) {
                manQualified = true
                hatResult.manSeatIndex = topMan?.seatIndex ?: 0
                hatResult.manHeardHatAvatar = it.male_hat_svag
                hatResult.manHeartValue = topMan?.rateValue ?: 0
            } else if (!manQualified) {
                hatResult.manHeartValue = topMan?.rateValue ?: 0
                hatResult.manSeatIndex = -1
            }
            // This mirrors the male branch for the top female and writes only the woman fields.
            if ((topWoman?.rateValue ?: 0L) >= it.heart) {
                womanQualified = true
                hatResult.womanSeatIndex = topWoman?.seatIndex ?: 0
                hatResult.womanHeardHatAvatar = it.female_hat_svag
                hatResult.womanHeartValue = topWoman?.rateValue ?: 0
            } else if (!womanQualified) {
                hatResult.womanHeartValue = topWoman?.rateValue ?: 0
                hatResult.womanSeatIndex = -1
            }
        }
    }

    fun collectHeartBeans(map: ArrayList<LocalOperatorHeartBean>) {
        // Empty seats and indexes of 0 or below are skipped, so the MC seat never ranks while the
        // 10000 seat can.
        seats.forEachIndexed { index, seat ->
            if (seat?.user == null) return@forEachIndexed
            if (seat.index <= 0) return@forEachIndexed
            val realIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
            val user = seat.user
            // Heart info is looked up by the adjusted index; a missing entry gives a rate of 0,
            // and a user without a sex counts as 0, which is the female group.
            val rateInfo = HeartInfoRepo.getHeartInfo(realIndex)
            map.add(
                LocalOperatorHeartBean(
                    sex = user?.sex ?: 0,
                    seatIndex = realIndex,
                    rateValue = rateInfo?.rateLong ?: 0L
                )
            )
        }
    }

    fun updateSeatViews() {
        val result = hatResult
        var left = ""
        var right = ""
        // Position i is compared with the winner indexes, which are adjusted seat indexes. If both
        // winners share an index, the male branch is taken.
        for (i in 0 until seatHolders.size()) {
            try {
                if (i == result.manSeatIndex) {
                    left = seats[result.manSeatIndex]?.user?.avatar ?: ""
                    // The hat SVGA is shown only for a positive heart value; otherwise the right
                    // slot is empty rather than the usual dress.
                    right = if (result.manHeartValue > 0L) result.manHeardHatAvatar else ""
                } else if (i == result.womanSeatIndex) {
                    left = seats[result.womanSeatIndex]?.user?.avatar ?: ""
                    right = if (result.womanHeartValue > 0L) result.womanHeardHatAvatar else ""
                } else {
                    left = seats[i]?.user?.avatar ?: ""
                    right = seats[i]?.user?.avatar_dress ?: ""
                }
            } catch (e: Exception) {
                left = ""
                right = ""
            }
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateAvatar(holder, left, right)
        }
    }

    /**
     * 初始化座位布局
     * @param mSeats 座位数据列表
     */
    fun layoutSeats(
        mSeats: List<LantaRenSeat?>?,
        seatParent: ViewGroup,
        mMsgLogic: TrendVideoPostRenderer?,
        isCP: Boolean = false
    ) {
        val mcView = seatParent.findViewById<ViewGroup>(R.id.blind_mc_view)
        val leftTop = seatParent.findViewById<ViewGroup>(R.id.blind_left_top_seat_ll)
        val leftBottom = seatParent.findViewById<ViewGroup>(R.id.blind_left_bottom_seat_ll)
        val rightTop = seatParent.findViewById<ViewGroup>(R.id.blind_right_top_seat_ll)
        val rightBottom = seatParent.findViewById<ViewGroup>(R.id.blind_right_bottom_seat_ll)
        val heardHatBg =
            seatParent.findViewById<SVGAImageView>(R.id.blind_rule_iv)
        // Every container must exist in seatParent's layout, or an exception is thrown before any
        // state changes.
        if (null == mcView || null == leftTop || null == leftBottom || null == rightTop || null == rightBottom || null == heardHatBg) {
            throw NullPointerException("检查布局ID是否一致")
        }
        val isHasBossSeat =
            LantaRenManager.getInstance().isBossSeatEnabled()
        // A boss seat always has index 10000; the MC area widens only when the manager enables it
        // and such a seat is present.
        val hasBossSeat = mSeats?.any { it != null && it.index == 10000 } // 是否有 10000 号座位
        val mcParams = mcView.layoutParams as ConstraintLayout.LayoutParams
        // A width of 0.42 of the parent makes room for the MC and boss seats side by side, while
        // 0.22 fits the MC alone.
        mcParams.matchConstraintPercentWidth = if (isHasBossSeat && hasBossSeat == true) {
            0.42f
        } else {
            0.22f
        }
        mcView.layoutParams = mcParams

        ImageLoader.getInstance().loadLantaRenSvga(heardHatBg.context, heardHatBg, SvgaAssets.blindRuleSvgaUrl, null, null)

        // 清空旧视图
        clearSeatGroups(mcView, leftTop, leftBottom, rightTop, rightBottom)

        // 更新座位数据
        seats.clear()
        if (!mSeats.isNullOrEmpty()) {
            this.seats.addAll(mSeats)
        }

        // 创建xml布局
        this.seats.forEach { seat ->
            val currentSeat = seat ?: LantaRenSeat(0)
            val finalSeatIndex = LantaRenHelper.handleBossSeatIndex(
                seats,
                currentSeat.index
            )

            // A holder is inflated only for a key not yet present, so repeated layouts reuse the
            // views they built earlier.
            if (seatHolders.indexOfKey(finalSeatIndex) < 0) {
                // The MC and boss seats use the MC item layout, and every other index uses the
                // normal seat layout.
                val layoutId = if (currentSeat.index == 0 ||
                    currentSeat.index == 10000
                ) {
                    R.layout.item_voice_room_blind_seat_mc
                } else {
                    R.layout.item_voice_room_blind_seat
                }
                val itemView = LayoutInflater.from(context)
                    .inflate(layoutId, null)
                val holder = LorsaLorViewHolder(itemView)
                seatHolders.append(finalSeatIndex, holder)
            }
        }

        seats.size.takeIf { it != 0 }?.also {
            for (i in seats.indices) {

                val currentSeat = seats[i]
                val seatIndex = currentSeat?.index ?: 0
                val finalSeatIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
                // 确保座位对象有效
                val seat = currentSeat ?: LantaRenSeat(0)

                // 获取ViewHolder
                if (seatHolders.indexOfKey(finalSeatIndex) >= 0) {
                    val holder = seatHolders[finalSeatIndex]
                    val seatView = holder.itemView

                    // 设置布局参数
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    // Every seat view gets an equal weight of 1 within its LinearLayout group, so
                    // seats in the same group share its space evenly.
                    params.weight = 1f
                    seatView.layoutParams = params

                    when {
                        seatIndex == 0 || seatIndex == 10000 -> {
                            // A 30dp spacer goes before the boss seat to keep it apart from the MC
                            // seat already in mcView.
                            if (seatIndex == 10000) {
                                mcView.addView(
                                    Space(context).apply {
                                        minimumWidth = ToastUtils.dp2px(30)
                                    }
                                )
                            }
                            mcView.addView(seatView)
                        }

                        // Seats 1 to 8 fill the four groups in pairs; other indexes are still
                        // bound below but are added to no group.
                        seatIndex in 1..2 -> {
                            leftTop.addView(seatView)
                        }

                        seatIndex in 3..4 -> {
                            leftBottom.addView(seatView)
                        }

                        seatIndex in 5..6 -> {
                            rightTop.addView(seatView)
                        }

                        seatIndex in 7..8 -> {
                            rightBottom.addView(seatView)
                        }
                    }


                    // 绑定座位数据
                    CommonSeatProvider.bindSeat(
                        context,
                        holder,
                        seat,
                        finalSeatIndex,
                        holder.seatCallback,
                        isCP
                    )

                    // 设置交互事件
                    bindSeatClickListeners(
                        seatView,
                        mMsgLogic,
                        finalSeatIndex,
                        seats
                    )
                }
            }
        }
    }

    /**
     * 延时刷新
     */
    fun postRefresh() {
        // Handler() binds to the calling thread's Looper, so the refresh runs later on that
        // thread, after the current message finishes.
        Handler().post {
            val map = ArrayList<LocalOperatorHeartBean>()
            // 收集魅力值
            collectHeartBeans(map)
            // This must run after collectHeartBeans and before updateSeatViews, since it turns the
            // collected list into the hatResult that updateSeatViews reads.
            computeWinners(map)
            updateSeatViews()
        }
    }

    /**
     * 清空所有座位组
     */
    fun clearSeatGroups(
        mcView: ViewGroup,
        leftTop: ViewGroup,
        leftBottom: ViewGroup,
        rightTop: ViewGroup,
        rightBottom: ViewGroup
    ) {
        mcView.removeAllViews()
        leftTop.removeAllViews()
        leftBottom.removeAllViews()
        rightTop.removeAllViews()
        rightBottom.removeAllViews()
    }

    /**
     * 刷新座位信息
     */
    fun refreshSeatInfo() {
        for (i in 0 until seatHolders.size()) {
            // Holder position i is paired with seats[i]; holders beyond the list get a null seat.
            val seat = if (seats.size > i) seats[i] else null
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCountDown(seat, holder)
        }
    }

    /**
     * 刷新座位状态
     */
    fun refreshSeatStates() {
        for (i in 0 until seatHolders.size()) {
            // The crush-calling icon uses the same position pairing, with null for holders beyond
            // the seats list.
            val seat = if (seats.size > i) seats[i] else null
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateCrushCallingIcon(seat, holder)
        }
    }

    /**
     * 更新单个座位
     */
    fun updateSeat(context: Context, seat: LantaRenSeat) {
        val finalIndex = LantaRenHelper.handleBossSeatIndex(seats, seat.index)
        // An index past the list end leaves seats unchanged and binds nothing, but postRefresh
        // below still runs.
        if (seats.size > finalIndex) {
            seats[finalIndex] = seat
            if (seatHolders.indexOfKey(finalIndex) >= 0) {
                val holder = seatHolders[finalIndex]
                val renderer = holder.seatCallback
                CommonSeatProvider.bindSeat(
                    context,
                    holder,
                    seat,
                    finalIndex,
                    renderer
                )
            }
        }
        // The heart ranking is recomputed, because the seat's user may have changed.
        postRefresh()
    }

    /**
     * 更新座位序号
     */
    fun updateSeatIndexes() {
        for (i in 0 until seatHolders.size()) {
            val seat = if (seats.size > i) seats[i] else null
            // A null seat shows index 0.
            val index = seat?.index ?: 0
            val holder = seatHolders.valueAt(i)
            CommonSeatProvider.updateSeatIndex(index, holder)
        }
        postRefresh()
    }

    /**
     * 更新input输入语音状态
     */
    fun updateSeatWaveSvagaAt(context: Context, seatIndex: Int) {
        if (seatIndex < 0) return
        val finalIndex = LantaRenHelper.handleBossSeatIndex(seats, seatIndex)
        if (seats.size > finalIndex) {
            if (seatHolders.indexOfKey(finalIndex) >= 0) {
                val holder = seatHolders[finalIndex]
                // A null entry is replaced here by a new seat carrying the adjusted index, but
                // this seat is not written back into the seats list.
                val seat = seats[finalIndex] ?: LantaRenSeat(finalIndex)
                CommonSeatProvider.updateSeatWaveSvga(context, holder, seat)
            }
        }
    }

}
