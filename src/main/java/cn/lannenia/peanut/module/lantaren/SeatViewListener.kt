package cn.lannenia.peanut.module.lantaren

import android.view.View
import android.view.ViewGroup
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.im.lantaren.model.LantaRenUser
import lantaren.interact.SeatActionListener

/**
 * 房间麦位视图监听器
 * 负责房间内麦位的绑定和状态更新
 */
interface SeatViewListener {

    /**
     * 绑定房间内所有麦位到视图层
     *
     * @param rlUser 麦位用户视图容器
     * @param seats 房间麦位列表
     * @param listener 麦位操作事件回调
     */
    fun bindSeatViews(rlUser: ViewGroup, seats: List<LantaRenSeat?>?, listener: SeatActionListener)

    /**
     * 更新所有麦位状态
     */
    fun updateSeatList(seat: List<LantaRenSeat?>?)

    /**
     * 获取指定位置的麦位View
     *
     * @param position 麦位位置
     * @return 可能为 null
     */
    fun getSeatView(position: Int): View?

    /**
     * 更新单个麦位状态
     *
     * @param seat 要更新的麦位数据
     * @param isCenterSeat 是否为嘉宾位
     * @param oldSeat 更新前的麦位数据,默认为 null
     */
    fun updateSeat(seat: LantaRenSeat, isCenterSeat: Boolean, oldSeat: LantaRenSeat? = null)

    /**
     * May return null, and entries may be null for empty positions. The list is mutable, so edits
     * affect whoever else holds it.
     */
    fun getSeatList(): MutableList<LantaRenSeat?>?

    /**
     * 清空所有麦位显示；麦位布局只写了 clear2 时由 clear2 清空
     */
    fun clear(isCenterSeat: Boolean = false) = clear2(isCenterSeat)

    /**
     * 获取指定位置的用户
     *
     * @param position 麦位位置
     * @return 用户数据,可能为 null
     */
    fun getSeatUser(position: Int): LantaRenUser?

    fun clearStageCenterSeatEffect(runPower: Boolean = true) {
    }

    /**
     * 开启麦位特效
     */
    fun showStageCenterSeatEffectOnMic(position: Int, runPower: Boolean = false) {
    }

    /**
     * Defaults to false when an implementation does not override it.
     */
    fun isStageCenterVisible(): Boolean { return false }

    fun onStageCenterReset() {
    }

    fun onSeatDataChanged(seat: Any?) {
    }

    fun onSeatActionChanged(seat: Int, payload: String) {
    }

    fun onSeatListRefreshed() {
    }

    /**
     * Redraws every seat from the room's state, e.g. after the heart rates changed.
     */
    fun onSeatsCleared() {
    }

    /**
     * Stops the layout's own animations and timers; isResume tells whether it goes on showing.
     */
    fun clear2(isResume: Boolean) {
    }

    fun onSeatEffectEnded() {
    }

    fun onSeatStateUpdated(roomSeat: LantaRenSeat?, payload: String) {
    }

    /**
     * No-op unless overridden, so calling it on such an implementation has no effect.
     */
    fun release() {
    }

}
