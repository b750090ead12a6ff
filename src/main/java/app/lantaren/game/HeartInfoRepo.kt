package app.lantaren.game

import cn.lannenia.im.bean.keep.HeartRateBean
import cn.lannenia.im.lantaren.model.LantaRenSeat

/**
 * 麦位心跳值：房间动态数据里的心跳列表按麦位列表的顺序对应到各个位置，最高的正值标记为 max；
 * 临时议长所在的麦位取自 [HeartRateBean.getStageCenterSeatIndex]。
 */
object HeartInfoRepo {

    private val rates = HashMap<Int, RateInfo>()
    private var seatIndex = HeartRateBean.INVALID_MIC_INDEX

    /**
     * Takes the heart rates the room's dynamic data brought for the given seat list. With the
     * heart rate mode off (status not 1) every seat has none.
     */
    @JvmStatic
    @JvmOverloads
    fun update(heartRate: HeartRateBean?, seats: List<LantaRenSeat>?, bossSeatSort: Boolean = false) {
        rates.clear()
        seatIndex = HeartRateBean.INVALID_MIC_INDEX
        if (heartRate == null || heartRate.status != 1 || seats.isNullOrEmpty()) return
        // A non-empty hrl replaces heart_rate_list, as the stage center pick reads them.
        val values = heartRate.hrl?.takeIf { it.isNotEmpty() }
            ?: heartRate.heart_rate_list?.map { it?.heart_rate }
            ?: return
        var maxValue = 0L
        for (position in 0 until minOf(values.size, seats.size)) {
            val text = values[position]
            val value = text?.toLongOrNull() ?: 0L
            rates[position] = RateInfo(text, value, false)
            if (value > maxValue) maxValue = value
        }
        if (maxValue > 0L) {
            rates.values.filter { it.rateLong == maxValue }.forEach { it.max = true }
        }
        seatIndex = heartRate.getStageCenterSeatIndex(seats, bossSeatSort)
    }

    /** The heart rate at a position of the seat list, or null when it has none. */
    @JvmStatic
    fun getSeatHeartInfo(position: Int): RateInfo? = rates[position]

    @JvmStatic
    fun getHeartInfo(position: Int): RateInfo? = rates[position]

    @JvmStatic
    fun getRateInfo(position: Int): RateInfo? = rates[position]

    /** The mic index of the temporary stage center seat, or -1 when there is none. */
    @JvmStatic
    fun getSeatIndex(): Int = seatIndex

    @JvmStatic
    fun clear() {
        rates.clear()
        seatIndex = HeartRateBean.INVALID_MIC_INDEX
    }
}
