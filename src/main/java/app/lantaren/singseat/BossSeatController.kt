/*
 * Drives the boss seat view from a LantaRenSeat. One SingConcertBossSeatViewHolder is built once
 * around the root view and shares a VacantSeatDecorator with every full bind. bindSeat does a full
 * bind through CommonSeatProvider and then wires click listeners that forward to an optional
 * SeatActionListener. bindPayload runs partial refreshes keyed by a payload string, and reset
 * releases the seat views.
 */
package app.lantaren.singseat

import android.content.Context
import android.view.View
import app.seat.CommonSeatProvider
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.seat.SingConcertBossSeatViewHolder
import cn.lannenia.sweet.R
import lantaren.interact.SeatActionListener

/**
 * Boss 座位控制器
 * 管理 Boss 座位的视图、绑定与点击事件
 */
class BossSeatController(
    private val context: Context,
    rootView: View
) {

    /**
     * The same decorator instance goes into the holder and into each CommonSeatProvider.bindSeat
     * call, so both see one decorator.
     */
    private val decorator = VacantSeatDecorator()
    /**
     * The holder is created once and reused by every bind, payload refresh and reset, so old
     * listeners and view state stay until they are overwritten.
     */
    private val holder: SingConcertBossSeatViewHolder = SingConcertBossSeatViewHolder(rootView, decorator)

    /** Boss 座位索引 */
    private val bossSeatIndex: Int
        get() = LantaRenHelper.handleBossSeatIndex(
            LantaRenManager.getInstance().seatList, 10000
        )

    /**
     * 绑定座位数据
     */
    fun bindSeat(
        seat: LantaRenSeat,
        seatActionListener: SeatActionListener?
    ) {
        // The index is read once here, so the bind and the click listeners use the same value even
        // if the seat list changes in between.
        val index = bossSeatIndex
        CommonSeatProvider.bindSeat(context, holder, seat, index, decorator)
        bindClickListeners(seat, seatActionListener, index)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(
        seat: LantaRenSeat,
        seatActionListener: SeatActionListener?,
        index: Int
    ) {
        // Both lambdas capture seat and index at bind time, so a click reports the seat from the
        // latest bindSeat call, since each bind replaces these listeners.
        val seatClickListener = View.OnClickListener { handleSeatClick(seatActionListener, seat, index, it) }
        val heartClickListener = View.OnClickListener { handleHeartClick(seatActionListener, seat, index, it) }

        // 头像 → 座位点击回调
        holder.getView<View>(R.id.iv_avatar)?.setOnClickListener(seatClickListener)

        // 座位状态图标 → 同座位点击行为
        holder.getView<View>(R.id.iv_seat_state)?.setOnClickListener(seatClickListener)

        // 心跳视图 → 心跳点击回调
        holder.getView<View>(R.id.heart_view)?.setOnClickListener(heartClickListener)
        // The heart-beat value text shares the heart view's listener, so a tap on the number
        // reports the same event as a tap on the heart.
        holder.getView<View>(R.id.tv_heart_beat_value)?.setOnClickListener(heartClickListener)
    }

    private fun handleSeatClick(
        seatActionListener: SeatActionListener?,
        seat: LantaRenSeat,
        index: Int,
        view: View
    ) {
        // If no listener was passed to bindSeat, the click is ignored.
        seatActionListener?.onSeatClick(seat, index)
    }

    private fun handleHeartClick(
        seatActionListener: SeatActionListener?,
        seat: LantaRenSeat,
        index: Int,
        view: View
    ) {
        seatActionListener?.onSeatHeartBeatClick(seat, index)
    }

    /**
     * 局部刷新
     */
    fun bindPayload(
        seat: LantaRenSeat,
        payload: String
    ) {
        // Three heart-rate payloads trigger the same heart-beat refresh. GIFT_TITLE and the
        // fallback branch read bossSeatIndex again at refresh time. Any payload not listed,
        // including an empty string, does a full rebind but does not reattach click listeners.
        when (payload) {
            "SINGER" -> CommonSeatProvider.updateSingerIcon(holder, seat)
            "REFRESH_HEART_RATE_NINE" -> CommonSeatProvider.updateHeartBeatView(seat.index, holder)
            "REFRESH_CRUSH_CALLING" -> CommonSeatProvider.updateCrushCallingIcon(seat, holder)
            "REFRESH_VOLUME" -> CommonSeatProvider.updateSeatWaveSvga(context, holder, seat)
            "REFRESH_COUNTDOWN" -> CommonSeatProvider.updateCountDown(seat, holder)
            "LIMIT_RELATION_LINE" -> CommonSeatProvider.updateLimitRelationMikeIcon(seat, holder)
            "REFRESH_HEART_RATE_NINE_DEFAULT" -> CommonSeatProvider.updateHeartBeatView(seat.index, holder)
            "REFRESH_HEART_RATE" -> CommonSeatProvider.updateHeartBeatView(seat.index, holder)
            "GIFT_TITLE" -> CommonSeatProvider.updateNickAndSeatNumber(context, holder, seat, bossSeatIndex)
            else -> CommonSeatProvider.bindSeat(context, holder, seat, bossSeatIndex, decorator)
        }
    }

    /**
     * 重置
     */
    fun reset() {
        // Releases the views through the shared provider and leaves the holder in place for later
        // binds.
        CommonSeatProvider.releaseSeatViews(context, holder)
    }
}
