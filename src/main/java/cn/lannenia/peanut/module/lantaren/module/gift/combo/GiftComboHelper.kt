/*
 * Reads combo data from a possibly null WalletBean. The flag is 1 only when series_crit_status is
 * 1. The series count comes from chat_tip_info for "CHAT" requests and from tip_info otherwise,
 * and becomes 0 when missing or negative.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import cn.lannenia.peanut.bean.WalletBean

object GiftComboHelper {
    @JvmStatic
    fun getSeriesCritFlag(walletBean: WalletBean?): Int {
        return if (walletBean?.voice_room_dynamic_data?.tip_info?.series_crit_status
            == 1
        ) 1 else 0
    }

    @JvmStatic
    fun getSeriesCount(walletBean: WalletBean?, requestType: String?): Long {
        val lantaRenDynamicData = walletBean?.voice_room_dynamic_data
        val raw = if (requestType == "CHAT")
            lantaRenDynamicData?.chat_tip_info?.seriesNum ?: 0
        else
            lantaRenDynamicData?.tip_info?.seriesSendNum ?: 0
        return maxOf(0, raw).toLong()
    }
}
