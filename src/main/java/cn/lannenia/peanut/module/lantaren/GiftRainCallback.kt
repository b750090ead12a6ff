/*
 * Reacts to a red packet opened in the dialog, but only when no red-packet info was given: the
 * activity opens the packet and may then start a follow-up open.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.bean.RedPacketInfoBean
import redpacket.RedPacketDialog

class GiftRainCallback(
    private val redPacketInfo: RedPacketInfoBean?,
    private val activity: LantaRenActivity
) :
    RedPacketDialog.Callback {
    override fun onOpened(mBean: RedPacketInfoBean, index: Int, count: Int) {
        if (redPacketInfo == null) {
            activity.openRedPacket(mBean, index, count)
            val redPackets = activity.getLantaRenCombineInfo()?.red_packets
            if (redPackets.isNullOrEmpty()) return
            // The follow-up open, with null, runs only when the first packet is a gift rain whose
            // countdown is zero or less; a null or empty list stops first.
            if (redPackets[0].type == "GIFT_RAIN" && redPackets[0].countdown.toLong() <= 0) {
                activity.handleRedPacketOpen(null)
            }
        }
    }

}
