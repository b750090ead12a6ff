package app.lantaren.seat3

import android.view.ViewGroup
import cn.lannenia.peanut.module.lantaren.SeatViewListener

/**
 * 特殊麦序接口
 */
interface GameSeatHost : SeatViewListener {
    /**
     * @return
     *
     * 获取游戏卡牌区域
     */
    val cardContainer: ViewGroup?

    fun resetSeats()
}
