/*
 * Stores the heart-rate state of a room's seats and picks the mic index of the seat with the
 * highest value. Values come from hrl when it has entries, and from heart_rate_list otherwise.
 * They are matched to seats by position in the given seat list. The winner is then searched in the
 * order that LantaRenHelper.handleBossSeatSort returns. clearTempCPayload resets the temporary
 * stage-center fields separately. The class is Parcelable and Serializable so it can be passed
 * between components.
 */
package cn.lannenia.im.bean.keep

import android.os.Parcelable
import cn.lannenia.im.lantaren.model.LantaRenHelper
import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class HeartRateBean(
    var heart_rate_list: MutableList<HeartRate?>? = mutableListOf(),
        // 心跳值字符串列表，非空时优先于 heart_rate_list
    var hrl: List<String>? = null,
        /**
         * 状态
         * - 1：开启
         * - 其他：关闭
         */
    var status: Int? = 0,

    /**
     * 临时议长角标对应麦位 uid
     */
    @SerializedName("tscu")
    var tempStageCenterUid: Long? = 0,

    /**
     * 临时议长持续时长（秒）
     */
    @SerializedName("tscs")
    var tempCenterSeatSeconds: Long? = 0

) : Parcelable, Serializable {

    /**
     * 清空临时议长角标相关字段
     */
    fun clearTempCPayload() {
        tempStageCenterUid = 0L
        tempCenterSeatSeconds = 0L
    }

    /**
     * Returns a seat's mic index, not its list position. Result is -1 when status is off, any
     * input is missing, the top value is tied, or the top value is not above zero. Example: seats
     * with indices 1,2,3 and values 3,7,5 return 2.
     */
    fun getStageCenterSeatIndex(
        seats: List<LantaRenSeat>? = null,
        bossSeatSort: Boolean = false,
        changeCharSeat: Boolean = false,
    ): Int {
        if (status != 1) return INVALID_MIC_INDEX
        val roomSeats = seats.takeIf { !it.isNullOrEmpty() } ?: return INVALID_MIC_INDEX
        // hrl strings are wrapped into HeartRate, so both sources go through the same lookup
        // below.
        val rawHeartRateItems = (if (hrl.isNullOrEmpty()) {
            heart_rate_list
        } else {
            hrl.orEmpty().map { text -> HeartRate(text) }
        }) ?: return INVALID_MIC_INDEX
        if (rawHeartRateItems.isEmpty()) return INVALID_MIC_INDEX
        // If the helper returns null, the original seat order is used.
        val sortedSeatList = LantaRenHelper.handleBossSeatSort(roomSeats, bossSeatSort) ?: roomSeats
        // Values or seats beyond the shorter of the two lists are ignored.
        val heartRateCount = minOf(rawHeartRateItems.size, roomSeats.size)
        if (heartRateCount <= 0) {
            return INVALID_MIC_INDEX
        }

        // 心跳数组按麦位顺序映射到麦位 index
        val valueByMic = HashMap<Int, Long>(heartRateCount)
        for (index in 0 until heartRateCount) {
            // Values are keyed by the seat's own index in the unsorted list, so the sorted order
            // does not change which value a seat gets.
            val seat = roomSeats[index] ?: continue
            val micIndex = seat.index
            valueByMic[micIndex] = try {
                // Null or non-numeric text counts as 0.
                rawHeartRateItems[index]?.heart_rate?.toLongOrNull() ?: 0L
            } catch (_: Exception) {
                0L
            }
        }

        if (sortedSeatList.isEmpty()) {
            return -1
        }

        // 调试用：原始麦位、排序后麦位及心跳映射
        val seatMics = roomSeats.map { it?.index }
        val sortedSeatMics = sortedSeatList.map { it?.index }
        val heartRateDesc = (0 until heartRateCount).joinToString(",") { i ->
            val value = rawHeartRateItems[i]?.heart_rate?.toLongOrNull() ?: 0L
            "[$i]=$value"
        }
        val sortedSeatDesc = sortedSeatList.indices.joinToString(",") { i ->
            val mic = sortedSeatList[i]?.index
            val value = mic?.let { valueByMic[it] } ?: 0L
            "s$i(mic$mic)=$value"
        }

        // Starting at MIN_VALUE lets the first eligible seat take the lead even with value 0.
        var maxHeat = Long.MIN_VALUE
        var targetIndex = -1
        for ((arrayIndex, seat) in sortedSeatList.withIndex()) {
            if (seat == null || !seat.isOn) continue
            val mic = seat.index
            // 需要时跳过麦位 0 和 10000
            if (changeCharSeat && (mic == HOST_MIC_INDEX || mic == 10000)) {
                continue
            }
            // A seat with no mapped value counts as 0.
            val value = valueByMic[mic] ?: 0L
            // A tie clears the winner but keeps maxHeat, so only a later strictly higher value
            // sets one again. For example, values 5,5,8 pick the seat with 8.
            if (value > maxHeat) {
                maxHeat = value
                targetIndex = arrayIndex
            } else if (value == maxHeat) {
                // 出现平票时返回 -1
                targetIndex = -1
            }
        }
        if (targetIndex < 0) return INVALID_MIC_INDEX
        // 最大心跳值需大于 0
        if (maxHeat <= 0L) return INVALID_MIC_INDEX
        // Converts the winning list position back to that seat's mic index.
        val targetMic = sortedSeatList[targetIndex]?.index ?: INVALID_MIC_INDEX
        val targetUser = sortedSeatList[targetIndex]?.user
        return targetMic
    }

    companion object {
        const val HOST_MIC_INDEX = 0
        const val INVALID_MIC_INDEX = -1
    }
}
